/*
 * Produces one item of a separated list per call: each item writes a leading separator, then the
 * node's text with macros resolved against the item's element, all in the node's character style.
 * It reuses the character node's text and style parameters and adds the list's start, middle and
 * end separators. beginProduction records whether the item is the last one, and endProduction,
 * called afterwards for that item, uses that flag to close the list with the end separator.
 */
package com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterBehavior;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterParameterDefinition;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.Vector;

public class CommaSeparatedListBehavior extends CharacterBehavior
{
	/**
	 * Set by each beginProduction and read by the following endProduction, so the two calls must
	 * stay paired per item on the same behavior object.
	 */
	private boolean end;
    public CommaSeparatedListBehavior()
    {
        super();
    }

    @Override
    public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx)
            throws Exception
    {
        AbstractDocument myDocument = getContext().getCurrentOutput();
        // The first item is preceded by the start separator, the others by the separator
        if(index == 0)
            myDocument.appendCharacters(CommaSeparatedListParameterDefinition.getStartSeparator(instance), 
        			CharacterParameterDefinition.getCharacterStyle(instance), 
        			null);
        else 
        	myDocument.appendCharacters(CommaSeparatedListParameterDefinition.getSeparator(instance), 
        								CharacterParameterDefinition.getCharacterStyle(instance), 
        								null);
			
			
        
        // From here the text is written exactly as CharacterBehavior.beginProduction writes it,
        // with macro segments other than "$Class" carrying a comment zone.
        Vector<String> baseText = MacroReplacer.splitText(CharacterParameterDefinition.getText(instance));
        for(int i = 0; i < baseText.size(); i ++)
        {
            String base = baseText.get(i); 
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
        // With maxIndex 3, items 0, 1 and 2 give start+item0, separator+item1 and separator+item2.
        // Only index 2 sets end, so the end separator follows only the last item.
        end = (index == maxIndex - 1);
      
    }

    @Override
    public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception
    {
        // The last item is followed by the end separator
    	 AbstractDocument myDocument = getContext().getCurrentOutput();
    	 if (end)
         {
	    	 myDocument.appendCharacters(CommaSeparatedListParameterDefinition.getEndSeparator(instance), 
	    			CharacterParameterDefinition.getCharacterStyle(instance),
	    			null);
         }
    	 // Returns true whether or not the end separator was written.
    	 return true;
    }

    /**
     * @param context
     */
    public CommaSeparatedListBehavior(ActivationContext context)
    {
        // Binds the context after the no-argument constructor, so getContext() returns it during
        // production.
        this();
        setContext(context);
    }
}
