/*
 * Turns a diagram element into an inline PNG picture with a clickable area map. beginProduction
 * runs its work on the SWT UI thread: saveDiagramInFile exports the diagram to a temporary file
 * and loadDiagram reads that file into memory. An ImageIO reader then takes the pixel size from
 * the same file, and generateHTMLMap builds one Area per graphic node from the diagram's layout.
 * The caption is resolved through MacroReplacer against the diagram, and the picture is appended
 * with the configured paragraph style, centred. The temporary file is deleted after the empty
 * check, or in the finally block once it has been read.
 */
package com.garvato.templateeditor.nodes.production;

import com.garvato.documentpublisher.engine.generation.AbstractDocument;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.Area;
import com.garvato.documentpublisher.engine.generation.ElementMap;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.engine.generation.Styles;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.diagram.IDiagramGraphic;
import com.garvato.modelio.api.diagram.IDiagramHandle;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.modelio.Modelio;
import com.garvato.templateeditor.nodes.interfaces.IDiagramNode;
import com.garvato.templateeditor.nodes.utils.MacroReplacer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Display;

/**
 * Node used to add a diagram picture in the document
 */
public class DiagramNode extends ProductionNode implements IDiagramNode
{
    /**
     * Caption template, "$Name" by default; its macros are resolved for each diagram when the
     * picture is appended.
     */
    protected String caption;
    /**
     * Paragraph style of the picture; setParagraphStyle only accepts names of Styles.paragraph
     * constants.
     */
    protected Styles.paragraph paragraphStyle;
    
	public DiagramNode(ActivationContext context)
	{
        activationContext = context;
        caption = "$Name";
        paragraphStyle = Styles.paragraph.Normal;
        // Only IAbstractDiagram elements are meant to reach this node; beginProduction still
        // checks the type and does nothing for any other element.
        setInputMetaclass(IAbstractDiagram.class);
	}
    
	public DiagramNode()
	{
        this(null);
	}
    
	@SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void beginProduction(final IElement elt, int index, int maxIndex, 
    		IterationContext ctx) throws Exception
    {
        if (!(elt instanceof IAbstractDiagram))
            return;
        final  IAbstractDiagram diagram = (IAbstractDiagram) elt;
        
        // the diagram export runs in the UI thread
        Display.getDefault().syncExec(new Runnable() {
            public void run()
            {
                try
                {
                    // The identifier serves as both the temp-file prefix and the picture name; an
                    // identifier under three characters makes run return with no picture and no
                    // message.
                    String diagramName = diagram.getIdentifier();
                    // File.createTempFile needs a prefix of at least three characters
                    if(diagramName.length() < 3) return;
                    
                    File tempDiagFile = File.createTempFile(diagramName, "."
                            + "png");
                    
                    saveDiagramInFile(diagram,tempDiagFile);
                    
                    ByteArrayOutputStream byteArray = loadDiagram(tempDiagFile);
    
                    // An empty export counts as no picture: the file is removed and nothing is
                    // appended.
                    if (byteArray.size() == 0)
                    {
                    	if(!tempDiagFile.delete())
                    		System.err.println("The temporary file: '" + tempDiagFile.getAbsolutePath() + "' cannot be deleted ! Make sure that no other application use it." );
                    	
                        return;
                    }
                        
    
                    // The first registered PNG reader is used; next() throws if there is none, and
                    // the outer catch reports it.
                    Iterator it = ImageIO.getImageReadersBySuffix("png");
                    ImageReader reader = (ImageReader) it.next();
    
                    // Obtain input from the image file
                    FileInputStream file = new FileInputStream(tempDiagFile);
                    try
                    {
    
                        // Read the image metadata
                        ImageInputStream iis = ImageIO.createImageInputStream(file);
                        // Only the header of image 0 is read, giving its size in pixels, e.g. 800
                        // by 600. The bytes that are appended are the ones loaded earlier, not
                        // re-read from this stream.
                        reader.setInput(iis, true);
                        double width = reader.getWidth(0);
                        double height = reader.getHeight(0);
    
                        AbstractDocument myDocument = activationContext.getCurrentOutput();
                        String replacedCaption = MacroReplacer.macroReplacement(diagram, caption);
                        ElementMap map = generateHTMLMap(diagram);
                        myDocument.appendInlinePicture(diagramName + "." + "png", width,height,
                                byteArray, replacedCaption, paragraphStyle,Styles.Alignment.CENTER, map);
                    }
                    catch (IOException e)
                    {
                    	DocumentPublisherLogger.getInstance().debug(e);
                        System.err.println(e.getMessage() + ": can't open");
                    }
                    finally
                    {
                        	// The stream is closed before delete because some platforms, e.g.
                        	// Windows, cannot remove a file that is still open.
                        	file.close();
	                    
	                    	if(!tempDiagFile.delete())
	                    		System.err.println("The temporary file: '" + tempDiagFile.getAbsolutePath() + "' cannot be deleted ! Make sure that no other application use it." );
                    }
                }
                catch (Exception e)
                {
                	e.printStackTrace();
                	return;
                }
            }
            });

    }

