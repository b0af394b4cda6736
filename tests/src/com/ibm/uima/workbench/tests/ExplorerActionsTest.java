/*
 * Drives the Text Analysis Explorer through WorkbenchUi as a user would. Each test builds a
 * project with the New Text Analysis Project wizard, selects elements in the explorer, runs the
 * view's global copy, paste and delete handlers or fires tree events, and then checks the
 * workspace or the elements shown. Any dialog an action raises is answered with answerNextDialog,
 * which must be armed before the action runs because its timer fires from the event loop while the
 * dialog is open. setUp and tearDown both delete every project, so each test starts from an empty
 * workspace.
 */
package com.ibm.uima.workbench.tests;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;
import com.ibm.uima.workbench.internal.ui.AnalysisResultFolder;
import com.ibm.uima.workbench.internal.ui.AnalysisResultHistory;
import com.ibm.uima.workbench.internal.ui.ScratchPad;
import com.ibm.uima.workbench.ui.ITextAnalysisProject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import junit.framework.TestCase;

import org.eclipse.core.commands.ParameterizedCommand;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.cheatsheets.ICheatSheetAction;
import org.eclipse.ui.commands.ICommandService;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.internal.cheatsheets.views.CheatSheetView;
import org.eclipse.ui.navigator.CommonViewer;
import org.osgi.framework.Bundle;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * What the Text Analysis Explorer offers on its elements: scratch pad paste, project copy, paste
 * and delete, document open and delete, the decorators, the result runs; and the cheat sheet's
 * actions.
 */
public class ExplorerActionsTest extends TestCase {

	protected void setUp() throws Exception {
		// Deleting before each test as well as after it clears projects left by a failed earlier
		// test. It also bumps the counter that cancels that test's pending dialog answers.
		WorkbenchUi.deleteProjects();
	}

	protected void tearDown() throws Exception {
		WorkbenchUi.deleteProjects();
	}

	/**
	 * Runs the handler that the explorer's view site registered for a global action id, as the
	 * Edit menu would, then settles so that jobs the action starts are done before the asserts.
	 */
	private static void runGlobalAction(String id) throws Exception {
		IViewPart explorer = WorkbenchUi.page().findView(WorkbenchUi.EXPLORER);
		explorer.getViewSite().getActionBars().getGlobalActionHandler(id).runWithEvent(new Event());
		WorkbenchUi.settle();
	}

	public void testScratchPadPaste() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("padProject");
		// The paste is expected to copy this temporary file into the project's scratchpad folder
		// under the same file name.
		File note = File.createTempFile("note", ".txt");
		Files.write(note.toPath(), "hello".getBytes());
		Clipboard clipboard = new Clipboard(Display.getCurrent());
		// The clipboard holds the file's absolute path as a FileTransfer, which is the form a file
		// copied from the desktop takes.
		clipboard.setContents(new Object[] { new String[] { note.getAbsolutePath() } }, new Transfer[] { FileTransfer.getInstance() });
		clipboard.dispose();

		// The target folder comes from the selection, so the paste must run on the first
		// ScratchPad element shown.
		WorkbenchUi.select(WorkbenchUi.shown(ScratchPad.class).get(0));
		runGlobalAction(ActionFactory.PASTE.getId());

