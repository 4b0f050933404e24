package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.ObUtils;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.nodes.TemplateTreeModel;
import com.garvato.templateeditor.nodes.interfaces.ITableCellNode;
import com.garvato.templateeditor.nodes.interfaces.ITableNode;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Class describing a startup document table cell production
 * 
 */
public class TableCellNode extends ProductionNode implements ITableCellNode {
  protected int columnIndex;
  protected String text;
  protected Styles.Alignment alignment;
  protected Styles.paragraph paragraphStyle;
  protected Styles.character characterStyle;
  protected boolean textInsertionEnabled;

  /**
   * Public constructor
   * 
   * @param activationContext
   *          content from which we can access document output
   */
  public TableCellNode(final ActivationContext activationContext) {
    this.activationContext = activationContext;
  }

  /**
   * Public constructor
   */
  public TableCellNode() {
    // Defaults are set only by this constructor. The context constructor leaves text and the
    // styles null.
    this(null);
    text = EMPTY;
    alignment = Styles.Alignment.LEFT;
    paragraphStyle = Styles.paragraph.Normal;
    characterStyle = Styles.character.None;
    columnIndex = 0;
    setInputMetaclass(IElement.class);
    textInsertionEnabled = true;
  }

  @Override
  public void beginProduction(final IElement elt, final int index, final int maxIndex, final IterationContext ctx)
      throws Exception {
    AbstractDocument myDocument = this.activationContext.getCurrentOutput();
    myDocument.createTableCell(columnIndex);

    if (textInsertionEnabled) {
      // split the cell contents in token
      Vector<String> baseText = MacroReplacer.splitText(this.text);
      boolean paragraphCreated = false;
      for (int i = 0; i < baseText.size(); i++) {
        String base = baseText.get(i);
        // For notes stereotyped ExternalDocument, only the $Content token is emitted, and every
        // token then skips the normal text handling below.
        if (elt instanceof INote) {
          String replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));
          INote theNote = (INote) elt;
          if (theNote.isStereotyped("ExternalDocument")) {
            if (ObUtils.getTag(theNote, "isLink") == null) {
              if (base.equals("$Content")) {
                // Closes the paragraph opened by a previous token before a picture or file
                // paragraph is added.
                if (paragraphCreated) {
                  myDocument.appendParagraph();
                }
                File f = new File(replacedText);
                try {
                  URI uri = new URI(replacedText);
                  replacedText = uri.toASCIIString();
                } catch (URISyntaxException e) {
                  if (f.isAbsolute()) {
                    replacedText = "file:///" + replacedText;
                  }
                }
                // Everything up to the last dot is removed, so "a.b.png" gives "png". A name
                // without a dot is kept whole.
                String ext = f.getName().replaceAll(".*\\.", EMPTY);
                if (myDocument.isValidPictureExtension(ext) && f.exists()) {
                  this.insertImage(myDocument, f.getAbsolutePath(), "");
                } else {
                  // creates a paragraph with a reference linked to the
                  // URI
                  myDocument.createExternalFileParagraph(replacedText);
                  paragraphCreated = true;
                }
              }
            } else {
              if (base.equals("$Content")) {
                // Link notes share one paragraph, so several references are appended to the same
                // paragraph.
                if (paragraphCreated == false) {
                  myDocument.createParagraph("", paragraphStyle, characterStyle, alignment, false);
                  paragraphCreated = true;
                }
                myDocument.appendReference(ObUtils.getTagValue(theNote, "LinkLabel"), replacedText);
              }
            }
            continue;
          }
        }
        if (paragraphCreated == false) {
          myDocument.createParagraph("", paragraphStyle, characterStyle, alignment, false);
          paragraphCreated = true;
        }

        if (!base.startsWith("$")) {// it is not a macro
          // The first line continues the current paragraph. Each later line closes it and opens a
          // new one with the same styles.
          String[] lines = base.split("\n");
          for (int j = 0; j < lines.length; j++) {
            if (j == 0) {
              myDocument.appendCharacters(lines[j], characterStyle, null);
            } else {
              myDocument.appendParagraph();
              myDocument.createParagraph(lines[j], paragraphStyle, characterStyle, alignment, false);
            }
          }
        } else { // this is a macro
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
            myDocument.appendMultiLineCharacters(replacedText, paragraphStyle, characterStyle, alignment, commentZone);
          } else {
            myDocument.appendCharacters(replacedText, characterStyle, null);
          }
        }
      }// end for through substring of text
      // Makes sure the bookmark always has an open paragraph, even when the text is empty or
      // consists only of note content.
      if (paragraphCreated == false) {
        myDocument.createParagraph("", paragraphStyle, characterStyle, alignment, false);
        paragraphCreated = true;
      }
      this.appendBookmark(myDocument, elt);
      myDocument.appendParagraph();
    }
  }

  /**
   * Compute the cell column index in its parent table
   * 
   * @param p
   *          the starting parent node for computation
   * @param startIndex
   *          the starting index for this parent node
   * @return the cell column index in the parent table
   */
  private int computeColumnIndex(final TemplateTreeModel p, final int startIndex) {
    int ret = startIndex;
    this.setColumnIndex(-1);
    for (TemplateTreeModel children : p.getChildren()) {
      if (children instanceof ITableCellNode) {
        ret++;
        if (children == this) {
          this.setColumnIndex(ret);
          break;
        }
      }
      // Stop as soon as this cell is found so that the returned count is not advanced further.
      if (this.columnIndex != -1) {
        break;
      }
      ret = this.computeColumnIndex(children, ret);
      if (this.columnIndex != -1) {
        break;
      }
    }
    return ret;
  }

  @Override
  public boolean endProduction(final IterationContext ctx) throws Exception {
    AbstractDocument myDocument = this.activationContext.getCurrentOutput();
    myDocument.appendTableCell(columnIndex);
    return true;
  }

  @Override
  public String getAlignment() {
    return this.alignment.toString();
  }

  @Override
  public String getCharacterStyle() {
    return this.characterStyle.toString();
  }

  @Override
  public int getColumnIndex() {
    return this.columnIndex;
  }

  @Override
  public String getLabel() {
    return new StringBuilder("(").append(this.getColumnIndex()).append(") ").append(super.getLabel()).toString();
  }

  @Override
  public String getParagraphStyle() {
    return this.paragraphStyle.toString();
  }

  private ITableNode getParentTable() {
    TemplateTreeModel p = getParent();
    while (p != null) {
      if (p instanceof ITableNode) {
        return (ITableNode) p;
      }
      p = p.getParent();
    }
    return null;
  }

  @Override
  public String getText() {
    return this.text;
  }

  @Override
  public boolean isTextInsertionEnabled() {
    return textInsertionEnabled;
  }

  @Override
  public boolean isValid() {
    ITableNode parent = this.getParentTable();
    if (parent != null) {
      this.computeColumnIndex((TemplateTreeModel) parent, -1);
    }
    // A cell is valid only inside a table and only when its index is below the table's line count.
    // For example, a third cell (index 2) in a two-line table is rejected.
    if ((parent == null) || (this.columnIndex < 0) || (this.columnIndex >= parent.getNbLines()) || (!super.isValid())) {
      return false;
    }
    return true;
  }

  @Override
  public void setAlignment(final String alignment) {
    this.alignment = Styles.Alignment.valueOf(alignment);
  }

  @Override
  public void setCharacterStyle(final String characterStyle) {
    this.characterStyle = Styles.character.valueOf(characterStyle);
  }

  @Override
  public void setColumnIndex(final int cellIndex) {
    this.columnIndex = cellIndex;
  }

  @Override
  public void setParagraphStyle(final String paragraphStyle) {
    this.paragraphStyle = Styles.paragraph.valueOf(paragraphStyle);
  }

  @Override
  public void setText(final String text) {
    this.text = text;
  }

  @Override
  public void setTextInsertionEnabled(final boolean textEnabled) {
    this.textInsertionEnabled = textEnabled;
  }

  protected void insertImage(final AbstractDocument myDocument, final String imageName, final String prefixForImageFile)
      throws Exception {
    // used to retrieve the picture file extension
    String ext = imageName.replaceAll(".*\\.", EMPTY);
    // get a picture reader
    Iterator<ImageReader> readers = ImageIO.getImageReadersBySuffix(ext);
    // instanciate the reader
    ImageReader reader = readers.next();
    // open the file
    FileInputStream imageStream = new FileInputStream(imageName);

    try {
      // create an image input stream from the file and
      // initialize the reader with it
      ImageInputStream iis = ImageIO.createImageInputStream(imageStream);
      reader.setInput(iis, true);
      // get the size of the picture
      double width = reader.getWidth(0);
      double height = reader.getHeight(0);

      // the image size is computed from the screen dpi
      double dpi = Toolkit.getDefaultToolkit().getScreenResolution();
      // compute the max width a picture can have (in
      // pixels) from a 17.78 centimeters wide area
      double maxWidth = 17.78d * dpi / 2.54d;
      // compute the max height a picture can have (in
      // pixels) from a 29 centimeters high area
      double maxHeight = 29.0d * dpi / 2.54d;
      // if the width of the picture is too important
      if (width > maxWidth) {
        // redimension the width to maxWidth and the height
        // proportionally
        double ratio = width / maxWidth;
        width /= ratio;
        height /= ratio;
      }
      // if the height of the picture is too important
      if (height > maxHeight) {
        // redimension the height to maxHeight and the width
        // proportionally
        double ratio = height / maxHeight;
        width /= ratio;
        height /= ratio;
      }
      myDocument.appendExternalPicture(imageName, width, height, prefixForImageFile, Styles.paragraph.Normal,
          Styles.Alignment.CENTER);

    } catch (IOException e) {
      // An unreadable image is only logged, and the cell gets no picture.
      System.err.println(e.getMessage() + ": can't open");
    } finally {
      imageStream.close();
    }
  }
}
