/*
 * Computes values for special path names that are not plain CAS features: document and parent
 * values, ids derived from feature structure ids through a ChunkHandler, and container sizes.
 * localEvalPathValue answers paths about the current document and its parent.
 * processSpecialFeaturePath and its array variant turn feature structure ids into object ids,
 * unique ids or the ids themselves, and append each id that is not yet a key of processedFS to
 * tobeProcessedFS. fixString trims strings for output, and getNumContainerEntries counts the
 * elements of an array or list. Path names match case-insensitively.
 */
package com.ibm.uima.consumer.cas2jdbc.utils;

import java.util.HashMap;
import java.util.List;

import org.apache.uima.cas.ArrayFS;
import org.apache.uima.cas.CAS;
import org.apache.uima.cas.FeatureStructure;
import org.apache.uima.cas.FeatureValuePath;
import org.apache.uima.cas.FloatArrayFS;
import org.apache.uima.cas.IntArrayFS;
import org.apache.uima.cas.StringArrayFS;
import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.FeatureValuePathImpl;
import org.apache.uima.cas.impl.LowLevelCAS;
import org.apache.uima.cas.impl.LowLevelTypeSystem;

/**
 * Provides methods for the evaluation of feature value paths in a local instance. 
 *
 */
public class PathEvaluationUtil {
	/**
	 * Parent id meaning "no parent"; the parent-based paths below throw when they receive it.
	 */
	private static final int INVALIDFSID = -1; 
    /**
     * Evaluates a local path value (docId(), parentFsId(), parentUniqueId(), etc.), which does not point to a place in the local CAS.
     * <p>
     * For details see javadoc of {@link FeatureValuePath#evaluate(int, LowLevelCAS)}. 
     * @throws Exception if the value could not be evaluated
     */
    public static Object localEvalPathValue( String path, 
                                             int parentFsId, 
                                             int length, 
                                             boolean enclosingQuotes, 
                                             int numContainerEntries, 
                                             int docid, 
                                             ChunkHandler chunkHandler) throws Exception {
        // Dispatches on the path name. An unknown name, or a parent path without a parent, throws
        // a bare Exception with no message, so callers cannot tell these cases apart from the
        // exception alone.
        Object value = null;
        if (path.equalsIgnoreCase("docId()")) {
            value = new Integer(docid);
        } else if (path.equalsIgnoreCase("parentFsId()")) {
        	if (parentFsId == INVALIDFSID)
        		throw new Exception();
            value = new Integer(parentFsId);
        } else if (path.equalsIgnoreCase("parentId()")) {
        	if (parentFsId == INVALIDFSID)
        		throw new Exception();
            // Both parentId() and parentUniqueId() look up the parent's ids within document docid
            // through chunkHandler.
            value = chunkHandler.getObjectId(docid, parentFsId);
        } else if (path.equalsIgnoreCase("parentUniqueId()")) { 
        	if (parentFsId == INVALIDFSID)
        		throw new Exception();
            value = chunkHandler.getUniqueId(docid, parentFsId);
        } else if (path.equalsIgnoreCase("docTimeStamp()")) {
            // The timestamp is boxed as a Long, unlike the Integer ids above.
            value = new Long(chunkHandler.getChunkTimestamp());
        } else if (path.equalsIgnoreCase("docUri()")) {
            // The URI goes through the same truncation and load-file quoting as other strings,
            // using the caller's length and quoting flag.
            value = fixString(chunkHandler.getDocUri(), length, enclosingQuotes);
        } else if (path.equalsIgnoreCase("[:index]")) {
            // One entry per container position: with numContainerEntries 3 the result is {0, 1,
            // 2}.
            Integer[] indexValues = new Integer[numContainerEntries];
            for ( int i = 0; i < numContainerEntries; i++) {
                indexValues[i] = new Integer(i);
            }
            value = indexValues;
        } else {
            throw new Exception();
        }
        return value;
    } 
    
    /**
     * value must be an Integer feature structure id, or the cast throws ClassCastException. An
     * unknown path name throws before anything is queued.
     */
    public static Object processSpecialFeaturePath(String path, 
                                            Object value, 
                                            ChunkHandler chunkHandler,
                                            HashMap processedFS, 
                                            int docid, 
                                            List tobeProcessedFS) throws Exception {
        Object result = null;
        Integer currentId = (Integer)value;
        if (path.equalsIgnoreCase("objectId()")) {
            result = chunkHandler.getObjectId(docid, currentId);
        } else if (path.equalsIgnoreCase("uniqueId()")) {
            result = chunkHandler.getUniqueId(docid, currentId);
        }else if (path.equalsIgnoreCase("fsId()")) {
            result = currentId;
        } else {
            throw new Exception("Unknown Special Feature Path" + path);
        }
        // Id 0 is the low-level CAS null reference and is never queued. Only processedFS is
        // checked, not tobeProcessedFS, so calls with the same unprocessed id append it again.
        if ( !processedFS.containsKey(currentId) && currentId.intValue() != 0) {
            tobeProcessedFS.add(currentId);
        }
        return result;
    } 
    
