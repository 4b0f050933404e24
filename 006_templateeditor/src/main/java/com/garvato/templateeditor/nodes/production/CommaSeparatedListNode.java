package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.nodes.interfaces.ICommaSeparatedListNode;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.Vector;

/**
 * Character node producing a separated list. Instead of the Comma, Semicolon
 * and Colon separators, we can use any String that is not reserved by XML :
 * every character different from &amp;, &lt;, &gt;, &quot char, &apos char
 */
public class CommaSeparatedListNode extends CharacterNode implements ICommaSeparatedListNode
{

	/** If this element is the end of an iteration */
	private boolean end;

	/** The ending separator */
	protected String endSeparator;

	/** The separator */
	protected String separator;

	/** The beginning separator */
	protected String startSeparator;

	/**
	 * Instantiates a new comma-separated-list node.
	 * @param context the activation context
	 */
	public CommaSeparatedListNode(ActivationContext context)
	{
		super(context);
		startSeparator = EMPTY;
		// The default output joins items with a comma, with no text before the first or after the
		// last item.
		separator = ",";
		endSeparator = EMPTY;
	}

	/**
	 * Instantiates a new comma-separated-list node.
	 */
	public CommaSeparatedListNode()
	{
		this(null);
	}

	/**
	 * Begin production.
	 * @see com.garvato.documentpublisher.engine.generation.ActivableElement#beginProduction(com.garvato.modelio.api.model.uml.infrastructure.IElement,
	 *      int, int, com.garvato.documentpublisher.engine.generation.IterationContext)
	 * 
	 * @param elt the elt
	 * @param index the index
	 * @param maxIndex the max index
	 * @param ctx the ctx
	 * @throws Exception the exception
	 */
	@Override
	public void beginProduction(IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception
	{
		AbstractDocument myDocument = activationContext.getCurrentOutput();

		// The first item (index 0) gets the start separator; every later item is preceded by the
		// plain separator, so no separator ever follows the last item.
		if (index == 0) {
			// Add the start separator
			myDocument.appendCharacters(startSeparator, characterStyle, null);
		}
		else {
			myDocument.appendCharacters(separator, characterStyle, null);
		}

		String base;
		String replacedText;

		// We have to replace macros by their own values
		Vector<String> baseText = MacroReplacer.splitText(text);
		for (int i = 0; i < baseText.size(); i++) {
			base = baseText.get(i);
			if (base.startsWith("$")) {
				replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));
				// If it is not a macro representing the metaclass of the
				// element
				if (!"$Class".equals(base)) {
					String commentZone = MacroReplacer.createCommentFromElement(elt, base);
					if (replacedText.equals("")) {
						if (elt instanceof IPropertyValue) {
							replacedText = "";
						}
						else {
							replacedText = "";
						}
					}
					// other cases are simply records in the target document
					myDocument.appendCharacters(replacedText, characterStyle, commentZone);
				}
				else {
					// No comment zone for the metaclass macro
					myDocument.appendCharacters(replacedText, characterStyle, null);
				}
			}
			else {
				myDocument.appendCharacters(base, characterStyle, null);
			}
		}

		// end is recorded here for endProduction, which has no index. With maxIndex 3, only index
		// 2 sets end to true.
		end = index == maxIndex - 1;
	}

	/**
	 * End production.
	 * @see com.garvato.documentpublisher.engine.generation.ActivableElement#endProduction(com.garvato.documentpublisher.engine.generation.IterationContext)
	 * 
	 * @param ctx the ctx
	 * @return true, if successful
	 * @throws Exception the exception
	 */
	@Override
	public boolean endProduction(IterationContext ctx) throws Exception
	{
		AbstractDocument myDocument = activationContext.getCurrentOutput();
		// The end separator is written once, after the last item, reusing the flag set in the
		// latest beginProduction call.
		if (end) {
			// we have to put ending separator
			myDocument.appendCharacters(endSeparator, characterStyle, null);
		}
		return true;
	}

	/**
	 * The getter of endSeparator
	 * 
	 * @return the endSeparator
	 */
	public String getEndSeparator()
	{
		return endSeparator;
	}

	/**
	 * The getter of separator
	 * 
	 * @return the separator
	 */
	public String getSeparator()
	{
		return separator;
	}

	/**
	 * The getter of startSeparator
	 * 
	 * @return the startSeparator
	 */
	public String getStartSeparator()
	{
		return startSeparator;
	}

	/**
	 * The setter of endSeparator
	 * 
	 * @param endSeparator the endSeparator to set
	 */
	public void setEndSeparator(String endSeparator)
	{
		this.endSeparator = endSeparator;
	}

	/**
	 * The setter of separator
	 * 
	 * @param separator the separator to set
	 */
	public void setSeparator(String separator)
	{
		this.separator = separator;
	}

	/**
	 * The setter of startSeparator
	 * 
	 * @param beginSeparator the startSeparator to set
	 */
	public void setStartSeparator(String beginSeparator)
	{
		this.startSeparator = beginSeparator;
	}
}
