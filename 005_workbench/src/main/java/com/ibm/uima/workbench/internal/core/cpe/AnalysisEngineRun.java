/*
 * Runs a UIMA analysis engine from a PEAR folder over every document of a collection folder as an
 * Eclipse workspace job, writing one XCAS result file per document into a new results folder
 * stamped with the current time. runInWorkspace drives the whole run in a fixed order: it updates
 * the engine for the collection's language, then createResultFolder sets fTargetFolder, then
 * runAnalysis builds the engine and a single CAS and hands them to processDocuments.
 * processDocuments, createResourceFile and fireNewAnalysisRunEvent all read fTargetFolder, so they
 * depend on createResultFolder having run first. Listeners found in the extension registry at
 * construction are told when the run starts and after each CAS is written, and oldResultFolders
 * separately picks out result folders beyond the newest runs.
 */
package com.ibm.uima.workbench.internal.core.cpe;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.textanalytics.registry.AERegistryUimaUtil;
import com.ibm.uima.textanalytics.registry.AnalysisEngineRegistry;
import com.ibm.uima.textanalytics.registry.model.AnalysisEngine;
import com.ibm.uima.workbench.AnalysisRunEvent;
import com.ibm.uima.workbench.AnalysisRunListener;
import com.ibm.uima.workbench.AnalysisRunListenerException;
import com.ibm.uima.workbench.ExceptionUtilities;
import com.ibm.uima.workbench.Logger;
import com.ibm.uima.workbench.NewAnalysisRunEvent;
import com.ibm.uima.workbench.NewCASEvent;
import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.Messages;
import com.ibm.uima.workbench.internal.core.collections.CollectionUtils;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.internal.ui.PearFolder;
import com.ibm.uima.workbench.model.util.ResourceUtilities;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.uima.analysis_engine.AnalysisEngineProcessException;
import org.apache.uima.analysis_engine.TypeOrFeature;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.XCASDeserializer;
import org.apache.uima.cas.impl.XCASSerializer;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.ResourceProcessException;
import org.apache.uima.resource.metadata.Capability;
import org.apache.uima.util.InvalidXMLException;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.osgi.util.NLS;
import org.xml.sax.SAXException;

/**
 * 
 * Job to run the Analysis Engine
 * 
 */
public class AnalysisEngineRun extends WorkspaceJob {

    /**
     * Registry model of the engine taken from the PEAR folder at construction; its id goes into
     * the run-start event and the last segment of its path names a level of the results folder.
     */
    private final AnalysisEngine fEngine;

    private final PearFolder fPearFolder;

    private final DocumentCollectionFolder fCollection;

    /**
     * Set by createResultFolder to the current time in milliseconds as a decimal string, and used
     * as the name of the innermost result folder.
     */
    private String fResultFolderName;

    /**
     * Null until createResultFolder runs; afterwards it points at the timestamped folder that
     * receives every XCAS file of this run.
     */
    private IFolder fTargetFolder;
    
    /**
     * How many of the newest result folders oldResultFolders leaves out of the list it returns.
     */
    private static int NUMBER_OF_RUNS=5;

    /**
     * Holds both listeners created from the extension registry and those added through
     * addListener; each one is notified inside SafeRunner so one failing listener cannot stop the
     * others.
     */
    private final ListenerList listeners = new ListenerList();

    protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", AnalysisEngineRun.class); //$NON-NLS-1$

    /**
     * Work units per document in the progress monitors, so a collection of 3 documents accounts
     * for 30 units.
     */
    private final int PROGRESS_SCALE = 10;

    /**
     * Both arguments are required; the engine model is read from the PEAR folder once here and
     * kept for the life of the job.
     */
    public AnalysisEngineRun(PearFolder pearFolder, DocumentCollectionFolder collection) {
        super(Messages.AnalysisEngineRun);
        if (collection == null) {
            throw new IllegalArgumentException();
        }
        if (pearFolder == null) {
            throw new IllegalArgumentException();
        }
        this.fCollection = collection;
        this.fPearFolder = pearFolder;
        this.fEngine = pearFolder.getAnalysisEngine();

        // Scheduling rule guarding write access to Derby
        ISchedulingRule rule = new DerbyWriteAccessSchedulingRule();
        // The Eclipse job manager will not run this job at the same time as another job whose
        // scheduling rule conflicts with this one.
        setRule(rule);

        // Registration happens at construction, so listeners added later through addListener are
        // kept alongside the registered ones.
        autoregisterListeners();
    }

