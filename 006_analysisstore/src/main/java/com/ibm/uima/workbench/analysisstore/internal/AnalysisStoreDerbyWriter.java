package com.ibm.uima.workbench.analysisstore.internal;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.AnalysisRunEvent;
import com.ibm.uima.workbench.AnalysisRunListener;
import com.ibm.uima.workbench.AnalysisRunListenerException;
import com.ibm.uima.workbench.DeleteAnalysisRunEvent;
import com.ibm.uima.workbench.FinishAnalysisRunEvent;
import com.ibm.uima.workbench.NewAnalysisRunEvent;
import com.ibm.uima.workbench.NewCASEvent;
import com.ibm.uima.workbench.analysisstore.IAnalysisStoreWriter;
import com.ibm.uima.workbench.analysisstore.internal.ui.actions.DeleteAnalysisResultFolderJob;
import com.ibm.uima.workbench.internal.core.cpe.DerbyWriteAccessSchedulingRule;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.uima.cas.ArrayFS;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.Feature;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.FloatArrayFS;
import org.apache.uima.cas.IntArrayFS;
import org.apache.uima.cas.StringArrayFS;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.text.AnnotationFS;
import org.apache.uima.cas.text.AnnotationIndex;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Stores CASes in Derby database.
 *
 */
public class AnalysisStoreDerbyWriter implements IAnalysisStoreWriter, AnalysisRunListener {

  /**
   * Shared by all writer instances; messages go to the analysis store logging category.
   */
  protected static ILogger log = ILogger.global.getLogger(
          "com.ibm.uima.workbench.analysisstore",
          AnalysisStoreDerbyWriter.class);

  
  /**
   * Fully qualified feature names left out of the checksum, so an annotation's checksum depends
   * only on its other feature values and not on its offsets or sofa.
   */
  private static final HashSet<String> ignoreFeature;
  static {
    ignoreFeature = new HashSet<String>(3);
    ignoreFeature.add("uima.tcas.Annotation:begin");
    ignoreFeature.add("uima.tcas.Annotation:end");
    ignoreFeature.add("uima.cas.AnnotationBase:sofa");
  }
  
  /**
   * Set by createAnalysisRun from the highest run id in the database; every CAS added afterwards
   * is stored under this run.
   */
  protected int fAnalysisRunId;
  protected IProject fProject;
  /**
   * Cache of type name to type id. It is replaced by the full type list when a run is created and
   * filled lazily for any name not yet seen.
   */
  protected HashMap<String, Integer> types = null;

  
  /**
   * Default constructor.
   */
  public AnalysisStoreDerbyWriter() {
  }

  /**
   * Constructor setting the analysis store project. 
   * @param project
   */
  public AnalysisStoreDerbyWriter(IProject project) {
    this.fProject = project;
  }
  
  /**
   * <p>Adds the CAS to the Derby DB.</p>
   *  
   * @throws SQLException 
   */
  public void addCAS(CAS cas, IFile xcas, int processingTime, HashSet setOfTypesForOutput) throws SQLException, AnalysisRunListenerException {
    // The project is taken from the XCAS file on every call, so later notify handling and deletes
    // use the project of the last stored CAS.
    fProject = xcas.getProject();
    DerbyWriteQueryManager writeQueryManager = DerbyWriteQueryManager.getInstance(this.fProject);
    int xcasId = writeQueryManager.addXCAS(xcas);
    // The run-to-XCAS row is written before the annotations, using the id returned by addXCAS.
    addRunToXCAS(fAnalysisRunId, xcasId, processingTime);
    addAnnotations(fAnalysisRunId, xcasId, cas, setOfTypesForOutput);
  }

