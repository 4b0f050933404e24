// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.core.model;

import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.host.Metamodel;

import java.util.List;

/** Composition queries of the host core. */
public final class CompositionServices {

    private CompositionServices() {
    }

    /** The elements the element owns by composition, in order. */
    public static List<IElement> getCompositionChildren(IElement element) {
        return Metamodel.compositionChildren(element);
    }
}
