/*
 * Wraps an IStatus in a checked exception for analysis runs; it is deprecated and adds nothing to
 * CoreException.
 */
package com.ibm.uima.workbench.internal.core.cpe;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;

@Deprecated
public class AnalysisRunException
  extends CoreException
{
  private static final long serialVersionUID = 9084995225096983302L;

  public AnalysisRunException(IStatus status)
  {
    super(status);
  }
  
  
}