  /**
   * Store annotations in DB.
   *   
   * @param analysisRunId
   * @param xcasId
   * @param cas
   * @param setOfTypesForOutput
   * @throws SQLException 
   */
  protected void addAnnotations(int analysisRunId, int xcasId, CAS cas, HashSet setOfTypesForOutput) throws SQLException, AnalysisRunListenerException {
    // Writes go through the per-project query manager and its prepared insert statement, which is
    // reused for every annotation.
    DerbyWriteQueryManager writeQueryManager = DerbyWriteQueryManager.getInstance(fProject);
    PreparedStatement addAnnotationStatement = writeQueryManager.getAddAnnotationStatement();
    boolean returnAllAnnotations = false;

    //if the output list contains only one item and that item is the constant, then
    //all annotations should be returned
    if((setOfTypesForOutput.size() == 1) &&
       (setOfTypesForOutput.contains("FIXED FLOW: Return all annotations."))) {
      //then return all annotations
      returnAllAnnotations = true;
    }
    
    //use a counter for increasing annotation id's.
    //annotation id's are meant to be unique for one commit
    //to the database.
    int annotationId = 0;

    // Filtered path: each requested type is checked and only annotation types are stored. The
    // shared annotationId counter keeps ids unique across all requested types within one CAS.
    if(!returnAllAnnotations) {
      //if the setOfTypesForOutput is not meant to return all annotations,
      //please process the set of elements and make sure that the outputs all exist
      //in the TypeSystem that is defined for the project.
      for (Iterator it = setOfTypesForOutput.iterator();it.hasNext();)
      {
        Object obj = it.next();
        String typeName = (String)obj;

        //an undefined type is an error; types that are not
        //annotation types are skipped
        Type type = cas.getTypeSystem().getType(typeName);
        // An unknown type name stops the whole CAS, after the XCAS and run rows have already been
        // written.
        if(type == null)
          throw new AnalysisRunListenerException("Invalid typesystem, output " + typeName + " is undefined.", new Exception());
        // Types that exist but are not subtypes of uima.tcas.Annotation are skipped silently.
        if(cas.getTypeSystem().subsumes(cas.getAnnotationType(), type)) {
          //then it is an output, and we should keep it
          AnnotationIndex idx = cas.getAnnotationIndex(type);
          if (idx != null) {
            // The returned counter becomes the starting point for the next type, e.g. 4
            // annotations of type A give ids 1 to 4, then type B continues at 5.
            annotationId = insertAnnotationList(idx, addAnnotationStatement, writeQueryManager, analysisRunId, xcasId, annotationId);
          }
        }
      }
      // The filtered path ends here; the all-annotations insert below runs only for the fixed-flow
      // constant.
      return;
    }
    //else, return all annotations
    
    // If annotationList is indexed persist it.
    AnnotationIndex index = cas.getAnnotationIndex();
    // Stores every annotation in the default annotation index, with ids starting at 1.
    if (index != null) {
      insertAnnotationList(index, addAnnotationStatement, writeQueryManager, analysisRunId, xcasId, annotationId);
    }
  }

