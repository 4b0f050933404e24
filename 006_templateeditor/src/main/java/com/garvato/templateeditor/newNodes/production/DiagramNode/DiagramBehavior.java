/*
 * Turns a model diagram into a PNG picture inside the generated document. beginProduction renders
 * the diagram to a temporary file on the SWT UI thread, reads the bytes back, takes the pixel size
 * from an ImageIO reader, and appends the picture with an expanded caption and an element map of
 * clickable areas. The areas come from walking the diagram's node tree and shifting each node's
 * bounds by the diagram's origin. A per-instance producing flag, set only after a successful
 * append, is what endProduction reports.
 */
package com.garvato.templateeditor.newNodes.production.DiagramNode;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.Area;
import com.garvato.documentpublisher.engine.generation.ElementMap;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.diagram.IDiagramNode;
import com.garvato.modelio.api.diagram.dg.IDiagramDG;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.newNodes.model.DefaultProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Display;

public class DiagramBehavior extends DefaultProductionBehavior {

    public DiagramBehavior() {

    }

    /**
     * Used by DiagramType.getNodeBehavior, which passes the type's activation context; getContext
     * later supplies the output document from it.
     */
    public DiagramBehavior(ActivationContext context) {
        this();
        setContext(context);
    }

    @Override
    public void beginProduction(NodeInstance instance, final IElement elt, int index, int maxIndex, IterationContext ctx) throws Exception {
        // Any other kind of element produces nothing and leaves the producing flag untouched.
        if (!(elt instanceof IAbstractDiagram))
            return;

        final IAbstractDiagram diagram = (IAbstractDiagram) elt;
        final NodeInstance finalInstance = instance;

        // syncExec runs the block on the UI thread and waits until it finishes; exceptions inside
        // are caught and printed, so none reach the caller.
        Display.getDefault().syncExec(new Runnable() {
            @Override
            public void run() {
                try {
                    String diagramName = diagram.getIdentifier();

                    // The identifier becomes the File.createTempFile prefix, which must be at
                    // least three characters long, so shorter identifiers are skipped.
                    if (diagramName.length() < 3)
                        return;

                    final IDiagramHandle representation = Modelio.getInstance().getDiagramService().getDiagramHandle(diagram);
                    // A diagram with no top-level nodes is not rendered, though its handle is
                    // still closed below.
                    if (!representation.getDiagramNode().getNodes().isEmpty()) {
                        final File tempDiagFile = File.createTempFile(diagramName, ".png");

                        saveDiagramInFile(representation, tempDiagFile);

                        ByteArrayOutputStream byteArray = loadDiagram(tempDiagFile);

                        // An empty file means nothing was rendered; the temp file is removed, or
                        // scheduled for removal on exit, and no picture is added.
                        if (byteArray.size() == 0) {
                            if (!tempDiagFile.delete()) {
                                tempDiagFile.deleteOnExit();
                            }
                            return;
                        }

                        // JUST USE ImageIO
                        Iterator<ImageReader> readers = ImageIO.getImageReadersBySuffix("png");
                        // Only the first PNG reader returned is used, and only to read the
                        // dimensions; the picture bytes themselves come from byteArray.
                        final ImageReader reader = readers.next();

                        @SuppressWarnings("resource")
                        FileInputStream file = new FileInputStream(tempDiagFile);

                        try {
                            ImageInputStream iis;
                            iis = ImageIO.createImageInputStream(file);
                            // Seek-forward-only mode is requested, and only image index 0 is
                            // queried for its size.
                            reader.setInput(iis, true);
                            double width = reader.getWidth(0);
                            double height = reader.getHeight(0);

                            AbstractDocument myDocument = getContext().getCurrentOutput();
                            String caption = MacroReplacer.macroReplacement(diagram, DiagramParameterDefinition.getCaption(finalInstance));
                            ElementMap map = generateHTMLMap(diagram, representation);

                            // The picture is named after the diagram identifier plus .png and is
                            // centred in the diagram image style.
                            myDocument.appendInlinePicture(diagramName + ".png", width, height, byteArray, caption, Styles.diagram.Image, Styles.Alignment.CENTER, map);
                            // Set only after a successful append, so endProduction reports true
                            // only for diagrams actually inserted.
                            DiagramParameterDefinition.setProducing(instance, true);
                        } catch (IOException e) {
                            DocumentPublisherLogger.getInstance().debug(e);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Runs on success and failure alike, closing the file the reader used
                            // and deleting the temporary PNG.
                            file.close();
                            if (!tempDiagFile.delete()) {
                                tempDiagFile.deleteOnExit();
                            }
                        }
                    }
                    representation.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @Override
    public boolean endProduction(NodeInstance instance, IterationContext ctx) throws Exception {
        return DiagramParameterDefinition.isProducing(instance);
    }

    /**
     * Builds the clickable-area map named after the diagram identifier, adding areas to the list
     * given to the ElementMap constructor after the map is built; the same map object is returned
     * whether the walk completes, the diagram node is null, or an exception stops it.
     */
    ElementMap generateHTMLMap(IAbstractDiagram diagram, IDiagramHandle representation) {
        ArrayList<Area> areas = new ArrayList<Area>();
        ElementMap map = new ElementMap(areas, diagram.getIdentifier());

        try {
            IDiagramDG diagramNode = representation.getDiagramNode();
            if (diagramNode != null) {
                // The diagram bounds give the origin that every node's coordinates are shifted by.
                Rectangle boundingBox = diagramNode.getBounds();
                List<IDiagramNode> graphics = diagramNode.getNodes();

                for (IDiagramNode diagramGraphic : graphics) {
                    if (diagramGraphic != null)
                        areas.addAll(generateHTMLArea(diagramGraphic, boundingBox));
                }

                return map;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks, looping while the stream reports bytes
     * available; an empty file yields a zero-size buffer, which the caller treats as nothing
     * rendered.
     */
    ByteArrayOutputStream loadDiagram(File tempDiagFile) throws IOException {
        @SuppressWarnings("resource")
        FileInputStream file = new FileInputStream(tempDiagFile);
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        byte[] b = new byte[1000];
        int read_size = -1;
        while (file.available() > 0) {
            read_size = file.read(b);
            byteArray.write(b, 0, read_size);
        }
        file.close();
        return byteArray;
    }

    void saveDiagramInFile(IDiagramHandle rep, File tempDiagFile) {
        // Exports the handle as PNG to the given absolute path, with 0 passed as the third
        // argument.
        rep.saveInFile("png", tempDiagFile.getAbsolutePath(), 0);
    }

    @SuppressWarnings("unchecked")
    private AbstractList<Area> generateHTMLArea(IDiagramNode node, Rectangle boundingBox) {
        ArrayList<Area> areas = new ArrayList<Area>();

        // GET INSIDE GRAPHICS
        for (IDiagramGraphic diagramGraphic : node.getNodes()) {
            if (diagramGraphic != null)
                areas.addAll(generateHTMLArea((IDiagramNode) diagramGraphic, boundingBox));
        }

        // GEN HTML AREA
        Rectangle rect = node.getBounds();
        // Coordinates are made relative to the diagram bounding box; for example node bounds at
        // (120, 80) sized 50x30 in a box at (100, 50) give X1=20, Y1=30, X2=70, Y2=60.
        int X1 = rect.x - boundingBox.x;
        int Y1 = rect.y - boundingBox.y;

        int X2 = X1 + rect.width;
        int Y2 = Y1 + rect.height;

        IModelElement elt = (IModelElement) node.getElement();

        // Nodes without a valid model element get no area of their own, though their children
        // still do.
        if (elt != null && elt.isValid()) {
            String name = elt.getName();
            // The link is the element identifier prefixed by an underscore.
            String link = "_" + elt.getIdentifier();
            areas.add(new Area(name, X1, Y1, X2, Y2, link));
        }

        return (AbstractList<Area>) areas;
    }
}
