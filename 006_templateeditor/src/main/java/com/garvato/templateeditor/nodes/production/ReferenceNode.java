package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.nodes.interfaces.IReferenceNode;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

/**
 * Inserts a link whose label is the macro-expanded text and whose target is the element's bookmark
 * id.
 */
public class ReferenceNode extends ProductionNode implements IReferenceNode {

    protected TemplateTreeModel reference;
    protected String text;

    public ReferenceNode(ActivationContext context) {
        super();
        activationContext = context;
        text = "$Name";
        setInputMetaclass(IElement.class);

    }

    public ReferenceNode() {
        this(null);
    }

    @Override
    public void beginProduction(IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception {
        AbstractDocument myDocument = activationContext.getCurrentOutput();

        String replacedText = MacroReplacer.macroReplacement(elt, text);
        // Target id matches the "_" + identifier form built by ProductionNode.appendBookmark.
        myDocument.appendReference(replacedText, "_" + elt.getIdentifier());
    }

    @Override
    public boolean endProduction(IterationContext ctx) throws Exception {
        // Nothing to close, since beginProduction only appends a reference.
        return true;
    }

    @Override
    public String getLabel() {
        String label = super.getLabel();
        if (reference != null) {
            // E.g. "Ref -> Target" when a reference is set.
            label += " -> " + reference.getLabel();
        }
        return label;
    }

    @Override
    public TemplateTreeModel getReference() {
        return reference;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isValid() {

        // not valid if it has no reference
        // not valid if it has no parent metaclass
        // not valid if the input metaclass of the reference is null
        // not valid if the parent metaclass of the reference is null
        // not valid if metaclass of the element on the reference's parent is not a subClass of the metaclass of the element on the parent
        if (!super.isValid() || getReference() == null || getParentMetaclass() == null || getReference().getInputMetaclass() == null
                || getReference().getParentMetaclass() == null
                || !(getParentMetaclass().isAssignableFrom(getReference().getParentMetaclass()))) {
            return false;
        }
        return true;

    }

    @Override
    public void setReference(TemplateTreeModel reference) {
        this.reference = reference;

    }

    @Override
    public void setText(String text) {
        this.text = text;
    }

}
