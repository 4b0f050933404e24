/*
 * Writes one table cell into the document being generated for a model element. beginProduction
 * opens the cell at the configured column and, when text insertion is enabled, splits the cell
 * text into entries and emits each into the current output, with notes stereotyped
 * ExternalDocument handled apart so their content becomes an embedded picture, an external file
 * paragraph or a labelled reference. A boolean records whether a paragraph is open, so text is
 * always appended into one and the cell never ends without a paragraph. endProduction closes the
 * cell at the same column index.
 */
package com.garvato.templateeditor.newNodes.production.TableCell;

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

public class TableCellBehavior extends DefaultProductionBehavior {

    public TableCellBehavior() {
    }

	@Override
    public void beginProduction(NodeInstance instance, IElement element, int index, int maxIndex, IterationContext iterationContext) throws Exception {

        AbstractDocument myDocument = getContext().getCurrentOutput();
		// The cell is opened even when text insertion is disabled; endProduction appends it at the
		// same column index.
		myDocument.createTableCell(TableCellParameterDefinition.getColumnIndex(instance));

        if (TableCellParameterDefinition.isTextInsertionEnabled(instance)){
        	boolean paragraphCreated = false;
            Vector<String> baseText = null;
            // Entries that start with "$" are treated as macros below and all others as literal
            // text.
            baseText = MacroReplacer.splitText(TableCellParameterDefinition.getText(instance));
        	for (int i = 0; i < baseText.size(); i++) {
        		String base = baseText.get(i);
        		// For ExternalDocument notes only the "$Content" entry produces output; every
        		// other entry is skipped by the continue statements, so literal text in the
        		// template is not written for them.
        		if ((element instanceof INote) && (((INote)element).isStereotyped("ExternalDocument"))) {//$NON-NLS-1$
        			String replacedText = MacroReplacer.macroReplacement(element, baseText.get(i));
					INote theNote = (INote) element;
					if (ObUtils.getTag(theNote, "isLink")==null) {
						if (base.equals("$Content")) {
							// An earlier entry may have left a paragraph open; it is closed first
							// because the picture or external-file paragraph starts its own block.
							if (paragraphCreated) {
								myDocument.appendParagraph();
							}
							File f = new File(replacedText);
							URI uri;
							
							try {
								uri = new URI(replacedText);
								replacedText = uri.toASCIIString();
							} catch (URISyntaxException e) {
							    // an absolute path that is not a valid URI is turned into a file URL
								if (f.isAbsolute()) {
									replacedText = "file:///" + replacedText; //$NON-NLS-1$
								}
							}
                            // The greedy pattern strips everything up to the last dot, so
                            // "plan.v2.png" gives "png"; a name without a dot is returned whole.
                            String ext = f.getName().replaceAll(".*\\.", ""); //$NON-NLS-1$ //$NON-NLS-2$
                            // Pictures are embedded only when the document accepts the extension
                            // and the file exists; the File's absolute path is passed, not the URI
                            // string. Embedding does not set paragraphCreated, so a blank
                            // paragraph is still created after the loop.
                            if (myDocument.isValidPictureExtension(ext) && f.exists()) {
                                insertImage(myDocument, f.getAbsolutePath(), ""); //$NON-NLS-1$
                            } else {
                                myDocument.createExternalFileParagraph(replacedText);
                                paragraphCreated = true;
                            }
                        }
                        continue;
                    } else {
                    	// Linked notes: a styled paragraph is ensured, then a reference is
                    	// appended whose label comes from the note's LinkLabel tag and whose
                    	// target is the replaced content.
                    	if (base.equals("$Content")) {//$NON-NLS-1$
                            if (!paragraphCreated) {
                                myDocument.createParagraph("",//$NON-NLS-1$
                                        TableCellParameterDefinition.getParagraphStyle(instance),
                                        TableCellParameterDefinition.getCharacterStyle(instance),
                                        TableCellParameterDefinition.getAlignment(instance), false);
                                paragraphCreated = true;
                            }
                            myDocument.appendReference(ObUtils.getTagValue(theNote, "LinkLabel"), replacedText);//$NON-NLS-1$
						}
                        continue;
                    }
                }
                if (!paragraphCreated) {
                	myDocument.createParagraph(
                            "",//$NON-NLS-1$
                            TableCellParameterDefinition.getParagraphStyle(instance),
                            TableCellParameterDefinition.getCharacterStyle(instance),
                            TableCellParameterDefinition.getAlignment(instance), false);
                    paragraphCreated = true;
                }
        		if (!base.startsWith("$")) {//$NON-NLS-1$
                    // The first line continues the current paragraph; each later line closes it
                    // and opens a new one. E.g. "A\nB" appends "A", closes that paragraph, then
                    // opens one containing "B".
                    String lines[] = base.split("\n");//$NON-NLS-1$
                    for(int j=0;j < lines.length;j++) {
                        if (j==0) {
                        	myDocument.appendCharacters(lines[j], TableCellParameterDefinition.getCharacterStyle(instance), null);
                        } else {
                        	myDocument.appendParagraph();
                            myDocument.createParagraph(
                                    lines[j],
                                    TableCellParameterDefinition.getParagraphStyle(instance),
                                    TableCellParameterDefinition.getCharacterStyle(instance),
                                    TableCellParameterDefinition.getAlignment(instance), false);
                        }
                    }
                }else{
                    String replacedText = MacroReplacer.macroReplacement(element, baseText.get(i));
                    // "$Class" is appended as plain characters; every other macro goes through
                    // appendMultiLineCharacters together with a comment zone built from the
                    // element and the macro.
                    if (!"$Class".equals(base)){ //$NON-NLS-1$
                        String commentZone = MacroReplacer.createCommentFromElement(element, base);

                        if (replacedText.equals("")){//$NON-NLS-1$
                            replacedText = ((element instanceof IPropertyValue)
                                    ?"":""); //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
                        }
                        myDocument.appendMultiLineCharacters(replacedText,
                        		TableCellParameterDefinition.getParagraphStyle(instance), TableCellParameterDefinition.getCharacterStyle(instance),
                                TableCellParameterDefinition.getAlignment(instance),
                                commentZone);
                    }else{
                        myDocument.appendCharacters(replacedText, TableCellParameterDefinition.getCharacterStyle(instance), null);
                    }
                }

        	}
        	// Ensures the cell has a paragraph even when the entries were empty or only embedded a
        	// picture, so the bookmark and the closing appendParagraph have one to work on.
        	if (!paragraphCreated) {
                myDocument.createParagraph(
                        "",//$NON-NLS-1$
                        TableCellParameterDefinition.getParagraphStyle(instance),
                        TableCellParameterDefinition.getCharacterStyle(instance),
                        TableCellParameterDefinition.getAlignment(instance), false);
            }
        	appendBookmark(instance, myDocument, element);
        	myDocument.appendParagraph();
        }
    }

