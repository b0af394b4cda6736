package com.ibm.uima.workbench.lucenesearch.ui;

import com.ibm.datatools.textanalytics.logging.ILogger;
import com.ibm.uima.workbench.lucenesearch.LuceneSearchPlugin;
import com.ibm.uima.workbench.lucenesearch.Messages;
import com.ibm.uima.workbench.lucenesearch.core.LuceneMatch;
import com.ibm.uima.workbench.lucenesearch.core.LuceneSearchQuery;
import com.ibm.uima.workbench.lucenesearch.core.LuceneSearchTableContentProvider;
import com.ibm.uima.workbench.ui.CollectionFromSelectionDialog;

import java.io.IOException;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.lucene.index.CorruptIndexException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.FontRegistry;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.osgi.util.NLS;
import org.eclipse.search.ui.ISearchResult;
import org.eclipse.search.ui.ISearchResultListener;
import org.eclipse.search.ui.ISearchResultPage;
import org.eclipse.search.ui.ISearchResultViewPart;
import org.eclipse.search.ui.NewSearchUI;
import org.eclipse.search.ui.SearchResultEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.editors.text.EditorsUI;
import org.eclipse.ui.editors.text.TextEditor;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IPageSite;

/**
 * Search result page that displays the results of a Lucene search in a table.
 * 
 */
public class LuceneSearchResultPage implements ISearchResultPage, ISearchResultListener, ISelectionProvider {

  private static final String LUCENE_SEARCH_LINK = "lucene://search";

  private static final String LUCENE_NEXT_LINK = "lucene://next";

  private static final String LUCENE_PREV_LINK = "lucene://prev";

  private static final String LUCENE_CREATE_COLLECTION_LINK = "lucene://newCol";

  private static final String LUCENE_ADD_TO_COLLECTION_LINK = "lucene://addToCol";

  /** The number of results that we will get at once */
  public static final int RESULT_SIZE = 20;

  /** The logger instance */
  protected static ILogger log = ILogger.global.getLogger("com.ibm.uima.workbench.lucenesearch",
          LuceneSearchResultPage.class);

  /** Margin with top of table cell */
  protected static final int MARGIN_TOP = 5;

  /** Margin with bottom of table cell */
  protected static final int MARGIN_BOTTOM = 5;

  /** Margin with left of table cell */
  protected static final int MARGIN_LEFT = 5;

  /** Margin with right of table cell */
  protected static final int MARGIN_RIGHT = 10;

  /** The ID of this control */
  private String fIdentifier;

  private transient IPageSite fPageSite;

  /** This viewer is used to display the results */
  private transient TableViewer fResultTableViewer;

  /** The current search result that is displayed on this page */
  transient LuceneSearchResult fcurrentSearchResult;

  /** The label provider for the search results */
  protected final LuceneSearchLabelProvider fLuceneSearchLabelProvider = new LuceneSearchLabelProvider();

  /** The Text control that displays the current query */
  private transient Text fRefineSearchText;

  /** The Form Toolkit this page uses to create it's SWT controls */
  private FormToolkit fFormToolkit;

  /** A preference store conteining the plugins preferences */
  protected transient IPreferenceStore prefStore = LuceneSearchPlugin.getDefault().getPreferenceStore();

  protected FontRegistry fontRegistry;

  /** A registry used to re-use the heights of rows. */
  final Map rowHeights = new HashMap();

  /**
   * This form text is displaying the information about search results and other status messages
   */
  private transient FormText fSearchDescriptionText;

  /**
   * A listener list holding the registered selection changed listeners.
   */
  private final ListenerList fListeners = new ListenerList();

  private MenuManager fMenu;

  /** The search result view part hosting this page */
  protected ISearchResultViewPart fPart;

