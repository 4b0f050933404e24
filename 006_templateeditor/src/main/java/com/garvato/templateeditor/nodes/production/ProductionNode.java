/*
 * Abstract base for template nodes that write into the output document through a beginProduction
 * and endProduction pair, and that can also mark the produced element with a bookmark. The
 * isBookmark flag, false by default, gates appendBookmark, which ParagraphNode calls after its
 * content. The bookmark's "_"-prefixed identifier matches the target that ReferenceNode uses when
 * appending references.
 */
package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.DocumentPublisherGenerationException;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.ImageManager;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.utils.ObList;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.nodes.interfaces.IProductionNode;

/*
 * Abstract class for production nodes. This class stores the common behaviors of production nodes.
 */

public abstract class ProductionNode extends TemplateTreeModel implements IProductionNode {

    /**
     * NAME = "$Name";
     */
    public final static String NAME = "$Name";
    /**
     * Read only by appendBookmark; changed through setBookmark.
     */
    protected boolean isBookmark = false;

    /**
     * The bookmark type is the metaclass name unless the element is a model element with
     * stereotypes, in which case the first stereotype's name is used; the name stays empty for
     * elements that are not model elements.
     */
    public void appendBookmark(AbstractDocument myDocument, IElement elt) throws DocumentPublisherGenerationException {
        if (isBookmark) {
            String type = elt.getMetaclassName();
            String picture = ImageManager.getInstance().getIconPath(elt);
            String name = "";

            if (elt instanceof IModelElement) {
                IModelElement modelElement = (IModelElement) elt;

                name = modelElement.getName();

                ObList<IStereotype> stereotypes = modelElement.getExtension();
                if (stereotypes.size() > 0) {
                    type = stereotypes.get(0).getName();
                }
            }
            String bookmarkId = "_" + elt.getIdentifier();

            myDocument.appendBookmark(bookmarkId, name, type, picture);

        }
    }

    /**
     * Set the document pointer to the current production starting point.
     */
    public abstract void beginProduction(IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception;

    /**
     * Ends the current production. Set the document pointer to the current production end point.
     */
    public abstract boolean endProduction(IterationContext ctx) throws Exception;

    /**
     * @return isBookmark
     */
    public boolean isBookmark() {
        return isBookmark;
    }

    /**
     * @param isBookmark
     */
    public void setBookmark(boolean isBookmark) {
        this.isBookmark = isBookmark;
    }

}
