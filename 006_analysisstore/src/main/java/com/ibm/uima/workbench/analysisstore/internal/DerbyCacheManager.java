package com.ibm.uima.workbench.analysisstore.internal;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;

/**
 * Singleton to store the results of queries as cache.
 * To only make requests to the Derby DB once improves the performance.
 * Make sure that you see if the SQL Query result should really be cached.
 * The HashMap have a limit of 1500 fields to ensure not to use to much memory.
 * The cache is cleared when the project or the analysis run ids change.
 */
public class DerbyCacheManager {

  // Singleton member
  static private DerbyCacheManager instance = null;

  //Project and analysis run IDs stored around
  //to validate whether cache is still valid
  //or not
  private IProject project;
  /**
   * Together with project, these ids define which cache content is valid; a change in any of them
   * clears every map.
   */
  private int analysisRunId;
  private int diffAnalysisRunId;

  //===========================
  // Storage of results
  //===========================

  //integers that store the number of cached values that are allowed
  private final int MAX_CACHE_ENTRIES = 1500;

  //diff hashmap caches
  private HashMap<String, Integer> diffChangedAnnotationsCache = new HashMap<String, Integer>(MAX_CACHE_ENTRIES);

  /**
   * Keys for per-type maps have the form "x1-x2-type", e.g. "3-7-12"; keys for per-pair maps have
   * the form "x1-x2", e.g. "3-7".
   */
  private HashMap<String, Integer> diffChangedAnnotationsByTypeCache = new HashMap<String, Integer>(MAX_CACHE_ENTRIES);

  private HashMap<String, Integer> diffNewAnnotationsCache = new HashMap<String, Integer>(MAX_CACHE_ENTRIES);

  private HashMap<String, Integer> diffNewAnnotationsCacheByType = new HashMap<String, Integer>(MAX_CACHE_ENTRIES);

  private HashMap<String, Integer> diffDeletedAnnotationsCache = new HashMap<String, Integer>(MAX_CACHE_ENTRIES);

  private HashMap<String, Integer> diffDeletedAnnotationsCacheByType = new HashMap<String, Integer>(MAX_CACHE_ENTRIES);

  private HashMap<String, Integer> diffProcessingTimeCache = new HashMap<String, Integer>(MAX_CACHE_ENTRIES);

  //use as cache in getDiffTypes() method
  private String[] diffTypes = null;
  
  //cache of type ids
  private HashMap<String, Integer> typeIdCache = null;
  
  
  //cache of xcas ids by path
  private HashMap<String, Integer> xcasIdCache = null;

  //===========================
  // Constructors
  //===========================

  /**
   * Constructor.
   * Use getInstance() to get the shared instance of this class.
   * @param project
   * @param analysisRunId
   * @param diffAnalysisRunId
   */
  public DerbyCacheManager(IProject project, int analysisRunId,
      int diffAnalysisRunId) {
    super();
    this.xcasIdCache = new HashMap<String, Integer>(MAX_CACHE_ENTRIES);
    this.typeIdCache = new HashMap<String, Integer>(MAX_CACHE_ENTRIES);
    this.project = project;
    this.analysisRunId = analysisRunId;
    this.diffAnalysisRunId = diffAnalysisRunId;
  }

  //===========================
  // Singleton
  //===========================

  /**
   * @param project
   * @param analysisRunId
   * @param diffAnalysisRunId
   * @return the Instance of the DerbyCacheManager
   */
  public static DerbyCacheManager getInstance(IProject project,
      int analysisRunId, int diffAnalysisRunId) {
    // Single shared instance; this method is not synchronized.
    if (instance == null) {
      instance = new DerbyCacheManager(project, analysisRunId,diffAnalysisRunId);
    }
    else if ((!instance.project.equals(project)) ||
        (instance.analysisRunId != analysisRunId) ||
        (instance.diffAnalysisRunId != diffAnalysisRunId)) {
        // Any change of project or run ids drops all cached results before the new ids are stored,
        // so old results are never served for the new runs.
        instance.clearCache();
        instance.setProject(project);
        instance.setAnalysisRunId(analysisRunId);
        instance.setDiffAnalysisRunId(diffAnalysisRunId);
    }
    return instance;
  }

  private void clearCache() {
    diffChangedAnnotationsCache.clear();
    diffChangedAnnotationsByTypeCache.clear();
    diffNewAnnotationsCache.clear();
    diffNewAnnotationsCacheByType.clear();
    diffDeletedAnnotationsCache.clear();
    diffDeletedAnnotationsCacheByType.clear();
    diffProcessingTimeCache.clear();
    diffTypes = null;
    xcasIdCache.clear();
    typeIdCache.clear();
  }

