/*
 * Opens a list in the current output document when production of a list node begins, using the
 * node's list style and start flag, and adds the node's bookmark. When production ends it closes
 * the list with appendList. endProduction reports false every time, whereas a list item reports
 * true.
 */
package com.garvato.templateeditor.newNodes.production.ListNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

public class ListBehavior extends DefaultProductionBehavior {

    public ListBehavior() {
    }

    @Override
    public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx)
            throws Exception {
        AbstractDocument myDocument = getContext().getCurrentOutput();
        // Both arguments come from ListParameterDefinition, so an unknown style name arrives here
        // as the Custom style.
        myDocument.createList(ListParameterDefinition.getListStyle(instance), ListParameterDefinition.isStart(instance));

        appendBookmark(instance, myDocument, elt);
    }

    @Override
    public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception {
        AbstractDocument myDocument = getContext().getCurrentOutput();
        myDocument.appendList();
        return false;
    }

    public ListBehavior(ActivationContext context) {
        this();
        this.setContext(context);
    }
}