  /**
   * Inserts one row per annotation in the index and returns the last id used. If the index has no
   * entries, the incoming annotationId is returned unchanged.
   */
  protected int insertAnnotationList(AnnotationIndex index,
                                     PreparedStatement addAnnotationStatement,
                                     DerbyWriteQueryManager writeQueryManager,
                                     int analysisRunId,
                                     int xcasId,
                                     int annotationId) throws SQLException {
    Iterator iter = index.iterator();
    if (iter == null) {
      return annotationId;
    }
    while (iter.hasNext()) {
      AnnotationFS annotation = (AnnotationFS) iter.next();
      Type type = annotation.getType();

      int annotationBegin = annotation.getBegin();
      int annotationEnd = annotation.getEnd();
      // Ids are incremented before use, so a fresh counter of 0 produces ids starting at 1.
      annotationId ++;
      int checksum = 0;
      StringBuffer checksumString = new StringBuffer();
      // Builds a "|"-separated string of the non-ignored feature values, following referenced
      // feature structures recursively.
      getFeatureList(annotation, annotation.getCAS(), checksumString);
      String check = checksumString.toString();
      // An annotation with no contributing features keeps checksum 0. Otherwise the checksum is
      // the String hash of the feature string, so equal feature values give equal checksums.
      if (check!=null && check.length()>0)
        checksum = check.hashCode();

      // Type ids come from the local cache and fall back to the database on a miss.
      int typeId = getTypeId(type.getName(), writeQueryManager);

      // Parameter order: run, XCAS, annotation id, type id, begin, end, checksum.
      addAnnotationStatement.setInt(1, analysisRunId);
      addAnnotationStatement.setInt(2, xcasId);
      addAnnotationStatement.setInt(3, annotationId);
      addAnnotationStatement.setInt(4, typeId);
      addAnnotationStatement.setInt(5, annotationBegin);
      addAnnotationStatement.setInt(6, annotationEnd);
      addAnnotationStatement.setInt(7, checksum);

      // One executeUpdate per annotation; whether rows are committed is decided by the query
      // manager's connection.
      addAnnotationStatement.executeUpdate();
    }
  return annotationId;
  }

  /**
   * Returns the database id for a type name and remembers it in the types map. The map is created
   * on first use if createAnalysisRun has not filled it.
   */
  protected int getTypeId(String type, DerbyWriteQueryManager writeQueryManager) throws SQLException {
    int typeId = 0;
    if(types != null) {
      Object obj = types.get(type);
      if (obj != null) {
        typeId = ((Integer) obj).intValue();
      }
      else {
        typeId = writeQueryManager.getTypeId(type);
        types.put(type, typeId);
      }
    }
    else {
      typeId = writeQueryManager.getTypeId(type);
      types = new HashMap<String, Integer>();
      types.put(type, typeId);
    }
    return typeId;
  }
  
  /**
   * Appends feature values of fs to buffer in type feature order. Primitive values are written as
   * "|value". FS arrays and non-array references are descended into recursively. Null references
   * add nothing.
   */
  private static void getFeatureList
  (FeatureStructure fs, CAS tcas, StringBuffer buffer)
  {
    getFeatureList(fs, tcas, buffer, new HashSet<FeatureStructure>());
  }

  private static void getFeatureList
  (FeatureStructure fs, CAS tcas, StringBuffer buffer, HashSet<FeatureStructure> path)
  {
    // A structure already on the current reference path adds nothing again.
    if (!path.add(fs))
      return;
    List features = fs.getType().getFeatures();
    for (Iterator featIter=features.iterator(); featIter.hasNext();)
    {
      Feature feat = (Feature) featIter.next();
      if (ignoreFeature.contains(feat.getName())) {
        continue;
      }
      if (feat.getRange().isPrimitive())
      {
        String value = fs.getFeatureValueAsString(feat);
        buffer.append("|");
        buffer.append(value);

      }
      else
      {
        String rangeType = feat.getRange().getName();
        if (CAS.TYPE_NAME_FS_ARRAY.equals(rangeType))
        {
          ArrayFS fsArray = (ArrayFS) fs.getFeatureValue(feat);
          if (fsArray!=null)
          {
            int l = fsArray.size();
            for (int i=0; i<l; i++)
            {
              // Each element is a feature structure of its own, so its features are added in full.
              getFeatureList(fsArray.get(i), tcas, buffer, path);
            }
          }
        }
        else if (CAS.TYPE_NAME_STRING_ARRAY.equals(rangeType))
        {
          StringArrayFS arrayFS = (StringArrayFS) fs.getFeatureValue(feat);
          if (arrayFS!=null)
          {
            String[] values = arrayFS.toArray();
            for (int i=0; i<values.length; i++)
            {
              buffer.append("|");
              buffer.append(values[i]);
            }
          }
        }
        else if (CAS.TYPE_NAME_INTEGER_ARRAY.equals(rangeType))
        {
          IntArrayFS arrayFS = (IntArrayFS) fs.getFeatureValue(feat);
          if (arrayFS!=null)
          {
            int[] values = arrayFS.toArray();
            for (int i=0; i<values.length; i++)
            {
              buffer.append("|");
              buffer.append(values[i]);
            }
          }
        }
        else if (CAS.TYPE_NAME_FLOAT_ARRAY.equals(rangeType))
        {
          FloatArrayFS arrayFS = (FloatArrayFS) fs.getFeatureValue(feat);
          if (arrayFS!=null)
          {
            float[] values = arrayFS.toArray();
            for (int i=0; i<values.length; i++)
            {
              buffer.append("|");
              buffer.append(values[i]);
            }
          }
        }
        else
        {
          FeatureStructure nextFs = fs.getFeatureValue(feat);
          if (nextFs!=null)
            getFeatureList(nextFs, tcas, buffer, path);
        }
      }
    }
    path.remove(fs);
  }

