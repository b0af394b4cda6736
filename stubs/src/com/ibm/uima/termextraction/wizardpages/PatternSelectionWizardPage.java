// Stand-in for the other product's term extraction wizard page: the term patterns, each with a
// check box that says whether it is used.
package com.ibm.uima.termextraction.wizardpages;

import com.ibm.uima.termextraction.util.PatternContainer;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

public class PatternSelectionWizardPage extends WizardPage {

	private List<PatternContainer> patterns = new ArrayList<PatternContainer>();

	public PatternSelectionWizardPage(String pageName) {
		super(pageName);
		setTitle("Term Patterns"); //$NON-NLS-1$
		setDescription("Check the word-class patterns of the terms to extract."); //$NON-NLS-1$
	}

	/**
	 * The patterns the page shows; set before the page is shown.
	 */
	public void setPatterns(List<PatternContainer> patterns) {
		this.patterns = patterns;
	}

	/**
	 * The patterns, each used as its check box says.
	 */
	public List<PatternContainer> getPatterns() {
		return patterns;
	}

	public void createControl(Composite parent) {
		Table table = new Table(parent, SWT.CHECK | SWT.BORDER);
		for (PatternContainer pattern : patterns) {
			TableItem item = new TableItem(table, SWT.NONE);
			item.setText(pattern.getPattern());
			item.setChecked(pattern.isUsed());
			item.setData(pattern);
		}
		table.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				if (event.detail == SWT.CHECK) {
					TableItem item = (TableItem) event.item;
					((PatternContainer) item.getData()).setUsed(item.getChecked());
				}
			}
		});
		setControl(table);
	}
}
