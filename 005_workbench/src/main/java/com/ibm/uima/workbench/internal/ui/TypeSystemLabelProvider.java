/*
 * Labels and icons for a tree of type-system entries, where each element is either a type or a
 * feature. A type's icon comes from walking its parent chain to a built-in root, and a feature
 * takes its icon from its range type in the same way. A flag picks short or fully qualified names.
 * Fonts come from the filtered tree, so entries that match the filter text can be shown bold.
 * setTypeSystem must be called before icons are asked for, because the parent walk reads that type
 * system.
 */
package com.ibm.uima.workbench.internal.ui;

import com.ibm.uima.workbench.internal.SemanticWorkbenchPlugin;

import org.apache.uima.cas.Feature;
import org.apache.uima.cas.Type;
import org.apache.uima.cas.TypeSystem;
import org.eclipse.jface.viewers.IFontProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.dialogs.FilteredTree;
import org.eclipse.ui.dialogs.PatternFilter;

public class TypeSystemLabelProvider extends LabelProvider implements IFontProvider {
	/**
	 * Read by getText on every label, so the viewer must be refreshed after it changes.
	 */
	private transient boolean fShowShortNames = false;
	/**
	 * Used only by inheritsFrom to look up parents; it stays null until setTypeSystem is called.
	 */
	private TypeSystem fTypeSystem;
	
	private final FilteredTree fFilteredTree;
	private final PatternFilter fPatternFilter;
	
	public TypeSystemLabelProvider(FilteredTree filteredTree, PatternFilter patternFilter) {
		fFilteredTree = filteredTree;
		fPatternFilter = patternFilter;
	}
	
	public void setShowShortNames(boolean showShortNames) {
		fShowShortNames = showShortNames;
	}
	
	public boolean getShowShortNames() {
		return fShowShortNames;
	}
	

	/**
	 * Recurses up the parent chain and stops with false once getParent yields null. A type matches
	 * only by its exact fully qualified name, so a subtype of uima.cas.Integer is found on the
	 * second step.
	 */
	private boolean inheritsFrom(Type type, String parentName) {
		if (type == null) {
			return false;
		}
		if (parentName.equals(type.getName())) {
			return true;
		}
		return inheritsFrom(fTypeSystem.getParent(type), parentName);
	}

	private boolean isIntegerType(Type type) {
		return inheritsFrom(type, "uima.cas.Integer"); //$NON-NLS-1$
	}

	private boolean isFloatType(Type type) {
		return inheritsFrom(type, "uima.cas.Float"); //$NON-NLS-1$
	}
	
	private boolean isStringType(Type type) {
		return inheritsFrom(type, "uima.cas.String"); //$NON-NLS-1$
	}
	
	private boolean isArrayType(Type type) {
		return type.isArray();
	}
	
	private boolean isListType(Type type) {
		// The abstract list base itself gets no list icon; only its subtypes do.
		if (inheritsFrom(type, "uima.cas.ListBase") && !"uima.cas.ListBase".equals(type.getName())) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}
	
	@Override
	public Image getImage(Object element) {
		// Checks run in a fixed order and the first match wins, so a type that is none of these
		// falls through to the generic type icon.
		if (element instanceof Type) {
			Type type = (Type) element;
			if (isIntegerType(type)) {
				return SemanticWorkbenchPlugin.getImage("integer.gif"); //$NON-NLS-1$
			} else if (isFloatType(type)) {
				return SemanticWorkbenchPlugin.getImage("float.gif"); //$NON-NLS-1$
			} else if (isStringType(type)) {
				return SemanticWorkbenchPlugin.getImage("string.gif"); //$NON-NLS-1$
			} else if (isListType(type)) {
				return SemanticWorkbenchPlugin.getImage("list.gif"); //$NON-NLS-1$
			} else if (isArrayType(type)) {
				return SemanticWorkbenchPlugin.getImage("array.gif"); //$NON-NLS-1$			
			}
			return SemanticWorkbenchPlugin.getImage("type.gif"); //$NON-NLS-1$
		} else if (element instanceof Feature) {
			// A feature is sorted by its range type, so a feature whose range derives from
			// uima.cas.String gets the string feature icon.
			Type type = ((Feature) element).getRange();
			if (isIntegerType(type)) {
				return SemanticWorkbenchPlugin.getImage("feature_integer.gif"); //$NON-NLS-1$
			} else if (isFloatType(type)) {
				return SemanticWorkbenchPlugin.getImage("feature_float.gif"); //$NON-NLS-1$
			} else if (isStringType(type)) {
				return SemanticWorkbenchPlugin.getImage("feature_string.gif"); //$NON-NLS-1$
			} else if (isListType(type)) {
				return SemanticWorkbenchPlugin.getImage("feature_list.gif"); //$NON-NLS-1$
			} else if (isArrayType(type)) {
				return SemanticWorkbenchPlugin.getImage("feature_array.gif"); //$NON-NLS-1$
			}
			return SemanticWorkbenchPlugin.getImage("feature.gif"); //$NON-NLS-1$
		}		
		return super.getImage(element);
	}
	

	@Override
	public String getText(Object element) {
		if (element instanceof Type) {
			if (getShowShortNames()) {
				return ((Type) element).getShortName();
			} else {
				return ((Type) element).getName();				
			}
		} else if (element instanceof Feature) {
			if (getShowShortNames()) {
				return ((Feature) element).getShortName();
			} else {
				return ((Feature) element).getName();
			}
		} 
		return super.getText(element);
	}


	public void setTypeSystem(TypeSystem di) {
		fTypeSystem = di;
	}


	/**
	 * Pairs with the filter passed to the constructor so that entries matching the typed pattern
	 * can be drawn bold.
	 */
	public Font getFont(Object element) {
		return FilteredTree.getBoldFont(element, fFilteredTree, fPatternFilter);
	}

}
