/*
 * Writes a cross-reference into the current output document during template production, and gets
 * or sets the node's "text" parameter for editors. beginProduction does all the output work;
 * endProduction writes nothing and lets production go on.
 */
package com.garvato.templateeditor.newNodes.production.ReferenceNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

public class ReferenceBehavior extends DefaultProductionBehavior
{
    @Override
    public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx)
            throws Exception
    {
        // The document comes from the activation context, so setContext must have run first, as
        // the one-argument constructor does.
        AbstractDocument myDocument = getContext().getCurrentOutput();

		String text = MacroReplacer.macroReplacement(elt, "$Name");
		
		// The visible text is the element's $Name macro; the target is the element identifier
		// prefixed with an underscore.
		myDocument.appendReference(text, "_"+elt.getIdentifier());
    }

    @Override
    public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception
    {
        return true;
    }

    public String getText(NodeInstance instance)
    {
        return instance.getStringParameter("text");
    }

    public void setText(NodeInstance instance, String text)
    {
        instance.setParameter("text", text);
    }

    public ReferenceBehavior(ActivationContext context)
    {
        this();
        setContext(context);
    }

    public ReferenceBehavior()
    {
    }
}