    /**
     * value must be an Integer[] of ids. Unlike the scalar version, an unknown path name does not
     * throw: type stays 0, every non-null entry yields null, and the ids are still queued.
     */
    public static Object processArraySpecialFeaturePath(String path, 
                                                 Object value, 
                                                 ChunkHandler chunkHandler,
                                                 HashMap processedFS, 
                                                 int docid, 
                                                 List tobeProcessedFS) {
        Integer[] ids = (Integer[])value;
        Object[] result = new Object[ids.length];
        int type = 0;
        if (path.equalsIgnoreCase("objectId()")) type = 1;
        else if (path.equalsIgnoreCase("uniqueId()")) type = 2;
        else if (path.equalsIgnoreCase("fsId()")) type = 3;
        
        for ( int i = 0; i < ids.length; i++ ) {
            Object currentResult = null;
            Integer currentId = ids[i];
            // Null ids produce a null entry and are not queued.
            if (currentId == null) { 
                result[i] = null;
                continue;
            }
            if (type == 1) {
                currentResult = chunkHandler.getObjectId(docid, currentId);
            } else if (type == 2) {
                currentResult = chunkHandler.getUniqueId(docid, currentId);
            } else if (type == 3) {
                currentResult = currentId;
            }
            result[i] = currentResult;
            if ( !processedFS.containsKey(currentId) && currentId.intValue() != 0) {
                tobeProcessedFS.add(currentId);
            }
        }
        return result;
    } 
    
    /**
     * Returns null when the input is null or len is 0, and returns an empty string unchanged,
     * without enclosing quotes even for a load file.
     */
    public static String fixString(String toBeFixed, int len, boolean prepareForLoadFile) {
        
        if (toBeFixed == null || len == 0) {
            return null;
        }
        // Empty Strings are fine
        if( toBeFixed.length() == 0) {
        	return toBeFixed;
        }
            
        // Truncation to len happens before filtering, so the result can end up shorter than len.
        int length = toBeFixed.length() >= len ? len : toBeFixed.length();
        StringBuffer fixed = new StringBuffer(length);
        for ( int i = 0; i < length; i++) {
            char c = toBeFixed.charAt(i);
            // Characters below 32 are dropped, and quotes are doubled for load files: `a"b` plus a
            // newline, with len 10 and the flag set, becomes `"a""b"`, so the result can also
            // exceed len.
            if (c >= 32) {
            	 //duplicate "-characters if inserting values via load file
            	if (prepareForLoadFile && c == '\"') {
            		fixed.append("\"\"");
            	} else {
            		fixed.append(c);
            	} 
            }
        }
        if (prepareForLoadFile) {
        	//enclose string with "-characters if inserting values via load file
        	return "\"" + fixed.toString() + "\"";
        }
        return fixed.toString();
    }  
    
    /**
     * Returns the element count for the array types, the list length for any subtype of the four
     * list types, and 1 for every other feature structure.
     */
    public static int getNumContainerEntries(FeatureStructure fs) {
        int size;
        TypeSystem tsys = fs.getCAS().getTypeSystem();
        LowLevelTypeSystem llts = tsys.getLowLevelTypeSystem();
        LowLevelCAS llcas = fs.getCAS().getLowLevelCAS();
        int fsid = llcas.ll_getFSRef(fs);
        // For lists, the "[]" path evaluated from the list head yields all elements; it is
        // prepared with the code of the general list type before each evaluation.
        FeatureValuePath fp = FeatureValuePathImpl.getFeaturePath("[]");
        String type = fs.getType().getName();
        // Arrays match by exact type name, ignoring case; lists match by subsumption, so their
        // empty and non-empty subtypes are covered.
        if (type.equalsIgnoreCase(CAS.TYPE_NAME_INTEGER_ARRAY)) {
            size = (((IntArrayFS)fs).size());
        } else if (type.equalsIgnoreCase(CAS.TYPE_NAME_STRING_ARRAY)) {
            size = (((StringArrayFS)fs).size());
        } else if (type.equalsIgnoreCase(CAS.TYPE_NAME_FLOAT_ARRAY)) {
            size = (((FloatArrayFS)fs).size());
        } else if (type.equalsIgnoreCase(CAS.TYPE_NAME_FS_ARRAY)) {
            size = (((ArrayFS)fs).size());
        } else if (tsys.subsumes(tsys.getType(CAS.TYPE_NAME_INTEGER_LIST), fs.getType())) {
            int typeCode = llts.ll_getCodeForTypeName(CAS.TYPE_NAME_INTEGER_LIST);
            fp.typeSystemInit(typeCode,llts);
    		Integer[] result = fp.evaluateAsIntArray(fsid, llcas);
            // A null evaluation result counts as zero entries.
            size = (result == null ? 0 : result.length);
        } else if (tsys.subsumes(tsys.getType(CAS.TYPE_NAME_STRING_LIST), fs.getType())) {
            int typeCode = llts.ll_getCodeForTypeName(CAS.TYPE_NAME_STRING_LIST);
            fp.typeSystemInit(typeCode,llts);
    		String[] result = fp.evaluateAsStringArray(fsid, llcas);
    		size = (result == null ? 0 : result.length);
        } else if (tsys.subsumes(tsys.getType(CAS.TYPE_NAME_FLOAT_LIST), fs.getType())) {
            int typeCode = llts.ll_getCodeForTypeName(CAS.TYPE_NAME_FLOAT_LIST);
            fp.typeSystemInit(typeCode,llts);
    		Float[] result = fp.evaluateAsFloatArray(fsid, llcas);
    		size = (result == null ? 0 : result.length);
        } else if (tsys.subsumes(tsys.getType(CAS.TYPE_NAME_FS_LIST), fs.getType())) {
            int typeCode = llts.ll_getCodeForTypeName(CAS.TYPE_NAME_FS_LIST);
            fp.typeSystemInit(typeCode,llts);
    		// FS list elements are feature structure references, so they are read as ints.
    		Integer[] result = fp.evaluateAsIntArray(fsid, llcas);
    		size = (result == null ? 0 : result.length);
        } else {
            //not an array or list: a single entry
            size = 1;
        }
        return size;
    }
}
