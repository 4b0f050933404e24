/*
 * Produces output for artifact elements according to the node's external flag. With the flag
 * cleared, an artifact stereotyped as a publisher document is first generated through the
 * publisher module. Its file is then embedded as a scaled picture when it is an existing picture
 * file, or else added as an external file paragraph in URI form. With the flag set, a left-aligned
 * normal paragraph holds a reference whose target and text are both the file name. insertImage
 * scales pictures the same way as in the extern document behavior.
 */
package com.garvato.templateeditor.newNodes.production.FileInsertionNode;

import com.garvato.documentpublisher.api.IDocumentPublisherPeerMdac;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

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

public class FileInsertionBehavior extends DefaultProductionBehavior {

	public FileInsertionBehavior() {
	}

	@Override
	public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception {
		AbstractDocument myDocument = getContext().getCurrentOutput();

		if (elt instanceof IArtifact) {
			IArtifact selected = (IArtifact) elt;

			// The flag comes from the node instance, and FileInsertionType defaults it to true.
			if (FileInsertionParameterDefinition.isExternal(instance) == false) {
				// Generate documents
				if (selected.isStereotyped("DocumentPublisher.Document")) {
					// The title level from the iteration context is passed on to the nested
					// generation, together with the current target format, in SLAVE mode.
					Integer level = (Integer) ctx.getParameterValue("titleLevel");

					IDocumentPublisherPeerMdac engine = Modelio.getInstance().getModuleService()
							.getPeerMdac(IDocumentPublisherPeerMdac.class);
					engine.generateTemplate(selected, "", "", ITemplate.GenerationMode.SLAVE, getContext().getTargetFormat(), level);
				}

				String replacedText = selected.getFileName();
				File file = new File(replacedText);

				try {
					URI uri = new URI(replacedText);
					replacedText = uri.toASCIIString();
				} catch (URISyntaxException e) {
					if (file.isAbsolute()) {
						replacedText = "file:///" + replacedText;
					}
				}

				// Open the image
				String ext = file.getName().replaceAll(".*\\.", "");
				// For a relative name, File.exists resolves against the working directory, while
				// the paragraph uses the URI text.
				if (myDocument.isValidPictureExtension(ext) && file.exists()) {
					insertImage(myDocument, file.getAbsolutePath(), "");
				} else {
					myDocument.createExternalFileParagraph(replacedText);
					myDocument.appendParagraph();
				}
			} else {
				String text = selected.getFileName();
				// The reference is appended into this new empty paragraph, which appendParagraph
				// then closes.
				myDocument.createParagraph("", Styles.paragraph.Normal, Styles.character.None, Styles.Alignment.LEFT, false);
				myDocument.appendReference(text, text);
				myDocument.appendParagraph();
			}
		}
	}

	@Override
	public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception {
		return true;
	}

	protected void insertImage(AbstractDocument myDocument, String imageName, String imageCaption) throws Exception {
		FileInputStream fileStream = null;

		String ext = imageName.replaceAll(".*\\.", "");
		Iterator<ImageReader> readers = ImageIO.getImageReadersBySuffix(ext);
		// The first reader for the suffix is used, so the suffix needs at least one ImageIO
		// reader.
		ImageReader reader = readers.next();

		fileStream = new FileInputStream(imageName);
		try {

			ImageInputStream iis = ImageIO.createImageInputStream(fileStream);
			reader.setInput(iis, true);

			double width = reader.getWidth(0);
			double height = reader.getHeight(0);

			double dpi = Toolkit.getDefaultToolkit().getScreenResolution();
			// At 96 dpi the limits are about 672 by 1096 pixels. Example: 700 by 2192 fits the
			// width, then the height ratio 2 gives 350 by 1096.
			double maxWidth = 17.78 * dpi / 2.54;
			double maxHeight = 29 * dpi / 2.54;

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

			myDocument.appendExternalPicture(imageName, width, height, imageCaption, Styles.diagram.Image, Styles.Alignment.CENTER);
		} catch (IOException e1) {
			// A read error is written to standard error and no picture is appended; the stream is
			// still closed.
			System.err.println(e1.getMessage() + ": can't open");
		} finally {
			fileStream.close();
		}
	}

	public FileInsertionBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
}
