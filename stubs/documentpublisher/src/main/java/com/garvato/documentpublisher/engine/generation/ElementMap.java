// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.engine.generation;

import java.util.ArrayList;

/** The named image map of a picture; the list is kept, not copied, so areas added later count. */
public class ElementMap {

    final ArrayList<Area> areas;

    final String name;

    public ElementMap(ArrayList<Area> areas, String name) {
        this.areas = areas;
        this.name = name;
    }
}
