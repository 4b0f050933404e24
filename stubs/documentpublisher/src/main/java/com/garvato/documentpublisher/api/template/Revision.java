// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.api.template;

/** One line of the document's revision table. */
public class Revision {

    private final String version;

    private final String date;

    private final String author;

    private final String description;

    public Revision(String version, String date, String author, String description) {
        this.version = version;
        this.date = date;
        this.author = author;
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public String getDate() {
        return date;
    }

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }
}