  private void setProject(IProject project) {
    this.project = project;
  }

  private void setAnalysisRunId(int analysisRunId) {
    this.analysisRunId = analysisRunId;
  }

  private void setDiffAnalysisRunId(int diffAnalysisRunId) {
    this.diffAnalysisRunId = diffAnalysisRunId;
  }


  //===========================
  // DiffQueries
  //===========================

  /**
   * Adds the result of <code>getNumberOfChangedAnnotations()</code> to the cache.
   */
  public void addDiffChangedAnnotations(int xcasId1,int xcasId2, int value) {
      // When a map is full, new results are simply not cached; existing entries are kept and
      // nothing is evicted.
      if(this.hasMaxEntries(this.diffChangedAnnotationsCache)) {
        return;
      }
      // The key is ordered, so (3,7) and (7,3) are cached separately.
      String key = xcasId1+"-"+xcasId2;
      this.diffChangedAnnotationsCache.put(key, new Integer(value));
  }

  /**
   * @return the result of <code>getNumberOfChangedAnnotations</code>
   * if it was already searched for and is therefore in cache,
   * otherwise null.
   */
  public Integer getDiffChangedAnnotations(int xcasId1, int xcasId2) {
    String key = xcasId1+"-"+xcasId2;
    return this.diffChangedAnnotationsCache.get(key);
  }

  /**
   * Adds the result of <code>getNumberOfChangedAnnotations(xcasId1, xcasId2, typeId)</code> to the cache.
   */
  public void addDiffChangedAnnotations(int xcasId1,int xcasId2, int typeId, int value) {
      if(this.hasMaxEntries(this.diffChangedAnnotationsByTypeCache)) {
        return;
      }
      String key = xcasId1+"-"+xcasId2+"-"+typeId;
      this.diffChangedAnnotationsByTypeCache.put(key, new Integer(value));
  }

  /**
   * @return the result of <code>getNumberOfChangedAnnotations(xcasId1, xcasId2, typeId</code>
   * if it was already searched for and is therefore in cache,
   * otherwise null.
   */
  public Integer getDiffChangedAnnotations(int xcasId1, int xcasId2, int typeId) {
    String key = xcasId1+"-"+xcasId2+"-"+typeId;
    return this.diffChangedAnnotationsByTypeCache.get(key);
  }

  /**
   * Adds the result of <code>getNumberOfNewAnnotations()</code> to the cache.
   */
  public void addDiffNewAnnotations(int xcasId1,int xcasId2, int value) {
      if(this.hasMaxEntries(this.diffNewAnnotationsCache)) {
        return;
      }
      String key = xcasId1+"-"+xcasId2;
      this.diffNewAnnotationsCache.put(key, new Integer(value));
  }

  /**
   * @return the result of <code>getNumberOfNewAnnotations()</code>
   * if it was already searched for and is therefore in cache,
   * otherwise null.
   */
  public Integer getDiffNewAnnotations(int xcasId1, int xcasId2) {
    String key = xcasId1+"-"+xcasId2;
    return this.diffNewAnnotationsCache.get(key);
  }

  /**
   * Adds the result of <code>getNumberOfNewAnnotations(xcasId1, xcasId2, typeId)</code> to the cache.
   */
  public void addDiffNewAnnotations(int xcasId1, int xcasId2, int typeId, int value) {
      if(this.hasMaxEntries(this.diffNewAnnotationsCacheByType)) {
        return;
      }
      String key = xcasId1+"-"+xcasId2+"-"+typeId;
      this.diffNewAnnotationsCacheByType.put(key, new Integer(value));
  }

  /**
   * @return the result of <code>getNumberOfNewAnnotations(xcasId1, xcasId2, typeId</code>
   * if it was already searched for and is therefore in cache,
   * otherwise null.
   */
  public Integer getDiffNewAnnotations(int xcasId1, int xcasId2, int typeId) {
    String key = xcasId1+"-"+xcasId2+"-"+typeId;
    return this.diffNewAnnotationsCacheByType.get(key);
  }

  /**
   * Adds the result of <code>getNumberOfDeletedAnnotations()</code> to the cache.
   */
  public void addDiffDeletedAnnotations(int xcasId1,int xcasId2, int value) {
      if(this.hasMaxEntries(this.diffDeletedAnnotationsCache)) {
        return;
      }
      String key = xcasId1+"-"+xcasId2;
      this.diffDeletedAnnotationsCache.put(key, new Integer(value));
  }

