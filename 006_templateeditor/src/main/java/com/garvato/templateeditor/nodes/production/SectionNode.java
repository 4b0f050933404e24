package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.utils.style.StylesManager;
import com.garvato.templateeditor.nodes.interfaces.ISectionNode;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.util.List;
import java.util.Vector;

/**
 * Class describing a Startup document section production
 * 
 */
public class SectionNode extends ProductionNode implements ISectionNode {
  protected Styles.Alignment alignment = Styles.Alignment.LEFT;
  protected boolean startOnNewPage;
  protected boolean numbering;
  protected boolean removeEmptySection;
  /**
   * Section Style
   */
  protected String paragraphStyle;
  /**
   * Section Text
   */
  protected String text;
  /**
   * Text when the section production is empty
   */
  protected String alternativeText;
  /**
   * Production count at the beginning of the section production
   */
  protected int lastProductionCount;

  /**
   * Public constructor
   * 
   * @param context
   *          content from which we can access document output
   */
  public SectionNode(final ActivationContext context) {
    this.setInputMetaclass(IElement.class);
    this.activationContext = context;
    this.paragraphStyle = Styles.section.Titre1.toString();
    this.text = "$Name";
    this.startOnNewPage = false;
    this.numbering = true;
    this.removeEmptySection = true;
    this.alternativeText = "";
  }

  /**
   * Public constructor
   */
  public SectionNode() {
    this(null);
  }

  @Override
  public String getAlternativeText() {
    return this.alternativeText;
  }

  /**
   * Get level for current style
   * 
   * @return level of current style
   */
  private int getLevelForCurrentStyle() {
    // Strips the "Titre" or "Section" prefix and parses the rest, so "Titre3" gives 3. Any
    // unparsable name yields level 1.
    int num;

    try {
      if (this.paragraphStyle.contains("Titre")) {
        num = Integer.parseInt(this.paragraphStyle.replaceAll("Titre", EMPTY));
      } else {
        num = Integer.parseInt(this.paragraphStyle.replaceAll("Section", EMPTY));
      }
    } catch (Exception e) {
      num = 1;
    }
    return num;
  }

  @Override
  public String getParagraphStyle() {
    return this.paragraphStyle;
  }

  /**
   * Get style for section level
   * 
   * @param level
   *          the level
   * @return style name
   */
  private String getStyleForLevel(final int level) {
    // Levels 1 to size() map to numbered styles at index level-1 and to unnumbered styles at index
    // 9+level-1, so the list must hold at least nine numbered entries followed by the unnumbered
    // ones. Out of range, including level 0 from "Titre n-1" at the top, falls back to Titre1.
    List<String> values = StylesManager.getInstance().getSectionStyles();
    if ((level > 0) && (level <= values.size())) {
      if (this.isNumbering()) {
        return values.get(level - 1);
      } else {
        return values.get(9 + level - 1);
      }
    }
    return Styles.section.Titre1.toString();
  }

  @Override
  public String getText() {
    return this.text;
  }

  @Override
  public boolean isNumbering() {
    return this.numbering;
  }

  @Override
  public boolean isRemoveEmptySection() {
    return this.removeEmptySection;
  }

  @Override
  public boolean isStartOnNewPage() {
    return this.startOnNewPage;
  }

  @Override
  public boolean isValid() {
    if (this.getChildren().size() == 0) {
      return false;
    }
    return super.isValid();
  }

  @Override
  public void setAlternativeText(final String alternativeText) {
    this.alternativeText = alternativeText;
  }

  @Override
  public void setNumbering(final boolean numbering) {
    this.numbering = numbering;

  }

  @Override
  public void setParagraphStyle(final String paragraphStyle) {
    this.paragraphStyle = paragraphStyle;
  }

  @Override
  public void setRemoveEmptySection(final boolean keepEmpty) {
    this.removeEmptySection = keepEmpty;
  }

  @Override
  public void setStartOnNewPage(final boolean startOnNewPage) {
    this.startOnNewPage = startOnNewPage;
  }

  @Override
  public void setText(final String text) {
    this.text = text;
  }

  @Override
  public void beginProduction(final IElement elt, final int index, final int maxIndex, final IterationContext ctx)
      throws Exception {
    AbstractDocument myDocument = this.activationContext.getCurrentOutput();
    // First, compute the paragraph style
    // If the style is section(n+1/n/n-1), the style's level must
    // be computed ! To have the level n, we use the level
    // stored in the iteration context.
    // If there is no value stored in the iteration context,
    // the level n is 1.
    Object levelValue = ctx.getParameterValue("titleLevel");
    int level = 1;
    if (levelValue != null) {
      // Levels are only read back as Integer here; a different type stored under "titleLevel"
      // fails with a ClassCastException.
      level = ((Integer) levelValue).intValue();
    }
    // Relative styles are resolved against the parent level, and the field is overwritten with the
    // concrete style name, so a node whose style was "Titre n+1" no longer holds that value after
    // its first production.
    if (this.paragraphStyle.equals("Titre n")) {
      this.paragraphStyle = this.getStyleForLevel(level);
    } else if (this.paragraphStyle.equals("Titre n+1")) {
      int i = level + 1;
      this.paragraphStyle = this.getStyleForLevel(i);
      ctx.setParameter("titleLevel", new Integer(i));
    } else if (this.paragraphStyle.equals("Titre n-1")) {
      int i = level - 1;
      this.paragraphStyle = this.getStyleForLevel(i);
      ctx.setParameter("titleLevel", new Integer(i));
    } else {
      int i = this.getLevelForCurrentStyle();
      this.paragraphStyle = this.getStyleForLevel(i);
      ctx.setParameter("titleLevel", new Integer(i));
    }

    // Create a section in the document
    myDocument.createSection("", Styles.section.valueOf(this.paragraphStyle), Styles.character.None, this.alignment,
        this.startOnNewPage);
    // Produce the section we have in the text field
    // split the text in token (macro or text token)
    Vector<String> baseText = MacroReplacer.splitText(this.text);
    for (int i = 0; i < baseText.size(); i++) {
      String base = (baseText.get(i));
      if (base.startsWith("$")) { // this is a macro
        // replace the macro by the appropriate string
        String replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));
        // add the macro in a comment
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

      } else {// it is not a macro
        myDocument.appendCharacters(base, Styles.character.None, null);
      }
    }// end for through substring of text
    this.isBookmark = true;
    this.appendBookmark(myDocument, elt);
    myDocument.appendSection(this.startOnNewPage);

    // get the number of documents production situated before
    // this instruction
    lastProductionCount = this.activationContext.getProductionCount();
  }

  @Override
  public boolean endProduction(final IterationContext ctx) throws Exception {
    boolean ret = true;
    AbstractDocument myDocument = this.activationContext.getCurrentOutput();
    // check if some production has been done since the beginning of
    // section production
    if (this.activationContext.getProductionCount() <= lastProductionCount) {
      // No production
      if (this.removeEmptySection) {// remove the section
        myDocument.removeLastSection();
        ret = false;
      } else {// create a paragraph with the alternative text
        myDocument.createParagraph(alternativeText, Styles.paragraph.Normal, Styles.character.Policepardfaut,
            Styles.Alignment.LEFT, false);
        myDocument.appendParagraph();
      }
    }
    return ret;
  }
}
