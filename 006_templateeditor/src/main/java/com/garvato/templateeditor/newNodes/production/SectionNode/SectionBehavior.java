/*
 * Produces a section heading for an element during generation, then, once the section's children
 * are done, either removes the section or adds fallback text if nothing was produced inside it.
 * The heading level passes between nested sections in the iteration context's "titleLevel"
 * parameter: relative styles read and shift it, fixed styles overwrite it. beginProduction records
 * the production count after writing the heading and endProduction compares against it, so both
 * must run in that order on the same node.
 */
package com.garvato.templateeditor.newNodes.production.SectionNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.documentpublisher.utils.ImageManager;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.List;
import java.util.Vector;

public class SectionBehavior extends DefaultProductionBehavior
{
	@Override
	public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception
	{
		AbstractDocument myDocument = this.getContext().getCurrentOutput();

		// With no level set by an enclosing section, the level starts at 1.
		Object titleLevelValue = ctx.getParameterValue("titleLevel");
		int level = 1;
		if (titleLevelValue != null)
			level = (Integer) titleLevelValue;
		String paragraphStyle = SectionParameterDefinition.getParagraphStyle(instance);

		// "Titre n" keeps the enclosing level without storing it; "Titre n+1" and "Titre n-1"
		// shift it and store the result for nested sections. Example: an inherited level 2 with
		// "Titre n+1" gives level 3, and children see 3.
		if (paragraphStyle.equals("Titre n")) {
			paragraphStyle = getStyleForLevel(instance, level);
		}
		else if (paragraphStyle.equals("Titre n+1")) {
			level += 1;
			paragraphStyle = getStyleForLevel(instance, level);
			ctx.setParameter("titleLevel", new Integer(level));
		}
		else if (paragraphStyle.equals("Titre n-1")) {
			level -= 1;
			paragraphStyle = getStyleForLevel(instance, level);
			ctx.setParameter("titleLevel", new Integer(level));
		}
		else {
			// A fixed style is reduced to its level and mapped back through getStyleForLevel, so
			// the numbering option still picks the variant.
			level = getLevelForCurrentStyle(instance);
			paragraphStyle = getStyleForLevel(instance, level);
			ctx.setParameter("titleLevel", new Integer(level));
		}		
        String iconPath;
        if (SectionParameterDefinition.isShowIcon(instance))
            iconPath = ImageManager.getInstance().getIconPath(elt);
        else
            iconPath = null;
        Styles.section sectionStyle;
        try
        {
            // A name that is not a Styles.section constant falls back to Custom, with the name
            // stored on that constant just before createSection uses it.
            sectionStyle = Styles.section.valueOf(paragraphStyle);
        }
        catch (Exception e)
        {
            sectionStyle = Styles.section.Custom;
            sectionStyle.setCustomValue(paragraphStyle);
        }
		
		myDocument.createSection("", sectionStyle, Styles.character.None, Styles.Alignment.LEFT,
				SectionParameterDefinition.isStartOnNewPage(instance), iconPath);
		
		// Literal pieces are written as is; pieces starting with $ are macros filled from the
		// element, and all but $Class also carry a comment zone built from the element.
		Vector<String> baseText =  MacroReplacer.splitText(SectionParameterDefinition.getText(instance));
		for (int i = 0; i < baseText.size(); ++i)
		{
			String base = baseText.get(i);
			if (base.startsWith("$"))
			{
				String replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));
				if (!"$Class".equals(base))
				{
					String commentZone = MacroReplacer.createCommentFromElement(elt, base);

					if (replacedText.equals(""))
					{
						if (elt instanceof IPropertyValue)
							replacedText = "";
						else
							replacedText = "";
					}
					
					myDocument.appendCharacters(replacedText, Styles.character.None, commentZone);
				}
				else
					myDocument.appendCharacters(replacedText, Styles.character.None, null);
			}
			else
				myDocument.appendCharacters(base, Styles.character.None, null);
		}
		
		instance.setBookmark(true);
		appendBookmark(instance, myDocument, elt);
		
		myDocument.appendSection(SectionParameterDefinition.isStartOnNewPage(instance));
		// Baseline for endProduction: the production count once the heading is complete.
		SectionParameterDefinition.setLastProductionCount(instance, getContext().getProductionCount());
	}

	@Override
	public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception
	{
		boolean ret = true;
		
		int oldProductionCount = SectionParameterDefinition.getLastProductionCount(instance);
		int newProductionCount = getContext().getProductionCount();
		AbstractDocument myDocument = getContext().getCurrentOutput();

		// No increase in the count means nothing was produced inside the section; returning false
		// reports that it was removed.
		if (newProductionCount <= oldProductionCount)
		{
			if (SectionParameterDefinition.isRemoveEmptySection(instance))
			{
				myDocument.removeLastSection();
				ret = false;
			}
			else
			{
				myDocument.createParagraph(SectionParameterDefinition.getAlternativeText(instance),
						Styles.paragraph.Normal, Styles.character.Policepardfaut, Styles.Alignment.LEFT, false);
				myDocument.appendParagraph();
			}
		}
		return ret;
	}

	private int getLevelForCurrentStyle(NodeInstance instance)
	{
		int num;
		
		String paragraphStyle = SectionParameterDefinition.getParagraphStyle(instance);
		try {
			if (paragraphStyle.contains("Titre")) {
				// "Titre3" becomes "3" and parses to 3; "Section2" gives 2; any other style, or a
				// name that does not parse, gives 1.
				num = Integer.parseInt(paragraphStyle.replaceAll("Titre", ""));
			} else if (paragraphStyle.contains("Section")) {
				num = Integer.parseInt(paragraphStyle.replaceAll("Section", ""));
			} else
				num = 1;
		} catch (Exception e) {
			num = 1;
		}
		return num;
	}
	
	// The first half of the section styles is used with numbering, the second half without.
	private String getStyleForLevel(NodeInstance instance, int level) {
		List<String> values = StylesManager.getInstance().getSectionStyles();
		
		// Example with 10 section styles: level 3 returns item 2 when numbered and item 7
		// otherwise; level 7 returns "Titre7" or "Section7"; level 0, as from "Titre n-1" at level
		// 1, returns Titre1 or Section1.
		if (level > 0 && level <= values.size() / 2) {
			if (SectionParameterDefinition.isNumbering(instance))
				return values.get(level - 1);
			else {
				int index = (values.size() / 2) + level - 1;
				return index < values.size() ? values.get(index) : values.get(values.size() - 1);
			}
		} else {
			if (level > (values.size() / 2))
				if (SectionParameterDefinition.isNumbering(instance))
					return new StringBuilder("Titre").append(level).toString();
				else
					return new StringBuilder("Section").append(level).toString();
			else
				if (SectionParameterDefinition.isNumbering(instance))
					return Styles.section.Titre1.toString();
				else
					return Styles.section.Section1.toString();
		}
	}
	
	public SectionBehavior(ActivationContext context)
	{
		this();
		setContext(context);
	}

	public SectionBehavior()
	{
	}
}
