package com.ibm.uima.workbench.tests;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IDecoration;
import org.eclipse.jface.viewers.ILightweightLabelDecorator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.navigator.CommonNavigator;
import org.eclipse.ui.navigator.CommonViewer;

/**
 * Drives the IDE as a user does: wizards from the new-wizard registry, their widgets, dialogs and
 * the Text Analysis Explorer.
 */
public class WorkbenchUi {

	public static final String PERSPECTIVE = "com.ibm.uima.workbench.TextAnalysisPerspective";
	public static final String EXPLORER = "com.ibm.uima.workbench.textAnalysisExplorer";
	public static final String PROJECT_WIZARD = "com.ibm.uima.workbench.internal.ui.wizards.TextAnalysisProject";
	public static final String COLLECTION_WIZARD = "com.ibm.uima.workbench.internal.ui.wizards.Collection";

	/** Counts the tests' ends: a dialog answer left from an ended test stops. */
	private static int ended;

	public static IWorkbenchPage page() throws CoreException {
		return PlatformUI.getWorkbench().showPerspective(PERSPECTIVE,
				PlatformUI.getWorkbench().getActiveWorkbenchWindow());
	}

	/** Opens the wizard of this id from the new-wizard registry, without blocking. */
	public static WizardDialog openNewWizard(String id, IStructuredSelection selection) throws CoreException {
		IWorkbenchWizard wizard = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard(id).createWizard();
		wizard.init(PlatformUI.getWorkbench(), selection);
		WizardDialog dialog = new WizardDialog(page().getWorkbenchWindow().getShell(), wizard);
		dialog.setBlockOnOpen(false);
		dialog.open();
		// the decorations of the labels arrive first
		settle();
		return dialog;
	}

	/** The widgets of this type below the control, in the order they were made. */
	public static <T> List<T> widgets(Control control, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (type.isInstance(control) && control.isVisible()) {
			result.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				result.addAll(widgets(child, type));
			}
		}
		return result;
	}

	/** Clicks the button with this label. */
	public static void press(Shell shell, String label) {
		for (Button button : widgets(shell, Button.class)) {
			if (button.getText().replace("&", "").equals(label)) {
				button.notifyListeners(SWT.Selection, new Event());
				settle();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** Types a text into the field. */
	public static void type(Text text, String value) {
		text.setText(value);
		settle();
	}

	/** Chooses the first item of the combo that starts with this text. */
	public static void choose(Combo combo, String item) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			if (combo.getItem(i).startsWith(item)) {
				combo.select(i);
				combo.notifyListeners(SWT.Selection, new Event());
				settle();
				return;
			}
		}
		throw new AssertionError("no item " + item + " in " + Arrays.asList(combo.getItems()));
	}

	/**
	 * Answers the next dialog that opens with its default button, or closes it; a progress dialog
	 * is left alone.
	 * 
	 * @return holds the title of that dialog once it was answered
	 */
	public static String[] answerNextDialog(final boolean close) {
		final String[] title = new String[1];
		final Display display = Display.getCurrent();
		final List<Shell> before = Arrays.asList(display.getShells());
		final int test = ended;
		display.timerExec(100, new Runnable() {
			int tries;

			public void run() {
				if (test != ended) {
					return;
				}
				for (Shell shell : display.getShells()) {
					if (!before.contains(shell) && shell.isVisible() && !(shell.getData() instanceof ProgressMonitorDialog)) {
						title[0] = shell.getText();
						if (!close && shell.getDefaultButton() != null) {
							shell.getDefaultButton().notifyListeners(SWT.Selection, new Event());
						} else {
							shell.close();
						}
						return;
					}
				}
				if (++tries < 100) {
					display.timerExec(100, this);
				}
			}
		});
		return title;
	}

	/** Runs the event loop until the background jobs are done. */
	public static void settle() {
		Display display = Display.getCurrent();
		long end = System.currentTimeMillis() + 20000;
		do {
			while (display.readAndDispatch()) {
				// dispatch
			}
			if (Job.getJobManager().isIdle()) {
				break;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		} while (System.currentTimeMillis() < end);
		while (display.readAndDispatch()) {
			// dispatch
		}
	}

	/** The Text Analysis Explorer, shown and fully expanded. */
	public static CommonViewer explorer() throws CoreException {
		CommonViewer viewer = ((CommonNavigator) page().showView(EXPLORER)).getCommonViewer();
		settle();
		viewer.refresh();
		viewer.expandAll();
		return viewer;
	}

	/** The elements shown in the explorer (fully expanded), of this type. */
	public static <T> List<T> shown(Class<T> type) throws CoreException {
		List<T> result = new ArrayList<T>();
		List<TreeItem> items = new ArrayList<TreeItem>(Arrays.asList(explorer().getTree().getItems()));
		for (int i = 0; i < items.size(); i++) {
			if (type.isInstance(items.get(i).getData())) {
				result.add(type.cast(items.get(i).getData()));
			}
			items.addAll(Arrays.asList(items.get(i).getItems()));
		}
		return result;
	}

	/** Selects the element in the explorer, as a click does. */
	public static void select(Object element) throws CoreException {
		explorer().setSelection(new StructuredSelection(element), true);
		settle();
	}

	/** A new text analysis project, made with the New Text Analysis Project wizard. */
	public static IProject newTextAnalysisProject(String name) throws CoreException {
		WizardDialog dialog = openNewWizard(PROJECT_WIZARD, StructuredSelection.EMPTY);
		type(widgets(dialog.getShell(), Text.class).get(0), name);
		press(dialog.getShell(), "Finish");
		return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
	}

	/** Deletes every project of the workspace. */
	public static void deleteProjects() throws CoreException {
		ended++;
		settle();
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			project.delete(true, true, null);
		}
		settle();
	}

	/** What the decorator adds to the element: overlays, prefixes, suffixes. */
	public static List<Object> decorations(ILightweightLabelDecorator decorator, Object element) {
		final List<Object> added = new ArrayList<Object>();
		IDecoration decoration = (IDecoration) Proxy.newProxyInstance(IDecoration.class.getClassLoader(),
				new Class[] { IDecoration.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						if (args != null) {
							added.add(args[0]);
						}
						return null;
					}
				});
		decorator.decorate(element, decoration);
		return added;
	}
}
