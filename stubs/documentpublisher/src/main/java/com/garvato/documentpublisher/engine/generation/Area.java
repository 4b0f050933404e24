// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.engine.generation;

/** A clickable rectangle of a picture (x1,y1)-(x2,y2) that links to a bookmark. */
public class Area {

    final String name;

    final int x1;

    final int y1;

    final int x2;

    final int y2;

    final String link;

    public Area(String name, int x1, int y1, int x2, int y2, String link) {
        this.name = name;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.link = link;
    }
}
