package com.ibm.uima.workbench.internal.core.cpe;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.jobs.ISchedulingRule;

/**
 * Scheduling rule to enforce that there is only one job modifying the Derby repository.
 * 
 */
public class DerbyWriteAccessSchedulingRule
  implements ISchedulingRule
{
  /**
   * Derby repository lock.
   */
  public boolean contains(ISchedulingRule rule)
  {
    // This rule contains every workspace resource, so a job holding it may also lock resources.
    if ((rule instanceof IContainer) || (rule instanceof IResource))
      return true;
    // A rule always contains itself, as scheduling rules require.
    if (rule == this)
      return true;
    return false;
  }

  /**
   * Derby repository lock
   */
  public boolean isConflicting(ISchedulingRule rule)
  {
    // Any two instances conflict, so only one such job runs at a time even if each job creates its
    // own rule. It also conflicts with the resources it contains, which the job manager requires
    // of a rule that resource operations inside the job begin under.
    if ((rule instanceof DerbyWriteAccessSchedulingRule) || (rule instanceof IResource))
      return true;
    return false;
  }

}