	@Override
    public boolean endProduction(NodeInstance instance, IterationContext context) throws Exception {
		AbstractDocument myDocument = getContext().getCurrentOutput();
        // Always returns true after closing the cell.
        myDocument.appendTableCell(TableCellParameterDefinition.getColumnIndex(instance));
        return true;
    }
	
    /**
     * Sets the context from which both production methods take the current output document.
     */
    public TableCellBehavior(ActivationContext context) {
    	this();
    	setContext(context);
   }

    /**
     * Embeds a picture scaled down to fit the page area while keeping its aspect ratio.
     */
    protected void insertImage(AbstractDocument myDocument, String imageName, String imageCaption) throws Exception {
        String ext =  imageName.replaceAll(".*\\.", ""); //$NON-NLS-1$ //$NON-NLS-2$
        // Takes the first reader registered for the suffix; the size is read from the first image
        // in the file, index 0.
        Iterator<ImageReader> readers = ImageIO.getImageReadersBySuffix(ext);
        ImageReader reader = readers.next();
        FileInputStream imageFile = new FileInputStream(imageName);
        try {
            ImageInputStream iis = ImageIO.createImageInputStream(imageFile);
            reader.setInput(iis, true);
            // the size of the image
            double width, height;
            width = reader.getWidth(0);
            height = reader.getHeight(0);
            double dpi = Toolkit.getDefaultToolkit().getScreenResolution();
            // max size of the image
            double maxWidth = (17.78*dpi/2.54);
            double maxHeight = (29*dpi/2.54);
            if ( width > maxWidth) {
                double ratio = width/maxWidth;
                width = width/ratio;
                height = height/ratio;
            }
            if ( height > maxHeight) {
                double ratio = height/maxHeight;
                width = width/ratio;
                height = height/ratio;
            }

            myDocument.appendExternalPicture(imageName, width, height, imageCaption, Styles.diagram.Image, Styles.Alignment.CENTER);
        } catch (IOException e) {
            System.err.println(e.getMessage() + ": can't open"); //$NON-NLS-1$
            return;
        } finally {
            imageFile.close();
        }
    }

}
