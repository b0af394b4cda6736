package com.ibm.uima.workbench.internal.core.cpe;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.ExceptionUtilities;
import com.ibm.uima.workbench.internal.Messages;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;

import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.analysis_engine.TypeOrFeature;
import org.apache.uima.cas.CAS;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.metadata.Capability;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Abstract processing job.  Provides utility methods for performing 
 * cpe type operations.
 */
@SuppressWarnings("restriction")
public abstract class AbstractCollectionProcessingJob extends Job
{
  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", AbstractCollectionProcessingJob.class);

  public AbstractCollectionProcessingJob(String name)
  {
    super(name);
  }

  /**
   * Get the documents to process.
   * 
   * @return An array of document files.
   * @throws CoreException
   */
abstract IFile[] getDocuments() throws CoreException;

  /**
   * Get the language for the processing.
   * 
   * @return The language code.
   */
abstract String getLanguageCode();

  /**
   * Get the encoding for the processing.
   * 
   * @return The encoding.
   */
abstract String getEncoding();

  /**
   * Create the analysis engine for processing.
   * 
   * @return An analysis engine.
   */
abstract AnalysisEngine createAnalysisEngine() throws ResourceInitializationException;

  /**
   * Work units per document given to the progress monitor.
   */
  protected final int PROGRESS_SCALE = 10;


  /*
   * (non-Javadoc)
   * 
   * @see
   * org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor
   * )
   */
  public IStatus run(IProgressMonitor monitor)
  {
    return Status.OK_STATUS;
  }

  protected HashSet readListOfOutputTypesInCapabilities(AnalysisEngine analysisEngine)
  {
    // Empty when the engine declares no output types, unless the fixed-flow case below applies.
    HashSet setOfTypesForOutput = new HashSet();

    Capability[] capabilities = analysisEngine.getAnalysisEngineMetaData().getCapabilities();
    for (int i = 0; i < capabilities.length; i++) {
      Capability capability = capabilities[i];

      TypeOrFeature[] typeOrFeatures = capability.getOutputs();
      for (int j = 0; j < typeOrFeatures.length; j++) {
        TypeOrFeature typeOrFeature = typeOrFeatures[j];
        if (typeOrFeature.isType()) {
          // Only types are collected; feature outputs are skipped. Duplicates across capabilities
          // collapse in the set.
          setOfTypesForOutput.add(typeOrFeature.getName());
        }

      }

    }
    /// Slightly a ...hack
    if (setOfTypesForOutput.isEmpty()
      && analysisEngine.getAnalysisEngineMetaData().getFlowConstraints() != null
      && analysisEngine.getAnalysisEngineMetaData().getFlowConstraints().getFlowConstraintsType()
        .equals("FIXED")) {
      // When no capability declares an output type but the engine uses a FIXED flow, this marker
      // entry keeps the set non-empty so callers do not treat the engine as producing nothing; it
      // is not a real type name.
      setOfTypesForOutput.add("FIXED FLOW: Return all annotations.");
    }
    return setOfTypesForOutput;
  }

  /**
   * Process a list of files with the specified analysis engine.
   * 
   * @param analysisEngine
   *          The analysis engine to run.
   * @param cas
   *          The CAS that the results are stored in.
   * @param languageCode
   *          The language code.
   * @param encoding
   *          The encoding.
   * @param documents
   *          the list of documents
   * @param monitor
   *          The progress monitor.
   * @param setOfTypesForOutput
   *          The names of the requested result types.
   * @return The resulting status.
   */
  protected IStatus processDocuments(AnalysisEngine analysisEngine, CAS cas,
    String languageCode, String encoding, IFile[] documents, IProgressMonitor monitor,
    HashSet setOfTypesForOutput)
  {

    IStatus status = Status.OK_STATUS;
    // Each document gets PROGRESS_SCALE work units, so 4 documents give a total of 40 and each
    // sub-monitor consumes 10 of them.
    int progressCount = PROGRESS_SCALE * documents.length;

    try {
      monitor.beginTask(Messages.AnalyzingDocuments, progressCount);
      // process each document
      for (int i = 0; i < documents.length; i++) {
        // Cancellation is checked only between documents; a document already being processed runs
        // to completion before the job stops.
        if (monitor.isCanceled()) {
          throw new OperationCanceledException();
        }
        IProgressMonitor subMonitor = new SubProgressMonitor(monitor, PROGRESS_SCALE);

        // The same CAS is reused for every document, so it must be reset first or the previous
        // document's text and annotations would remain; the language is set after the reset
        // because reset clears it.
        cas.reset();
        cas.setDocumentLanguage(languageCode);
        processDocument(analysisEngine, cas, documents[i], encoding, subMonitor, setOfTypesForOutput);

      }
    } finally {
      // Runs even when cancellation or a processing error throws, so the monitor is always closed.
      monitor.done();
    }
    // Always OK here; failures surface as exceptions, and the status returned by each
    // processDocument call is not inspected.
    return status;
  }

  /**
   * Process a file with the specified analysis engine.
   * 
   * @param analysisEngine
   *          The analysis engine to run.
   * @param cas
   *          The CAS that the results are stored in.
   * @param file
   *          The file to process.
   * @param encoding
   *          The encoding for the document.
   * @param monitor
   *          The progress monitor.
   * @return The resulting status.
   */
  protected IStatus processDocument(AnalysisEngine analysisEngine, CAS cas,
    IFile file, String encoding, IProgressMonitor monitor, HashSet setOfTypesForOutput)
  {
    return Status.OK_STATUS;
  }


  protected String readStream(InputStream stream, String charset)
    throws IOException
  {
    return readStream(new InputStreamReader(stream, charset));
  }

  protected String readStream(InputStreamReader reader)
    throws IOException
  {
    StringBuffer buffer = new StringBuffer();
    BufferedReader input = new BufferedReader(reader);
    int c;
    // Reads one char at a time; the BufferedReader keeps this from hitting the underlying stream
    // per character.
    while ((c = input.read()) != -1) {
      buffer.append((char) c);
    }
    // Closing the buffered reader also closes the wrapped reader and stream; it is skipped if read
    // throws.
    input.close();
    return buffer.toString();
  }

  /**
   * Process the document in the specified CAS using the analysis engine.
   * 
   * @param analysisEngine
   *          The analysis engine.
   * @param cas
   *          The cas containing both the source document and the results.
   * @param monitor
   *          The progress monitor.
   * @return The resulting status.
   */
  private IStatus processCAS(AnalysisEngine analysisEngine, CAS cas, IProgressMonitor monitor,
    HashSet setOfTypesForOutput)
  {
    return Status.OK_STATUS;
  }

  /**
   * Read the contents of a file in it's encoding.
   * 
   * @param file
   *          the <code>IFile</code>
   * @return The contents of the file.
   * @throws CoreException
   */
  protected String readFileContents(IFile file)
    throws CoreException
  {
    try {
      InputStreamReader isr = new InputStreamReader(file.getContents(), file.getCharset());
      StringBuffer buffer = new StringBuffer();

      BufferedReader input = new BufferedReader(isr);
      String line;
      // readLine strips line terminators, so every line is rejoined with '\n'; CRLF input becomes
      // LF and a final newline is always appended, even if the file had none.
      while ((line = input.readLine()) != null) {
        buffer.append(line);
        buffer.append('\n');
      }
      input.close();
      return buffer.toString();
    } catch (IOException ioe) {
      // IO failures are rewrapped as CoreException so callers handle a single exception type,
      // keeping the file name in the message.
      throw new CoreException(ExceptionUtilities.createErrorStatus("Error reading file " + file.getName(), ioe));
    }
  }
}
