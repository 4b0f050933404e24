// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.engine.generation;

import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.AbstractList;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Deque;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The document written as one HTML file; pictures and icons are embedded as data URIs, styles become
 * CSS classes. The base file (a styles document for other formats) is not read.
 */
public class HtmlDocument extends AbstractDocument {

    private static final List<String> PICTURE_EXTENSIONS = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp");

    private static final Pattern MARKER = Pattern.compile("<!--(toc|tof|tot):(\\d*)-->");

    private static final Pattern HEADING = Pattern.compile("<h([1-6]) id=\"([^\"]*)\"[^>]*>(.*?)</h\\1>", Pattern.DOTALL);

    private static final Pattern FIGURE = Pattern.compile("<figcaption id=\"([^\"]*)\">(.*?)</figcaption>", Pattern.DOTALL);

    private static final Pattern TABLE = Pattern.compile("<caption id=\"([^\"]*)\">(.*?)</caption>", Pattern.DOTALL);

    private static final Pattern BOOKMARK = Pattern.compile("<a id=\"([^\"]*)\" title=\"[^\"]*\"></a>");

    private static final String CSS = "body{font-family:sans-serif;margin:2em}"
            + "table{border-collapse:collapse;margin:1em 0}td,th{border:1px solid #999;padding:.2em .5em;vertical-align:top}"
            + "th{background:#e4e4ee}figure{margin:1em 0}nav{margin:1em 0}";

    private enum Kind {
        BODY, PARAGRAPH, HEADING, TABLE, CELL, LIST, ITEM
    }

    /** A part being written: its opening tag and the HTML put into it so far. */
    private static final class Part {
        final Kind kind;

        final StringBuilder html = new StringBuilder();

        String open = "";

        String close = "";

        /** Table: its lines of cells, and the number of cells a line has (index); cell: its index. */
        List<String[]> lines;

        int index;

        boolean header;

        Part(Kind kind) {
            this.kind = kind;
        }
    }

    /** Where a section title was placed, so that removeLastSection can cut from there. */
    private static final class Mark {
        final StringBuilder html;

        final int offset;

        Mark(StringBuilder html, int offset) {
            this.html = html;
            this.offset = offset;
        }
    }

    private final Deque<Part> parts = new ArrayDeque<Part>();

    private final Deque<Mark> sections = new ArrayDeque<Mark>();

    private final Map<String, String> properties = new LinkedHashMap<String, String>();

    private boolean open;

    private int ids;

    @Override
    public void createDocument(String targetFile, String baseFile, boolean append) {
        if (append && open) {
            return;
        }
        parts.clear();
        sections.clear();
        properties.clear();
        parts.push(new Part(Kind.BODY));
        ids = 0;
        open = true;
    }

    @Override
    public void setPropertiesFromContext(ActivationContext context) {
        for (TemplateParameter parameter : context.getParameters()) {
            properties.put(parameter.getName(), parameter.getDefaultValue());
        }
    }

