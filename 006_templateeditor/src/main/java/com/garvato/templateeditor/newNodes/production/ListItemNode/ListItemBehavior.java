/*
 * Writes one list item into the current output document for a model element. The item is opened
 * with the node's paragraph style, character style and list level, then filled from the node's
 * text parameter: each token that begins with "$" is replaced by a value taken from the element,
 * and other tokens are copied as they are. beginProduction opens and fills the item and
 * endProduction closes it through appendListItem, so for each element the two calls must come in
 * that order. The output document is read from the activation context the behavior is built with.
 */
package com.garvato.templateeditor.newNodes.production.ListItemNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.Vector;

public class ListItemBehavior extends DefaultProductionBehavior {
    @Override
    public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx)
            throws Exception {

        AbstractDocument myDocument = getContext().getCurrentOutput();

        // The item starts with empty text; its content is added token by token below, all in the
        // node's character style.
        myDocument.createListItem("",
                ListItemParameterDefinition.getParagraphStyle(instance),
                ListItemParameterDefinition.getCharacterStyle(instance),
                ListItemParameterDefinition.getListLevel(instance));

        // splitText breaks the text parameter into literal runs and "$" macros; with the default
        // "$Name" that ListItemType sets, there is a single macro token.
        Vector<String> baseText = MacroReplacer.splitText(ListItemParameterDefinition.getText(instance));
        for (int i = 0; i < baseText.size(); i++) {
            String base = baseText.get(i);
            if (base.startsWith("$")) {
                String replacedText = MacroReplacer.macroReplacement(elt,baseText.get(i));

                if (base.startsWith("$")) {
                    // The comment zone built from the element and the macro name is attached to
                    // the replaced text, while literal runs are appended with no comment zone.
                    String commentZone = MacroReplacer.createCommentFromElement(elt,base);
                    if (replacedText.equals("")) {
                        if (elt instanceof IPropertyValue) {
                            replacedText = "";
                        }
                        else {
                            replacedText = "";
                        }
                    }
                    myDocument.appendCharacters(replacedText, ListItemParameterDefinition.getCharacterStyle(instance),
                            commentZone);
                }
                else {
                    myDocument.appendCharacters(replacedText, ListItemParameterDefinition.getCharacterStyle(instance),
                            null);
                }
            }
            else {
                myDocument.appendCharacters(base, ListItemParameterDefinition.getCharacterStyle(instance), null);
            }
        }
        // The bookmark is appended after all the text tokens, so it ends the item's content.
        appendBookmark(instance, myDocument, elt);
    }

    @Override
    public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception {
        AbstractDocument myDocument = getContext().getCurrentOutput();
        // Closes the item opened in beginProduction; unlike a list, a list item reports true here.
        myDocument.appendListItem();
        return true;
    }

    public ListItemBehavior() {

    }

    public ListItemBehavior(ActivationContext context) {
        this();
        this.setContext(context);
    }
}
