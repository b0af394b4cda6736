package com.ibm.uima.consumer.cas2jdbc.utils;

import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FeatureValuePath;
import org.apache.uima.cas.impl.FeatureValuePathImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelIterator;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * This class is able to interpret chunk number features of a Cas and return status values for
 * synchronization of rollbacks or commits in a multi-piped DBWriter environment.
 */
public class ChunkHandler {

  // define the possible status of a CAS
  public static final int CONTINUE = 0;

  public static final int CONTINUE_WITH_ERRORS = 1;

  public static final int COMMIT = 2;

  public static final int ROLLBACK = 3;

  public static final int ROLLBACK_AND_RETRY_CAS = 4;

  private long documentTimeStamp;
  private UniqueIdEncoder uniqueIdEncoder;

  public static class ChunkHandlerException extends Exception {

    public ChunkHandlerException(String message) {
      super(message);
    }

    public ChunkHandlerException(String message, Throwable cause) {
      super(message, cause);
    }

  }

  // disable the ChunkHandler for various internal reasons (i.e. no
  // chunking configuration detected)
  private boolean chunkingDisabled = false;

  private String typeName;
  private FeatureValuePath isCompletedPath;
  private FeatureValuePath chunkNumberPath;
  private FeatureValuePath docUriPath;
  private int typeCode;

  private int lastChunkNumber = 1;
  private String currentDocUri = null;
  private boolean documentHasErrors = false;

  public ChunkHandler(String typeName, String isCompletedPath, String chunkNumberPath,
          String docUriPath) throws ChunkHandlerException {

    try {
      this.uniqueIdEncoder = new UniqueIdEncoder();
    } catch (UniqueIdEncoder.EncodingExcetion e) {
      throw new ChunkHandlerException(e.getMessage());
    }

    if ((docUriPath != null) && !docUriPath.equals("")) {
      this.docUriPath = FeatureValuePathImpl.getFeaturePath(docUriPath);
    }

    // The type name is kept even when chunking is disabled, so typeSystemInit still resolves the
    // type and docUri can be read without chunk features.
    if ((typeName != null) && !"".equals(typeName)) // if no typeName is
    // specified - skip
    // further
    // configuration
    {
      this.typeName = typeName;
    }

    // Chunking needs all three of type name, isCompleted path and chunkNumber path; if any is null
    // or empty the two chunk paths stay null and are never evaluated.
    if (((typeName == null) || "".equals(typeName)) || ((isCompletedPath == null) || "".equals(isCompletedPath))
            || ((chunkNumberPath == null) || "".equals(chunkNumberPath))) {
      this.chunkingDisabled = true; // no chunk detection features are
      // specified - skip further
      // configuration;
    } else {
      this.isCompletedPath = FeatureValuePathImpl.getFeaturePath(isCompletedPath);
      this.chunkNumberPath = FeatureValuePathImpl.getFeaturePath(chunkNumberPath);
    }
  }

  public void typeSystemInit(LowLevelTypeSystem llTypeSystem) throws ChunkHandlerException {

    // no type specified - disable ChunkHandler
    if ((this.typeName == null) || "".equals(this.typeName)) {
      return;
    }

    // check the the chunk type is defined
    this.typeCode = llTypeSystem.ll_getCodeForTypeName(typeName);

    // A type code of 0 means the type name is not defined in the type system.
    if (this.typeCode == 0) {
      throw new ChunkHandlerException("Type \"" + typeName
              + "\" could not be found in the CAS, chunkting could not be detected");
    } else {
      // initialize optional docUri feature path
      if (this.docUriPath != null) {
        this.docUriPath.typeSystemInit(typeCode, llTypeSystem);
        // The identity comparison works only because the value type name matches the literal
        // "uima.cas.String" as the same string instance.
        if (this.docUriPath.getValueType() != "uima.cas.String") {
          throw new ChunkHandlerException("Feature path for \"docUri\" (" + this.docUriPath
                  + ") doesn't point to a feature of type \""
                  + "uima.cas.String" + "\" but points to \""
                  + this.docUriPath.getValueType() + "\" instead");
        }
      }

      // initialize chunk detectors - if available
      if (this.chunkingDisabled) {
        return;
      }

      // Both chunk paths must resolve to Integer features, because handleDocument reads them with
      // evaluateAsInt.
      this.isCompletedPath.typeSystemInit(typeCode, llTypeSystem);
      if (this.isCompletedPath.getValueType() != "uima.cas.Integer") {
        throw new ChunkHandlerException("Feature path for \"isCompleted\" (" + this.isCompletedPath
                + ") doesn't point to a feature of type \""
                + "uima.cas.Integer" + "\" but points to \""
                + this.isCompletedPath.getValueType() + "\" instead");
      }

      this.chunkNumberPath.typeSystemInit(typeCode, llTypeSystem);
      if (this.chunkNumberPath.getValueType() != "uima.cas.Integer") {
        throw new ChunkHandlerException("Feature path for \"chunkNumber\" (" + this.chunkNumberPath
                + ") doesn't point to a feature of type \""
                + "uima.cas.Integer" + "\" but points to \""
                + this.chunkNumberPath.getValueType() + "\" instead");
      }
    }
  }

