package com.garvato.templateeditor.newNodes.model;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.DocumentPublisherGenerationException;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.ImageManager;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.utils.ObList;

/**
 * Abstract class providing useful functions to create functional behaviors.
 * 
 */
public abstract class DefaultProductionBehavior implements IProductionBehavior {

    @Override
    public abstract void beginProduction(NodeInstance node, IElement element, int parentRank, int rank, IterationContext context) throws Exception;

    @Override
    public final BehaviorKind getBehaviorKind() {
        // Final, so every subclass reports Production whatever its begin and end steps do.
        return BehaviorKind.Production;
    }

    @Override
    public abstract boolean endProduction(NodeInstance node, IterationContext context) throws Exception;

    /**
     * Bookmarks the given element with its identifier, if the node has its bookmark flag set.
     * @param node the {@link NodeInstance}.
     * @param myDocument the {@link AbstractDocument}
     * @param elt the {@link IElement} to bookmark.
     * @throws DocumentPublisherGenerationException if the bookmark cannot be inserted.
     */
    public final void appendBookmark(NodeInstance node, AbstractDocument myDocument, IElement elt)
            throws DocumentPublisherGenerationException {
        // Nodes without the bookmark flag produce nothing here, not even an icon lookup.
        if (node.isBookmark()) {

            String type = elt.getMetaclassName();
            String picture = ImageManager.getInstance().getIconPath(elt);
            String name = "";
            // Only model elements carry a name and stereotypes; other elements keep an empty name
            // and their metaclass name as type.
            if (elt instanceof IModelElement) {
                IModelElement ome = (IModelElement) elt;
                name = ome.getName();
                ObList<IStereotype> stereotypes = ome.getExtension();
                // With several stereotypes, only the first one names the type.
                if (stereotypes.size() > 0) {
                    type = stereotypes.get(0).getName();
                }
            }
            // An element with identifier X gets bookmark id "_X".
            String bookmarkId = "_" + elt.getIdentifier();
            myDocument.appendBookmark(bookmarkId, name, type, picture);
        }
    }

    /**
     * The generation context.
     */
    protected ActivationContext context;

    @Override
    public final ActivationContext getContext() {
        // Null until setContext is called.
        return context;
    }

    @Override
    public final void setContext(ActivationContext uContext) {
        this.context = uContext;
    }
}
