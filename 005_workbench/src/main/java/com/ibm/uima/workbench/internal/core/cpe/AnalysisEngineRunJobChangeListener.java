/*
 * Reports the end of analysis engine runs to each run's own listeners. The job manager calls done
 * once a job ends. If the run's result equals the cancel status, the listeners get one delete
 * event for its target folder. For any other result, errors included, they get a finish event for
 * that folder and then a delete event for each old result folder the run lists. Every listener
 * call goes through SafeRunner, so a listener that throws is logged and the rest are still told.
 * The other job callbacks do nothing.
 */
package com.ibm.uima.workbench.internal.core.cpe;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.AnalysisRunListener;
import com.ibm.uima.workbench.AnalysisRunListenerException;
import com.ibm.uima.workbench.DeleteAnalysisRunEvent;
import com.ibm.uima.workbench.FinishAnalysisRunEvent;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.SafeRunner;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.IJobChangeEvent;
import org.eclipse.core.runtime.jobs.IJobChangeListener;
import org.eclipse.core.runtime.jobs.Job;

public class AnalysisEngineRunJobChangeListener implements IJobChangeListener
{

  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", AnalysisEngineRunJobChangeListener.class);

  /**
   * Start, wake, run, schedule and sleep changes need no action; only done reacts.
   */
  public void aboutToRun(IJobChangeEvent event)
  {
  }

  public void awake(IJobChangeEvent event)
  {
  }

  public void done(IJobChangeEvent event)
  {
    // Only a result equal to the shared cancel status takes this path; a run that ends with an
    // error status falls to the finish branch.
    if (event.getResult().equals(Status.CANCEL_STATUS)) {
      Job job = event.getJob();
      if (job instanceof AnalysisEngineRun) {
        AnalysisEngineRun run = (AnalysisEngineRun) job;
        IFolder targetFolder = run.getTargetFolder();
        final DeleteAnalysisRunEvent deleteEvent = new DeleteAnalysisRunEvent(targetFolder);
        ListenerList listeners = run.getAnalysisRunListeners();
        // getListeners returns an array copy, so listeners added or removed while notifying do not
        // change this loop.
        final Object[] currentListeners = listeners.getListeners();
        for (int i = 0; i < currentListeners.length; i++) {
          final AnalysisRunListener analysisRunListener = (AnalysisRunListener) currentListeners[i];
          // SafeRunner catches what the listener throws and hands it to handleException, so the
          // loop goes on to the next listener.
          SafeRunner.run(new ISafeRunnable() {

            @Override
            public void run() throws AnalysisRunListenerException
            {
              analysisRunListener.notify(deleteEvent);
            }

            @Override
            public void handleException(Throwable exception)
            {
              logger.log(10, "Problems encountered notifying listeners", exception);
            }
          });
        }
      }
    } else {
      Job job = event.getJob();
      if (job instanceof AnalysisEngineRun) {
        AnalysisEngineRun run = (AnalysisEngineRun) job;
        // The finish event carries the run's target folder.
        final FinishAnalysisRunEvent finishEvent = new FinishAnalysisRunEvent(run.getTargetFolder());
        ListenerList listeners = run.getAnalysisRunListeners();
        final Object[] currentListeners = listeners.getListeners();
        for (int i = 0; i < currentListeners.length; i++) {
          final AnalysisRunListener analysisRunListener = (AnalysisRunListener) currentListeners[i];
          SafeRunner.run(new ISafeRunnable() {

            @Override
            public void run() throws AnalysisRunListenerException
            {
              analysisRunListener.notify(finishEvent);
            }

            @Override
            public void handleException(Throwable exception)
            {
              logger.log(10, "Problems encountered notifying listeners", exception);
            }
          });
        }

        // Old folders are reported only after every listener has had the finish event. Null means
        // there is nothing to delete, and each listener gets one delete event per folder.
        List<AnalysisResultFolder> oldFolders = run.oldResultFolders();
        if (oldFolders != null) {
          for (AnalysisResultFolder folder : oldFolders) {
            final IFolder targetFolder = folder.getUnderlyingFolder();
            final DeleteAnalysisRunEvent deleteEvent = new DeleteAnalysisRunEvent(targetFolder);
            // Reuses the same listener snapshot taken for the finish event.
            for (int k = 0; k < currentListeners.length; k++) {
              final AnalysisRunListener analysisRunListener = (AnalysisRunListener) currentListeners[k];
              SafeRunner.run(new ISafeRunnable() {

                @Override
                public void run() throws AnalysisRunListenerException
                {
                  analysisRunListener.notify(deleteEvent);
                }

                @Override
                public void handleException(Throwable exception)
                {
                  logger.log(10, "Problems encountered notifying listeners", exception);
                }
              });
            }
          }
        }
      }
    }

  }

  public void running(IJobChangeEvent event)
  {
  }

  public void scheduled(IJobChangeEvent event)
  {
  }

  public void sleeping(IJobChangeEvent event)
  {
  }

}
