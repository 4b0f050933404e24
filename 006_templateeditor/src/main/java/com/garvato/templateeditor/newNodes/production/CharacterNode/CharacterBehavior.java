/*
 * Produces the output for a character node: it reads the node's text parameter, splits it into
 * segments, and appends each segment to the context's current output document in the node's
 * character style. Macro segments, those starting with "$", are resolved against the current model
 * element, and all of them except "$Class" also carry a comment zone built from that element.
 * Nothing is written at the end of production, and the context must be set before beginProduction
 * runs, as the ActivationContext constructor does.
 */
package com.garvato.templateeditor.newNodes.production.CharacterNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.Vector;

public class CharacterBehavior extends DefaultProductionBehavior
{

    public CharacterBehavior()
    {
        super();
    }

    @Override
    public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx)
            throws Exception
    {
        // The output document comes from the activation context, so getContext() must not be null
        // here.
        AbstractDocument myDocument = getContext().getCurrentOutput();
        // Appends the text, with its macros replaced, as characters into the document
        Vector<String> baseText = MacroReplacer.splitText(CharacterParameterDefinition.getText(instance));
        for(int i = 0; i < baseText.size(); i ++)
        {
            String base = baseText.get(i); 
            // Segments are appended in their order: a plain segment such as "Name: " is written as
            // is, while a macro such as "$Name" is replaced by the value MacroReplacer derives
            // from elt.
            if(base.startsWith("$"))
            {
                String replacedText = MacroReplacer.macroReplacement(elt,baseText.get(i));
                if(!"$Class".equals(base))
                {
                    String commentZone = MacroReplacer.createCommentFromElement(elt, base);
                    if(replacedText.equals(""))
                    {
                        if( elt instanceof IPropertyValue)
                        {
                            replacedText = "";
                        }
                        else
                        {                       
                            replacedText = "";
                        }
                    }
                    myDocument.appendCharacters(replacedText, CharacterParameterDefinition.getCharacterStyle(instance), commentZone);                
                }
                else
                    myDocument.appendCharacters(replacedText, CharacterParameterDefinition.getCharacterStyle(instance), null);
            }
            else
            {
                myDocument.appendCharacters(base, CharacterParameterDefinition.getCharacterStyle(instance), null);
            }
        }
    }

    @Override
    public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception
    {
        // Returns true and writes nothing, because all text is written in beginProduction.
        return true;
    }

    /**
     * Constructor called by {@link CharacterType#getNodeBehavior()}
     * 
     * @param context
     */
    public CharacterBehavior(ActivationContext context)
    {
        // Runs the no-argument constructor first, then binds the context that beginProduction
        // reads its output document from.
        this();
        setContext(context);
    }
}