  /**
   * Persists the mapping of the run to the xcas.
   * 
   * @param analysisRunId
   * @param xcasId
   * @param processingTime
   * @throws SQLException 
   */
  protected void addRunToXCAS(int analysisRunId, int xcasId, int processingTime) throws SQLException  {
    DerbyWriteQueryManager writeQueryManager = DerbyWriteQueryManager.getInstance(fProject);
    PreparedStatement statement = writeQueryManager.getAddRunToXCASStatement();
    statement.setInt(1, analysisRunId);
    statement.setInt(2, xcasId);
    statement.setInt(3, processingTime);
    statement.executeUpdate();
  }

  /**
   * Creates a new Analysis Run in the database.
   *   
   * @param project The associated project.
   * @param AnalysisEngineId The id of the CPE that created this Analysis Run.
   * @param AnalysisRunName The name that should be associated with this Analysis Run.
   * @param typeSystem The file containing the TypeSystem of this Analysis Run.
   * 
   * @see com.ibm.uima.workbench.analysisstore.IAnalysisStoreWriter#createAnalysisRun
   */
  public void createAnalysisRun
  (IProject project, String AnalysisEngineId, String AnalysisRunName, IFile typeSystem) throws SQLException {
    // The run row must exist before its id can be read back into fAnalysisRunId.
    log.trace("Creating new Analysis Run");
    Timestamp time = new Timestamp(System.currentTimeMillis());
    DerbyWriteQueryManager writeQueryManager = DerbyWriteQueryManager.getInstance(project);
    PreparedStatement addRunStatement = writeQueryManager.getAddRunStatement();
    addRunStatement.setString(1, AnalysisEngineId);
    addRunStatement.setString(2, AnalysisRunName);
    // Stored as a project-relative portable path, so it stays valid if the project is moved.
    addRunStatement.setString(3, typeSystem.getProjectRelativePath().toPortableString());
    // The timestamp text is what deleteAnalysisRun later uses to find this run again.
    addRunStatement.setString(4, time.toString());

    // The type cache is reloaded before the run's first CAS, so ids from a previous run are not
    // reused blindly.
    types = writeQueryManager.getAllTypes();
    addRunStatement.executeUpdate();
    // The new run's id is taken as the current maximum id, which assumes no other run is inserted
    // in between.
    fAnalysisRunId = writeQueryManager.getMaxAnalysisRunId();
  }

