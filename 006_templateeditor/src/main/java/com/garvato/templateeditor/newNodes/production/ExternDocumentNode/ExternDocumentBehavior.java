/*
 * Copies an extern document element's file from the project space into a folder beside the
 * generation target, then embeds it as a scaled picture or adds a paragraph pointing at the copy.
 * beginProduction does all the work for each element, and endProduction only returns true.
 * insertImage reads the picture's pixel size through ImageIO and shrinks it to fit a page area
 * before appending it. The output document is taken from the activation context, so the context
 * must be set before production, which the ActivationContext constructor does.
 */
package com.garvato.templateeditor.newNodes.production.ExternDocumentNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.utils.FileUtils;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public class ExternDocumentBehavior extends DefaultProductionBehavior {

	public ExternDocumentBehavior() {
	}

	@Override
	public void beginProduction(NodeInstance instance, IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception {
		AbstractDocument myDocument = getContext().getCurrentOutput();

		if (elt instanceof IExternDocument) {
			IExternDocument selected = (IExternDocument) elt;
			File documentRelativeFile = selected.getFile();

			// The stored file path is relative, so it is resolved against the project space path
			// before any existence check.
			File documentAbsoluteFile = new File(Modelio.getInstance().getContext().getProjectSpacePath(), documentRelativeFile.getPath());

			if (documentAbsoluteFile.exists()) {
				File generationTargetFile = new File((String) ctx.getParameterValue("targetFile"));
				// Example: targetFile "out/report.docx" gives "report/ExternDocument"; every
				// occurrence of each suffix is removed, wherever it appears in the name.
				String targetRelativePath = generationTargetFile.getName().replace(".html", "").replace(".docx", "").replace(".odt", "") + "/ExternDocument";

				File generationFolderFile = new File(generationTargetFile.getParent() + "/" + targetRelativePath);
				// mkdirs also succeeds silently when the folder already exists, so repeated
				// elements share one folder.
				generationFolderFile.mkdirs();

				File destinationFile = new File(generationFolderFile, documentAbsoluteFile.getName());

				FileUtils.copyFile(documentAbsoluteFile, destinationFile);

				// Open the image
				String ext = documentAbsoluteFile.getName().replaceAll(".*\\.", "");
				// ext is the text after the last dot, for example "a.b.png" gives "png"; a name
				// with no dot is kept whole. The copy must exist for the picture path to be taken.
				if (myDocument.isValidPictureExtension(ext) && destinationFile.exists()) {
					insertImage(myDocument, destinationFile.getAbsolutePath(), "");
				} else {
					// Skip the "ExternDocument" folder name and the separator following it
					String documentRelativePath = targetRelativePath + "/"
							+ documentRelativeFile.getPath().substring(documentRelativeFile.getPath().indexOf("ExternDocument") + "ExternDocument".length() + 1);

					// Example: stored path "ExternDocument/x/doc.pdf" with folder
					// "report/ExternDocument" yields "report/ExternDocument/x/doc.pdf". This
					// relies on the stored path containing "ExternDocument" followed by one
					// separator.
					myDocument.createExternalFileParagraph(documentRelativePath);
					myDocument.appendParagraph();
				}
			}
		}
	}

	@Override
	public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception {
		return true;
	}

	/**
	 * The first ImageIO reader registered for the file's suffix is used, so the suffix needs at
	 * least one reader.
	 */
	protected void insertImage(AbstractDocument myDocument, String imageName, String imageCaption) throws Exception {
		FileInputStream fileStream = null;
		String ext = imageName.replaceAll(".*\\.", "");
		Iterator<ImageReader> readers = ImageIO.getImageReadersBySuffix(ext);
		ImageReader reader = readers.next();

		fileStream = new FileInputStream(imageName);
		try {

			ImageInputStream iis = ImageIO.createImageInputStream(fileStream);
			reader.setInput(iis, true);

			// Only the first image in the file, index 0, is measured.
			double width = reader.getWidth(0);
			double height = reader.getHeight(0);

			double dpi = Toolkit.getDefaultToolkit().getScreenResolution();
			// The limits are 17.78 cm wide and 29 cm high, converted to pixels at screen
			// resolution; at 96 dpi maxWidth is about 672 and maxHeight about 1096.
			double maxWidth = 17.78 * dpi / 2.54;
			double maxHeight = 29 * dpi / 2.54;

			// Example at 96 dpi: 1344 by 800 gives a ratio of 2 and becomes 672 by 400, keeping
			// the aspect ratio. The height check runs afterwards, so an image still too tall is
			// shrunk again.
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
			// A read error is logged and the picture is skipped; the finally block still closes
			// the stream.
			Modelio.err.println(e1.getMessage() + ": can't open");
		} finally {
			fileStream.close();
		}

	}

	public ExternDocumentBehavior(ActivationContext context) {
		this();
		setContext(context);
	}
}