  /**
   * @return the result of <code>getNumberOfDeleteddAnnotations()</code>
   * if it was already searched for and is therefore in cache,
   * otherwise null.
   */
  public Integer getDiffDeletedAnnotations(int xcasId1, int xcasId2) {
    String key = xcasId1+"-"+xcasId2;
    return this.diffDeletedAnnotationsCache.get(key);
  }

  /**
   * Adds the result of <code>getNumberOfDeletedAnnotations(xcasId1, xcasId2, typeId)</code> to the cache.
   */
  public void addDiffDeletedAnnotations(int xcasId1,int xcasId2, int typeId, int value) {
      if(this.hasMaxEntries(this.diffDeletedAnnotationsCacheByType)) {
        return;
      }
      String key = xcasId1+"-"+xcasId2+"-"+typeId;
      this.diffDeletedAnnotationsCacheByType.put(key, new Integer(value));
  }

  /**
   * @return the result of <code>getNumberOfDeleteddAnnotations(xcasId1, xcasId2, typeId</code>
   * if it was already searched for and is therefore in cache,
   * otherwise null.
   */
  public Integer getDiffDeletedAnnotations(int xcasId1, int xcasId2, int typeId) {
    String key = xcasId1+"-"+xcasId2+"-"+typeId;
    return this.diffDeletedAnnotationsCacheByType.get(key);
  }

  /**
   * Adds the result of <code>getDiffProcessingTime(xcasId1, xcasId2, processingTime</code> to the cache.
   */
  public void addDiffProcessingTime(int xcasId1,int xcasId2, int value) {
      if(this.hasMaxEntries(this.diffProcessingTimeCache)) {
        return;
      }
      String key = xcasId1+"-"+xcasId2;
      this.diffProcessingTimeCache.put(key, new Integer(value));
  }

  /**
   * @return the result of <code>getDiffProcessingTime(xcasId1, xcasId2, processingTime</code>
   * if it was already searched for and is therefore in cache,
   * otherwise null.
   */
  public Integer getDiffProcessingTime(int xcasId1, int xcasId2) {
    String key = xcasId1+"-"+xcasId2;
    return this.diffProcessingTimeCache.get(key);
  }

  //===========================
  // XCAS Id Cache
  //===========================
  /**
   * Adds the result of <code>getXcasId()</code> to the cache.
   */
  public void addXcasId(String path, int xcasId) {
      // Caps the XCAS id cache at MAX_CACHE_ENTRIES paths in the same way.
      if(this.hasMaxEntries(this.xcasIdCache)) {
        return;
      }
      this.xcasIdCache.put(path, new Integer(xcasId));
  }

  /**
   * A null array means the diff types have not been cached yet; clearCache resets it to null.
   */
  public void setDiffTypes(String[] diffTypes) {
    this.diffTypes = diffTypes;
  }
  
  public String[] getDiffTypes() {
    return this.diffTypes;
  }  
  
  /**
   * @return the result of <code>getXcasId()</code>
   * if it was already searched for and is therefore in cache,
   * otherwise null.
   */
  public Integer getXcasId(String path) {
    return this.xcasIdCache.get(path);
  }

  //===========================
  // TypeId Cache
  //===========================
  
  /**
   * Adds the result of <code>getTypeId</code> to the cache.
   */
  public void addTypeId(String typeString, int typeId) {
    // Caps the type id cache at MAX_CACHE_ENTRIES names.
    if(this.hasMaxEntries(this.typeIdCache)) {
      return;
    }
    this.typeIdCache.put(typeString, new Integer(typeId));
  }
  
  /**
   * @return the result of <code>getTypeId()</code>
   * if it was already searched for and is therefore in cache,
   * otherwise null.
   */
  public Integer getTypeId(String typeString) {
    return this.typeIdCache.get(typeString);
  }
  
  //===========================
  // Util Methods
  //===========================

  /**
   * @param cache The HashMap to test.
   * @return <code>true</code> if the number of fields already stored in the cache
   * is equal or greater than the maximal entries allowed.
   */
  private boolean hasMaxEntries(HashMap cache) {
    // The limit is inclusive: with 1500 entries the map is full and a 1501st key is refused.
    if(cache.size()>=this.MAX_CACHE_ENTRIES) {
      return true;
    }
    return false;
  }
}