    /**
     * Look for listeners (implementing <code>AnalysisRunListener</code>) in the Eclipse extension
     * registry and automatically add them.
     * 
     */
    private void autoregisterListeners() {
        logger.trace("autoregisterListeners()"); //$NON-NLS-1$
        listeners.clear();
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint analysisRunListeners = registry.getExtensionPoint("com.ibm.uima.workbench.analysisRunListener"); //$NON-NLS-1$
        IExtension[] collectionSourceExtensions = analysisRunListeners.getExtensions();
        for (int i = 0; i < collectionSourceExtensions.length; i++) {
            IConfigurationElement[] elements = collectionSourceExtensions[i]
                    .getConfigurationElements();
            for (int j = 0; j < elements.length; j++) {
                // Each configuration element is instantiated on its own, so a listener whose class
                // cannot be created or is not an AnalysisRunListener is logged and skipped while
                // the remaining ones are still registered.
                try {
                    String listenerId = elements[j].getAttribute("id");//$NON-NLS-1$
                    logger.trace("Registering AR Listener " + listenerId);//$NON-NLS-1$
                    AnalysisRunListener listener = (AnalysisRunListener) elements[j]
                            .createExecutableExtension("class");//$NON-NLS-1$
                    addListener(listener);
                } catch (Exception e) {
                    String listenerId = elements[j].getAttribute("id");//$NON-NLS-1$
                    // invalid extension
                    Logger.errorPlugin("Invalid Analysis Run Listener " + listenerId, e);//$NON-NLS-1$
                }
            }
        }
    }

    public IFolder getTargetFolder() {
        return fTargetFolder;
    }

    public ListenerList getAnalysisRunListeners() {
        return listeners;
    }

    /**
     * Process the CapabilityDeclarations and collect the OUT declarations (types) known to the type
     * system. These declarations are stored in a HashSet, which is returned to be used during the
     * analysis run.
     * 
     * @return the HashSet of types
     */
    private HashSet readListOfOutputTypesInCapabilities(org.apache.uima.analysis_engine.AnalysisEngine tae, TypeSystem typesystem)
            throws ResourceInitializationException {
        // Only output entries that are types, not features, and that resolve in the CAS type
        // system are kept; the set holds their names as strings, not Type objects.
        HashSet setOfTypesForOutput = new HashSet();
        Capability[] arrayOfCapabilities = tae.getAnalysisEngineMetaData().getCapabilities();
        for (int i = 0; i < arrayOfCapabilities.length; i++) {

            Capability cntCapability = arrayOfCapabilities[i];
            TypeOrFeature[] toF = cntCapability.getOutputs();

            for (int j = 0; j < toF.length; j++) {

                TypeOrFeature cntToF = toF[j];
                if (cntToF.isType() == true) {
                    Type t = typesystem.getType(cntToF.getName());
                    if (t != null) {
                        setOfTypesForOutput.add(cntToF.getName());
                    }
                }
            }
        }

        // When no usable output type was declared and the engine uses a FIXED flow, a single
        // marker string is put in the set instead of type names, so a fixed-flow aggregate with no
        // declared outputs yields a one-element set holding just that marker.
        if (setOfTypesForOutput.isEmpty()) {
            if (tae.getAnalysisEngineMetaData().getFlowConstraints() != null) {
                if (tae.getAnalysisEngineMetaData().getFlowConstraints().getFlowConstraintsType()
                        .equals("FIXED") ) {
                    setOfTypesForOutput.add("FIXED FLOW: Return all annotations.");
                }
            }
        }
        return setOfTypesForOutput;
    }

