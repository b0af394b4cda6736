/*
 * Keeps process-wide state per collection id: a count of registered consumers and one
 * CollectionResourceManager, created on the first write for that collection. When the last
 * registered consumer deregisters, the collection's manager is removed from the map and cleaned
 * up. The count methods and allowJump lock the class; writes lock the resources map only to look
 * up or create the manager, then lock that manager, so writes for one collection run one at a
 * time.
 */
package com.ibm.uima.consumer.cas2jdbc.utils;

import com.ibm.uima.consumer.cas2jdbc.mapping.MappingInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.apache.uima.resource.ResourceProcessException;

public class ResourceManager {
    /**
     * Collection id to its CollectionResourceManager.
     */
    private static final HashMap resources;
    /**
     * Collection id to the number of registered consumers, as an Integer.
     */
    private static final HashMap collections;
    
    static {
        resources = new HashMap();
        collections = new HashMap();
    }

    public static final synchronized void registerConsumer(String collectionId) {
        Integer consumersForCollection = null;
        consumersForCollection = (Integer)collections.get(collectionId);
        if (consumersForCollection == null) {
            consumersForCollection = new Integer(0);
            collections.put(collectionId, consumersForCollection);
        }
        // The first call stores 0 and then overwrites it, so the count becomes 1.
        consumersForCollection = new Integer(consumersForCollection.intValue() + 1);
        collections.put(collectionId, consumersForCollection);
    }
    
    public static final synchronized void deregisterConsumer(String collectionId) throws ResourceProcessException {
        Integer consumersForCollection = (Integer)collections.get(collectionId);
        if (consumersForCollection == null) {
            return;
        }
        // Deregistering the last consumer removes the count and cleans up; an unknown id is
        // ignored.
        if (consumersForCollection.intValue() == 1) {
            collections.remove(collectionId);    
            cleanUp(collectionId);
        } else {
            collections.put(collectionId, new Integer(consumersForCollection.intValue() - 1));
        }
    }
    
    /**
     * mappingInfo and table2columns are used only when the manager for this collection is first
     * created; later calls ignore them.
     */
    public static final void writeToResoure(String collectionId, MappingInfo mappingInfo, HashMap table2columns, 
            HashMap usedTables, String filename, String content) 
        throws FileNotFoundException, UnsupportedEncodingException, IOException {
        CollectionResourceManager resourcesForCollection;
        //get or create resource
        synchronized(resources) {
           resourcesForCollection = (CollectionResourceManager)resources.get(collectionId);
            if (resourcesForCollection == null) {
                resourcesForCollection = new CollectionResourceManager(
                        collectionId, mappingInfo, table2columns);
                resources.put(collectionId, resourcesForCollection);
            }
        }
        //write to resource
        synchronized (resourcesForCollection) {
            resourcesForCollection.writeToResource(filename, content, usedTables);
        }
    }
    
    /**
     * Does nothing when no write has yet created a manager for the collection.
     */
    public static final synchronized void allowJump(String collectionId) throws ResourceProcessException {
        CollectionResourceManager resourcesForCollection = (CollectionResourceManager)resources.get(collectionId);
        if (resourcesForCollection != null) {
            resourcesForCollection.allowJump();
        }
    }
    
    /**
     * The manager is taken out of the map under the map lock, so a later write for the same id
     * creates a new manager.
     */
    private static final void cleanUp(String collectionId) throws ResourceProcessException {
        CollectionResourceManager resourcesForCollection;
        synchronized(resources) {
            resourcesForCollection = (CollectionResourceManager)resources.remove(collectionId);
        }
        if (resourcesForCollection != null) {
            resourcesForCollection.cleanUp();
        }
    }
}
