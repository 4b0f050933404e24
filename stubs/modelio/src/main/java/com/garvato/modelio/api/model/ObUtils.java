// Stand-in for the modeling host (written from its callers in this repo), not the host itself.
package com.garvato.modelio.api.model;

import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;

/** Helpers on model elements. */
public final class ObUtils {

    private ObUtils() {
    }

    /** The element's first tagged value of that tag type, or null. */
    public static ITaggedValue getTag(IModelElement element, String tagTypeName) {
        for (ITaggedValue tag : element.getTag()) {
            if (tag.getDefinition() != null && tagTypeName.equals(tag.getDefinition().getName())) {
                return tag;
            }
        }
        return null;
    }

    /** The first parameter of the element's tagged value of that tag type, or null. */
    public static String getTagValue(IModelElement element, String tagTypeName) {
        return element.getTagValue(tagTypeName);
    }
}
