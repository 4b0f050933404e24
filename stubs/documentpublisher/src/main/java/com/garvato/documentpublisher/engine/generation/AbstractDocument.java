// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.engine.generation;

import com.garvato.documentpublisher.api.template.Revision;

import java.io.ByteArrayOutputStream;
import java.util.AbstractList;

/**
 * The output document the template nodes write into. Parts are opened by a create call, filled,
 * then placed by the matching append call (a paragraph, a section title, a table cell, a table,
 * a list or a list item); a table that is never appended is left out.
 */
public abstract class AbstractDocument {

    /** Opens the target document; with append set, a document already open is written on instead. */
    public abstract void createDocument(String targetFile, String baseFile, boolean append)
            throws DocumentPublisherGenerationException;

    /** Takes the document properties (title, author...) from the template parameters. */
    public abstract void setPropertiesFromContext(ActivationContext context) throws DocumentPublisherGenerationException;

    /** Writes the open document to the target file; closing a closed document does nothing. */
    public abstract void closeDocument(String targetFile) throws DocumentPublisherGenerationException;

    public abstract void appendBookmark(String id, String name, String type, String iconPath)
            throws DocumentPublisherGenerationException;

    public abstract void appendCharacters(String text, Styles.character style, String comment)
            throws DocumentPublisherGenerationException;

    public abstract void appendMultiLineCharacters(String text, Styles.paragraph paragraphStyle,
            Styles.character characterStyle, Styles.Alignment alignment, String comment)
            throws DocumentPublisherGenerationException;

    public abstract void createParagraph(String text, Styles.paragraph paragraphStyle, Styles.character characterStyle,
            Styles.Alignment alignment, boolean newPage) throws DocumentPublisherGenerationException;

    public abstract void appendParagraph() throws DocumentPublisherGenerationException;

    /** Drops the paragraph being written. */
    public abstract void removeLastParagraph() throws DocumentPublisherGenerationException;

    /** Opens a paragraph holding a link to an external file. */
    public abstract void createExternalFileParagraph(String file) throws DocumentPublisherGenerationException;

    /** A link: to a bookmark when the target is a bookmark id ("_" + element id), else to a file or URL. */
    public abstract void appendReference(String text, String target) throws DocumentPublisherGenerationException;

    public abstract void createSection(String title, Styles.section style, Styles.character characterStyle,
            Styles.Alignment alignment, boolean newPage) throws DocumentPublisherGenerationException;

    public abstract void createSection(String title, Styles.section style, Styles.character characterStyle,
            Styles.Alignment alignment, boolean newPage, String iconPath) throws DocumentPublisherGenerationException;

    public abstract void appendSection(boolean newPage) throws DocumentPublisherGenerationException;

    /** Removes the last section still in the document, with all that was written after its title. */
    public abstract void removeLastSection() throws DocumentPublisherGenerationException;

    /** Opens a table whose lines have cellsPerLine cells; a line is a row, or a column if not horizontal. */
    public abstract void createTable(int cellsPerLine, boolean header, boolean horizontal, Styles.table style,
            Styles.Alignment alignment) throws DocumentPublisherGenerationException;

    /** Opens the cell at that index; index 0, or an index already filled, starts a new line. */
    public abstract void createTableCell(int index) throws DocumentPublisherGenerationException;

    public abstract void appendTableCell(int index) throws DocumentPublisherGenerationException;

    /** The number of lines of the open table, header line included. */
    public abstract int getCurrentTableNbLine();

    public abstract void appendTable(boolean horizontal, String caption) throws DocumentPublisherGenerationException;

    public abstract void createList(Styles.list style, boolean restartNumbering) throws DocumentPublisherGenerationException;

    public abstract void appendList() throws DocumentPublisherGenerationException;

    public abstract void createListItem(String text, Styles.paragraph paragraphStyle, Styles.character characterStyle,
            int level) throws DocumentPublisherGenerationException;

    public abstract void appendListItem() throws DocumentPublisherGenerationException;

    public abstract boolean isValidPictureExtension(String extension);

    /** A picture read from a file; style is a Styles.diagram or Styles.paragraph. */
    public abstract void appendExternalPicture(String file, double width, double height, String caption,
            Enum<?> style, Styles.Alignment alignment) throws DocumentPublisherGenerationException;

    /** A picture given as bytes (its name gives the format), with a clickable map or null. */
    public abstract void appendInlinePicture(String name, double width, double height, ByteArrayOutputStream content,
            String caption, Enum<?> style, Styles.Alignment alignment, ElementMap map)
            throws DocumentPublisherGenerationException;

    public abstract void appendTableOfContents(int depth) throws DocumentPublisherGenerationException;

    public abstract void appendTableOfFigures() throws DocumentPublisherGenerationException;

    public abstract void appendTableOfTables() throws DocumentPublisherGenerationException;

    public abstract void appendRevisionTable(AbstractList<Revision> revisions) throws DocumentPublisherGenerationException;
}