    /**
     * Every listener gets its own NewAnalysisRunEvent carrying the target folder's project and
     * name, the engine id and a handle to a file named foo inside the target folder. Exceptions
     * from listeners are logged and collected, and the returned error status is built from the
     * first one, so the run is reported as failed if any listener failed.
     */
    private IStatus fireNewAnalysisRunEvent() {
        Object[] currentListeners = listeners.getListeners();
        final ArrayList<Throwable> listenerExceptions = new ArrayList<Throwable>();
        for (int i = 0; i < currentListeners.length; i++) {
            final AnalysisRunListener analysisRunListener = (AnalysisRunListener) currentListeners[i];
            IFolder target = this.getTargetFolder();
            final AnalysisRunEvent event = new NewAnalysisRunEvent(target.getProject(), this.fEngine
                    .getId(), target.getName(),
                    target.getFile(new Path("foo")));
            SafeRunner.run(new ISafeRunnable() {
                public void run() throws AnalysisRunListenerException {
                    analysisRunListener.notify(event);
                }

                public void handleException(Throwable exception) {
                    logger.log(5, "Problem encountered by AnalysisRunListener",
                            exception);
                    listenerExceptions.add(exception);
                }
            });
        }
        if (listenerExceptions.size() == 0)
            return Status.OK_STATUS;
        return ExceptionUtilities.createErrorStatus("Problems encountered starting analysis run",
                listenerExceptions.get(0));
    }

    /**
     * Resolves where the source document maps to inside the target folder, creates the parent
     * folders of that location and returns a handle to a sibling file whose name has .xcas
     * appended, so a document a.txt gives a.txt.xcas. The returned file itself is not written
     * here; processDocument writes it.
     */
    private IFile createResourceFile(String path, IFolder target) throws CoreException {
        logger.trace("createResourceFile() for path " + path + " and target folder "
                + target.getFullPath().toPortableString());
        IPath targetPath = ResourceUtilities.findResourcePath(path, target, 1);
        IFile targetFile = ResourcesPlugin.getWorkspace().getRoot().getFile(targetPath);
        ResourceUtilities.createParents(targetFile);
        IContainer container = targetFile.getParent();
        targetFile = container.getFile(new Path(targetFile.getName().concat(".xcas")));
        return targetFile;
    }

    /**
     * Refreshes the whole target tree so the workspace sees the XCAS files that were written
     * straight to disk through java.io; a refresh failure is logged and otherwise ignored.
     */
    private void refresh(IProgressMonitor monitor) {
        IFolder folder = getTargetFolder();
        if (folder != null && folder.isAccessible()) {
            try {
                folder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
            } catch (CoreException exception) {
                logger.log(10, "Problems encountered refreshing resources", exception);
            }
        }
    }

    /**
     * Add an <code>AnalysisRunListener</code>.
     * 
     * @param listener
     */
    public void addListener(AnalysisRunListener listener) {
        logger.trace("addListener"); //$NON-NLS-1$
        this.listeners.add(listener);
    }

    /**
     * Remove an <code>AnalysisRunListener</code>
     * 
     * @param listener
     */
    public void removeListener(AnalysisRunListener listener) {
        logger.trace("removeListener"); //$NON-NLS-1$
        this.listeners.remove(listener);
    }

    /**
     * Looks up the descriptor, classpath and data path for the engine in the project that owns the
     * PEAR folder and builds a live engine from them. Every checked failure is rewrapped as
     * ResourceInitializationException, so runAnalysis needs one catch block for all of them.
     */
    org.apache.uima.analysis_engine.AnalysisEngine createTextAnalysisEngine()
            throws ResourceInitializationException {
        logger.trace("createAnalysisEngine()"); //$NON-NLS-1$
        try {
            String absoluteDescFileName = AnalysisEngineRegistry.getInstance()
                    .getAbsoluteDescriptorFileName(fEngine, fPearFolder.getUnderlyingFolder().getProject().getName());
            String absoluteClasspath = AnalysisEngineRegistry.getInstance()
            	.getAbsoluteClassPath(fEngine, fPearFolder.getUnderlyingFolder().getProject().getName());
            String absoluteDatapath = AnalysisEngineRegistry.getInstance()
            	.getAbsoluteDataPath(fEngine, fPearFolder.getUnderlyingFolder().getProject().getName());
            
            return AERegistryUimaUtil.produceAnalysisEngine(absoluteDescFileName,
                    absoluteClasspath, absoluteDatapath);
        } catch (CoreException exception) {
            throw new ResourceInitializationException(exception);
        } catch (InvalidXMLException exception) {
            throw new ResourceInitializationException(exception);
        } catch (ResourceInitializationException exception) {
            throw new ResourceInitializationException(exception);
        } catch (IOException exception) {
            throw new ResourceInitializationException(exception);
        }
    }

