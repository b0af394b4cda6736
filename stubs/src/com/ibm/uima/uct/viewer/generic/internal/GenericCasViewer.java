/*
 * Stand-in for the generic CAS viewer of a CAS toolkit that no registry serves. It shows the
 * document text of an XCAS file with the annotations of the selected types highlighted, or two
 * XCAS files side by side. The XCAS is read as plain XML: an element with begin and end
 * attributes is an annotation of the type named by the element, the sofaString of uima.cas.Sofa
 * (or the text of uima.tcas.Document) is the document text.
 */
package com.ibm.uima.uct.viewer.generic.internal;

import com.ibm.uima.uct.core.internal.model.ICASViewer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class GenericCasViewer extends EditorPart implements ICASViewer {

  public static final String ID = "com.ibm.uima.castoolkit.viewer.generic.GenericCasViewer"; //$NON-NLS-1$

  /** one document of an XCAS file: its text and annotations (type, begin, end) */
  private static class Document extends DefaultHandler {
    final StringBuilder text = new StringBuilder();

    final List<Object[]> annotations = new ArrayList<Object[]>();

    private boolean inDocument;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
      if (attributes.getValue("sofaString") != null) { //$NON-NLS-1$
        text.append(attributes.getValue("sofaString")); //$NON-NLS-1$
      }
      inDocument = "uima.tcas.Document".equals(qName); //$NON-NLS-1$
      if (attributes.getValue("begin") != null && attributes.getValue("end") != null) { //$NON-NLS-1$ //$NON-NLS-2$
        annotations.add(new Object[] { qName, Integer.valueOf(attributes.getValue("begin")), //$NON-NLS-1$
            Integer.valueOf(attributes.getValue("end")) }); //$NON-NLS-1$
      }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
      if (inDocument) {
        text.append(ch, start, length);
      }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
      inDocument = false;
    }
  }

  /** editor input of one or two XCAS files given by their file system paths */
  private static class CasInput implements IEditorInput {
    final String[] paths;

    final String title;

    CasInput(String[] paths, String title) {
      this.paths = paths;
      this.title = title;
    }

    public boolean exists() {
      return false;
    }

    public ImageDescriptor getImageDescriptor() {
      return null;
    }

    public String getName() {
      return title;
    }

    public IPersistableElement getPersistable() {
      return null;
    }

    public String getToolTipText() {
      return String.join(" : ", paths); //$NON-NLS-1$
    }

    public <T> T getAdapter(Class<T> adapter) {
      return null;
    }

    @Override
    public boolean equals(Object o) {
      return o instanceof CasInput && Arrays.equals(paths, ((CasInput) o).paths);
    }

    @Override
    public int hashCode() {
      return Arrays.hashCode(paths);
    }
  }

  private Document[] fDocuments;

  private StyledText[] fTexts;

  private CheckboxTableViewer fTypes;

  public static GenericCasViewer callCASDiffViewer(String xcasFileName1, String xcasFileName2,
          String title, boolean readOnly, Object options) {
    return open(new CasInput(new String[] { xcasFileName1, xcasFileName2 }, title));
  }

  public static void callGenericCASViewer(String xcasFileName, String title, boolean readOnly) {
    open(new CasInput(new String[] { xcasFileName }, title));
  }

  private static GenericCasViewer open(IEditorInput input) {
    try {
      return (GenericCasViewer) PlatformUI.getWorkbench().getActiveWorkbenchWindow()
              .getActivePage().openEditor(input, ID);
    } catch (PartInitException e) {
      return null;
    }
  }

  @Override
  public void init(IEditorSite site, IEditorInput input) throws PartInitException {
    setSite(site);
    setInput(input);
    String[] paths = input instanceof CasInput ? ((CasInput) input).paths
            : new String[] { ((IFileEditorInput) input).getFile().getLocation().toOSString() };
    fDocuments = new Document[paths.length];
    try {
      for (int i = 0; i < paths.length; i++) {
        fDocuments[i] = new Document();
        SAXParserFactory.newInstance().newSAXParser().parse(new File(paths[i]), fDocuments[i]);
      }
    } catch (Exception e) {
      throw new PartInitException("Cannot read " + String.join(", ", paths), e); //$NON-NLS-1$ //$NON-NLS-2$
    }
    setPartName(input.getName());
  }

  @Override
  public void createPartControl(Composite parent) {
    SashForm sash = new SashForm(parent, SWT.HORIZONTAL);
    TreeSet<String> typeNames = new TreeSet<String>();
    for (Document document : fDocuments) {
      for (Object[] annotation : document.annotations) {
        typeNames.add((String) annotation[0]);
      }
    }
    fTypes = CheckboxTableViewer.newCheckList(sash, SWT.BORDER);
    fTypes.setContentProvider(ArrayContentProvider.getInstance());
    fTypes.setInput(typeNames.toArray());
    fTypes.setAllChecked(true);
    fTypes.addCheckStateListener(event -> highlight());
    fTexts = new StyledText[fDocuments.length];
    for (int i = 0; i < fDocuments.length; i++) {
      fTexts[i] = new StyledText(sash, SWT.BORDER | SWT.MULTI | SWT.WRAP | SWT.V_SCROLL
              | SWT.READ_ONLY);
      fTexts[i].setText(fDocuments[i].text.toString());
    }
    int[] weights = new int[fDocuments.length + 1];
    Arrays.fill(weights, 4);
    weights[0] = 1;
    sash.setWeights(weights);
    highlight();
  }

  /**
   * Underlines and colours the annotations of the selected types in every document shown.
   */
  private void highlight() {
    List<String> selected = getSelectedTypeNames();
    for (int i = 0; i < fTexts.length; i++) {
      List<StyleRange> ranges = new ArrayList<StyleRange>();
      int length = fTexts[i].getCharCount();
      for (Object[] annotation : fDocuments[i].annotations) {
        int begin = (Integer) annotation[1];
        int end = Math.min((Integer) annotation[2], length);
        if (selected.contains(annotation[0]) && begin < end) {
          StyleRange range = new StyleRange(begin, end - begin, null, fTexts[i].getDisplay()
                  .getSystemColor(SWT.COLOR_YELLOW));
          range.underline = true;
          ranges.add(range);
        }
      }
      ranges.sort((a, b) -> a.start - b.start);
      fTexts[i].setStyleRanges(new StyleRange[0]);
      for (StyleRange range : ranges) {
        fTexts[i].setStyleRange(range);
      }
    }
  }

  /**
   * The text widgets, one for each document shown.
   */
  public StyledText[] getTextWidgets() {
    return fTexts;
  }

  public List<String> getSelectedTypeNames() {
    List<String> result = new ArrayList<String>();
    for (Object checked : fTypes.getCheckedElements()) {
      result.add((String) checked);
    }
    return result;
  }

  public void selectTypesByName(List<?> typeNames) {
    setChecked(typeNames, true);
  }

  public void deselectTypesByName(List<?> typeNames) {
    setChecked(typeNames, false);
  }

  private void setChecked(List<?> typeNames, boolean checked) {
    for (Object typeName : typeNames) {
      fTypes.setChecked(typeName, checked);
    }
    highlight();
  }

  @Override
  public void setFocus() {
    fTypes.getControl().setFocus();
  }

  @Override
  public void doSave(IProgressMonitor monitor) {
  }

  @Override
  public void doSaveAs() {
  }

  @Override
  public boolean isDirty() {
    return false;
  }

  @Override
  public boolean isSaveAsAllowed() {
    return false;
  }
}
