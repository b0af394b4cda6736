/*
 * Drives the document collection UI through its real dialogs and checks what lands in the
 * workspace. Each test makes text analysis projects, fills wizard or property page controls found
 * by widget type and position, and presses buttons by their labels. It then reloads the collection
 * from its folder through ResourceManager.loadCollection and compares the stored fields.
 * newCollection and chooseSource are shared steps, and every test starts and ends with
 * WorkbenchUi.deleteProjects.
 */
package com.ibm.uima.workbench.tests;

import com.ibm.uima.workbench.ResourceManager;
import com.ibm.uima.workbench.internal.ui.DocumentCollectionFolder;
import com.ibm.uima.workbench.model.DocumentCollection;
import com.ibm.uima.workbench.model.WorkspaceSource;
import com.ibm.uima.workbench.ui.CollectionFromSelectionDialog;

import java.io.ByteArrayInputStream;

import junit.framework.TestCase;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPropertyPage;
import org.eclipse.ui.dialogs.PreferencesUtil;

/**
 * The New Document Collection and Add Documents wizards, which hand over to the import wizards
 * contributed to <code>importCollectionWizards</code>, and the collection property page.
 */
public class DocumentCollectionTest extends TestCase {

	/**
	 * Called before each test, so names such as collectionProject or documents/news can be created
	 * again.
	 */
	protected void setUp() throws Exception {
		WorkbenchUi.deleteProjects();
	}

	protected void tearDown() throws Exception {
		WorkbenchUi.deleteProjects();
	}

	/**
	 * Fills the first page of the New Document Collection wizard, chooses the test import wizard,
	 * and finishes that one.
	 */
	private void newCollection(IProject selected, String project, String name) throws Exception {
		// The selection only gives the wizard its starting project; the project combo set further
		// down decides where the collection goes.
		WizardDialog dialog = WorkbenchUi.openNewWizard(WorkbenchUi.COLLECTION_WIZARD, new StructuredSelection(selected));
		Control page = dialog.getCurrentPage().getControl();
		// Controls are taken by position. In use, combo 0 is the project, 1 the language and 2 the
		// encoding; text 0 is the name and 1 the description. Reordering the page breaks these
		// indices.
		java.util.List<Combo> combos = WorkbenchUi.widgets(page, Combo.class);
		// Chosen by display name; the stored language is the code, so German is checked as "de" in
		// testNewCollectionWizard.
		WorkbenchUi.choose(combos.get(1), "German");
		WorkbenchUi.choose(combos.get(2), "ISO-8859-1");
		java.util.List<Text> texts = WorkbenchUi.widgets(page, Text.class);
		WorkbenchUi.type(texts.get(0), name);
		WorkbenchUi.type(texts.get(1), "Daily news");
		chooseSource(page);
		WorkbenchUi.choose(combos.get(0), project);
		// Next leaves the first page for the import wizard picked in the source list; Finish then
		// finishes that import wizard.
		WorkbenchUi.press(dialog.getShell(), "Next >");
		WorkbenchUi.press(dialog.getShell(), "Finish");
	}

	private void chooseSource(Control page) {
		List sources = WorkbenchUi.widgets(page, List.class).get(0);
		// If the label is missing, indexOf gives -1 and SWT ignores the out-of-range select, so no
		// source gets chosen.
		sources.select(sources.indexOf("Saving test source"));
		// SWT sends no Selection event for a select made in code, so the listeners are notified by
		// hand.
		sources.notifyListeners(SWT.Selection, new Event());
		WorkbenchUi.settle();
	}

	public void testNewCollectionWizard() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("collectionProject");
		newCollection(project, "collectionProject", "news");

