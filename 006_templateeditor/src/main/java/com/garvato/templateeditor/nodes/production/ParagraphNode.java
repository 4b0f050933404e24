/*
 * Turns a text template into paragraphs of the current output document for the element passed to
 * beginProduction. beginProduction splits the template into pieces. It writes literal pieces as
 * they are and expands pieces starting with "$" against the element. Notes stereotyped
 * ExternalDocument are handled separately: their $Content piece embeds an image, an external file
 * or a link. The context's production count is recorded so that endProduction can tell whether
 * anything was produced in between, and, if asked, drop an empty paragraph instead of closing it.
 */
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
import com.garvato.templateeditor.nodes.interfaces.IParagraphNode;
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

public class ParagraphNode extends ProductionNode implements IParagraphNode {
    /**
     * Production count of the activation context, taken at the end of beginProduction;
     * endProduction compares the current count against it to see whether anything was produced in
     * between.
     */
    protected int lastProductionCount;

    /**
     * When true, endProduction removes the paragraph instead of closing it, but only if text is
     * empty and the production count has not grown.
     */
    protected boolean removeEmptyParagraph;
    protected String text;
    protected Styles.Alignment alignment = Styles.Alignment.LEFT;
    protected Styles.character characterStyle;
    protected Styles.paragraph paragraphStyle;

    public ParagraphNode(ActivationContext context) {
        super();
        activationContext = context;
        paragraphStyle = Styles.paragraph.Normal;
        characterStyle = Styles.character.None;
        text = "$Name";
        setInputMetaclass(IElement.class);
        removeEmptyParagraph = false;
    }

    /**
     * Leaves activationContext null; beginProduction and endProduction both read it, so it must be
     * assigned before producing.
     */
    public ParagraphNode() {
        this(null);
    }

    @Override
    public void beginProduction(IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception {
        AbstractDocument myDocument = activationContext.getCurrentOutput();

        Vector<String> baseText = MacroReplacer.splitText(text);

        // Tracks whether a paragraph is open, so the first piece that writes inline content
        // creates one and later pieces add to it.
        boolean paragraphCreated = false;

        for (int i = 0; i < baseText.size(); i++) {
            String base = baseText.get(i);

            // if the node is on a note with external document stereotype
            if (elt instanceof INote) {
                String replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));
                INote theNote = (INote) elt;

                // For ExternalDocument notes every piece is consumed by this branch and the loop
                // continues, so only $Content produces output and literal text and other macros
                // are dropped.
                if (theNote.isStereotyped("ExternalDocument")) {

                    // if the note is not a reference
                    if (ObUtils.getTag(theNote, "isLink") == null) {
                        // add the document's content to the current production
                        if (base.equals("$Content")) {
                            // An open paragraph is closed first so the embedded image or file
                            // starts on its own.
                            if (paragraphCreated) {
                                myDocument.appendParagraph();
                            }


                            File file = new File(replacedText);
                            // normalize the path as a URI, prefixing absolute file paths that are not valid URIs
                            try {
                                URI uri = new URI(replacedText);
                                replacedText = uri.toASCIIString();
                            }catch(URISyntaxException e){
                                if(file.isAbsolute()){
                                    replacedText = "file:///"+replacedText;
                                }
                            }
                            // The greedy pattern strips everything up to the last dot:
                            // "diagram.v2.png" gives "png", while a name with no dot comes back
                            // whole.
                            String ext = file.getName().replaceAll(".*\\.", "");
                            // Embedded as a picture only if the document accepts the extension and
                            // the file exists locally; anything else, such as a remote URI,
                            // becomes an external file paragraph.
                            if (myDocument.isValidPictureExtension(ext) && file.exists()) {
                                insertImage(myDocument, file.getAbsolutePath(), "");
                            } else {

                                myDocument.createExternalFileParagraph(replacedText);
                                paragraphCreated = true;
                            }
                        }
                    } else {
                        // A linked note writes a reference labelled with its LinkLabel tag value
                        // and pointing at the expanded text, inside a left-aligned paragraph
                        // created on demand.
                        if (base.equals("$Content")) {
                            if (!paragraphCreated) {
                                myDocument.createParagraph("", paragraphStyle, characterStyle, Styles.Alignment.LEFT, false);
                                paragraphCreated = true;
                            }
                            myDocument.appendReference(ObUtils.getTagValue(theNote, "LinkLabel"), replacedText);
                        }
                    }
                    continue;
                }
            }

            if (!paragraphCreated) {
                myDocument.createParagraph("", paragraphStyle, characterStyle, alignment, false);
                paragraphCreated = true;
            }

            if (!base.startsWith("$")) {
                // Each newline in a literal closes the current paragraph and opens a new one with
                // the same styles: "a\nb" appends "a", then starts a paragraph holding "b".
                // String.split drops trailing empty strings, so a final newline adds no paragraph.
                String[] lines = base.split("\n");
                for (int j = 0; j < lines.length; j++) {

                    if (j == 0) {
                        myDocument.appendCharacters(lines[j], characterStyle, null);
                    } else {
                        myDocument.appendParagraph();
                        myDocument.createParagraph(lines[j], paragraphStyle, characterStyle, alignment, false);
                    }
                }

            } else {

                String replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));

