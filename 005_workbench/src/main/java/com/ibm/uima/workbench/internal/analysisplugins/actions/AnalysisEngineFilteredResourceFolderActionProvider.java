/*
 * Supplies the navigator context menu and global edit handlers for filtered resource folders. init
 * creates the copy, paste and delete actions. fillActionBars points the global Paste, Delete and
 * Copy handlers at the current selection. fillContextMenu first adds the plug-in's engine actions
 * through AnalysisEngineActionUtils, then the three edit actions. No site data is needed, but init
 * must still run before either fill method.
 */
package com.ibm.uima.workbench.internal.analysisplugins.actions;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;

public class AnalysisEngineFilteredResourceFolderActionProvider extends
        CommonActionProvider {

    private AnalysisEngineResourcesPasteAction pasteAction;

    private AnalysisEngineResourcesDeleteAction deleteAction;

    private AnalysisEngineResourcesCopyAction copyAction;

    public AnalysisEngineFilteredResourceFolderActionProvider() {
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
        // No site lookup is needed here, because none of the three actions requires a workbench
        // page.
        makeActions();
    }

    public void fillActionBars(IActionBars actionBars) {
        IStructuredSelection selection = (IStructuredSelection) this
                .getContext().getSelection();
            
        // Unlike the file provider, no Open handler is registered, so a folder selection leaves
        // OPEN untouched.
        pasteAction.selectionChanged(selection);
        actionBars.setGlobalActionHandler(ActionFactory.PASTE.getId(),
                pasteAction);
        deleteAction.selectionChanged(selection);
        actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(),
                deleteAction);
        copyAction.selectionChanged(selection);
        actionBars.setGlobalActionHandler(ActionFactory.COPY.getId(),
                copyAction);
        actionBars.updateActionBars();
        actionBars.getMenuManager().update();
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.ui.navigator.CommonActionProvider#fillContextMenu(org.eclipse.jface.action.IMenuManager)
     */
    public void fillContextMenu(IMenuManager menuManager) {
        
        IStructuredSelection selection = (IStructuredSelection)getContext().getSelection();
        // Only a filtered resource folder or a PEAR folder as the first selected element adds
        // entries; any other selection adds none.
        AnalysisEngineActionUtils.addAnalysisEngineActions(menuManager, selection);
        
        // Delete
        deleteAction.selectionChanged((IStructuredSelection) this.getContext()
                .getSelection());
        // Delete is prepended, while Paste and Copy are appended, so the edit group reads Delete,
        // then any existing entries, then Paste, then Copy.
        menuManager.prependToGroup(ICommonMenuConstants.GROUP_EDIT,
                deleteAction);
        deleteAction.setEnabled(deleteAction.isEnabled());
        // Paste
        pasteAction.selectionChanged((IStructuredSelection) this.getContext()
                .getSelection());
        // The order differs from the file provider, where all three edit actions are prepended.
        menuManager.appendToGroup(ICommonMenuConstants.GROUP_EDIT,
                pasteAction);
        pasteAction.setEnabled(pasteAction.isEnabled());
        // Copy
        copyAction.selectionChanged((IStructuredSelection) this.getContext()
                .getSelection());
        menuManager.appendToGroup(ICommonMenuConstants.GROUP_EDIT, copyAction);
        copyAction.setEnabled(copyAction.isEnabled());
    }

    private void makeActions() {      
        pasteAction = new AnalysisEngineResourcesPasteAction();

        deleteAction = new AnalysisEngineResourcesDeleteAction();

        copyAction = new AnalysisEngineResourcesCopyAction();
    }

}
