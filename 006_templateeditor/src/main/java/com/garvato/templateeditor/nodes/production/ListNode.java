/*
 * Opens a list in the document in beginProduction and closes it with appendList in endProduction.
 * List items need a list node among their ancestors to be valid. The style defaults to Number and
 * start to true, and both are passed to createList.
 */
package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.nodes.interfaces.IListNode;

/**
 * Node used to start a list in the document.
 */
public class ListNode extends ProductionNode implements IListNode
{
    protected boolean start;
    protected Styles.list listStyle;

    public ListNode(ActivationContext context)
    {
        activationContext = context;
        setInputMetaclass(IElement.class);
        // Passed unchanged to createList together with the style.
        start = true;
        listStyle = Styles.list.Number;
    }

    public ListNode()
    {
        this(null);
    }

    @Override
    public void beginProduction(IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception
    {
        AbstractDocument myDocument = activationContext.getCurrentOutput();
        myDocument.createList(listStyle, start);
        // The element's bookmark is added right after the list is opened.
        appendBookmark(myDocument, elt);
    }

    @Override
    public boolean endProduction(IterationContext ctx) throws Exception
    {
    	AbstractDocument myDocument = activationContext.getCurrentOutput();
        myDocument.appendList();
        // Unlike the item and picture nodes, this node returns false after closing the list.
        return false;
    }

	/**
	 * @return the listStyle
	 */
	@Override
	public String getListStyle()
	{
		return listStyle.toString();
	}

	/**
	 * @return the start
	 */
	@Override
	public boolean isStart()
	{
		return start;
	}

	/**
	 * @param listStyle the listStyle to set
	 */
	@Override
	public void setListStyle(String listStyle)
	{
		this.listStyle = Styles.list.valueOf(listStyle);
	}

	/**
	 * @param start the start to set
	 */
	@Override
	public void setStart(boolean start)
	{
		this.start = start;
	}

}