    @Override
    public void closeDocument(String targetFile) throws DocumentPublisherGenerationException {
        if (!open) {
            return;
        }
        if (parts.isEmpty()) {
            parts.push(new Part(Kind.BODY));
        }
        // Parts left open are placed as they are, except tables never appended.
        while (parts.size() > 1) {
            Part part = parts.pop();
            if (part.kind != Kind.TABLE) {
                parts.peek().html.append(part.open).append(part.html).append(part.close);
            }
        }
        // An element bookmarked several times keeps its first bookmark still in the document.
        Set<String> bookmarks = new HashSet<String>();
        String body = BOOKMARK.matcher(parts.peek().html).replaceAll(b -> bookmarks.add(b.group(1))
                ? Matcher.quoteReplacement(b.group()) : "");
        StringBuilder page = new StringBuilder("<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"UTF-8\"/>\n<title>");
        page.append(escape(properties.getOrDefault("Title", ""))).append("</title>\n");
        for (Map.Entry<String, String> property : properties.entrySet()) {
            page.append("<meta name=\"").append(escape(property.getKey())).append("\" content=\"")
                    .append(escape(property.getValue())).append("\"/>\n");
        }
        page.append("<style>").append(CSS).append("</style>\n</head>\n<body>\n").append(fillMarkers(body))
                .append("\n</body>\n</html>\n");
        try {
            Files.write(new File(targetFile).toPath(), page.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            throw new DocumentPublisherGenerationException("Cannot write " + targetFile, e);
        }
        open = false;
    }

    @Override
    public void appendBookmark(String id, String name, String type, String iconPath) {
        out().append("<a id=\"").append(escape(id)).append("\" title=\"").append(escape(type + " " + name))
                .append("\"></a>");
    }

    @Override
    public void appendCharacters(String text, Styles.character style, String comment) {
        out().append(span(escape(text), style, comment));
    }

    @Override
    public void appendMultiLineCharacters(String text, Styles.paragraph paragraphStyle, Styles.character characterStyle,
            Styles.Alignment alignment, String comment) {
        out().append(span(escape(text).replaceAll("\r\n|\r|\n", "<br/>"), characterStyle, comment));
    }

    @Override
    public void createParagraph(String text, Styles.paragraph paragraphStyle, Styles.character characterStyle,
            Styles.Alignment alignment, boolean newPage) {
        out();
        Part paragraph = push(Kind.PARAGRAPH, "<p class=\"" + escape(String.valueOf(paragraphStyle)) + "\" style=\""
                + align(alignment) + (newPage ? ";page-break-before:always" : "") + "\">", "</p>\n");
        paragraph.html.append(span(escape(text), characterStyle, null));
    }

    @Override
    public void appendParagraph() {
        place(Kind.PARAGRAPH);
    }

    @Override
    public void removeLastParagraph() {
        if (!parts.isEmpty() && parts.peek().kind == Kind.PARAGRAPH) {
            parts.pop();
        }
    }

    @Override
    public void createExternalFileParagraph(String file) {
        out();
        push(Kind.PARAGRAPH, "<p>", "</p>\n").html.append(link(file, file));
    }

    @Override
    public void appendReference(String text, String target) {
        out().append(link(text == null ? target : text, target.startsWith("_") ? "#" + target : target));
    }

    @Override
    public void createSection(String title, Styles.section style, Styles.character characterStyle,
            Styles.Alignment alignment, boolean newPage) {
        createSection(title, style, characterStyle, alignment, newPage, null);
    }

    @Override
    public void createSection(String title, Styles.section style, Styles.character characterStyle,
            Styles.Alignment alignment, boolean newPage, String iconPath) {
        out();
        int level = headingLevel(String.valueOf(style));
        Part heading = push(Kind.HEADING, "<h" + level + " id=\"sec-" + (++ids) + "\" class=\""
                + escape(String.valueOf(style)) + "\" style=\"" + align(alignment)
                + (newPage ? ";page-break-before:always" : "") + "\">", "</h" + level + ">\n");
        if (iconPath != null) {
            try {
                heading.html.append("<img src=\"").append(dataUri(iconPath, Files.readAllBytes(new File(iconPath).toPath())))
                        .append("\" alt=\"\"/> ");
            } catch (IOException e) {
                // a missing icon leaves the title without one
            }
        }
        heading.html.append(span(escape(title), characterStyle, null));
    }

    @Override
    public void appendSection(boolean newPage) {
        if (parts.size() > 1 && parts.peek().kind == Kind.HEADING) {
            Part heading = parts.pop();
            StringBuilder target = out();
            sections.push(new Mark(target, target.length()));
            target.append(heading.open).append(heading.html).append(heading.close);
        }
    }

    @Override
    public void removeLastSection() {
        if (!sections.isEmpty()) {
            Mark mark = sections.pop();
            mark.html.setLength(Math.min(mark.offset, mark.html.length()));
        }
    }

    @Override
    public void createTable(int cellsPerLine, boolean header, boolean horizontal, Styles.table style,
            Styles.Alignment alignment) {
        out();
        String margin = alignment == Styles.Alignment.CENTER ? "margin-left:auto;margin-right:auto"
                : alignment == Styles.Alignment.BOTH ? "width:100%" : "";
        Part table = push(Kind.TABLE, "<table class=\"" + escape(String.valueOf(style)) + "\" style=\"" + margin + "\">\n",
                "</table>\n");
        table.lines = new ArrayList<String[]>();
        table.index = Math.max(cellsPerLine, 1);
        table.header = header;
    }

    @Override
    public void createTableCell(int index) throws DocumentPublisherGenerationException {
        Part table = currentTable();
        String[] line = table.lines.isEmpty() ? null : table.lines.get(table.lines.size() - 1);
        if (line == null || index == 0 || (index < line.length && line[index] != null)) {
            table.lines.add(new String[table.index]);
        }
        push(Kind.CELL, "", "").index = index;
    }

    @Override
    public void appendTableCell(int index) throws DocumentPublisherGenerationException {
        dropOpenTables();
        if (parts.peek().kind != Kind.CELL) {
            return;
        }
        Part cell = parts.pop();
        Part table = currentTable();
        String[] line = table.lines.get(table.lines.size() - 1);
        if (cell.index >= line.length) {
            line = Arrays.copyOf(line, cell.index + 1);
            table.lines.set(table.lines.size() - 1, line);
        }
        line[cell.index] = cell.html.toString();
    }

    @Override
    public int getCurrentTableNbLine() {
        return parts.isEmpty() || parts.peek().kind != Kind.TABLE ? 0 : parts.peek().lines.size();
    }

    @Override
    public void appendTable(boolean horizontal, String caption) throws DocumentPublisherGenerationException {
        Part table = currentTable();
        parts.pop();
        int width = 0;
        for (String[] line : table.lines) {
            width = Math.max(width, line.length);
        }
        StringBuilder html = new StringBuilder(table.open);
        if (caption != null && !caption.isEmpty()) {
            html.append("<caption id=\"tab-").append(++ids).append("\">").append(escape(caption)).append("</caption>\n");
        }
        // Horizontal: each line is a row. Otherwise each line is a column, the header one first.
        int rows = horizontal ? table.lines.size() : width;
        int columns = horizontal ? width : table.lines.size();
        for (int r = 0; r < rows; r++) {
            html.append("<tr>");
            for (int c = 0; c < columns; c++) {
                String[] line = table.lines.get(horizontal ? r : c);
                int i = horizontal ? c : r;
                String tag = table.header && (horizontal ? r : c) == 0 ? "th" : "td";
                html.append('<').append(tag).append('>').append(i < line.length && line[i] != null ? line[i] : "")
                        .append("</").append(tag).append('>');
            }
            html.append("</tr>\n");
        }
        out().append(html).append(table.close);
    }

    @Override
    public void createList(Styles.list style, boolean restartNumbering) {
        out();
        String tag = style == Styles.list.Number ? "ol" : "ul";
        push(Kind.LIST, "<" + tag + " class=\"" + escape(String.valueOf(style)) + "\">\n", "</" + tag + ">\n");
    }

    @Override
    public void appendList() {
        place(Kind.LIST);
    }

    @Override
    public void createListItem(String text, Styles.paragraph paragraphStyle, Styles.character characterStyle, int level) {
        out();
        // An item outside any list is given a list of its own.
        boolean inList = parts.peek().kind == Kind.LIST;
        Part item = push(Kind.ITEM, (inList ? "" : "<ul>") + "<li class=\"" + escape(String.valueOf(paragraphStyle))
                + "\" style=\"margin-left:" + (Math.max(level, 1) - 1) * 1.5 + "em\">", "</li>\n" + (inList ? "" : "</ul>\n"));
        item.html.append(span(escape(text), characterStyle, null));
    }

    @Override
    public void appendListItem() {
        place(Kind.ITEM);
    }

    @Override
    public boolean isValidPictureExtension(String extension) {
        return extension != null && PICTURE_EXTENSIONS.contains(extension.toLowerCase());
    }

    @Override
    public void appendExternalPicture(String file, double width, double height, String caption, Enum<?> style,
            Styles.Alignment alignment) throws DocumentPublisherGenerationException {
        try {
            appendPicture(file, Files.readAllBytes(new File(file).toPath()), width, height, caption, style, alignment, null);
        } catch (IOException e) {
            throw new DocumentPublisherGenerationException("Cannot read " + file, e);
        }
    }

    @Override
    public void appendInlinePicture(String name, double width, double height, ByteArrayOutputStream content,
            String caption, Enum<?> style, Styles.Alignment alignment, ElementMap map) {
        appendPicture(name, content.toByteArray(), width, height, caption, style, alignment, map);
    }

    @Override
    public void appendTableOfContents(int depth) {
        out().append("<nav class=\"toc\"><!--toc:").append(depth).append("--></nav>\n");
    }

    @Override
    public void appendTableOfFigures() {
        out().append("<nav class=\"tof\"><!--tof:--></nav>\n");
    }

    @Override
    public void appendTableOfTables() {
        out().append("<nav class=\"tot\"><!--tot:--></nav>\n");
    }

    @Override
    public void appendRevisionTable(AbstractList<Revision> revisions) {
        StringBuilder html = out().append("<table class=\"revisions\">\n<tr><th>Version</th><th>Date</th><th>Author</th>"
                + "<th>Description</th></tr>\n");
        for (Revision revision : revisions) {
            html.append("<tr><td>").append(escape(revision.getVersion())).append("</td><td>")
                    .append(escape(revision.getDate())).append("</td><td>").append(escape(revision.getAuthor()))
                    .append("</td><td>").append(escape(revision.getDescription())).append("</td></tr>\n");
        }
        html.append("</table>\n");
    }

    private void appendPicture(String name, byte[] content, double width, double height, String caption, Enum<?> style,
            Styles.Alignment alignment, ElementMap map) {
        StringBuilder html = out().append("<figure class=\"").append(escape(String.valueOf(style))).append("\" style=\"")
                .append(align(alignment)).append("\"><img src=\"").append(dataUri(name, content)).append("\" width=\"")
                .append(Math.round(width)).append("\" height=\"").append(Math.round(height)).append("\" alt=\"")
                .append(escape(new File(name).getName())).append('"');
        if (map != null) {
            html.append(" usemap=\"#").append(escape(map.name)).append("\"/>\n<map name=\"").append(escape(map.name))
                    .append("\">");
            for (Area area : map.areas) {
                html.append("<area shape=\"rect\" coords=\"").append(area.x1).append(',').append(area.y1).append(',')
                        .append(area.x2).append(',').append(area.y2).append("\" href=\"#").append(escape(area.link))
                        .append("\" title=\"").append(escape(area.name)).append("\"/>");
            }
            html.append("</map");
        }
        html.append(">\n");
        if (caption != null && !caption.isEmpty()) {
            html.append("<figcaption id=\"fig-").append(++ids).append("\">").append(escape(caption)).append("</figcaption>");
        }
        html.append("</figure>\n");
    }

    /** The HTML of the innermost open part, once tables opened but never appended are left out. */
    private StringBuilder out() {
        dropOpenTables();
        return parts.peek().html;
    }

    private void dropOpenTables() {
        if (parts.isEmpty()) {
            createDocument("", "", false);
        }
        while (parts.size() > 1 && parts.peek().kind == Kind.TABLE) {
            parts.pop();
        }
    }

    private Part push(Kind kind, String open, String close) {
        Part part = new Part(kind);
        part.open = open;
        part.close = close;
        parts.push(part);
        return part;
    }

    /** Closes the innermost part if it is of that kind and puts it into its parent. */
    private void place(Kind kind) {
        dropOpenTables();
        if (parts.size() > 1 && parts.peek().kind == kind) {
            Part part = parts.pop();
            parts.peek().html.append(part.open).append(part.html).append(part.close);
        }
    }

    private Part currentTable() throws DocumentPublisherGenerationException {
        if (parts.isEmpty() || parts.peek().kind != Kind.TABLE) {
            throw new DocumentPublisherGenerationException("No table is open", null);
        }
        return parts.peek();
    }

    /** Replaces the table of contents, figures and tables markers by the lists they stand for. */
    private static String fillMarkers(String body) {
        Matcher marker = MARKER.matcher(body);
        StringBuffer result = new StringBuffer();
        while (marker.find()) {
            StringBuilder list = new StringBuilder("<ul>");
            if (marker.group(1).equals("toc")) {
                int depth = marker.group(2).isEmpty() ? 3 : Integer.parseInt(marker.group(2));
                Matcher heading = HEADING.matcher(body);
                while (heading.find()) {
                    int level = Integer.parseInt(heading.group(1));
                    if (level <= depth) {
                        list.append("<li style=\"margin-left:").append((level - 1) * 1.5).append("em\"><a href=\"#")
                                .append(heading.group(2)).append("\">")
                                .append(heading.group(3).replaceAll("<[^>]*>", "").trim()).append("</a></li>");
                    }
                }
            } else {
                Matcher caption = (marker.group(1).equals("tof") ? FIGURE : TABLE).matcher(body);
                while (caption.find()) {
                    list.append("<li><a href=\"#").append(caption.group(1)).append("\">").append(caption.group(2))
                            .append("</a></li>");
                }
            }
            marker.appendReplacement(result, Matcher.quoteReplacement(list.append("</ul>").toString()));
        }
        marker.appendTail(result);
        return result.toString();
    }

    private static String span(String html, Styles.character style, String comment) {
        if (html.isEmpty()) {
            return "";
        }
        boolean plain = (style == null || style == Styles.character.None) && (comment == null || comment.isEmpty());
        return plain ? html
                : "<span class=\"" + escape(String.valueOf(style)) + "\""
                        + (comment == null || comment.isEmpty() ? "" : " title=\"" + escape(comment) + "\"") + ">" + html
                        + "</span>";
    }

    private static String link(String text, String href) {
        return "<a href=\"" + escape(href) + "\">" + escape(text) + "</a>";
    }

    private static String align(Styles.Alignment alignment) {
        return "text-align:" + (alignment == Styles.Alignment.CENTER ? "center"
                : alignment == Styles.Alignment.BOTH ? "justify" : "left");
    }

    /** Titre3 or Section3 give level 3; a style without a number gives 1; HTML stops at 6. */
    private static int headingLevel(String style) {
        Matcher number = Pattern.compile("(\\d+)$").matcher(style);
        int level = number.find() ? Integer.parseInt(number.group(1)) : 1;
        return Math.min(Math.max(level, 1), 6);
    }

    private static String dataUri(String name, byte[] content) {
        String extension = name.replaceAll(".*\\.", "").toLowerCase();
        String type = extension.equals("jpg") ? "jpeg" : extension;
        return "data:image/" + type + ";base64," + Base64.getEncoder().encodeToString(content);
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
