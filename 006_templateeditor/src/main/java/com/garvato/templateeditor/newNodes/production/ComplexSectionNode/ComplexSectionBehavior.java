/*
 * Writes a titled section into the generated document, then decides what to do if the section's
 * children produced nothing. beginProduction picks a section style from the node's style setting
 * and the title level carried in the iteration context. It then writes the title with its macros
 * expanded, adds a bookmark and records the output's production count. endProduction compares the
 * current count against that snapshot, so it must run after beginProduction on the same behavior
 * object. The level that beginProduction writes back into the context is the one nested sections
 * start from.
 */
package com.garvato.templateeditor.newNodes.production.ComplexSectionNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.List;
import java.util.Vector;

public class ComplexSectionBehavior extends DefaultProductionBehavior {

	/** Production count when the section production started. */
	private int lastProductionCount;

	/**
	 * Leaves the context unset; setContext must be called before either production method, since
	 * both read the current output and the production count from it.
	 */
	public ComplexSectionBehavior() {

	}

	public ComplexSectionBehavior(ActivationContext context) {
		this();
		setContext(context);
	}


	@Override
	public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex,IterationContext ctx) throws Exception {

		AbstractDocument myDocument = getContext().getCurrentOutput();

		// get (title) level
		Object ob = ctx.getParameterValue("titleLevel");
		// Level 1 applies when the iteration context holds no stored level.
		int level = 1; // default
		if (ob != null) {
			level = ((Integer) ob).intValue();
		}

		String paragraphStyle = ComplexSectionParameterDefinition.getParagraphStyle(instance);
		// compute the section style from the title level
		if (paragraphStyle.equals("Titre n")) {
			paragraphStyle = getStyleForLevel(instance, level);
		} else if (paragraphStyle.equals("Titre n+1")) {
			int i = level + 1;
			paragraphStyle = getStyleForLevel(instance, i);
			ctx.setParameter("titleLevel", new Integer(i));
		} else if (paragraphStyle.equals("Titre n-1")) {
			int i = level - 1;
			paragraphStyle = getStyleForLevel(instance, i);
			ctx.setParameter("titleLevel", new Integer(i));
		} else {
			int i = getLevelForCurrentStyle(instance);
			paragraphStyle = getStyleForLevel(instance, i);
			ctx.setParameter("titleLevel", new Integer(i));
		}
		// here apply style to title text
		myDocument.createSection("", Styles.section.valueOf(paragraphStyle), Styles.character.None, Styles.Alignment.LEFT, ComplexSectionParameterDefinition.isStartOnNewPage(instance));

		// Split title text
		Vector<String> baseText = MacroReplacer.splitText(ComplexSectionParameterDefinition.getText(instance));

		// Pieces beginning with "$" are macros replaced from the element, and all other pieces are
		// copied verbatim. "$Class" is appended without a comment zone, while every other macro
		// carries one built from the element.
		for (int i = 0; i < baseText.size(); i++) {
			String base = baseText.get(i);
			if (base.startsWith("$")) {
				String replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));
				if (!"$Class".equals(base)) {
					String commentZone = MacroReplacer.createCommentFromElement(elt, base);
					if (replacedText.equals("")) {
						if (elt instanceof IPropertyValue) {
							replacedText = "";
						} else {
							replacedText = "";
						}
					}

					myDocument.appendCharacters(replacedText, Styles.character.None, commentZone);
				} else {
					myDocument.appendCharacters(replacedText, Styles.character.None, null);
				}
			} else {
				myDocument.appendCharacters(base, Styles.character.None, null);
			}
		}

		// Flags the node as bookmarked, then writes the element's bookmark right after the title
		// text.
		instance.setBookmark(true);
		appendBookmark(instance, myDocument, elt);

		myDocument.appendSection(ComplexSectionParameterDefinition.isStartOnNewPage(instance));

		// The snapshot is taken after the title is written, so endProduction can tell whether
		// anything was produced since then.
		lastProductionCount = getContext().getProductionCount();

	}

	@Override
	public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception {

		// Search if some children where effectively produced (by comparison with the count when the production started)
		boolean ret = true;
		AbstractDocument myDocument = getContext().getCurrentOutput();

		// A count no higher than the snapshot means the children added nothing.
		if ((getContext().getProductionCount() <= lastProductionCount)) { // if nothing has been produced

			if (!ComplexSectionParameterDefinition.isRemoveEmptySection(instance)) {

				// replace with alternative text
				myDocument.createParagraph(ComplexSectionParameterDefinition.getAlternativeText(instance), Styles.paragraph.Normal, Styles.character.Policepardfaut, Styles.Alignment.LEFT, false);
				myDocument.appendParagraph();
			} else {
				// Drops the section just created; only this branch makes the method return false.
				myDocument.removeLastSection();
				ret = false;
			}

		}

		return ret;
	}

	/**
	 * Derives a level from a fixed style name by stripping "Titre" or "Section" and parsing what
	 * is left. For example, "Titre3" gives 3 and "Section2" gives 2, and anything that fails to
	 * parse falls back to 1.
	 */
	private int getLevelForCurrentStyle(NodeInstance instance) {
		String paragraphStyle = ComplexSectionParameterDefinition.getParagraphStyle(instance);

		int num;
		try {
			if (paragraphStyle.contains("Titre")) {
				num = Integer.parseInt(paragraphStyle.replaceAll("Titre", ""));
			} else {
				num = Integer.parseInt(paragraphStyle.replaceAll("Section", ""));
			}
		} catch (Exception e) {
			num = 1;
		}

		return num;
	}


	/**
	 * Maps a level to a name from StylesManager's section list. Numbered styles sit at index
	 * level-1 and unnumbered ones nine places later, so level 2 gives index 1 or 10. A level of 0
	 * or less, or one above the list size, falls back to Titre1.
	 */
	private String getStyleForLevel(NodeInstance instance, int level) {
		List<String> values = StylesManager.getInstance().getSectionStyles();
		if ((level <= 0) || (level > values.size())) {
			return Styles.section.Titre1.toString();
		} else {
			if (ComplexSectionParameterDefinition.isNumbering(instance)) {
				return values.get(level - 1);
			} else {
				// unnumbered styles follow the nine numbered ones
				return values.get((9)+level - 1);
			}
		}
	}

}