    /**
     * Announces the run to listeners before touching any document; a non-OK status from that
     * announcement ends the call before the first document is read.
     */
    private IStatus processDocuments(org.apache.uima.analysis_engine.AnalysisEngine tae, CAS cas, IFile[] documents, IProgressMonitor monitor, HashSet types) {
        IStatus newRunStatus = fireNewAnalysisRunEvent();
        if (newRunStatus.getCode() != Status.OK)
            return newRunStatus;

        ArrayList<IStatus> processingErrors = new ArrayList<IStatus>();

        // Ten units per document, matching the monitor.worked call made after each document.
        int documentProgress = PROGRESS_SCALE * documents.length;
        monitor.beginTask(Messages.AnalyzingDocuments, documentProgress);

        for (int i = 0; i < documents.length; i++) {
            // A cancel seen before a document starts throws OperationCanceledException, while a
            // cancel seen after a document has finished returns CANCEL_STATUS instead.
            if (monitor.isCanceled()) {
                throw new OperationCanceledException();
            }
            // The one CAS is reused for every document, so it is reset first to drop the previous
            // document's text and annotations, and the language is set again afterwards because
            // the reset clears it.
            cas.reset();
            cas.setDocumentLanguage(getLanguageCode());
            // The index passed to the message is zero-based, so the first of 4 files is shown as 0
            // of 4.
            monitor.subTask(NLS.bind(Messages.AnalyzingFile, new Object[] { documents[i].getName(),
                    new Integer(i), new Integer(documents.length) }));
            IStatus status = processDocument(tae, cas, documents[i],types);
            // A failed document is recorded and logged, and the loop goes on with the next
            // document rather than ending the run.
            if (status.getCode() != Status.OK) {
                processingErrors.add(status);
                logger.log(5, NLS.bind(Messages.AnalysisEngineRun_CannotProcessFile,
                        new Object[] { documents[i].getName(), status.getMessage() }), status
                        .getException());
            }
            if (monitor.isCanceled()) {
                return Status.CANCEL_STATUS;
            }
            monitor.worked(PROGRESS_SCALE);
        }

        monitor.done();
        refresh(new NullProgressMonitor());
        // Any failures give one summary error with no exception attached; for example 2 failures
        // out of 10 documents binds 2 and 10 into the message.
        if (processingErrors.size() > 0)
            return ExceptionUtilities.createErrorStatus(NLS.bind(
                    Messages.AnalysisEngineRun_ErrorsDuringProcessing, new Object[] {
                            new Integer(processingErrors.size()), new Integer(documents.length) }),
                    null);
        return Status.OK_STATUS;
    }

