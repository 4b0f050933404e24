/*
 * Writes a paragraph node into the output document for a model element. beginProduction splits the
 * node's text into literal runs and "$" macros and writes them into a paragraph it opens on
 * demand. Notes stereotyped ExternalDocument are treated differently: their $Content becomes an
 * embedded picture, an external file paragraph or a labelled reference. The method records the
 * context's production count, so that endProduction can tell whether anything was produced after
 * the paragraph and then either remove an empty paragraph or close it. insertImage scales a
 * picture file to fit the page before adding it.
 */
package com.garvato.templateeditor.newNodes.production.ParagraphNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.ObUtils;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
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

public class ParagraphBehavior extends DefaultProductionBehavior {

    @Override
    public void beginProduction(final NodeInstance instance, IElement elt, final int index, final int maxIndex, final IterationContext ctx)
            throws Exception {
        final AbstractDocument myDocument = getContext().getCurrentOutput();


        final Vector<String> baseText = MacroReplacer.splitText(ParagraphParameterDefinition.getText(instance));
        // Tracks whether a paragraph is open in the output. Each branch that writes characters
        // opens one first, and the check after the loop makes sure endProduction has a paragraph
        // to close or remove.
        boolean paragraphCreated = false;
        for (int i = 0; i < baseText.size(); i++) {
            final String base = baseText.get(i);
            // For such notes only $Content tokens produce output; other tokens, literal text
            // included, write nothing.
            if ((elt instanceof INote) &&
                            ((INote) elt).isStereotyped("ExternalDocument")) {
                String replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));
                final INote theNote = (INote) elt;

                // A note without an isLink tag is treated as a file, and one that has the tag is
                // written as a reference.
                if (ObUtils.getTag(theNote,"isLink") == null) {
                    if (base.equals("$Content")) {
                        // A paragraph that is already open is closed first, so the picture or the
                        // file paragraph does not land inside it.
                        if (paragraphCreated) {
                            myDocument.appendParagraph();
                        }
                        // f is built from the untouched value, so the existence check and the
                        // image path use the file name even after replacedText is rewritten as a
                        // URI.
                        final File f = new File(replacedText);
                        try {
                            final URI uri = new URI(replacedText);
                            replacedText = uri.toASCIIString();
                        }
                        catch (URISyntaxException e) {
                            if (f.isAbsolute()) {
                                replacedText = "file:///" + replacedText;
                            }
                        }
                        // The greedy pattern removes everything up to the last dot, so
                        // "diagram.v2.png" gives "png", and a name with no dot is kept whole.
                        final String ext = f.getName().replaceAll(".*\\.", "");
                        if (myDocument.isValidPictureExtension(ext) && f.exists()) {
                            // Pictures are inserted without opening a paragraph, so
                            // paragraphCreated stays false and the next token, or the check after
                            // the loop, opens one.
                            insertImage(myDocument, f.getAbsolutePath(), "");
                        }
                        else {
                            // createExternalFileParagraph leaves a paragraph open, hence the flag.
                            myDocument.createExternalFileParagraph(replacedText);
                            paragraphCreated = true;
                        }
                    }
                }
                // LINK
                else {
                    if (base.equals("$Content")) {
                        if (!paragraphCreated) {
                            myDocument.createParagraph("", ParagraphParameterDefinition.getParagraphStyle(instance),
                                    ParagraphParameterDefinition.getCharacterStyle(instance), Styles.Alignment.LEFT,
                                    false);
                            paragraphCreated = true;
                        }
                        // The reference text is the note's LinkLabel tag, and its target is the
                        // replaced $Content.
                        myDocument.appendReference(ObUtils.getTagValue(theNote,"LinkLabel"),replacedText);
                    }
                }
            }
            else {
                if (!paragraphCreated) {
                    myDocument.createParagraph("",
                            ParagraphParameterDefinition.getParagraphStyle(instance),
                            ParagraphParameterDefinition.getCharacterStyle(instance),
                            Styles.Alignment.LEFT, false);
                    paragraphCreated = true;
                }
                if (!base.startsWith("$")) {
                    // Each newline in a literal run starts a new paragraph. For "a\nb", "a" is
                    // appended to the open paragraph, that paragraph is closed, and a new one
                    // holding "b" is opened and stays open for later tokens.
                    final String[] lines = base.split("\n");
                    for (int j = 0 ; j < lines.length; j++) {

                        if (j == 0) {
                            myDocument.appendCharacters(lines[j],
                                    ParagraphParameterDefinition.getCharacterStyle(instance), null);
                        }
                        else {
                            myDocument.appendParagraph();
                            myDocument.createParagraph(lines[j], ParagraphParameterDefinition.getParagraphStyle(instance),
                                    ParagraphParameterDefinition.getCharacterStyle(instance),
                                    Styles.Alignment.LEFT, false);
                        }
                    }
                }                else {
                    String replacedText = MacroReplacer.macroReplacement(elt, baseText.get(i));

                    // $Class is appended as plain characters with no comment zone. Every other
                    // macro goes through appendMultiLineCharacters, which also gets the paragraph
                    // style and a comment zone built from the element.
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
                        myDocument.appendMultiLineCharacters(replacedText,
                                ParagraphParameterDefinition.getParagraphStyle(instance),
                                ParagraphParameterDefinition.getCharacterStyle(instance),
                                Styles.Alignment.LEFT, commentZone);
                    }
                    else {
                        myDocument.appendCharacters(replacedText,
                                ParagraphParameterDefinition.getCharacterStyle(instance),
                                null);
                    }
                }
            }
        }
        // Empty text, or a note that produced only a picture, still ends here with an open, empty
        // paragraph.
        if (!paragraphCreated) {
            myDocument.createParagraph("",
                    ParagraphParameterDefinition.getParagraphStyle(instance),
                    ParagraphParameterDefinition.getCharacterStyle(instance),
                    Styles.Alignment.LEFT, false);
            paragraphCreated = true;
        }
        appendBookmark(instance, myDocument, elt);
        // The count saved here is compared in endProduction with the count at the time production
        // ends.
        ParagraphParameterDefinition.setLastProductionCount(instance, getContext().getProductionCount());
    }


    @Override
    public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception {
        AbstractDocument myDocument = getContext().getCurrentOutput();
        // remove paragraph if empty and no more content produced
        boolean ret;
        int oldProductionCount = ParagraphParameterDefinition.getLastProductionCount(instance);
        int newProductionCount = getContext().getProductionCount();
        // The paragraph is removed only when all three conditions hold: the remove-empty option is
        // set, the production count has not grown since beginProduction, and the text parameter is
        // empty. Otherwise the paragraph is closed and true is returned.
        if ((ParagraphParameterDefinition.isRemoveEmptyParagraph(instance))
                && (newProductionCount <= oldProductionCount)
                && "".equals(ParagraphParameterDefinition.getText(instance))) {
            myDocument.removeLastParagraph();
            ret = false;
        }
        else {
            myDocument.appendParagraph();
            ret = true;
        }
        return ret;
    }

    public ParagraphBehavior() {

    }

    public ParagraphBehavior(ActivationContext context) {
        this();
        this.setContext(context);
    }

    /**
     * Takes the first ImageIO reader registered for the file's suffix and reads the pixel size of
     * its first image. An IOException while reading is printed on standard error and no picture is
     * added. Once the stream has been opened, it is closed in the finally block.
     */
    protected void insertImage(AbstractDocument myDocument, String imageName, String imageCaption) throws Exception {
        String ext = imageName.replaceAll(".*\\.", "");
        Iterator<ImageReader> i = ImageIO.getImageReadersBySuffix(ext);
        ImageReader reader = i.next();
        FileInputStream fis = new FileInputStream(imageName);
        String errorMsg = "";
        try {
            ImageInputStream iis = ImageIO.createImageInputStream(fis);
            reader.setInput(iis, true);

            double width = reader.getWidth(0);
            double height = reader.getHeight(0);

            // scale the picture down to fit in the page
            double dpi = Toolkit.getDefaultToolkit().getScreenResolution();
            // The limits are centimetres converted to pixels at the screen's dots per inch; at 96
            // dpi, maxWidth is 17.78 * 96 / 2.54 = 672 and maxHeight is about 1096.
            double maxWidth = 17.78 * dpi / 2.54;
            double maxHeight = 29 * dpi / 2.54;

            // Width is fitted first, keeping the aspect ratio, and height is then checked on the
            // reduced size. At 96 dpi a 1344 x 3000 picture becomes 672 x 1500, then about 491 x
            // 1096.
            if (width > maxWidth) {
                double ratio = width /maxWidth;
                width = width / ratio;
                height = height / ratio;
            }
            if (height > maxHeight) {
                double ratio = height /maxHeight;
                width = width / ratio;
                height = height / ratio;
            }

            // The picture is centered with the Image diagram style and the given caption, which
            // beginProduction passes as an empty string.
            myDocument.appendExternalPicture(imageName,width,height,imageCaption,Styles.diagram.Image,Styles.Alignment.CENTER);
        }
        catch (IOException e) {
            errorMsg = e.getMessage() + ": can't open";
            System.err.println(errorMsg);
        }
        finally {
            fis.close();
        }
    }

}