  /**
   * <p>Process events that this class is responsible to process according to the Observer pattern, 
   * namely those of the type {@link NewAnalysisRunEvent}, {@link NewCASEvent},
   * {@link DeleteAnalysisRunEvent} and {@link FinishAnalysisRunEvent}.</p> 
   */ 
  public void notify(AnalysisRunEvent event) throws AnalysisRunListenerException {
    // Handles the run lifecycle: create a run, add CASes, finish by completing the write, or
    // delete by cancelling the write and removing the result folder.
    if (event instanceof NewAnalysisRunEvent) {
      try {
        NewAnalysisRunEvent e = (NewAnalysisRunEvent) event;
        createAnalysisRun(e.getProject(), e.getAnalysisEngineId(), e.getAnalysisRunName(), e.getTypesystem());
      } catch (SQLException e) {
      // SQL failures are wrapped so that listeners report a single exception type.
      throw new AnalysisRunListenerException("Could not create analysis run in database", e);
    }
    }
    else if (event instanceof NewCASEvent) {
      NewCASEvent e = (NewCASEvent) event;
      try {
        addCAS(e.getCAS(), e.getXCAS(), e.getProcessingTime(), e.getSetOfTypesForOutput());
      } catch (SQLException e1) {
        throw new AnalysisRunListenerException("Could not add CAS to database", e1);
      }
    }
    else if (event instanceof DeleteAnalysisRunEvent) {
      // fProject is only set once a CAS has been added or the project constructor was used; before
      // that there is no pending write to cancel.
      if(fProject != null) {
        DerbyWriteQueryManager writeQueryManager = DerbyWriteQueryManager.getInstance(fProject);
        writeQueryManager.cancelWrite();
      }
      DeleteAnalysisRunEvent deleteEvent = (DeleteAnalysisRunEvent) event;
      AnalysisResultFolder tempResultFolder = new AnalysisResultFolder(deleteEvent.getTargetFolder());
      DeleteAnalysisResultFolderJob deleteJob = new DeleteAnalysisResultFolderJob(new StructuredSelection(tempResultFolder));
      // The delete job uses the Derby write scheduling rule, so it does not run at the same time
      // as other Derby write jobs.
      deleteJob.setRule(new DerbyWriteAccessSchedulingRule());
      // Runs as a background job, not a user-initiated one.
      deleteJob.setUser(false);
      deleteJob.schedule();
    }
    else if (event instanceof FinishAnalysisRunEvent) {
      // Completes pending writes for the run; nothing is done if no project is known.
      if(fProject != null) {
        DerbyWriteQueryManager writeQueryManager = DerbyWriteQueryManager.getInstance(fProject);
        writeQueryManager.finishWrite();
      }
    }
  }
  
  /**
   * This method deletes an Analysis Run from the database.
   * @param timestamp is used to identify the Analysis Result. The timestamp
   *                  is unique for each Analysis Result.
   * @throws SQLException
   */
  public void deleteAnalysisRun(String timestamp) throws SQLException{
    // The run is found by its creation timestamp string, which createAnalysisRun stores.
    DerbyWriteQueryManager writeQueryManager = DerbyWriteQueryManager.getInstance(fProject);
    int runId = writeQueryManager.getAnalysisRunId(timestamp);
    PreparedStatement deleteXCASStatement = writeQueryManager.getUnneededXCASStatement();
    PreparedStatement deleteRunToXCASStatement = writeQueryManager.getDeleteRunToXCASStatement();
    deleteRunToXCASStatement.setInt(1, runId);
    PreparedStatement deleteAnnotationsStatement = writeQueryManager.getDeleteAnnotationsStatement();
    deleteAnnotationsStatement.setInt(1, runId);
    PreparedStatement deleteRunStatement = writeQueryManager.getDeleteRunStatement();
    deleteRunStatement.setInt(1, runId);
    PreparedStatement deleteUnneededTypesStatement = writeQueryManager.getUnneededTypesStatement();
    // Rows that depend on the run are deleted first (annotations, run-to-XCAS links, XCASes), then
    // the run row, then type rows no longer referenced.
    deleteAnnotationsStatement.executeUpdate();
    deleteRunToXCASStatement.executeUpdate();
    deleteXCASStatement.executeUpdate();
    deleteRunStatement.executeUpdate();
    deleteUnneededTypesStatement.executeUpdate();
    writeQueryManager.finishWrite();
  }
}