  // returns the new status of the CAS
  public int handleDocument(CAS currentCas) throws ChunkHandlerException {

    // typeCode stays 0 when no type name was configured, so every CAS is committed on its own
    // without chunk tracking.
    if (this.typeCode == 0) {
      return COMMIT;
    }

    LowLevelCAS llCAS = currentCas.getLowLevelCAS();

    LowLevelIterator iterator =
            llCAS.ll_getIndexRepository().ll_getIndex(CAS.STD_ANNOTATION_INDEX, this.typeCode)
                    .ll_iterator();

    // Only the first annotation of the configured type is read; at least one must exist, or
    // chunking cannot be decided.
    if (!iterator.isValid()) {
      throw new ChunkHandlerException("There is no Annotation of type \"" + typeName
              + "\" found in the current CAS, chunking could not be detected correctly");
    }

    int currentFs = iterator.ll_get();

    // Prepare the docUri string
    if (this.docUriPath == null) {
      // An empty docUri is stored rather than null, so the value from the previous CAS never
      // carries over.
      this.currentDocUri = "";
    } else {
      this.currentDocUri = this.docUriPath.evaluateAsString(currentFs, llCAS);
    }

    // no further detectors available?
    if (this.chunkingDisabled) {
      return COMMIT;
    }

    int chunkNumber = this.chunkNumberPath.evaluateAsInt(currentFs, llCAS);
    int isCompleted = this.isCompletedPath.evaluateAsInt(currentFs, llCAS);

    // Without earlier errors, a chunk continues the stream only if it is the next number or
    // restarts at 1. For example, lastChunkNumber 3 accepts 4 or 1, but 6 marks the document as
    // failed.
    if (!this.documentHasErrors) {
      // we find another chunk but the chunking is not finished
      // and there are no documentErrors
      if ((chunkNumber != 0) && (isCompleted != 1)) {
        // Flag errors and continue in the following combinations:
        // 1. if the chunkNumber is not the next chunk number in row
        // 2. if the chunkNumber is from a new chunking stream that
        // applies
        // to a new document chunking
        // (the new chunking stream continues with ChunkNumber != 1;
        // !=0)
        if ((chunkNumber == (this.lastChunkNumber + 1)) || (chunkNumber == 1)) {
          if (chunkNumber == 1) {
            // A new stream gets a new timestamp, so every chunk of one document shares the same
            // timestamp in getUniqueId.
            this.documentTimeStamp = System.currentTimeMillis();
          }
          this.lastChunkNumber = chunkNumber;
          return CONTINUE;
        }

        // From now on every chunk is skipped until the stream ends or a new stream begins.
        this.documentHasErrors = true;
        return CONTINUE_WITH_ERRORS;
      }

      // conditions for this switch:
      //
      // 1. no chunk number was detected -> send through the DB
      // pipeline
      // 2. chunk number is > 0 but is completed ends the chunking
      // process

      // save a timestamp for this document
      if (chunkNumber == 0) {
        // Chunk number 0 means an unchunked document, so it gets its own timestamp. A completed
        // chunk keeps the timestamp taken at chunk 1.
        this.documentTimeStamp = System.currentTimeMillis();
      }

      // Resetting to 1 before the next document means getUniqueId and getObjectId use chunk 1 for
      // it.
      this.lastChunkNumber = 1;
      return COMMIT;
    }
    // documentHasErrors

    // errors happened in the buffered state and we wait for the last chunk
    // to be detected

    // chunk ends
    if (isCompleted == 1) {
      this.lastChunkNumber = 1;
      this.documentHasErrors = false;
      return ROLLBACK;
    }

    // we find a new chunking stream?
    if (chunkNumber <= 1) {
      this.lastChunkNumber = 1;
      this.documentHasErrors = false;
      return ROLLBACK_AND_RETRY_CAS;
    }

    // currentDocument chunking is not completed and no new chunk is
    // detected
    // continue without to send to DB
    return CONTINUE_WITH_ERRORS;
  }

  public long getChunkTimestamp() {
    if (chunkingDisabled) {
      // With chunking disabled no timestamp is tracked, so each call returns the current time.
      return System.currentTimeMillis(); // just choose any time stamp (we
      // will get a new one for
      // every document)
    }
    return documentTimeStamp;
  }

  public String getUniqueId(int docId, int fsId) {
    // Chunk number and document timestamp are both part of the id, so chunks of one document get
    // distinct ids.
    return this.uniqueIdEncoder.encode(documentTimeStamp, docId, fsId, this.lastChunkNumber);
  }

  public String getObjectId(int docId, int fsId) {
    return this.uniqueIdEncoder.encode(docId, fsId, this.lastChunkNumber);
  }

  public String getDocUri() {
    return (currentDocUri != null) ? currentDocUri : "";
  }

}