    /**
     * Reads the document, either a plain text file or already in XCAS, into the CAS and runs the
     * analysis engine on it.
     */
    private IStatus analyzeDocument(org.apache.uima.analysis_engine.AnalysisEngine tae, CAS cas,
            IFile file, HashSet setOfTypesForOutput) {
        BufferedInputStream stream = null;

        // The file name alone decides the input format: names ending in .xcas are deserialized as
        // XCAS, and every other file is read as plain text.
        boolean isXCASFile = file.getName().endsWith(".xcas");

        try {
            stream = new BufferedInputStream(file.getContents());
            if (! isXCASFile) {
                // The whole file is buffered into memory in 2048-byte chunks before any decoding
                // takes place.
                ByteArrayOutputStream docBytes = new ByteArrayOutputStream();
                byte[] contentBytes = new byte[2048];
                int bytesRead = stream.read(contentBytes);
                while (bytesRead != -1) {
                    docBytes.write(contentBytes, 0, bytesRead);
                    bytesRead = stream.read(contentBytes);
                }
                // decode the whole content at once so multi-byte characters are not split; a
                // collection without an encoding is read in the file's charset
                String encoding = getEncoding() != null ? getEncoding() : file.getCharset();
                // An empty file becomes an empty document text without going through the decoder.
                cas.setDocumentText(docBytes.size() == 0 ? "" : new String(docBytes.toByteArray(), encoding));
            } else { // file is XCAS
                // If the XCAS was produced with types this CAS does not know, the deserializer's
                // SAXException is reported with the incompatible types message.
                XCASDeserializer.deserialize(stream, cas);
            }
            // The engine runs on the CAS for both plain text and XCAS input.
            tae.process(cas);
        } catch (CoreException exception) {
            return ExceptionUtilities.createErrorStatus(NLS.bind(
                    Messages.AnalysisEngineRun_CannotReadFile, file.getName()), exception);
        } catch (SAXException exception) {
            return ExceptionUtilities.createErrorStatus(NLS.bind(
                    Messages.AnalysisEngineRun_IncompatibleTypes, file.getName()), exception);
        } catch (IOException exception) {
            return ExceptionUtilities.createErrorStatus(NLS.bind(
                    Messages.AnalysisEngineRun_CannotReadFile, file.getName()), exception);
        } catch (AnalysisEngineProcessException e) {
            return ExceptionUtilities.createErrorStatus(Messages.AnalysisEngineRun_CannotAnalyzeFile, e);
        }catch (Exception e) {
            return ExceptionUtilities.createErrorStatus(Messages.AnalysisEngineRun_CannotAnalyzeFile, e);
        } finally {
            // A failure while closing the stream is ignored, since the document result has already
            // been decided by then.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException exception) {
                }
            }
        }
        return Status.OK_STATUS;
    }

    private IStatus processDocument(org.apache.uima.analysis_engine.AnalysisEngine tae, CAS cas,
            IFile file, HashSet types) {
        String filename = file.getFullPath().toPortableString();
        try {
            // The result file handle and its parent folders are prepared before analysis, so the
            // output location is settled before the engine runs.
            IFile xcas = createResourceFile(filename, fTargetFolder);
            IStatus status = analyzeDocument(tae, cas, file,types);
            if (status.getCode() != Status.OK)
                return status;

            // The CAS is written through java.io at the file's filesystem location, which is why
            // the refreshLocal call below is needed for the workspace to see the new file.
            FileOutputStream out = new FileOutputStream(xcas.getLocation().toFile());
            XCASSerializer.serialize(cas, out, true);
            out.close();
            xcas.refreshLocal(IResource.DEPTH_ZERO, new NullProgressMonitor());

            // Notify the listeners
            final ArrayList<Throwable> listenerExceptions = new ArrayList<Throwable>();
            Object[] currentListeners = listeners.getListeners();
            for (int i = 0; i < currentListeners.length; i++) {
                final AnalysisRunListener analysisRunListener = (AnalysisRunListener) currentListeners[i];
                // Listeners receive the CAS while it still holds this document's results; the next
                // iteration of processDocuments resets it.
                final AnalysisRunEvent event = new NewCASEvent(cas, xcas, 0, types);
                SafeRunner.run(new ISafeRunnable() {
                    public void run() throws AnalysisRunListenerException {
                        analysisRunListener.notify(event);
                    }

                    public void handleException(Throwable exception) {
                        logger.log(5, "Problems encountered during Analysis Run",
                                exception);
                        listenerExceptions.add(exception);
                    }
                });
            }
            // Analysis succeeded but a listener failed; the error status means processDocuments
            // counts this document among the failures.
            if (listenerExceptions.size() > 0) {
                return ExceptionUtilities
                        .createErrorStatus(
                                "Document was analyzed successfully, but processing the analysis results failed",
                                listenerExceptions.get(0));
            }
            return status;
        } catch (CoreException exception) {
            return ExceptionUtilities.createErrorStatus("XCAS serialization not possible", exception);
        } catch (IOException exception) {
            return ExceptionUtilities.createErrorStatus("XCAS serialization not possible", exception);
        } catch (SAXException exception) {
            return ExceptionUtilities.createErrorStatus("XCAS serialization not possible", exception);
        }
    }

    IFile[] getDocuments() throws CoreException {
        return CollectionUtils.getDocuments(fCollection.getUnderlyingFolder());
    }

    String getLanguageCode() {
        return CollectionUtils.getLanguageCode(fCollection);
    }

    String getEncoding() {
        return CollectionUtils.getEncoding(fCollection);
    }

    /**
     * Builds results, then the collection label, then the last segment of the engine path, then a
     * millisecond timestamp, creating each level that does not exist yet, and leaves fTargetFolder
     * pointing at the innermost level.
     */
    private IStatus createResultFolder(IProgressMonitor monitor) {
        monitor.beginTask("Creating results folder", PROGRESS_SCALE);
        // A millisecond timestamp name gives each run its own folder, and names of equal length
        // sort as strings in time order, which is what oldResultFolders relies on.
        fResultFolderName = (new Long(System.currentTimeMillis())).toString();
        try {
            IFolder results = ResourceManager.getInstance().getResultsFolder(fCollection.getUnderlyingFolder());
            fTargetFolder = results.getFolder(fCollection.getLabel(fCollection));
            Assert.isNotNull(fTargetFolder);
            if (!fTargetFolder.exists())
                fTargetFolder.create(true, true, null);
            String analysisEngineName = new Path(fEngine.getPath()).lastSegment();
            fTargetFolder = fTargetFolder.getFolder(analysisEngineName);
            Assert.isNotNull(fTargetFolder);
            if (!fTargetFolder.exists())
                fTargetFolder.create(true, true, null);
            fTargetFolder = fTargetFolder.getFolder(fResultFolderName);
            Assert.isNotNull(fTargetFolder);
            if (!fTargetFolder.exists())
                fTargetFolder.create(true, true, null);
        } catch (CoreException ce) {
            return ExceptionUtilities.createErrorStatus("Problems encountered accessing folder "
                    + fTargetFolder.getName(), ce);
        }
        monitor.done();
        return Status.OK_STATUS;
    }

    /**
     * This is the entry point to run the Analysis Engine.
     */
    public IStatus runInWorkspace(IProgressMonitor monitor) {
        // The total is 610 units: 100 for updating the engine, 10 for creating the result folder
        // and 500 for the analysis itself.
        monitor.beginTask(Messages.AnalysisEngineRun, 10 * PROGRESS_SCALE + PROGRESS_SCALE + 50 * PROGRESS_SCALE);

        String languageCode = CollectionUtils.getLanguageCode(this.fCollection);
        // The PEAR folder prepares the engine for the collection's language before any result
        // folder exists, so a failure at this point leaves no empty run folder behind.
        IStatus status = this.fPearFolder.updateEngineForRun(new SubProgressMonitor(monitor, 10
                * PROGRESS_SCALE), languageCode);
        if (status.getCode() != Status.OK)
            return status;

        // The result folder has to exist before runAnalysis, because the start event and every
        // XCAS path are built from fTargetFolder.
        status = createResultFolder(new SubProgressMonitor(monitor, PROGRESS_SCALE));
        if (status.getCode() != Status.OK)
            return status;

        status = runAnalysis(new SubProgressMonitor(monitor, 50 * PROGRESS_SCALE));
        // A non-OK status from any step is returned as it is, without calling monitor.done.
        if (status.getCode() != Status.OK)
            return status;
        monitor.done();
        return new Status(Status.OK, "com.ibm.uima.workbench", Status.OK,
                com.ibm.uima.workbench.internal.ui.Messages.AnalysisEngineRunStatusMessage, null);
    }

    private IStatus runAnalysis(IProgressMonitor monitor) {
        final IFile[] files;
        try {
            files = getDocuments();
            logger.trace(files.length + " files to analyze");
        } catch (CoreException exception) {
            return ExceptionUtilities.createErrorStatus(
                    Messages.AnalysisEngineRun_ProblemsReadingResources, exception);
        }

        final int documentProgress = files.length * PROGRESS_SCALE;
        // The extra 50 units cover engine creation, so 4 documents give 40 plus 50, which is 90
        // units.
        final int progressCount = documentProgress + 50; // +50 for creating
                                                            // TAE

        IStatus status = null;
        try {
            monitor.beginTask(Messages.AnalysisEngineRun, progressCount);
            monitor.subTask(Messages.AnalysisEngineRun_InitializingAnalysisEngine);
            org.apache.uima.analysis_engine.AnalysisEngine analysisEngine = createTextAnalysisEngine();
            logger.trace("Bootstrap Engine is "
                    + analysisEngine.getMetaData().getName());
            monitor.worked(50);
            // A single CAS is created for the whole run and is reused for every document by
            // processDocuments.
            CAS cas = analysisEngine.newCAS();
            // Output types are checked against the type system of the CAS the engine itself
            // created, so only types known to this engine are kept.
            HashSet setOfTypesForOutput = readListOfOutputTypesInCapabilities(analysisEngine, cas.getTypeSystem());
            logger.trace("List of types for output is " + setOfTypesForOutput.toString());
            monitor.subTask(Messages.AnalyzingDocuments);
            IProgressMonitor subMonitor = new SubProgressMonitor(monitor, documentProgress);
            // The document status is kept and returned at the end; collection completion still
            // runs when some documents failed, but not when a cancel exception propagated out.
            status = processDocuments(analysisEngine, cas, files, subMonitor, setOfTypesForOutput);
            monitor.worked(documentProgress);
            try {
                monitor.subTask("Collection processing completion");
                // Called with a null process trace; a failure here replaces the document status
                // with its own error.
                analysisEngine.collectionProcessComplete(null);
                monitor.worked(files.length / 2 + 1);
            } catch (ResourceProcessException e){
                return ExceptionUtilities
                .createErrorStatus(
                        "Error encountered during collection completion step", e);
            } catch (IOException e) {
                return ExceptionUtilities
                .createErrorStatus(
                        "Error encountered during collection completion step", e);
            }
            
        } catch (ResourceInitializationException exception) {
            return ExceptionUtilities.createErrorStatus(
                    Messages.AnalysisEngineRun_CannotInitializeAnalysisEngine, exception);
        } finally {
            // Runs on every return path, including the early error returns inside the try block.
            monitor.done();
        }
        return status;
    }
    
    /**
     * This method creates a list of the old result folders beyond the most recent runs.
     */
    public List<AnalysisResultFolder> oldResultFolders() {
    	// Returns null when the collection's results folder does not exist or when anything fails;
    	// otherwise it returns the folders left over once the newest NUMBER_OF_RUNS runs are kept
    	// out.
    	try{
			IFolder results = ResourceManager.getInstance().getResultsFolder(this.fCollection.getUnderlyingFolder());
			IFolder folder = results.getFolder(fCollection.getLabel(fCollection));
			if (!folder.exists())
				return null;
			String analysisEngineName = new Path(fEngine.getPath()).lastSegment();
			List<AnalysisResultFolder> analysisResultFolders=ResourceManager.getInstance().getAnalysisResultFolders(results,this.fCollection.getLabel(this.fCollection),analysisEngineName);
	    	Iterator<AnalysisResultFolder> it= analysisResultFolders.iterator();
			// The TreeMap sorts folders by name as strings in ascending order; with equal-length
			// millisecond names this is oldest first.
			java.util.TreeMap<String, AnalysisResultFolder> set=new TreeMap<String, AnalysisResultFolder>(); 
			while(it.hasNext()){
				AnalysisResultFolder f = it.next();
				set.put(f.getUnderlyingFolder().getName(), f);
			}
			java.util.List<AnalysisResultFolder> oldFolder=new ArrayList<AnalysisResultFolder>();
			// The smallest key is removed each time until NUMBER_OF_RUNS entries are left, so 7
			// run folders give the 2 oldest, and 5 or fewer give an empty list.
			while (set.size()>NUMBER_OF_RUNS && set.firstKey()!=null){
				if(set.lastKey()!=null){
					AnalysisResultFolder f = set.get(set.firstKey());
					if(f!=null){
						oldFolder.add(f);
					}
					set.remove(set.firstKey());
				}
				
			}
			return oldFolder;
		} catch (Exception e) {
			// Any exception is logged and the method falls through to return null, so callers must
			// handle a null result.
			logger.log(5,"error deleting old analysis runs",e);
		}
		return null;

   }
	
}
