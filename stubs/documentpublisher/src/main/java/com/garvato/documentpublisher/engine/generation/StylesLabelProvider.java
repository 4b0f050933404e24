// Stand-in for the document engine (written from its callers in this repo), not the engine itself.
package com.garvato.documentpublisher.engine.generation;

import org.eclipse.jface.viewers.LabelProvider;

/** Labels of the style combos: the style name (a Custom style shows its own name). */
public class StylesLabelProvider extends LabelProvider {

    @Override
    public String getText(Object element) {
        return element == null ? "" : element.toString();
    }
}
