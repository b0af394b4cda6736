package com.ibm.uima.workbench;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

/**
 * This class gathers the commonly used operations dealing with exceptions.
 *  
 */
public abstract class ExceptionUtilities
{
   
   /**
    * Creates an appropriate error status.
    * 
    * @param message the message
    * @param cause the throwable causing the error. 
    * 			   NOTE: For a CoreException, its status is added to the returned status.
    * @return the error status
    */
   public static IStatus createErrorStatus( final String message, final Throwable cause)
   {
      // For a CoreException the original status is kept as children of a MultiStatus, so its
      // details are not lost behind the new message.
      if (cause instanceof CoreException) {
    	  CoreException ex = (CoreException) cause;
    	  MultiStatus combined = new MultiStatus( IResourceIDs.PLUGIN_ID, IStatus.ERROR, message, cause);
    	  combined.addAll( ex.getStatus());
    	  return combined;
      }
      else {
    	  // The error severity is also used as the status code.
    	  return new Status( IStatus.ERROR, IResourceIDs.PLUGIN_ID, IStatus.ERROR, message, cause);
      }
   }
}
