/*
 * Supplies the navigator's open, open-with, copy, paste and delete handling for files shown under
 * an analysis engine folder. init records the workbench site and creates the four actions once.
 * After that, fillActionBars points the global Open, Paste, Delete and Copy handlers at the
 * current selection, and fillContextMenu adds the same actions plus an Open With submenu to the
 * context menu. Both fill methods use the actions created in init, so init must run first.
 */
package com.ibm.uima.workbench.internal.analysisplugins.actions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionConstants;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;

public class AnalysisEngineFilteredFileActionProvider extends
        CommonActionProvider {

    /**
     * Set in init; its page is needed to create the open action and the Open With submenu.
     */
    ICommonViewerWorkbenchSite viewerSite;

    private OpenFileAction openFileAction;

    private AnalysisEngineResourcesPasteAction pasteAction;

    private AnalysisEngineResourcesDeleteAction deleteAction;

    private AnalysisEngineResourcesCopyAction copyAction;

    public AnalysisEngineFilteredFileActionProvider() {
        super();
    }

    /*
     * (non-Javadoc)
     * @see
     * org.eclipse.ui.navigator.CommonActionProvider#init(org.eclipse.ui.navigator
     * .ICommonActionExtensionSite)
     */
    public void init(ICommonActionExtensionSite actionSite) {
        super.init(actionSite);
        // The cast requires the navigator to be hosted in a workbench part; another kind of site
        // throws ClassCastException here.
        viewerSite = (ICommonViewerWorkbenchSite) actionSite
                .getViewSite();
        // The action fields stay null until this call, so neither fill method works before init.
        makeActions();
    }

    public void fillActionBars(IActionBars actionBars) {
        IStructuredSelection selection = (IStructuredSelection) this
                .getContext().getSelection();

        // Open is bound only for exactly one selected element; otherwise the OPEN handler is left
        // as it was.
        if (selection.size() == 1) {
            openFileAction.selectionChanged(selection);

            actionBars.setGlobalActionHandler(ICommonActionConstants.OPEN,
                    openFileAction);
        }
        // Each action receives the selection before it is registered, so its enablement matches
        // what is selected now.
        pasteAction.selectionChanged(selection);
        actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(),
                pasteAction);
        deleteAction.selectionChanged(selection);
        actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(),
                deleteAction);
        copyAction.selectionChanged(selection);
        actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(),
                copyAction);
        // The handler changes only reach the workbench's menus and key bindings after this update.
        actionBars.updateActionBars();
        actionBars.getMenuManager().update();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.navigator.CommonActionProvider#fillContextMenu(org.eclipse.jface.action.IMenuManager)
     */
    public void fillContextMenu(IMenuManager menuManager) {
        // Open
        openFileAction.selectionChanged((IStructuredSelection) this
                .getContext().getSelection());
        menuManager.insertAfter(ICommonMenuConstants.GROUP_OPEN,
                openFileAction);
        // Open With
        fillOpenWithMenu(menuManager, (IStructuredSelection) this.getContext()
                .getSelection());
        // Delete
        deleteAction.selectionChanged((IStructuredSelection) this.getContext()
                .getSelection());
        // Delete, Paste and Copy are each prepended in turn, so the edit group ends up ordered
        // Copy, Paste, Delete.
        menuManager.prependToGroup(ICommonMenuConstants.GROUP_EDIT,
                deleteAction);
        // Stores the state computed from the selection in the action's own enabled flag, which
        // notifies listeners when it changes.
        deleteAction.setEnabled(deleteAction.isEnabled());
        // Paste
        pasteAction.selectionChanged((IStructuredSelection) this.getContext()
                .getSelection());
        menuManager.prependToGroup(ICommonMenuConstants.GROUP_EDIT,
                pasteAction);
        pasteAction.setEnabled(pasteAction.isEnabled());
        // Copy
        copyAction.selectionChanged((IStructuredSelection) this.getContext()
                .getSelection());
        menuManager.prependToGroup(ICommonMenuConstants.GROUP_EDIT, copyAction);
        copyAction.setEnabled(copyAction.isEnabled());
        updateActionBars();
    }

    private void makeActions() {
        openFileAction = new OpenFileAction(viewerSite.getPage());

        pasteAction = new AnalysisEngineResourcesPasteAction();

        deleteAction = new AnalysisEngineResourcesDeleteAction();

        copyAction = new AnalysisEngineResourcesCopyAction();

    }

    private void fillOpenWithMenu(IMenuManager menu,
            IStructuredSelection selection) {

        // Only support this action for a single selected file
        if (selection.size() != 1) {
            return;
        }

        Object element = selection.getFirstElement();
        if (element instanceof IAdaptable) {
            // The adapter may return null, and the next check then ends the method.
            element = ((IAdaptable) element).getAdapter(IFile.class);
        }
        if (!(element instanceof IFile)) {
            return;
        }

        // Open was inserted right after the same group marker earlier, so this submenu lands above
        // it.
        MenuManager submenu = new MenuManager("Open With",
                ICommonMenuConstants.GROUP_OPEN_WITH);
        submenu.add(new OpenWithMenu(viewerSite.getPage(), (IFile) element));
        menu.insertAfter(ICommonMenuConstants.GROUP_OPEN, submenu);
    }

}
