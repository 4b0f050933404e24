/*
 * Writes one list item per element. beginProduction creates the item, fills it from the text
 * template piece by piece and adds a bookmark for the element. endProduction then closes the item
 * with appendListItem, so the two calls must come in pairs. The item is valid only somewhere below
 * a list node.
 */
package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.nodes.interfaces.IListItemNode;
import com.garvato.templateeditor.nodes.interfaces.IListNode;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.Vector;

/**
 * Node used to insert a list item in the document.
 */
public class ListItemNode extends ProductionNode implements IListItemNode
{
    /**
     * Nesting level handed to createListItem; 0 by default.
     */
    protected int listLevel;
    /**
     * Template text, "$Name" by default, split into literal pieces and macros at production time.
     */
    protected String text;
    protected Styles.character characterStyle;
    protected Styles.paragraph paragraphStyle;
    
	public ListItemNode(ActivationContext context)
	{
        activationContext = context;
        paragraphStyle = Styles.paragraph.Normal;
        characterStyle = Styles.character.None;
        text = "$Name";
        listLevel = 0;
        setInputMetaclass(IElement.class);
	}

	public ListItemNode()
	{
        this(null);
	}

    @Override
    public void beginProduction(IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception
    {
    	AbstractDocument myDocument = activationContext.getCurrentOutput();
        
        myDocument.createListItem("", paragraphStyle, characterStyle, listLevel);
        // Pieces starting with "$" are macros: each is resolved against the element and written
        // with a comment zone built from the same macro. Literal pieces are written unchanged and
        // without a comment zone. All pieces use characterStyle.
        Vector<String> baseText = MacroReplacer.splitText(this.text);
        for (int i = 0; i < baseText.size(); i++) {
            String base = baseText.get(i);
            if (base.startsWith("$")) {
                String replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));
                if (base.startsWith("$"))
                {
                    String commentZone = MacroReplacer.createCommentFromElement(elt, base);
                    
                    if (replacedText.equals(""))
                    {
                        if (elt instanceof IPropertyValue)
                            replacedText = "";
                        else
                            replacedText = "";
                    }
                    
                    myDocument.appendCharacters(replacedText, characterStyle, commentZone);
                    
                }
                else
                {
                    myDocument.appendCharacters(replacedText, characterStyle, null);
                }
            } else
            {
                myDocument.appendCharacters(base, characterStyle, null);
            }
        }
        // The bookmark goes after the item's text, while the item is still open.
        appendBookmark(myDocument, elt);
    }

    @Override
    public boolean endProduction(IterationContext ctx) throws Exception
    {
    	AbstractDocument myDocument = activationContext.getCurrentOutput();
        
        // Closes the item that beginProduction opened.
        myDocument.appendListItem();
        return true;
    }

	/**
	 * @return the characterStyle
	 */
	@Override
	public String getCharacterStyle()
	{
		return characterStyle.toString();
	}

	/**
	 * @return the listLevel
	 */
	@Override
	public int getListLevel()
	{
		return listLevel;
	}

	/**
	 * @return the paragraphStyle
	 */
	@Override
	public String getParagraphStyle()
	{
		return paragraphStyle.toString();
	}

	/**
	 * @return the parentList
	 */
	private IListNode getParentList()
	{
		// Walks up through every ancestor, not only the direct parent, and returns the nearest
		// IListNode, so an item may sit under intermediate nodes.
		for(TemplateTreeModel p = getParent(); p != null ; p = p.getParent())
			if(p instanceof IListNode)
				return (IListNode)p;
		return null;
	}

	/**
	 * @return the text
	 */
	@Override
	public String getText()
	{
		return text;
	}

    @Override
     public boolean isValid()
    {
        // An item with no list ancestor is invalid whatever the base checks say; otherwise the
        // base class decides.
        IListNode parent = getParentList();
        if (parent == null)
            return false;
        return super.isValid();
    }

	/**
	 * @param characterStyle the characterStyle to set
	 */
	@Override
	public void setCharacterStyle(String characterStyle)
	{
		// A name that matches no Styles.character constant makes valueOf throw
		// IllegalArgumentException, and the old style is kept.
		this.characterStyle = Styles.character.valueOf(characterStyle);
	}

	/**
	 * @param listLevel the listLevel to set
	 */
	@Override
	public void setListLevel(int listLevel)
	{
		this.listLevel = listLevel;
	}

	/**
	 * @param paragraphStyle the paragraphStyle to set
	 */
	@Override
	public void setParagraphStyle(String paragraphStyle)
	{
		this.paragraphStyle = Styles.paragraph.valueOf(paragraphStyle);
	}

	/**
	 * @param text the text to set
	 */
	@Override
	public void setText(String text)
	{
		this.text = text;
	}


}
