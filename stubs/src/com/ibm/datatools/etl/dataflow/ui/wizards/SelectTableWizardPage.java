// Stand-in for the dataflow tooling's table page: a tree of a database's schemas and tables, whose
// input and providers the subclass gives; the selected table is kept.
package com.ibm.datatools.etl.dataflow.ui.wizards;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.rdb.internal.models.sql.tables.Table;

public abstract class SelectTableWizardPage extends WizardPage {

	protected TreeViewer treeViewer;

	protected Table selectedTable;

	public SelectTableWizardPage(String pageName, String title, ImageDescriptor titleImage, Table selectedTable) {
		super(pageName, title, titleImage);
		this.selectedTable = selectedTable;
		setPageComplete(selectedTable != null);
	}

	public void createControl(Composite parent) {
		treeViewer = new TreeViewer(parent, SWT.SINGLE | SWT.BORDER);
		treeViewer.setContentProvider(getTreeViewerContentProvider());
		treeViewer.setLabelProvider(getTreeViewerLabelProvider());
		treeViewer.setAutoExpandLevel(AbstractTreeViewer.ALL_LEVELS);
		treeViewer.setInput(getTreeViewerInput());
		treeViewer.addSelectionChangedListener(event -> {
			Object element = event.getStructuredSelection().getFirstElement();
			selectedTable = element instanceof Table ? (Table) element : null;
		});
		setControl(treeViewer.getControl());
	}

	public Table getSelectedTable() {
		return selectedTable;
	}

	protected abstract Object getTreeViewerInput();

	protected abstract IContentProvider getTreeViewerContentProvider();

	protected abstract ILabelProvider getTreeViewerLabelProvider();
}
