/*
 * Produces a table in the current output document for each input element, with header titles and a
 * caption that may contain macros. beginProduction expands the caption macros and opens the table.
 * When a header is enabled, it also writes one header cell for each index below nbLines.
 * endProduction keeps that expanded caption and appends the table only when it holds more lines
 * than the header alone. It returns false otherwise, so beginProduction must run before
 * endProduction for the same element. The setters hold the template settings, and setNbLines pads
 * the header title list so each header index has an entry.
 */
package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.nodes.interfaces.ITableNode;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.AbstractList;
import java.util.ArrayList;

/**
 * Describe a startup document table production
 * 
 */
public class TableNode extends ProductionNode implements ITableNode {
  /**
   * Count of header cells written in beginProduction. isValid rejects zero or negative values, and
   * TableCellNode checks its column index against it.
   */
  protected int nbLines;
  // false for a vertical table
  protected boolean horizontal;
  protected Styles.table paragraphStyle;
  protected String caption;
  protected boolean tableWithHeader;
  protected Styles.Alignment headerAlignment;
  protected Styles.Alignment tableAlignment;
  protected AbstractList<String> headerTitles;
  /**
   * Filled in beginProduction and passed to appendTable in endProduction, so it belongs to the
   * element currently being produced.
   */
  private String producedCaption;

  /**
   * Public constructor
   * 
   * @param activationContext
   *          content from which we can access document production
   */
  public TableNode(final ActivationContext activationContext) {
    this.activationContext = activationContext;
    nbLines = 1;
    horizontal = true;
    paragraphStyle = Styles.table.TableauNormal;
    caption = EMPTY;
    tableWithHeader = true;
    headerAlignment = Styles.Alignment.CENTER;
    tableAlignment = Styles.Alignment.BOTH;
    headerTitles = new ArrayList<String>();
    // default metaclass name to get
    this.setInputMetaclass(IElement.class);
  }

  /**
   * Public constructor
   */
  public TableNode() {
    this(null);
  }

  @Override
  public void beginProduction(final IElement elt, final int index, final int maxIndex, final IterationContext ctx)
      throws Exception {
    AbstractDocument myDocument = this.activationContext.getCurrentOutput();
    // replace the macros in table caption
    producedCaption = MacroReplacer.macroReplacement(elt, caption);
    myDocument.createTable(nbLines, tableWithHeader, horizontal, paragraphStyle, tableAlignment);
    if (tableWithHeader) {
      // add table's header
      for (int i = 0; i < nbLines; ++i) {
        myDocument.createTableCell(i);
        // Indexes past the end of the title list get EMPTY instead of throwing. With nbLines 3 and
        // two titles, cell 2 gets an empty paragraph.
        myDocument.createParagraph(i < headerTitles.size() ? headerTitles.get(i) : EMPTY, Styles.paragraph.Normal,
            Styles.character.None, headerAlignment,
            false);
        myDocument.appendParagraph();
        myDocument.appendTableCell(i);
      }
    }
  }

  @Override
  public boolean endProduction(final IterationContext ctx) throws Exception {
    AbstractDocument myDocument = this.activationContext.getCurrentOutput();
    // This local shadows the field: it is the line count of the table the document is building,
    // not the configured nbLines.
    int nbLines = myDocument.getCurrentTableNbLine();
    // The header line does not count as content. A header table with 1 line is dropped, while one
    // with 2 lines is appended.
    int nbMini = tableWithHeader ? 1 : 0;
    if (nbLines > nbMini) {
      // table is OK
      myDocument.appendTable(horizontal, producedCaption);
      return true;
    } else {
      // table has no content line
      return false;
    }

  }

  @Override
  public String getCaption() {
    return caption;
  }

  @Override
  public String getHeaderAlignment() {
    return headerAlignment.toString();
  }

  @Override
  public String getHeaderTitle(final int index) {
    // No bounds check here, so an index outside the list throws IndexOutOfBoundsException.
    return headerTitles.get(index);
  }

  @Override
  public AbstractList<String> getHeaderTitles() {
    return headerTitles;
  }

  @Override
  public int getNbLines() {
    return nbLines;
  }

  @Override
  public String getParagraphStyle() {
    return paragraphStyle.toString();
  }

  @Override
  public String getTableAlignment() {
    return tableAlignment.toString();
  }

  @Override
  public boolean isHorizontal() {
    return horizontal;
  }

  @Override
  public boolean isTableWithHeader() {
    return tableWithHeader;
  }

  @Override
  public boolean isValid() {
    if ((!super.isValid()) || (getNbLines() <= 0)) {
      return false;
    }
    return true;
  }

  @Override
  public void setCaption(final String caption) {
    this.caption = caption;
  }

  @Override
  public void setHeaderAlignment(final String alignment) {
    headerAlignment = Styles.Alignment.valueOf(alignment);
  }

  @Override
  public void setHeaderTitle(final int index, final String title) {
    // Out-of-range indexes are ignored without error, so the list must first be sized through
    // setNbLines or setHeaderTitles.
    if ((index >= 0) && (index < headerTitles.size())) {
      headerTitles.set(index, title);
    }
  }

  @Override
  public void setHeaderTitles(final AbstractList<String> titles) {
    // Copies the given list, so later changes to the caller's list do not reach this node. No
    // padding to nbLines happens here; beginProduction copes with a shorter list.
    headerTitles = new ArrayList<String>(titles);
  }

  @Override
  public void setHorizontal(final boolean horizontal) {
    this.horizontal = horizontal;
  }

  @Override
  public void setNbLines(final int nbLines) {
    this.nbLines = nbLines;
    // The list only grows. Lowering nbLines keeps the extra titles, and beginProduction never
    // reads them.
    while (headerTitles.size() < nbLines) {
      headerTitles.add(EMPTY);
    }
  }

  @Override
  public void setParagraphStyle(final String paragraphStyle) {
    String style;
    // remove the dashes from the style name
    if (paragraphStyle.indexOf("-") != -1) {
      style = paragraphStyle.replaceAll("-", EMPTY);
    } else {
      style = paragraphStyle;
    }
    this.paragraphStyle = Styles.table.valueOf(style);
  }

  @Override
  public void setTableAlignment(final String tableAlignment) {
    this.tableAlignment = Styles.Alignment.valueOf(tableAlignment);
  }

  @Override
  public void setTableWithHeader(final boolean tableWithHeader) {
    this.tableWithHeader = tableWithHeader;
  }
}
