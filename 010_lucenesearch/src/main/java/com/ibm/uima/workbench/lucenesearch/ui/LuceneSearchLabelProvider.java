/*
 * Supplies the column texts for a table of Lucene matches: the score as a percentage, the number
 * of matches, the file name and the trimmed excerpt. No column has an image, and elements that are
 * not a LuceneMatch, or columns outside 0 to 3, get null.
 */
package com.ibm.uima.workbench.lucenesearch.ui;

import com.ibm.uima.workbench.lucenesearch.core.LuceneMatch;

import java.text.NumberFormat;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class LuceneSearchLabelProvider extends WorkbenchLabelProvider
		implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (!(element instanceof LuceneMatch)) {
			return null;
		}
		LuceneMatch match = (LuceneMatch)element;
		switch (columnIndex) {
		case 0:
			float score = match.getScore();
			// Scores below one percent show as a floor, so 0.004 shows as "< 1%", while 0.5
			// formats as "50%".
			if (score < 0.01)
				return "< " + NumberFormat.getPercentInstance().format(0.01);
			
			return NumberFormat.getPercentInstance().format(score);

		case 1:
			return "" + match.getMatches().length;

		case 2:
			String path = match.getFile().getProjectRelativePath().toPortableString();
			// Keeps only the last path segment, so "docs/a/b.txt" gives "b.txt". A path with no
			// slash gives lastIndexOf -1, so it starts at 0 and the whole string is kept.
			return path.substring(path.lastIndexOf('/') + 1);

		case 3:
			return match.getExcerpt() == null ? "" : match.getExcerpt().trim();

		}
		return null;
	}
}