    @Override
    public boolean endProduction(IterationContext ctx) throws Exception
    {
        // Nothing is written here; the whole picture was appended in beginProduction.
        return true;
    }
    
    
    /**
     * Collects areas for this node and, recursively, for every node nested in it: children come
     * first and the node's own area last. Coordinates are shifted so that the diagram's top-left
     * corner is the origin. For example, bounds x=120, y=80, width 50, height 30 inside a diagram
     * at x=20, y=10 give the area (100, 70) to (150, 100). Each area is named after its model
     * element and linked to "_" plus that element's identifier.
     */
    private AbstractList<Area> generateHTMLArea(com.garvato.modelio.api.diagram.IDiagramNode node, Rectangle boundingBox)
    {
    	ArrayList <Area> areas = new ArrayList<Area>();
    	
    	Iterator it = node.getNodes().iterator();
    	while(it.hasNext()) {
    		IDiagramGraphic e = (IDiagramGraphic)it.next();
    		areas.addAll(generateHTMLArea((com.garvato.modelio.api.diagram.IDiagramNode)e, boundingBox));
    	}
    	
    	Rectangle rect = node.getBounds();
    	int X1 = rect.x - boundingBox.x;
    	int Y1 = rect.y - boundingBox.y;
    	int X2 = X1 + rect.width;
    	int Y2 = Y1 + rect.height;
    	
    	
    	IModelElement elt = (IModelElement)node.getElement();
    	String link = "_" + elt.getIdentifier();
    	
    	areas.add(new Area(elt.getName(), X1, Y1, X2, Y2,link));
    	
    	return areas;
    }
    
    
    /**
     * Opens a diagram handle, expands each top-level graphic of the diagram node through
     * generateHTMLArea, then closes the handle. The areas list is given to the ElementMap before
     * it is filled; the later addAll calls go into that same list. The diagram node itself gets no
     * area; its bounds only serve as the origin.
     */
    ElementMap generateHTMLMap (IAbstractDiagram diagram) {
    	ArrayList <Area> areas = new ArrayList<Area>();
    	ElementMap map = new ElementMap (areas, diagram.getIdentifier()) ;
    	
    	IDiagramHandle representation = Modelio.getInstance().getDiagramService().getDiagramHandle(diagram);
    	Rectangle boundingBox = representation.getDiagramNode().getBounds();
    	Collection<com.garvato.modelio.api.diagram.IDiagramNode> graphics = representation.getDiagramNode().getNodes();
    	Iterator iterator = graphics.iterator();
    	
    	while (iterator.hasNext()) {
    		com.garvato.modelio.api.diagram.IDiagramNode graphic = (com.garvato.modelio.api.diagram.IDiagramNode) iterator.next();
    		areas.addAll(generateHTMLArea(graphic, boundingBox));
    	}
    	representation.close();
    	
    	return map;
    }

	/**
	 * @return the caption
	 */
	@Override
	public String getCaption()
	{
		return caption;
	}
    
	/**
	 * @return the paragraphStyle
	 */
	@Override
	public String getParagraphStyle()
	{
		return paragraphStyle.toString();
	}

    /**
     * Copies the file into memory in 1000-byte chunks while available() reports bytes left. An
     * empty file gives a zero-size buffer, which beginProduction treats as a failed export.
     */
    ByteArrayOutputStream loadDiagram(File tempDiagFile) throws IOException
    {
        FileInputStream file = new FileInputStream(tempDiagFile);
        ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
        byte[] b = new byte[1000];
        while (file.available() > 0)
        {
            int read_size = file.read(b);
            byteArray.write(b, 0, read_size);
        }
        file.close();
        return byteArray;
    }

    
	/**
	 * Each export opens and closes its own diagram handle, separate from the one generateHTMLMap
	 * opens.
	 */
	void saveDiagramInFile(IAbstractDiagram diag, File tempDiagFile) {
		IDiagramHandle rep = Modelio.getInstance().getDiagramService().getDiagramHandle(diag);
        rep.saveInFile("png", tempDiagFile.getAbsolutePath());
        rep.close();
	}

	/**
	 * @param caption the caption to set
	 */
	@Override
	public void setCaption(String caption)
	{
		this.caption = caption;
	}

	/**
	 * @param paragraphStyle the paragraphStyle to set
	 */
	@Override
	public void setParagraphStyle(String paragraphStyle)
	{
		// valueOf throws IllegalArgumentException for a name that matches no constant, and the old
		// style stays in place.
		this.paragraphStyle = Styles.paragraph.valueOf(paragraphStyle);
	}

}
