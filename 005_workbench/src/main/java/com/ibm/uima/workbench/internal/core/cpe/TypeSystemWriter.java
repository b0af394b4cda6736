package com.ibm.uima.workbench.internal.core.cpe;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.AnalysisRunEvent;
import com.ibm.uima.workbench.AnalysisRunListener;
import com.ibm.uima.workbench.NewCASEvent;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.uima.cas.TypeSystem;
import org.apache.uima.cas.impl.TypeSystem2Xml;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.xml.sax.SAXException;

/**
 * Analysis engine run listener for the typesystem.xml file.
 */
public class TypeSystemWriter
  implements AnalysisRunListener
{
  /**
   * The logger.
   */
  protected static ILogger logger = ILogger.global.getLogger("com.ibm.uima.workbench", TypeSystemWriter.class);

  /**
   * Stores the type system of a new CAS next to its XCAS file.
   */
  public void notify(AnalysisRunEvent event)
  {
    // Only new-CAS events are handled. The file is written into the folder that holds the XCAS
    // file.
    if (event instanceof NewCASEvent) {
      NewCASEvent e = (NewCASEvent) event;
      storeTypeSystemInFolder(e.getXCAS().getParent(), e.getCAS().getTypeSystem());
    }
  }

  /**
   * Stores the type system in a file.
   * 
   * @param folderUp
   *          the target folder
   * @param typeSystem
   *          the type system
   */
  private void storeTypeSystemInFolder(IContainer folderUp, TypeSystem typeSystem)
  {
    // set the file
    IFile file = folderUp.getFile(new Path("typesystem.xml")); //$NON-NLS-1$
    // The first CAS written to a folder decides its typesystem.xml. Later CASes in the same folder
    // never overwrite it.
    if (!file.exists()) {
      if (logger.isTraceEnabled()) {
        logger.trace("Storing typesystem as " + file.getProjectRelativePath()); //$NON-NLS-1$
      }
      try {
        // write to file
        FileOutputStream fos = new FileOutputStream(file.getLocation().toFile());
        TypeSystem2Xml.typeSystem2Xml(typeSystem, fos);
        // If serialization throws, the stream is not closed. Every failure is only logged, never
        // rethrown.
        fos.flush();
        fos.close();
      } catch (FileNotFoundException e) {
        logger.log(10, "Problems encountered writing typesystem", e); //$NON-NLS-1$
      } catch (SAXException e) {
        logger.log(10, "Problems encountered writing typesystem", e); //$NON-NLS-1$
      } catch (IOException e) {
        logger.log(10, "Problems encountered writing typesystem", e); //$NON-NLS-1$
      }
    }
  }

}