		// The collection is expected under documents/<name> of the project chosen on the page,
		// with a .collection.xml inside.
		IFolder folder = project.getFolder("documents/news");
		assertTrue(folder.getFile(".collection.xml").exists());
		DocumentCollection collection = ResourceManager.getInstance().loadCollection(folder, false);
		assertEquals("news", collection.getName());
		assertEquals("de", collection.getLanguage());
		assertEquals("ISO-8859-1", collection.getEncoding());
		assertEquals("Daily news", collection.getDescription());
		// the source that the import wizard saved stays
		assertTrue(collection.getCollectionSource() instanceof WorkspaceSource);
	}

	public void testNewCollectionGoesToProjectOfPage() throws Exception {
		IProject selected = WorkbenchUi.newTextAnalysisProject("selectedProject");
		IProject chosen = WorkbenchUi.newTextAnalysisProject("chosenProject");
		newCollection(selected, "chosenProject", "news");

		// Both projects exist, so a collection found only in chosenProject shows that the combo,
		// not the selection, wins.
		assertFalse(selected.getFolder("documents/news").exists());
		assertEquals("de", ResourceManager.getInstance().loadCollection(chosen.getFolder("documents/news"), false).getLanguage());
	}

	/** Cancel after Next and Back leaves alone the existing collection whose name was typed last. */
	public void testCancelKeepsExistingCollection() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("cancelProject");
		IFolder news = project.getFolder("documents/news");
		// Made before the wizard opens, so the folder already exists under the name typed last.
		news.create(true, true, null);
		WizardDialog dialog = WorkbenchUi.openNewWizard(WorkbenchUi.COLLECTION_WIZARD, new StructuredSelection(project));
		Control page = dialog.getCurrentPage().getControl();
		Text name = WorkbenchUi.widgets(page, Text.class).get(0);
		WorkbenchUi.type(name, "fresh");
		chooseSource(page);
		WorkbenchUi.choose(WorkbenchUi.widgets(page, Combo.class).get(0), "cancelProject");
		WorkbenchUi.press(dialog.getShell(), "Next >");
		// After Next and Back, the name is changed to the existing collection before Cancel, which
		// must leave documents/news in place.
		WorkbenchUi.press(dialog.getShell(), "< Back");
		WorkbenchUi.type(name, "news");
		WorkbenchUi.press(dialog.getShell(), "Cancel");

		assertTrue(news.exists());
	}

	public void testAddDocumentsWizard() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("addProject");
		IFolder folder = project.getFolder("documents/old");
		folder.create(true, true, null);
		// The just-created folder under documents must appear as a DocumentCollectionFolder;
		// get(0) relies on it being the only one after setUp.
		DocumentCollectionFolder collection = WorkbenchUi.shown(DocumentCollectionFolder.class).get(0);

		WizardDialog dialog = WorkbenchUi.openNewWizard("com.ibm.uima.workbench.internal.ui.wizards.AddDocuments",
				new StructuredSelection(collection));
		chooseSource(dialog.getCurrentPage().getControl());
		WorkbenchUi.press(dialog.getShell(), "Next >");
		WorkbenchUi.press(dialog.getShell(), "Finish");

		assertTrue(ResourceManager.getInstance().loadCollection(folder, false).getCollectionSource() instanceof WorkspaceSource);
	}

	/** A collection folder without description and encoding, edited on its property page. */
	public void testPropertyPage() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("propertyProject");
		IFolder folder = project.getFolder("documents/plain");
		folder.create(true, true, null);
		DocumentCollectionFolder collection = WorkbenchUi.shown(DocumentCollectionFolder.class).get(0);

		// Opened without blocking, so the test can keep working the page while the dialog stays
		// open.
		PreferenceDialog dialog = PreferencesUtil.createPropertyDialogOn(WorkbenchUi.page().getWorkbenchWindow().getShell(),
				collection, "com.ibm.uima.workbench.collectionPropertyPage", null, null);
		dialog.setBlockOnOpen(false);
		dialog.open();
		IWorkbenchPropertyPage page = (IWorkbenchPropertyPage) dialog.getSelectedPage();
		Control control = page.getControl();
		// On this page, combo 0 is the language and combo 1 the encoding.
		java.util.List<Combo> combos = WorkbenchUi.widgets(control, Combo.class);
		WorkbenchUi.choose(combos.get(0), "French");
		WorkbenchUi.choose(combos.get(1), "UTF-8");
		java.util.List<Text> texts = WorkbenchUi.widgets(control, Text.class);
		// The description is taken as the last text field, since other text fields come before it.
		WorkbenchUi.type(texts.get(texts.size() - 1), "Press releases");
		WorkbenchUi.press(dialog.getShell(), "Apply and Close");

		DocumentCollection saved = ResourceManager.getInstance().loadCollection(folder, false);
		assertEquals("fr", saved.getLanguage());
		assertEquals("UTF-8", saved.getEncoding());
		assertEquals("Press releases", saved.getDescription());
	}

	/** A collection from a selected folder links that folder once, flat or keeping its path. */
	public void testCollectionFromSelectedFolder() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("selection");
		IFolder sub = project.getFolder("scratchpad/sub");
		sub.create(true, true, null);
		sub.getFile("a.txt").create(new ByteArrayInputStream("text".getBytes()), true, null);
		CollectionFromSelectionDialog dialog = new CollectionFromSelectionDialog(null, new StructuredSelection(sub));
		// The array is read only after both createCollection calls; its first slot must still be
		// null.
		String[] error = WorkbenchUi.answerNextDialog(true);
		// The last argument is false here and true below; either way the assertions expect sub
		// linked under documents/<name>/sub.
		assertTrue(dialog.createCollection(project, "flat", "en", null, "", false));
		assertTrue(dialog.createCollection(project, "kept", "en", null, "", true));
		assertNull(error[0]);
		assertTrue(project.getFolder("documents/flat/sub").isLinked());
		assertTrue(project.getFolder("documents/kept/sub").isLinked());
		// a.txt was created in scratchpad/sub, so finding it here shows the link reaches the
		// original folder.
		assertTrue(project.getFile("documents/kept/sub/a.txt").exists());
	}
}
