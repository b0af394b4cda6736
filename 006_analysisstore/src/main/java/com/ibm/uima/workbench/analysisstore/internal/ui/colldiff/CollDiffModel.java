package com.ibm.uima.workbench.analysisstore.internal.ui.colldiff;

import com.ibm.uima.workbench.ui.IAnalysisResultFolder;

import org.eclipse.core.resources.IProject;

/**
 *
 * Adapter class for the old and new analysis results folder
 */
public class CollDiffModel
{
  private static CollDiffModel instance = null;

  private IAnalysisResultFolder oldFolder;
  private IAnalysisResultFolder newFolder;
  private IAnalysisResultFolder leftFolder;
  private IProject project;

  /**
   * private constructor
   * @param leftFolder one out of two folders to be diffed
   * @param rightFolder one out of two folders to be diffed
   */
  private CollDiffModel(IAnalysisResultFolder leftFolder, IAnalysisResultFolder rightFolder)
  {

      // Folder names must be numeric timestamps; a non-numeric name throws NumberFormatException
      // before any field is set.
      long timestamp1 = Long.parseLong(leftFolder.getUnderlyingFolder().getName());
      long timestamp2 = Long.parseLong(rightFolder.getUnderlyingFolder().getName());
      // Equal timestamps fall into the else branch, so the left folder becomes the new one.
      if (timestamp1 < timestamp2)
      {
        oldFolder = leftFolder;
        newFolder = rightFolder;
      }
      else
      {
        newFolder = leftFolder;
        oldFolder = rightFolder;
      }
      // The left folder is kept separately because old/new order may differ from the order the
      // user chose.
      this.leftFolder = leftFolder;
      this.project = leftFolder.getUnderlyingFolder().getProject();
  }
  /**
   * Reuses the shared instance only when the old/new pair is equal; swapping left and right gives
   * an equal model, so the earlier left/right orientation is kept.
   */
  public static CollDiffModel getInstance(IAnalysisResultFolder leftFolder, IAnalysisResultFolder rightFolder)
  {
    if (instance == null)
    {
      instance = new CollDiffModel(leftFolder, rightFolder);
    }
    else
    {
      CollDiffModel tempModel = new CollDiffModel(leftFolder, rightFolder);
      if (!tempModel.equals(instance))
      {
        instance = tempModel;
      }
    }

    return instance;
  }
  /**
   * Returns null until the two-argument overload has been called once.
   */
  public static CollDiffModel getInstance()
  {
    return instance;
  }
 /**
  * get the left folder
  * @return left folder
  */
  public IAnalysisResultFolder getLeftFolder()
  {
    return leftFolder;
  }

  /**
   * get the name of the left analysis result folder
   * @return name of the left analysis result folder
   */
  public String getLeftFolderName()
  {
    return leftFolder.getUnderlyingFolder().getName();
  }
  /**
   * get the right folder
   * @return right folder
   */
   public IAnalysisResultFolder getRightFolder()
   {
     // Whichever of old/new is not the left folder is the right one.
     if (leftFolder.equals(oldFolder))
     {
       return newFolder;
     }
     else
     {
       return oldFolder;
     }
   }

   /**
    * get the name of the right analysis results folder
    * @return name of the right analysis results folder
    */
   public String getRightFolderName()
   {
     return getRightFolder().getUnderlyingFolder().getName();
   }
   /**
    * @return Returns the project.
    */
   public IProject getProject()
   {
     return project;
   }


  @Override
  public boolean equals(Object o)
  {
    if (o instanceof CollDiffModel)
    {
      CollDiffModel model = (CollDiffModel)o;
      // Equality ignores left/right orientation and project; hashCode is not overridden to match.
      if (oldFolder.equals(model.oldFolder) && newFolder.equals(model.newFolder))
      {
        return true;
      }
      else
      {
        return false;
      }
    }
    else
    {
      return false;
    }
  }


}