                // $Class is written as plain characters; every other macro goes through
                // appendMultiLineCharacters with a comment zone built from the element and the
                // macro name.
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
        }

        // Ensures a paragraph exists even when the template was empty or produced only an image,
        // so endProduction always has a paragraph to close or remove.
        if (!paragraphCreated) {
            myDocument.createParagraph("", paragraphStyle, characterStyle, alignment, false);
            paragraphCreated = true;
        }

        appendBookmark(myDocument, elt);

        lastProductionCount = activationContext.getProductionCount();
    }

    @Override
    public boolean endProduction(IterationContext ctx) throws Exception {

        AbstractDocument myDocument = activationContext.getCurrentOutput();

        boolean result = true;

        // if we should remove an empty paragraph
        if (removeEmptyParagraph && activationContext.getProductionCount() <= lastProductionCount && "".equals(text)) {
            // The paragraph created in beginProduction is removed and false is returned instead of
            // true.
            myDocument.removeLastParagraph();
            result = false;
        } else {
            myDocument.appendParagraph();
        }

        return result;

    }

    @Override
    public String getCharacterStyle() {
        return characterStyle.toString();
    }

    @Override
    public String getParagraphStyle() {
        return paragraphStyle.toString();
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public boolean isRemoveEmptyParagraph() {
        return removeEmptyParagraph;
    }

    @Override
    public boolean isValid() {
        // invalid if a production node lies between this node and the nearest section, table cell or root ancestor
        TemplateTreeModel parent = getParent();
        while (parent != null && !parent.isRoot() && !(parent instanceof SectionNode) && !(parent instanceof TableCellNode)) {
            if (parent instanceof ProductionNode) {
                return false;
            }
            parent = parent.getParent();
        }

        return super.isValid();
    }

    @Override
    public void setCharacterStyle(String characterStyle) {
        // The name must match a constant exactly; an unknown name makes valueOf throw
        // IllegalArgumentException.
        this.characterStyle = Styles.character.valueOf(characterStyle);
    }

    @Override
    public void setParagraphStyle(String paragraphStyle) {
        String style;
        // All hyphens are removed before the enum lookup, so "A-B-C" is looked up as "ABC";
        // valueOf throws IllegalArgumentException when no constant has that name.
        if (paragraphStyle.indexOf("-") != -1) {
            style = paragraphStyle.replaceAll("-", "");
        } else {
            style = paragraphStyle;
        }

        this.paragraphStyle = Styles.paragraph.valueOf(style);
    }

    @Override
    public void setRemoveEmptyParagraph(boolean removeEmptyParagraph) {
        this.removeEmptyParagraph = removeEmptyParagraph;
    }

    @Override
    public void setText(String text) {
        this.text = text;
    }


    /**
     * Reads only the pixel size of the first image through an ImageIO reader chosen by file
     * suffix, shrinks it to fit the limits, and hands path and size to the document, centred in
     * Normal style. The stream is opened before the try, so a missing file throws to the caller,
     * while read failures are printed and add no picture.
     */
    protected void insertImage(AbstractDocument myDocument, String imageName, String imageCaption) throws Exception {

        String ext = imageName.replaceAll(".*\\.", "");

        Iterator<ImageReader> readers = ImageIO.getImageReadersBySuffix(ext);
        ImageReader reader = readers.next();
        FileInputStream imageStream = new FileInputStream(imageName);

        try {
            ImageInputStream iis = ImageIO.createImageInputStream(imageStream);
            reader.setInput(iis, true);
            double width = reader.getWidth(0);
            double height = reader.getHeight(0);
            double dpi = Toolkit.getDefaultToolkit().getScreenResolution();
            // check if the picture size is not bigger than the page size
            double maxWidth = 17.78 * dpi / 2.54;
            // The limits are 17.78 cm wide and 29 cm high converted to pixels at screen
            // resolution; at 96 dpi that is 672 by about 1096.
            double maxHeight = 29 * dpi / 2.54;

            // Each check scales both sides by one ratio to keep the aspect: 1344x800 at 96 dpi has
            // ratio 2 and becomes 672x400, which then passes the height check. The height check
            // runs on the already width-reduced size.
            if (width > maxWidth) {
                double ratio = width / maxWidth;
                width = width / ratio;
                height = height / ratio;
            }
            if (height > maxHeight) {
                double ratio = height / maxHeight;
                width = width / ratio;
                height = height / ratio;
            }

            myDocument.appendExternalPicture(imageName, width, height, imageCaption, Styles.paragraph.Normal, Styles.Alignment.CENTER);
        } catch (IOException e) {
            System.err.println(e.getMessage() + ": can't open");
        } finally {
            imageStream.close();
        }
    }
}
