/*
 * Inserts the file of an artifact element into the output. In external mode, the default, the file
 * name is written as a reference in its own left-aligned paragraph. Otherwise, an artifact
 * stereotyped "DocumentPublisher.Document" is first generated as a slave document. The file is
 * then embedded as a picture when its suffix is a valid picture extension and it exists on disk,
 * or written as an external file paragraph when it is not. Elements that are not artifacts produce
 * nothing.
 */
package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.api.IDocumentPublisherPeerMdac;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.nodes.interfaces.IFileInsertionNode;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Node used to add a file in the document.
 * 
 * A file is either an external file or document.
 */
public class FileInsertionNode extends ProductionNode implements IFileInsertionNode
{

    /**
     * True writes only a reference to the file name; false embeds the file.
     */
    protected boolean external;
    
    public FileInsertionNode(ActivationContext context)
    {
        setInputMetaclass(IArtifact.class);
        activationContext = context;
        external = true;
    }

    public FileInsertionNode()
    {
        this(null);
    }

    @Override
    public void beginProduction(IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception
    {
        AbstractDocument myDocument = activationContext.getCurrentOutput();
        
        if (elt instanceof IArtifact)
        {
            IArtifact selected = (IArtifact) elt;
            
            if(!isExternal())
            {
                // a document artifact is generated first as a slave of the current generation
                if (selected.isStereotyped("DocumentPublisher.Document"))
                {
                    // titleLevel is read from the iteration context and passed unchanged to
                    // generateTemplate; the cast fails if the parameter holds a non-Integer value.
                    Integer level = (Integer) ctx.getParameterValue("titleLevel");

                    IDocumentPublisherPeerMdac engine = Modelio.getInstance().getModuleService().getPeerMdac(IDocumentPublisherPeerMdac.class);
                    engine.generateTemplate(selected, EMPTY, EMPTY, ITemplate.GenerationMode.SLAVE ,activationContext.getTargetFormat(), level);
                }
                
                String replacedText = selected.getFileName();
                // f keeps the raw name for the extension and existence checks, while replacedText
                // becomes the text used in the external file paragraph.
                File f = new File(replacedText);
                try
                {
                    URI uri;
                    uri = new URI(replacedText);
                    replacedText = uri.toASCIIString();
                }
                catch (URISyntaxException e)
                {
                    if (f.isAbsolute())
                    {
                        replacedText = "file:///" + replacedText;
                    }
                }
                // The greedy pattern replaces everything up to and including the last dot with
                // EMPTY, so of "report.v2.png" only the "png" tail is kept from the name; a name
                // with no dot is left whole.
                String ext = f.getName().replaceAll(".*\\.", EMPTY);
                if (myDocument.isValidPictureExtension(ext) && f.exists())
                {
                    // Pictures are embedded by absolute path. Any other file, or a picture that is
                    // missing on disk, goes to the external file paragraph below.
                    insertImage(myDocument, f.getAbsolutePath(), "");
                }
                else
                {
                    myDocument.createExternalFileParagraph(replacedText);
                    myDocument.appendParagraph();
                }
            }
            else
            {
                String text = selected.getFileName();
                // The reference is written inside a paragraph created here and closed by
                // appendParagraph, with the file name passed as both arguments.
                myDocument.createParagraph("", Styles.paragraph.Normal, Styles.character.None, Styles.Alignment.LEFT, false);
                myDocument.appendReference(text, text);
                myDocument.appendParagraph();
            }
        }
    }

    @Override
    public boolean endProduction(IterationContext ctx) throws Exception
    {
        return true;
    }
    

    /**
     * Reads the pixel size from the image header and scales it to fit a 17.78 cm by 29 cm box at
     * the screen resolution, keeping the aspect ratio. At 96 dpi the box is 672 by about 1096
     * pixels, so a 1344 by 800 image becomes 672 by 400. The height check then runs on the already
     * scaled size, and images inside the box keep their size. If ImageIO has no reader for the
     * suffix, next() throws before the file is opened.
     */
    protected void insertImage(AbstractDocument myDocument, String imageName, String imageCaption) throws Exception
    {
        String ext = imageName.replaceAll(".*\\.", EMPTY);
        Iterator<ImageReader> it = ImageIO.getImageReadersBySuffix(ext);
        ImageReader reader = it.next();
        // Obtain input from the image file
        FileInputStream imageStream = new FileInputStream(imageName);
        try
        {
            // Read the image metadata
            ImageInputStream iis = ImageIO.createImageInputStream(imageStream);
            reader.setInput(iis, true);
            double width = reader.getWidth(0);
            double height = reader.getHeight(0);
            
            double dpi = Toolkit.getDefaultToolkit().getScreenResolution(); // get screen resolution
            double maxWidth = 17.78; // cm
            maxWidth = (maxWidth * dpi / 2.54 /* cm per inch */);
            double maxHeight = 29; // cm
            maxHeight = (maxHeight * dpi / 2.54 /* cm per inch */);
            
            if (width > maxWidth)
            {
                double ratio = width / maxWidth;
                width = width / ratio;
                height = height / ratio;
            }
            if (height > maxHeight)
            {
                double ratio = height / maxHeight;
                width = width / ratio;
                height = height / ratio;
            }
            myDocument.appendExternalPicture(imageName, width, height, imageCaption, Styles.paragraph.Normal, Styles.Alignment.CENTER);
        }
        catch (IOException e)
        {
            // A header read error is reported and the picture is skipped; the stream is still
            // closed in finally.
            System.err.println(e.getMessage() + ": can't open");
        }
        finally
        {
        	imageStream.close();
        }
    }

    @Override
    public boolean isExternal()
    {
        return external;
    }

    @Override
    public void setExternal(boolean external)
    {
        this.external = external;
    }
}
