package com.ibm.uima.workbench.lucenesearch.core;

import java.io.IOException;
import java.util.BitSet;

import org.apache.lucene.document.Document;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.Filter;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This class implements a filter that only allows documents
 * from a particular document collection to be returned as search
 * results
 *
 */
public class LuceneSearchFilter extends Filter
{
  
  private static final long serialVersionUID = -3827656166933297370L;
  
  private final String collectionPath;
  
  /**
   * Example: project P, collection C gives the prefix "/P/documents/C/", compared with each
   * document's "id" field.
   */
  public LuceneSearchFilter(IProject project, String documentCollection)
  {
    IPath path = new Path("documents");
    path=path.addTrailingSeparator();
    path=path.append(documentCollection);
    IFolder collectionFolder = project.getFolder(path);
    collectionPath = collectionFolder.getFullPath().addTrailingSeparator().toString();
  }

  @Override
  public BitSet bits(IndexReader indexReader) throws IOException
  {
    // Documents without an "id" cause a NullPointerException.
    BitSet resultSet = new BitSet(indexReader.maxDoc());
    for (int i = 0; i< indexReader.maxDoc(); i++)
    {
      Document document = indexReader.document(i);
      String documentPath = document.get("id");
      if (documentPath.startsWith(collectionPath))
      {
        resultSet.set(i);
      }
    }
  
    return resultSet;
  }

}