		assertTrue(project.getFile("scratchpad/" + note.getName()).exists());
		note.delete();
	}

	public void testProjectCopyPasteDelete() throws Exception {
		WorkbenchUi.newTextAnalysisProject("copiedProject");
		WorkbenchUi.select(WorkbenchUi.shown(ITextAnalysisProject.class).get(0));
		runGlobalAction(ActionFactory.COPY.getId());
		// The paste raises a dialog, which is accepted with its default button; the test expects
		// the copy to be named copiedProject2.
		WorkbenchUi.answerNextDialog(false);
		runGlobalAction(ActionFactory.PASTE.getId());

		IProject copy = ResourcesPlugin.getWorkspace().getRoot().getProject("copiedProject2");
		assertTrue(copy.hasNature("com.ibm.uima.workbench.TextAnalysisNature"));
		// Both the original project and its copy must now appear in the explorer.
		assertEquals(2, WorkbenchUi.shown(ITextAnalysisProject.class).size());

		// Selects the copy's explorer element by its underlying project. If nothing matches, the
		// selection stays on the original project.
		for (ITextAnalysisProject shown : WorkbenchUi.shown(ITextAnalysisProject.class)) {
			if (shown.getUnderlyingProject().equals(copy)) {
				WorkbenchUi.select(shown);
			}
		}
		// The delete confirmation is accepted with its default button.
		WorkbenchUi.answerNextDialog(false);
		runGlobalAction(ActionFactory.DELETE.getId());
		assertFalse(copy.exists());
	}

	public void testDocumentOpenAndDelete() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("documentProject");
		project.getFolder("documents/news").create(true, true, null);
		IFile document = project.getFile("documents/news/a.txt");
		document.create(new ByteArrayInputStream("hello".getBytes()), true, null);
		CommonViewer explorer = WorkbenchUi.explorer();
		WorkbenchUi.select(document);
		// SWT sends a DefaultSelection event carrying the tree item on a double-click, so the
		// explorer's open action runs on the selected document.
		Event doubleClick = new Event();
		doubleClick.item = explorer.getTree().getSelection()[0];
		explorer.getTree().notifyListeners(SWT.DefaultSelection, doubleClick);
		WorkbenchUi.settle();
		IEditorPart editor = WorkbenchUi.page().getActiveEditor();
		// Adapting the editor input to IFile must give back the very document that was opened.
		assertEquals(document, editor.getEditorInput().getAdapter(IFile.class));
		// Closing without saving leaves no editor on the file that the delete below removes.
		WorkbenchUi.page().closeAllEditors(false);

		WorkbenchUi.select(document);
		WorkbenchUi.answerNextDialog(false);
		runGlobalAction(ActionFactory.DELETE.getId());
		assertFalse(document.exists());
	}

	/** What the decorator of this id adds to the element's label. */
	private static List<Object> decorate(String id, Object element) {
		// The decorator manager looks up the decorator by its id, and the cast requires it to be a
		// lightweight decorator.
		return WorkbenchUi.decorations(
				(ILightweightLabelDecorator) PlatformUI.getWorkbench().getDecoratorManager().getBaseLabelProvider(id), element);
	}

	public void testDecorators() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("decoratedProject");
		IFile xcas = project.getFile("results/news.xcas");
		// The CAS holds three annotation elements: one DocumentAnnotation and two Tokens. The
		// expected suffix " - 2 annotations" therefore counts only the Tokens.
		xcas.create(new ByteArrayInputStream(("<CAS>\n<uima.tcas.Document>Hi all</uima.tcas.Document>\n"
				+ "<uima.tcas.DocumentAnnotation _id=\"1\" begin=\"0\" end=\"6\"/>\n<Token _id=\"2\" begin=\"0\" end=\"2\"/>\n"
				+ "<Token _id=\"3\" begin=\"3\" end=\"6\"/>\n</CAS>\n").getBytes()), true, null);
		assertTrue(decorate("com.ibm.uima.workbench.xcasDecorator", xcas).contains(" - 2 annotations"));

		ITextAnalysisProject shown = WorkbenchUi.shown(ITextAnalysisProject.class).get(0);
		assertTrue(decorate("com.ibm.uima.workbench.projectDecorator", shown).contains(SemanticWorkbenchPlugin.getImageDescriptor("ta_project.gif")));
		// With no marker on the project, the problem decorator adds nothing.
		assertTrue(decorate("com.ibm.uima.workbench.problemDecorator", shown).isEmpty());
		IMarker problem = project.createMarker("com.ibm.uima.workbench.problemmarker");
		// An error-severity problem marker on the project must make the decorator add the error
		// overlay.
		problem.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
		assertTrue(decorate("com.ibm.uima.workbench.problemDecorator", shown).contains(SemanticWorkbenchPlugin.getImageDescriptor("dec_error.gif")));
	}

	/** The newest run of an engine on a collection shows under the engine, the older ones in its history. */
	public void testResultRuns() throws Exception {
		IProject project = WorkbenchUi.newTextAnalysisProject("resultProject");
		// Folders are created parent first, because a folder's parent must exist. The two run
		// folders have numeric names that differ by 1000; the larger one is the newer run.
		for (String run : new String[] { "results/news", "results/news/engine", "results/news/engine/1700000000000", "results/news/engine/1700000001000" }) {
			project.getFolder(run).create(true, true, null);
		}
		List<AnalysisResultFolder> runs = WorkbenchUi.shown(AnalysisResultFolder.class);
		assertEquals(2, runs.size());
		// shown walks the tree breadth first, so the run directly under the engine comes before
		// the run nested in the history node.
		assertEquals("1700000001000", runs.get(0).getUnderlyingFolder().getName());
		assertEquals(1, WorkbenchUi.shown(AnalysisResultHistory.class).size());
	}

	/** Opens the cheat sheet by the command of the IDE, then runs its actions as the cheat sheet view does. */
	public void testCheatSheetActions() throws Exception {
		WorkbenchUi.newTextAnalysisProject("cheatProject");
		ICommandService commands = PlatformUI.getWorkbench().getService(ICommandService.class);
		// The cheatSheetId parameter picks which cheat sheet the command opens.
		PlatformUI.getWorkbench().getService(IHandlerService.class).executeCommand(ParameterizedCommand.generateCommand(
				commands.getCommand("org.eclipse.ui.cheatsheets.openCheatSheet"),
				Collections.singletonMap("cheatSheetId", "com.ibm.uima.workbench.cheatsheet")), null);
		CheatSheetView view = (CheatSheetView) WorkbenchUi.page().findView("org.eclipse.ui.cheatsheets.views.CheatSheetView");
		assertEquals("com.ibm.uima.workbench.cheatsheet", view.getCheatSheetViewer().getCheatSheetID());
		// Hiding the explorer lets the assert at the end show that one of the cheat sheet's
		// actions reopened it.
		WorkbenchUi.page().hideView(WorkbenchUi.page().findView(WorkbenchUi.EXPLORER));
		Bundle bundle = Platform.getBundle("com.ibm.uima.workbench");
		// Collects every action element of the cheat sheet file in the bundle, in document order.
		NodeList actions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(bundle.getEntry("cheatsheets/textanalysis.xml").openStream()).getElementsByTagName("action");
		List<String> opened = new ArrayList<String>();
		for (int i = 0; i < actions.getLength(); i++) {
			Element action = (Element) actions.item(i);
			// Each action class is loaded through the plugin's bundle and built with its
			// no-argument constructor.
			ICheatSheetAction run = (ICheatSheetAction) bundle.loadClass(action.getAttribute("class")).getDeclaredConstructor().newInstance();
			// the actions with a parameter open a view, the one without a wizard
			String[] dialog = action.hasAttribute("param1") ? new String[1] : WorkbenchUi.answerNextDialog(true);
			run.run(new String[] { action.getAttribute("param1") }, null);
			WorkbenchUi.settle();
			// For a wizard action, the timer has closed the wizard and stored its title by now.
			// For a view action, the entry stays null.
			opened.add(dialog[0]);
		}
		assertNotNull(WorkbenchUi.page().findView(WorkbenchUi.EXPLORER));
		// The view actions must have reopened the explorer and opened the type system view.
		assertNotNull(WorkbenchUi.page().findView("com.ibm.uima.workbench.typesystem"));
		assertTrue(opened.toString(), opened.contains("New Document Collection"));
	}
}