  /** These are the markers created for the search result */
  private final List fMarkers = new ArrayList();

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#getID()
   */
  public String getID() {
    return fIdentifier;
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#getLabel()
   */
  public String getLabel() {
    if (fcurrentSearchResult != null) {
      return NLS.bind(Messages.LuceneSearchResultPage_Label, fcurrentSearchResult.getQuery().getLabel());
    }

    return Messages.LuceneSearchResultPage_DefaultLabel;
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#getUIState()
   */
  public Object getUIState() {
    return null;
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#restoreState(org.eclipse.ui.IMemento)
   */
  public void restoreState(IMemento memento) {
    // do nothing
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#saveState(org.eclipse.ui.IMemento)
   */
  public void saveState(IMemento memento) {
    // do nothing
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#setID(java.lang.String)
   */
  public void setID(String identifier) {
    this.fIdentifier = identifier;
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#setInput(org.eclipse.search.ui.ISearchResult,
   *      java.lang.Object)
   */
  public void setInput(ISearchResult searchResult, Object uiState) {
    // Markers from the previous result are removed even when the new input is null or of another
    // type.
    clearMarkers();
    if (searchResult == null)
      return;
    log.trace("Input set to " + searchResult.getLabel());
    if (searchResult instanceof LuceneSearchResult) {
      // The listener is moved from the old result to the new one so that only the displayed result
      // drives table refreshes.
      if (fcurrentSearchResult != null) {
        fcurrentSearchResult.removeListener(this);
      }
      fcurrentSearchResult = (LuceneSearchResult) searchResult;
      fcurrentSearchResult.addListener(this);
      // The refine text box is filled with the query string of the new result, so a refined search
      // starts from the query being shown.
      fResultTableViewer.setInput(fcurrentSearchResult);
      // Set the query back in the search textbox.
      LuceneSearchQuery luceneSearchQuery = (LuceneSearchQuery) fcurrentSearchResult.getQuery();
      fRefineSearchText.setText(luceneSearchQuery.getQueryString());
      updateSearchDescriptionText();
    }

  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#setViewPart(org.eclipse.search.ui.ISearchResultViewPart)
   */
  public void setViewPart(ISearchResultViewPart part) {
    this.fPart = part;
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#getSite()
   */
  public IPageSite getSite() {
    return this.fPageSite;
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#init(org.eclipse.ui.part.IPageSite)
   */
  public void init(IPageSite site) {
    this.fPageSite = site;

    fontRegistry = new FontRegistry();

  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#createControl(org.eclipse.swt.widgets.Composite)
   */
  public void createControl(Composite parent) {
    // The page registers itself as the selection provider before any controls exist. getSelection
    // returns an empty selection until the table viewer is created.
    getSite().setSelectionProvider(this);
    // Create the context menu
    createContextMenu();

    // The form toolkit manages all the controls displayed on this page
    fFormToolkit = new FormToolkit(parent.getDisplay());

    this.fForm = fFormToolkit.createForm(parent);
    this.fForm.setText(Messages.LuceneSearchResultPage_FormTitle);
    Composite container = fForm.getBody();
    container.setLayout(new GridLayout());
    container.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));

    // The refine controls must be created before the results table, because the refine controls
    // call updateSearchDescriptionText and the layout order follows creation order.
    createRefineSearchControls(container);
    createResultsViewControls(container);
    // This needs fPart, so setViewPart must be called before createControl. It also needs fMenu,
    // which is built by createContextMenu above.
    getSite().registerContextMenu(fPart.getViewSite().getId(), fMenu, this);
  }

  /**
   * Create the context menu.
   */
  protected void createContextMenu() {
    fMenu = new MenuManager("#PopUp");
    // The menu is emptied and rebuilt each time it is shown. The groups are added first so that
    // fPart.fillContextMenu and contributed actions can target them by name.
    fMenu.setRemoveAllWhenShown(true);
    fMenu.setParent(getSite().getActionBars().getMenuManager());
    fMenu.addMenuListener(new IMenuListener() {
      /**
       * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
       */
      public void menuAboutToShow(IMenuManager menuManager) {
        menuManager.add(new Separator("group.new"));
        menuManager.add(new GroupMarker("group.goto"));
        menuManager.add(new GroupMarker("group.open"));
        menuManager.add(new Separator("group.show"));
        menuManager.add(new Separator("group.removeMatches"));
        menuManager.add(new Separator("group.reorganize"));
        menuManager.add(new GroupMarker("group.generate"));

        menuManager.add(new Separator("group.search"));

        menuManager.add(new Separator("group.build"));

        menuManager.add(new Separator("additions"));

        menuManager.add(new Separator("group.viewerSetup"));
        menuManager.add(new Separator("group.properties"));
        menuManager.add(new Action(Messages.LuceneSearchResultPage_CreateCollectionFromSelection, LuceneSearchPlugin
                .getImageDescriptor("document_collection.gif")) {
          @Override
          public void run() {
            Shell shell = getSite().getShell();
            // This assumes the current selection is an IStructuredSelection. When no table exists
            // yet, getSelection returns an empty StructuredSelection.
            new CollectionFromSelectionDialog(shell, (IStructuredSelection) getSelection()).open();
          }
        });
        // Now fill them
        fPart.fillContextMenu(menuManager);

      }
    });
  }

  /**
   * Create the controls that display the results in a table.
   * 
   */
  protected void createResultsViewControls(Composite parent) {
    // Create a virtual table with scroll bars
    Table table = new Table(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.FULL_SELECTION
            | SWT.VIRTUAL);
    table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
    table.setHeaderVisible(true);

    // Initialize the table viewer
    fResultTableViewer = new TableViewer(table);
    fResultTableViewer.setLabelProvider(fLuceneSearchLabelProvider);

    fResultTableViewer.setContentProvider(new LuceneSearchTableContentProvider());

    fResultTableViewer.addOpenListener(createOpenListener());
    // Add columns to the table
    createTableColumns(table);

    // Create table item data
    table.addListener(SWT.SetData, createDataSetter(table));

    // Set a standard item row height.
    table.addListener(SWT.MeasureItem, new Listener() {
      public void handleEvent(Event event) {
        // Every row is exactly one line tall plus the top and bottom margins. For a 15 pixel font
        // this is 15 + 5 + 5 = 25 pixels, so only the first preview line fits fully.
        event.height = 1 * event.gc.getFontMetrics().getHeight() + MARGIN_TOP + MARGIN_BOTTOM;
      }
    });

    // Suppress the default foreground drawing, the cell text is painted by the paint listener.
    table.addListener(SWT.EraseItem, new Listener() {
      public void handleEvent(Event event) {
        // Native text drawing is turned off so that it does not overlap the custom painted text
        // with bold matches.
        event.detail &= ~SWT.FOREGROUND;
      }
    });

    // Paint cells.
    table.addListener(SWT.PaintItem, createCellPaintListener());
    Menu menu = fMenu.createContextMenu(fResultTableViewer.getControl());
    fResultTableViewer.getControl().setMenu(menu);

  }

  /**
   * Returns a cell paint listener that draws the table cells of the result table.
   */
  protected Listener createCellPaintListener() {
    return new Listener() {
      public void handleEvent(Event event) {
        TableItem item = (TableItem) event.item;
        GC gc = event.gc;

        Font boldFont = fontRegistry.get("bold");
        // "BLA" is never put into the registry, so this lookup always yields the registry's
        // fallback font. Comparing it with the "bold" lookup detects whether the bold entry has
        // been created yet.
        Font defaultFont = fontRegistry.get("BLA");
        // The registry returns its default font for unknown keys, so the bold font is not registered yet
        if (defaultFont == boldFont) {
          // The bold font is derived from the font of the first painted cell and is registered
          // only once. Later font changes on the table do not reach it.
          FontData[] fontData = gc.getFont().getFontData();
          fontData[0].setStyle(SWT.BOLD);
          fontRegistry.put("bold", fontData);
          boldFont = fontRegistry.get("bold");
        }
        // Draw first three table cells
        for (int j = 0; j < 3; j++) {
          Rectangle r = item.getBounds(j);
          // Shorten rectangle to add margin.

          int lineHeight = gc.getFontMetrics().getHeight();
          // The clip is shrunk by the cell margins so that long text does not paint over
          // neighbouring cells or the cell border.
          gc.setClipping(getClipping(item.getBounds(j)));
          int offsetX = r.x + MARGIN_LEFT;
          // Text in the first three columns is vertically centred in the row. For a 25 pixel row
          // and a 15 pixel font, the offset is (25 - 15) / 2 = 5.
          int offsetY = r.y + (r.height - lineHeight) / 2;

          gc.drawText(item.getText(j), offsetX, offsetY);
        }

        // The last cell is a long cell with the matches of the
        // search. We display the interesting lines.
        gc.setClipping(getClipping(item.getBounds(3)));
        // get the preview of the search match

        String text = ((TableItem) event.item).getText(3);
        if (text != null) {
          // Show a preview with the matches
          // Remove all new lines from the preview text
          String[] lines = getInterestingLines(new String[] { text.replaceAll("\r?\n", "...") });
          for (int i = 0; i < lines.length; i++) {
            String s = lines[i];
            int offsetX = item.getBounds(3).x + LuceneSearchResultPage.MARGIN_LEFT;

            int lineHeight = gc.getFontMetrics().getHeight();
            // Each preview line is placed one font height lower than the previous one, starting
            // MARGIN_TOP below the cell top. With a 15 pixel font, the third line (i = 2) starts
            // at y + 5 + 30.
            int offsetY = item.getBounds(3).y + MARGIN_TOP + i * lineHeight;
            drawTextWithHighlighting(gc, s, offsetX, offsetY, boldFont);
          }
        }
        // The clip is reset so that later painting on the same GC is not restricted to the preview
        // cell.
        gc.setClipping((Rectangle) null);
      }

      /**
       * Draw the given text.
       * 
       * @param gc
       *          The graphics context.
       * @param text
       *          A single line of text.
       * @param offsetX
       *          The x offset.
       * @param offsetY
       *          The y offset.
       * @param fontBold
       *          The bold Font.
       */
      private void drawTextWithHighlighting(GC gc, String text, int offsetX, int offsetY, Font fontBold) {
        // Only the first <match> ... </match> pair is handled on each call. The rest of the line
        // after </match> is drawn by a recursive call that starts at the advanced x offset, so a
        // line with n pairs recurses n times.
        int begin = text.indexOf("<match>");
        int end = text.indexOf("</match>");

        int offX = offsetX;
        // An unmatched or reversed tag (for example "</match>" before "<match>") is drawn as plain
        // text, tags included.
        if (begin >= 0 && end > begin) {
          // We have a match, get its bounds
          String prefix = text.substring(0, begin);
          gc.drawText(prefix, offX, offsetY);

          offX += gc.textExtent(prefix).x;
          Font font = gc.getFont();
          gc.setFont(fontBold);

          String keyword = text.substring(begin + "<match>".length(), end);
          gc.drawText(keyword, offX, offsetY);
          offX += gc.textExtent(keyword).x;

          // The original font is restored before the recursive call so that only the keyword is
          // drawn in bold.
          gc.setFont(font);

          String postfix = text.substring(end + "</match>".length());
          drawTextWithHighlighting(gc, postfix, offX, offsetY, fontBold);
        } else {
          // No more matches
          gc.drawText(text, offX, offsetY);
        }
      }

      /**
       * Shorten a given rectangle to add some margin
       * 
       * @param bounds
       *          The rectangle to shorten
       * @return The shortened rectangle
       */
      private Rectangle getClipping(Rectangle bounds) {
        // The rectangle passed in is changed in place and returned, not copied. Callers pass a
        // fresh result of getBounds, so no item bounds are altered.
        Rectangle result = bounds;
        result.x += MARGIN_LEFT;
        result.y += MARGIN_TOP;
        // Math.min keeps width and height from going negative. A 12 pixel wide cell loses only 12
        // pixels and ends at 0, instead of ending at -3.
        result.width -= Math.min(result.width, MARGIN_LEFT + MARGIN_RIGHT);
        result.height -= Math.min(result.height, MARGIN_TOP + MARGIN_BOTTOM);
        return result;
      }

      /**
       * Returns the first line containing a match together with its neighbouring lines, or an empty
       * array if no line contains a match.
       */
      private String[] getInterestingLines(String[] lines) {
        for (int i = 0; i < lines.length; i++) {
          String line = lines[i];
          int begin = line.indexOf("<match>");
          int end = line.indexOf("</match>");
          if (begin >= 0 && end > begin) {
            // We have a match, get its bounds
            int firstIndex = Math.max(0, i - 1);
            int lastIndex = Math.min(lines.length - 1, firstIndex + 2);
            String[] result = new String[lastIndex - firstIndex + 1];
            int k = 0;
            for (int j = firstIndex; j <= lastIndex; j++) {
              // A null entry inside the window becomes an empty string so the painter never
              // receives null.
              result[k++] = (lines[j] == null) ? "" : lines[j];
            }
            return result;
          }
        }
        return new String[0];
      }

    };

  }

  /**
   * Returns an open listener that facilitates the ability the allow the user to open the resources by
   * double clicking on search results.
   * 
   * @return The OpenListener
   */
  private IOpenListener createOpenListener() {
    return new IOpenListener() {
      public void open(OpenEvent event) {
        if (event.getSelection() instanceof IStructuredSelection) {
          IStructuredSelection selection = (IStructuredSelection) event.getSelection();
          // Only the first selected match is opened, even when several rows are selected.
          LuceneMatch match = (LuceneMatch) selection.getFirstElement();
          IFile file = match.getFile();

          // Find the editor in the plugin registry of eclipse.
          IEditorDescriptor editorDescriptor = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(
                  file.getName());
          // When the file type has no registered default editor, the system in-place editor is
          // looked up by id.
          if (editorDescriptor == null) {
            editorDescriptor = PlatformUI.getWorkbench().getEditorRegistry().findEditor(
                    "org.eclipse.ui.systemInPlaceEditor");
          }
          // Where the system in-place editor is not available, the default text editor is used.
          if (editorDescriptor == null) {
            editorDescriptor = PlatformUI.getWorkbench().getEditorRegistry().findEditor(
                    EditorsUI.DEFAULT_TEXT_EDITOR_ID);
          }
          IWorkbenchPage page = getSite().getPage();
          if (page == null) {
            log.log(10, "No active page to display file " + file.getName(), null);
            return;
          }
          IEditorInput input = new FileEditorInput(file);
          try {
            IEditorPart editor = page.openEditor(input, editorDescriptor.getId());
            // We have an editor, now create a marker
            if (editor instanceof TextEditor) {
              showWithMarker(match, (TextEditor) editor);
            }

          } catch (PartInitException exception) {
            log.log(5, "Error encountered when opening file " + file.getName(), exception);
          }

        }
      }

      /**
       * Create a marker for the editor.
       * 
       * @param luceneMatch
       *          The search result for a resource.
       * @param editor
       *          The text editor in which we will display the marker.
       */
      private void showWithMarker(LuceneMatch luceneMatch, TextEditor editor) {
        IFile file = luceneMatch.getFile();
        try {
          org.eclipse.search.ui.text.Match bestMatch = luceneMatch.getBestMatch();
          IMarker marker = null;
          // The best match is selected and revealed first. Every match, which may include the best
          // one again, then gets its own search marker.
          if (bestMatch != null) {
            editor.selectAndReveal(bestMatch.getOffset(), bestMatch.getLength());
            marker = createSearchMarker(file, bestMatch.getOffset(), bestMatch.getLength());
            // Markers are recorded so that clearMarkers can delete them on the next input or on
            // dispose.
            addMarker(marker);

            // Reveal the search marker in the editor
            IDE.gotoMarker(editor, marker);
          }

          org.eclipse.search.ui.text.Match[] matches = luceneMatch.getMatches();
          for (int i = 0; i < matches.length; i++) {
            org.eclipse.search.ui.text.Match currentMatch = matches[i];
            marker = createSearchMarker(file, currentMatch.getOffset(), currentMatch.getLength());
            addMarker(marker);
          }

        } catch (CoreException exception) {
          log.log(10, "Problems encountered when creating marker", exception);
        }
      }

      private IMarker createSearchMarker(IFile file, int offset, int length) throws CoreException {
        final IMarker marker = file.createMarker(org.eclipse.search.ui.NewSearchUI.SEARCH_MARKER);
        HashMap attributes = new HashMap(4);
        attributes.put(IMarker.CHAR_START, new Integer(offset));
        // CHAR_END is exclusive, so a match at offset 10 with length 4 spans characters 10..13.
        attributes.put(IMarker.CHAR_END, new Integer(offset + length));

        marker.setAttributes(attributes);
        return marker;
      }
    };
  }

  /**
   * Create a setter for the item data of the current table.
   * 
   * @param table
   *          The virtual table whose items are filled.
   * @return The listener that fills the table items on demand.
   */
  private Listener createDataSetter(Table table) {
    return new Listener() {
      public void handleEvent(Event event) {
        int index = event.index;

        // Get the number of search results that are really present on this
        // page. If the number is lower than the index, set no data.
        int numberOfResultsOnPage = fcurrentSearchResult.getNumberOfPageResults();
        // SWT.VIRTUAL asks for items by index. Indexes at or beyond the number of results on the
        // current page are left empty.
        if (numberOfResultsOnPage > index) {
          TableItem item = (TableItem) event.item;
          item.setBackground(table.getBackground());
          LuceneMatch luceneMatch = fcurrentSearchResult.getMatch(index);
          item.setData(luceneMatch);
          // Set all the values of the table at once, using the label
          // provider
          for (int j = 0; j < 4; j++) {
            item.setText(j, fLuceneSearchLabelProvider.getColumnText(luceneMatch, j));
          }

        }
      }
    };
  }

  /**
   * Create the table columns and wire them to the corresponding column sorter for sorting.
   * 
   * @param table
   *          The table to create the columns in.
   */
  protected void createTableColumns(Table table) {
    LuceneMatchSorter sorter = new LuceneMatchSorter();

    TableColumn col1 = new TableColumn(table, SWT.NONE);
    col1.setText(Messages.LuceneSearchResultPage_ScoreColumnHeader);
    col1.setWidth(50);
    col1.setMoveable(true);
    // The sorter indexes differ from the column order: the second column sorts by key 2 and the
    // third by key 1. The preview column has no sorter.
    col1.addSelectionListener(new ColumnSorter(fResultTableViewer, col1, sorter, 0));

    TableColumn col2 = new TableColumn(table, SWT.NONE);
    col2.setText(Messages.LuceneSearchResultPage_Matches);
    col2.setWidth(60);
    col2.setMoveable(true);
    col2.addSelectionListener(new ColumnSorter(fResultTableViewer, col2, sorter, 2));

    TableColumn col3 = new TableColumn(table, SWT.NONE);
    col3.setText(Messages.LuceneSearchResultPage_ResourceColumnHeader);
    col3.setWidth(250);
    col3.setMoveable(true);

    col3.addSelectionListener(new ColumnSorter(fResultTableViewer, col3, sorter, 1));

    TableColumn preview = new TableColumn(table, SWT.NONE);
    preview.setText(Messages.LuceneSearchResultPage_PreviewColumnHeader);
    preview.setWidth(1000);
    preview.setMoveable(true);

  }

  /**
   * Create the controls that refine the search query.
   * 
   * @param parent
   *          The parent composite to which these controsl belong.
   */
  protected void createRefineSearchControls(Composite parent) {
    Composite refineSearchComposite = fFormToolkit.createComposite(parent);
    refineSearchComposite.setLayout(new GridLayout(3, false));
    refineSearchComposite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

    // Initialize a text control that will display the search query and
    // refine options
    this.fRefineSearchText = new Text(refineSearchComposite, SWT.BORDER);
    // The layout data set on the next line governs the final size, so this explicit size is
    // overridden at layout time.
    fRefineSearchText.setSize(400, -1);
    fRefineSearchText.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));

    Button refineSearchButton = fFormToolkit.createButton(refineSearchComposite,
            Messages.LuceneSearchResultPage_SearchButtonLabel, SWT.PUSH);
    refineSearchButton.addSelectionListener(new SelectionAdapter() {
      @Override
      public void widgetSelected(SelectionEvent e) {
        doSearch();
      }
    });

    fSearchDescriptionText = fFormToolkit.createFormText(refineSearchComposite, false);
    fSearchDescriptionText.setLayoutData(new GridData(SWT.BEGINNING, SWT.FILL, false, false));
    fSearchDescriptionText.addHyperlinkListener(new HyperlinkAdapter() {
      @Override
      public void linkActivated(final HyperlinkEvent e) {
        String href = e.getHref().toString();

        if (href.equals(LUCENE_SEARCH_LINK)) {
          NewSearchUI.openSearchDialog(getSite().getWorkbenchWindow(), "com.ibm.uima.workbench.lucenesearch");
        } else if (href.equals(LUCENE_PREV_LINK) && (fcurrentSearchResult.hasPreviousPage())) {
          try {
            fcurrentSearchResult.preparePreviousResultPage();
          } catch (CorruptIndexException e1) {
            e1.printStackTrace();
          } catch (IOException e1) {
            e1.printStackTrace();
          }
        } else if (href.equals(LUCENE_NEXT_LINK) && (fcurrentSearchResult.hasNextPage())) {
          try {
            fcurrentSearchResult.prepareNextResultPage();
          } catch (CorruptIndexException e1) {
            e1.printStackTrace();
          } catch (IOException e1) {
            e1.printStackTrace();
          }
        } else if (href.equals(LUCENE_CREATE_COLLECTION_LINK)) {
          try {
            CollectionFromSearchResultDialog collectionFromSearchResultDialog = new CollectionFromSearchResultDialog(fPageSite
                    .getShell(), fcurrentSearchResult, false);
            collectionFromSearchResultDialog.open();
          } catch (CollectionFromSearchResultDialog.CreateDialogException e1) {
            // There was a problem with the creation of this dialog.
          }
        } else if (href.equals(LUCENE_ADD_TO_COLLECTION_LINK)) {
          try {
            CollectionFromSearchResultDialog collectionFromSearchResultDialog = new CollectionFromSearchResultDialog(fPageSite
                    .getShell(), fcurrentSearchResult, true);
            collectionFromSearchResultDialog.open();
          } catch (CollectionFromSearchResultDialog.CreateDialogException e1) {
            // There was a problem with the creation of this dialog.
          }
        }

      }

    });
    updateSearchDescriptionText();
    // Add a key listener to the search text control.
    fRefineSearchText.addKeyListener(new KeyAdapter() {
      @Override
      public void keyReleased(KeyEvent e) {
        // Both the main Enter key and the keypad Enter key run the search, the same as pressing
        // the button.
        if (e.keyCode == SWT.CR || e.keyCode == SWT.KEYPAD_CR) {
          doSearch();
        }
      }

    });

  }

  /**
   * Execute the search query in background. The query's text is obtained from the SWT Text control
   * corresponding to the search query.
   */
  protected void doSearch() {
    String queryString = fRefineSearchText.getText();
    // Search terms rejected by isNonEmptyLuceneSearchterm get an information dialog instead of a
    // search.
    if (!LuceneSearchPage.isNonEmptyLuceneSearchterm(queryString)) {
      MessageDialog.openInformation(getControl().getShell(),
              Messages.LuceneSearchPage_ErrorDialogTitle,
              Messages.LuceneSearchPage_EmptySearchQuery);
      return;
    }

    // The new query is copied from the displayed result's query, so this assumes a result has
    // already been set as input.
    LuceneSearchQuery query = (LuceneSearchQuery) fcurrentSearchResult.getQuery();
    // Close the previous query before running the new one.
    query.close();
    LuceneSearchQuery newQuery = new LuceneSearchQuery(query);
    newQuery.setQueryString(queryString);
    // The refined string is stored as "last_query" in the plugin preferences.
    prefStore.setValue("last_query", queryString);
    prefStore.needsSaving();
    NewSearchUI.runQueryInBackground(newQuery);

  }

  /**
   * Updates the text of the search description control with the result summary and navigation links.
   */
  protected void updateSearchDescriptionText() {

    // This is called from createRefineSearchControls and from async updates, and it does nothing
    // until the form text exists.
    if (fSearchDescriptionText == null) {
      return;
    }

    StringBuffer html = new StringBuffer("<form>");
    // Without a result or query, a wait message and zero counts are shown, with disabled paging
    // and the collection links still present.
    if (fcurrentSearchResult != null && fcurrentSearchResult.getQuery() != null) {
      if (fcurrentSearchResult.getNumberOfResults() == 0) {
        LuceneSearchQuery query = (LuceneSearchQuery) fcurrentSearchResult.getQuery();
        html.append("<p>");
        // The query string is HTML-encoded because FormText parses the markup. A query containing
        // "<" or "&" would otherwise break the form.
        String message = NLS.bind(Messages.LuceneSearchResultPage_NoDocumentsFound, htmlEncode(query
                .getQueryString()));

        html.append(message);
        String moreInfo = NLS.bind(Messages.LuceneSearchResultPage_CheckScope,
                "<a href=\"" + LUCENE_SEARCH_LINK + "\">", "</a>");

        html.append("\t" + moreInfo);
        html.append("</p>");
      } else {
        html.append("<p>");

        // The shown range is first result index through first index plus page count. For a page
        // starting at 20 with 20 results, this gives 20 and 40.
        String message = NLS.bind(Messages.LuceneSearchResultPage_SomeMatchesFound, new Object[] {
                new Integer(fcurrentSearchResult.getNumberOfResults()),
                new Integer(fcurrentSearchResult.getNumFirstResultOnCurrentPage()),
                new Integer(fcurrentSearchResult.getNumFirstResultOnCurrentPage()
                        + fcurrentSearchResult.getNumberOfPageResults()) });
        html.append(message);

        html.append("\t");

        // The paging links appear only when there is more than one page. The disabled variant
        // replaces a link that has nowhere to go.
        if (fcurrentSearchResult.hasPreviousPage() || fcurrentSearchResult.hasNextPage()) {
          if (fcurrentSearchResult.hasPreviousPage()) {
            String link = NLS.bind(Messages.LuceneSearchResultPage_PreviousEnabled, "<a href=\""
                    + LUCENE_PREV_LINK + "\">", "</a>");
            html.append(link);
          } else {
            html.append(Messages.LuceneSearchResultPage_PreviousDisabled);
          }
          html.append(" | ");
          if (fcurrentSearchResult.hasNextPage()) {
            String link = NLS.bind(Messages.LuceneSearchResultPage_NextEnabled, "<a href=\""
                    + LUCENE_NEXT_LINK + "\">", "</a>");
            html.append(link);
          } else {
            html.append(Messages.LuceneSearchResultPage_NextDisabled);
          }
          html.append("\t");
        }

        String link = NLS.bind(Messages.LuceneSearchResultPage_CreateCollectionFromResult, "<a href=\""
                + LUCENE_CREATE_COLLECTION_LINK + "\">", "</a>");
        html.append(link);
        html.append("\t");

        link = NLS.bind(Messages.LuceneSearchResultPage_AddResultToCollection,
                "<a href=\"" + LUCENE_ADD_TO_COLLECTION_LINK + "\">", "</a>");
        html.append(link);
        html.append("\t");
        link = NLS.bind(Messages.LuceneSearchResultPage_ChangeScopeHint,
                "<a href=\"" + LUCENE_SEARCH_LINK + "\">", "</a>");
        html.append(link);

        html.append("</p>");
      }
    } else {
      html.append("<p>");

      html.append(Messages.LuceneSearchResultPage_WaitMessage);

      String message = NLS.bind(Messages.LuceneSearchResultPage_SomeMatchesFound, new Object[] {
              new Integer(0), new Integer(0), new Integer(0)
      });
      html.append(message);

      html.append("\t\t");

      html.append(Messages.LuceneSearchResultPage_PreviousDisabled);
      html.append(" | ");
      html.append(Messages.LuceneSearchResultPage_NextDisabled);
      html.append("\t");

      String link = NLS.bind(Messages.LuceneSearchResultPage_CreateCollectionFromResult, "<a href=\""
              + LUCENE_CREATE_COLLECTION_LINK + "\">", "</a>");
      html.append(link);
      html.append("\t");

      link = NLS.bind(Messages.LuceneSearchResultPage_AddResultToCollection, "<a href=\""
              + LUCENE_ADD_TO_COLLECTION_LINK + "\">", "</a>");
      html.append(link);
      html.append("\t");
      link = NLS.bind(Messages.LuceneSearchResultPage_ChangeScopeHint, "<a href=\""
              + LUCENE_SEARCH_LINK + "\">", "</a>");
      html.append(link);

      html.append("</p>");
    }
    html.append("</form>");
    fSearchDescriptionText.setText(html.toString(), true, true);
    // The parent is told that the text size changed so that the grid layout gives it room.
    fSearchDescriptionText.getParent().changed(new Control[] { fSearchDescriptionText });

  }

  /**
   * This replaces &, <, >, both quote characters and backslash with entities. Every other
   * character is copied unchanged, and an empty string yields an empty result.
   */
  private String htmlEncode(String queryString) {
    StringBuffer result = new StringBuffer();

    StringCharacterIterator iter = new StringCharacterIterator(queryString);

    for (char c = iter.first(); c != CharacterIterator.DONE; c = iter.next()) {
      switch (c) {
        case '&':
          result.append("&amp;");
          break;

        case '<':
          result.append("&lt;");
          break;

        case '>':
          result.append("&gt;");
          break;

        case '"':
          result.append("&quot;");
          break;

        case '\'':
          result.append("&#039;");
          break;

        case '\\':
          result.append("&#092;");
          break;

        default:
          result.append(c);
      }
    }

    return result.toString();

  }

  /**
   * The Form control that holds all the SWT controls of this page.
   */
  private Form fForm;

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#dispose()
   */
  public void dispose() {
    getSite().setSelectionProvider(null);

    if (fFormToolkit != null) {
      fFormToolkit.dispose();
    }

    if (fontRegistry != null) {
      // The registry reference is only dropped here. Bold fonts created by the paint listener are
      // not explicitly disposed.
      fontRegistry = null;
    }
    clearMarkers();
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#getControl()
   */
  public Control getControl() {
    return this.fForm;
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#setActionBars(org.eclipse.ui.IActionBars)
   */
  public void setActionBars(IActionBars actionBars) {
    // Do nothing
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultPage#setFocus()
   */
  public void setFocus() {
    if (fForm != null) {
      fForm.setFocus();
    }
  }

  /**
   * @see org.eclipse.search.ui.ISearchResultListener#searchResultChanged(org.eclipse.search.ui.SearchResultEvent)
   */
  public void searchResultChanged(SearchResultEvent e) {
    if (e != null) {
      log.trace("Search result changed to " + e.getSearchResult().getLabel());
    }
    if (this.fResultTableViewer != null && e != null) {

      // Set the input of the current search, but preferrably from the UI
      // thread
      final Table table = fResultTableViewer.getTable();
      final LuceneSearchResult luceneSearchResult = (LuceneSearchResult) e.getSearchResult();
      if (!table.isDisposed()) {
        // Result changes may arrive off the UI thread, so the table and description are updated
        // through asyncExec. The isDisposed check only covers the moment of scheduling.
        table.getDisplay().asyncExec(new Runnable() {
          public void run() {
            // removeAll drops the cached virtual items, so SetData refills every row from the new
            // page.
            table.removeAll();
            // The item count is the number of results remaining from the first result of the
            // current page, capped at RESULT_SIZE. For 45 results with the page starting at 40,
            // this gives min(5, 20) = 5 rows.
            table.setItemCount(Math.min(luceneSearchResult.getNumberOfResults()
                    - luceneSearchResult.getNumFirstResultOnCurrentPage(), RESULT_SIZE));
            updateSearchDescriptionText();

          }
        });
      }
    }
  }

  /**
   * @see org.eclipse.jface.viewers.ISelectionProvider#addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
   */
  public void addSelectionChangedListener(ISelectionChangedListener listener) {
    // Null listeners are rejected with an assertion failure. The list holds a listener only once.
    Assert.isLegal(listener != null);
    this.fListeners.add(listener);
  }

  /**
   * @see org.eclipse.jface.viewers.ISelectionProvider#getSelection()
   */
  public ISelection getSelection() {
    if (this.fResultTableViewer != null) {
      return fResultTableViewer.getSelection();
    }

    return new StructuredSelection();
  }

  /**
   * @see org.eclipse.jface.viewers.ISelectionProvider#removeSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener)
   */
  public void removeSelectionChangedListener(ISelectionChangedListener listener) {
    Assert.isLegal(listener != null);
    this.fListeners.remove(listener);
  }

  /**
   * @see org.eclipse.jface.viewers.ISelectionProvider#setSelection(org.eclipse.jface.viewers.ISelection)
   */
  public void setSelection(ISelection selection) {
    if (this.fResultTableViewer != null) {
      fResultTableViewer.setSelection(selection);
    }
  }

  protected void addMarker(IMarker marker) {
    this.fMarkers.add(marker);
  }

  protected void clearMarkers() {
    // Marker deletion is guarded on the list, but addMarker does not lock, so adding and clearing
    // are only coordinated through this block.
    synchronized (fMarkers) {
      for (Iterator iter = this.fMarkers.iterator(); iter.hasNext();) {
        IMarker marker = (IMarker) iter.next();
        // Markers that no longer exist, for example because their file was deleted, are skipped. A
        // failed delete is logged, and the list is still cleared.
        if (marker.exists()) {
          try {
            marker.delete();
          } catch (CoreException exception) {
            log.log(10, "Could not delete marker", exception);
          }
        }
      }
      fMarkers.clear();
    }
  }
}
