package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.nodes.interfaces.ICharacterNode;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.Vector;

/**
 * The Class CharacterNode implements the CharacterNode feature
 */
public class CharacterNode extends ProductionNode implements ICharacterNode
{

	/** The character style. */
	protected Styles.character characterStyle;

	/** The text. */
	protected String text;

	/**
	 * Instantiates a new character node.
	 * 
	 * @param context
	 *            the context
	 */
	public CharacterNode(ActivationContext context)
	{
		super();
		activationContext = context;
		characterStyle = Styles.character.None;
		// The default text prints the element's name through the $Name macro.
		text = "$Name";
		setInputMetaclass(IElement.class);
	}

	/**
	 * Instantiates a new character node.
	 */
	public CharacterNode()
	{
		this(null);
	}

	/**
	 * Begin production.
	 * @see com.garvato.documentpublisher.engine.generation.ActivableElement#beginProduction(com.garvato.modelio.api.model.uml.infrastructure.IElement,
	 *      int, int, com.garvato.documentpublisher.engine.generation.IterationContext)
	 * 
	 * @param elt
	 *            the elt
	 * @param index
	 *            the index
	 * @param maxIndex
	 *            the max index
	 * @param ctx
	 *            the ctx
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public void beginProduction(IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception
	{
		String base;
		String replacedText;
		AbstractDocument myDocument = activationContext.getCurrentOutput();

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
					// Both branches set an empty string, so an empty macro value is still written
					// as empty text with its comment zone.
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
				// Literal text is copied unchanged, with no comment zone.
				myDocument.appendCharacters(base, characterStyle, null);
			}
		}
	}

	/**
	 * End production.
	 * @see com.garvato.documentpublisher.engine.generation.ActivableElement#endProduction(com.garvato.documentpublisher.engine.generation.IterationContext)
	 * 
	 * @param ctx
	 *            the ctx
	 * @return true, if successful
	 * @throws Exception
	 *             the exception
	 */
	@Override
	public boolean endProduction(IterationContext ctx) throws Exception
	{
		return true;
	}

	/**
	 * The getter of characterStyle.
	 * 
	 * @return the character style
	 */
	public String getCharacterStyle()
	{
		return characterStyle.toString();
	}

	/**
	 * The getter of text.
	 * 
	 * @return the text
	 */
	public String getText()
	{
		return text;
	}

	/**
	 * The setter of characterStyle.
	 * 
	 * @param characterStyle
	 *            the character style to set
	 */
	public void setCharacterStyle(String characterStyle)
	{
		// valueOf throws IllegalArgumentException for a name that is not a Styles.character
		// constant, and NullPointerException for null.
		this.characterStyle = Styles.character.valueOf(characterStyle);
	}

	/**
	 * The setter of text.
	 * 
	 * @param text
	 *            the text to set
	 */
	public void setText(String text)
	{
		this.text = text;
	}
}
