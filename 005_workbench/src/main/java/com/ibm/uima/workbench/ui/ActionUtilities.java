package com.ibm.uima.workbench.ui;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * Actions shared by the views of the workbench.
 */
public class ActionUtilities {

	private ActionUtilities() {
		// use static methods
	}

	/**
	 * Creates a drop-down action for a tree: a click collapses all; its menu collapses all,
	 * expands to the first, second or third level, or expands all.
	 * 
	 * @param viewer the tree
	 * @return the action
	 */
	public static IAction createTreeExpansionDropDown(final TreeViewer viewer) {
		// The order is fixed. Index 0 (collapse all) is what a plain click runs, and the rest fill
		// the menu top to bottom.
		final IAction[] actions = {
				expandToLevel(viewer, Messages.ActionUtilities_CollapseAll, 0),
				expandToLevel(viewer, Messages.ActionUtilities_ExpandToFirstLevel, 1),
				expandToLevel(viewer, Messages.ActionUtilities_ExpandToSecondLevel, 2),
				expandToLevel(viewer, Messages.ActionUtilities_ExpandToThirdLevel, 3),
				expandToLevel(viewer, Messages.ActionUtilities_ExpandAll, AbstractTreeViewer.ALL_LEVELS) };
		IAction dropDown = new Action(Messages.ActionUtilities_CollapseAll, IAction.AS_DROP_DOWN_MENU) {
			public void run() {
				actions[0].run();
			}
		};
		dropDown.setToolTipText(Messages.ActionUtilities_CollapseAll);
		dropDown.setImageDescriptor(PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(
				ISharedImages.IMG_ELCL_COLLAPSEALL));
		dropDown.setMenuCreator(new IMenuCreator() {
			private Menu menu;

			public Menu getMenu(Control parent) {
				// The previous menu is disposed first, so each opening of the drop-down does not
				// leak an SWT Menu.
				dispose();
				menu = new Menu(parent);
				for (IAction action : actions) {
					// An index of -1 appends the item at the end of the menu.
					new ActionContributionItem(action).fill(menu, -1);
				}
				return menu;
			}

			public Menu getMenu(Menu parent) {
				// There is no cascading submenu form of this menu.
				return null;
			}

			public void dispose() {
				if (menu != null) {
					menu.dispose();
					menu = null;
				}
			}
		});
		return dropDown;
	}

	private static IAction expandToLevel(final TreeViewer viewer, String text, final int level) {
		return new Action(text) {
			public void run() {
				// The tree collapses first because expandToLevel only expands. Without it, a
				// deeper tree would stay deep, and level 0 would do nothing.
				viewer.collapseAll();
				if (level != 0) {
					viewer.expandToLevel(level);
				}
			}
		};
	}
}
