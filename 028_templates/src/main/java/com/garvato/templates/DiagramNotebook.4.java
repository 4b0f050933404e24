package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.ICommunicationDiagram;
import com.garvato.modelio.api.model.diagrams.ISequenceDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Document template that walks a model element tree and writes sections, lists, paragraphs and
 * diagrams. Each mX method builds one template node, and the digits after "m" give that node's
 * position in the template tree. Callers pass the same four arguments down: the element being
 * rendered, its index and count within the list that produced it, and the shared iteration
 * context.
 */
public class DiagramNotebook implements ITemplate
{
    /**
     * The ActivationContext.
     */
    private ActivationContext activationContext;
    
    /**
     * The Logger object.
     */
    private Logger logger;
    
    /**
     * Generation Block 5_2_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Section for one element that starts on a new page. Its child blocks run between
        // beginProduction and endProduction, so everything they write lands inside this section.
        // If the section produces nothing, removeEmptySection allows it to be dropped.
        try
        {
            // Initialisation of Node 5_2_1 : Section
            NodeInstance node5_2_1 = new NodeInstance();
            // Node behaviour is chosen from this class name string, so a typo here shows up only
            // when getNodeType is called during generation.
            node5_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node5_2_1.setContext(activationContext);
            node5_2_1.setBookmark(true);
            node5_2_1.setParameter("startOnNewPage", true);
            // "$Name" is replaced with the current element's name, so an element called Idle gives
            // the heading "[State]: Idle".
            node5_2_1.setParameter("text", "[State]: $Name");
            node5_2_1.setParameter("removeEmptySection", true);
            node5_2_1.setParameter("sectionStyle", "Titre n+1");
            node5_2_1.setParameter("numbering", true);
            node5_2_1.setParameter("showIcon", false);
            node5_2_1.setParameter("alternativeText", "");
    
            // The cast holds only while the type class set above is a production node. A
            // navigation type here would fail with a ClassCastException, which the generic catch
            // below wraps.
            IProductionBehavior node5_2_1Behavior = (IProductionBehavior)node5_2_1.getNodeType().getNodeBehavior();
            // beginProduction must run before the child blocks, and endProduction after them, so
            // the children nest inside this section.
            node5_2_1Behavior.beginProduction(node5_2_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 13
                this.m13(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 5_2_1_2
                this.m5_2_1_2(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 5_2_1_3
                this.m5_2_1_3(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 5_2_1_4
                this.m5_2_1_4(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node5_2_1Behavior.endProduction(node5_2_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            // A TemplateNodeException is rethrown unchanged so it keeps the id of the deepest
            // block that failed. If it fell through to the generic catch, each enclosing block
            // would rewrap it and the id would end up pointing at the outermost block.
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            // Only the message survives in the wrapped exception. The full cause, including its
            // stack trace, goes to the debug log and nowhere else.
            throw new TemplateNodeException("5_2_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 5_2_1_2.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1_2(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Visits the "description" notes of the current element in model order, since sort is
        // false, and writes one paragraph per note. If there are no notes, the loop body never
        // runs and nothing is written.
        try
        {
            // Initialisation of Node 5_2_1_2 : Note navigation
            NodeInstance node5_2_1_2 = new NodeInstance();
            node5_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node5_2_1_2.setContext(activationContext);
            // The input and output metaclasses tell the navigation what it reads and what it
            // returns: model elements in, notes out.
            node5_2_1_2.setInputMetaclass(IModelElement.class);
            node5_2_1_2.setOutputMetaclass(INote.class);
            node5_2_1_2.setParameter("noteName", "description");
            node5_2_1_2.setParameter("sort", false);
            node5_2_1_2.setParameter("sequenceMode", true);

            // Navigate and generate child blocks
            INavigationBehavior behavior5_2_1_2 = (INavigationBehavior) node5_2_1_2.getNodeType().getNodeBehavior();
            // This is an unchecked cast. It holds only if navigate returns an AbstractList, and
            // the elements are not checked until get is called.
            AbstractList <IElement> navigatedObjects5_2_1_2 = (AbstractList <IElement>)behavior5_2_1_2.navigate(node5_2_1_2, currentObject, currentIndex, currentSize, parentContext);
            // filterNodoc runs before the loop so that both the index and the size given to each
            // child describe the filtered list, not the raw navigation result. For example, if 3
            // notes remain, the children receive indices 0, 1 and 2, each with size 3.
            filterNodoc(navigatedObjects5_2_1_2);
            // The size is read again on every pass and is not cached.
            for (int indexObject5_2_1_2 = 0; indexObject5_2_1_2 < navigatedObjects5_2_1_2.size();indexObject5_2_1_2++){
                    // A fresh iteration context is built for each navigated element, wrapping that
                    // element.
                    IterationContext context5_2_1_2=new IterationContext(navigatedObjects5_2_1_2.get(indexObject5_2_1_2));
                    // The context is pushed before the child call and popped after it, so the
                    // stack returns to its earlier depth on each normal iteration. Moving either
                    // call, or dropping one, would leave later siblings resolving against the
                    // wrong element.
                    parentContext.addContext(context5_2_1_2);
                        // The child receives the navigated element together with its own index and
                        // list size, not the values this method was given.
                        this.m5_2_1_2_1(navigatedObjects5_2_1_2.get(indexObject5_2_1_2),indexObject5_2_1_2, navigatedObjects5_2_1_2.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("5_2_1_2","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 5_2_1_2_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1_2_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Writes the content of one note as a paragraph.
        try
        {
            // Initialisation of Node 5_2_1_2_1 : Paragraph
            NodeInstance node5_2_1_2_1 = new NodeInstance();
            node5_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node5_2_1_2_1.setContext(activationContext);
            // "$Content" is replaced with the text of the note passed in as currentObject.
            node5_2_1_2_1.setParameter("text", "$Content");
            node5_2_1_2_1.setParameter("paragraphStyle", "Texte");
            node5_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
            // The paragraph is kept even when the note is empty, so every note navigated still
            // produces one output paragraph.
            node5_2_1_2_1.setParameter("removeEmptyParagraph", false);

            IProductionBehavior node5_2_1_2_1Behavior = (IProductionBehavior)node5_2_1_2_1.getNodeType().getNodeBehavior();
            node5_2_1_2_1Behavior.beginProduction(node5_2_1_2_1, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node5_2_1_2_1Behavior.endProduction(node5_2_1_2_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("5_2_1_2_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 5_2_1_3.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1_3(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Writes a paragraph with no text between the notes and the diagram. removeEmptyParagraph
        // is false so that the engine does not drop it for being empty.
        try
        {
            // Initialisation of Node 5_2_1_3 : Paragraph
            NodeInstance node5_2_1_3 = new NodeInstance();
            node5_2_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node5_2_1_3.setContext(activationContext);
            node5_2_1_3.setParameter("text", "");
            node5_2_1_3.setParameter("paragraphStyle", "Normal");
            node5_2_1_3.setParameter("characterStyle", "Policepardfaut");
            node5_2_1_3.setParameter("removeEmptyParagraph", false);

            IProductionBehavior node5_2_1_3Behavior = (IProductionBehavior)node5_2_1_3.getNodeType().getNodeBehavior();
            node5_2_1_3Behavior.beginProduction(node5_2_1_3, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node5_2_1_3Behavior.endProduction(node5_2_1_3, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("5_2_1_3","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 5_2_1_4.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m5_2_1_4(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Renders the current element as a diagram picture with no caption. It runs after the
        // notes and the empty paragraph, so the picture follows them inside the section.
        try
        {
            // Initialisation of Node 5_2_1_4 : Diagram
        	NodeInstance node5_2_1_4 = new NodeInstance();
            node5_2_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node5_2_1_4.setContext(activationContext);
            node5_2_1_4.setParameter("paragraphStyle", "Normal");
            node5_2_1_4.setParameter("caption", "");


            IProductionBehavior node5_2_1_4Behavior = (IProductionBehavior)node5_2_1_4.getNodeType().getNodeBehavior();
            node5_2_1_4Behavior.beginProduction(node5_2_1_4, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node5_2_1_4Behavior.endProduction(node5_2_1_4, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("5_2_1_4","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Groups two blocks that run in this order: first a bulleted list of names, then one
        // section per diagram. Swapping the calls would move the list after all the sections.
        try
        {

                // Generate Block 6_1
                this.m6_1(currentObject, currentIndex, currentSize, parentContext);

                // Generate Block 6_2
                this.m6_2(currentObject, currentIndex, currentSize, parentContext);
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Opens a bulleted list. All list items written by the child block belong to this one
        // list.
        try
        {
            // Initialisation of Node 6_1 : List
            NodeInstance node6_1 = new NodeInstance();
            node6_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            node6_1.setContext(activationContext);
            // "start" is true, so this list begins its own list instead of continuing one opened
            // earlier.
            node6_1.setParameter("start", true);
            node6_1.setParameter("listStyle", "Bullet");

            IProductionBehavior node6_1Behavior = (IProductionBehavior)node6_1.getNodeType().getNodeBehavior();
            node6_1Behavior.beginProduction(node6_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_1_1
                this.m6_1_1(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node6_1Behavior.endProduction(node6_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Finds the sequence diagrams under the current model tree element, sorted, and adds one
        // list item for each one that passes filterNodoc. If it finds none, the list has no items.
        try
        {
            // Initialisation of Node 6_1_1 : Smart Finder
            NodeInstance node6_1_1 = new NodeInstance();
            node6_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node6_1_1.setContext(activationContext);
            node6_1_1.setInputMetaclass(IModelTree.class);
            node6_1_1.setOutputMetaclass(ISequenceDiagram.class);
            // This block and block 6_2 use the same finder settings, so the bulleted list and the
            // sections that follow go through their diagrams in the same order.
            node6_1_1.setParameter("sort", true);
            node6_1_1.setParameter("outputStereotype", "None");
            node6_1_1.setParameter("sequenceMode", true);
            node6_1_1.setParameter("parentFilterStereotype", "None");
            node6_1_1.setParameter("inputStereotype", "None");

            // Navigate and generate child blocks
            INavigationBehavior behavior6_1_1 = (INavigationBehavior) node6_1_1.getNodeType().getNodeBehavior();
            // This is the same unchecked cast as in the note navigation. It relies on navigate
            // returning an AbstractList.
            AbstractList <IElement> navigatedObjects6_1_1 = (AbstractList <IElement>)behavior6_1_1.navigate(node6_1_1, currentObject, currentIndex, currentSize, parentContext);
            // Filtering happens before iteration so that index and size passed to children
            // describe the filtered list.
            filterNodoc(navigatedObjects6_1_1);
            for (int indexObject6_1_1 = 0; indexObject6_1_1 < navigatedObjects6_1_1.size();indexObject6_1_1++){
                    IterationContext context6_1_1=new IterationContext(navigatedObjects6_1_1.get(indexObject6_1_1));
                    // The context push and pop bracket each child call, keeping the stack balanced
                    // across iterations.
                    parentContext.addContext(context6_1_1);
                        this.m6_1_1_1(navigatedObjects6_1_1.get(indexObject6_1_1),indexObject6_1_1, navigatedObjects6_1_1.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_1_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_1_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // One list item for the current diagram. Its text is empty because the reference child
        // supplies the visible content.
        try
        {
            // Initialisation of Node 6_1_1_1 : List Item
            NodeInstance node6_1_1_1 = new NodeInstance();
            node6_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node6_1_1_1.setContext(activationContext);
            node6_1_1_1.setParameter("text", "");
            node6_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
            node6_1_1_1.setParameter("characterStyle", "Policepardfaut");
            // Level 0 places the item at the top level of the enclosing list.
            node6_1_1_1.setParameter("listLevel", 0);

            IProductionBehavior node6_1_1_1Behavior = (IProductionBehavior)node6_1_1_1.getNodeType().getNodeBehavior();
            // The item opens before the reference is written, so the reference ends up inside the
            // item.
            node6_1_1_1Behavior.beginProduction(node6_1_1_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_1_1_1_1
                this.m6_1_1_1_1(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node6_1_1_1Behavior.endProduction(node6_1_1_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_1_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_1_1_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_1_1_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Writes the diagram's name as a reference. Because the section in block 6_2_1 is
        // bookmarked, the reference can point at that section.
        try
        {
            // Initialisation of Node 6_1_1_1_1 : Reference
            NodeInstance node6_1_1_1_1 = new NodeInstance();
            node6_1_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            node6_1_1_1_1.setContext(activationContext);
            // "$Name" takes the name of the diagram handed down by the finder.
            node6_1_1_1_1.setParameter("text", "$Name");

            IProductionBehavior node6_1_1_1_1Behavior = (IProductionBehavior)node6_1_1_1_1.getNodeType().getNodeBehavior();
            node6_1_1_1_1Behavior.beginProduction(node6_1_1_1_1, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node6_1_1_1_1Behavior.endProduction(node6_1_1_1_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_1_1_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Finds the same sorted, filtered sequence diagrams as block 6_1_1 and writes a full
        // section for each one.
        try
        {
            // Initialisation of Node 6_2 : Smart Finder
            NodeInstance node6_2 = new NodeInstance();
            node6_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node6_2.setContext(activationContext);
            node6_2.setInputMetaclass(IModelTree.class);
            node6_2.setOutputMetaclass(ISequenceDiagram.class);
            node6_2.setParameter("sort", true);
            node6_2.setParameter("outputStereotype", "None");
            node6_2.setParameter("sequenceMode", true);
            node6_2.setParameter("parentFilterStereotype", "None");
            node6_2.setParameter("inputStereotype", "None");

            // Navigate and generate child blocks
            INavigationBehavior behavior6_2 = (INavigationBehavior) node6_2.getNodeType().getNodeBehavior();
            // This is an unchecked cast to AbstractList, as in the other navigation blocks.
            AbstractList <IElement> navigatedObjects6_2 = (AbstractList <IElement>)behavior6_2.navigate(node6_2, currentObject, currentIndex, currentSize, parentContext);
            // Filtering before the loop keeps index and size consistent with what the sections
            // show.
            filterNodoc(navigatedObjects6_2);
            for (int indexObject6_2 = 0; indexObject6_2 < navigatedObjects6_2.size();indexObject6_2++){
                    IterationContext context6_2=new IterationContext(navigatedObjects6_2.get(indexObject6_2));
                    // Each diagram's context stays pushed while its whole section is generated,
                    // including the nested note navigation, which pushes and pops its own contexts
                    // on top of it.
                    parentContext.addContext(context6_2);
                        this.m6_2_1(navigatedObjects6_2.get(indexObject6_2),indexObject6_2, navigatedObjects6_2.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Section for one sequence diagram. It is bookmarked so the list references written by
        // block 6_1_1_1_1 have a target, and it starts on a new page.
        try
        {
            // Initialisation of Node 6_2_1 : Section
            NodeInstance node6_2_1 = new NodeInstance();
            node6_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node6_2_1.setContext(activationContext);
            node6_2_1.setBookmark(true);
            node6_2_1.setParameter("startOnNewPage", true);
            // For a diagram named Login, the heading reads "[Sequence]: Login".
            node6_2_1.setParameter("text", "[Sequence]: $Name");
            node6_2_1.setParameter("removeEmptySection", true);
            node6_2_1.setParameter("sectionStyle", "Titre n+1");
            node6_2_1.setParameter("numbering", true);
            node6_2_1.setParameter("showIcon", false);
            node6_2_1.setParameter("alternativeText", "");

            IProductionBehavior node6_2_1Behavior = (IProductionBehavior)node6_2_1.getNodeType().getNodeBehavior();
            // The section opens first, so that the shared block 13, the notes, the empty paragraph
            // and the diagram picture all nest inside it in that order.
            node6_2_1Behavior.beginProduction(node6_2_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 13
                this.m13(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_2_1_2
                this.m6_2_1_2(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_2_1_3
                this.m6_2_1_3(currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 6_2_1_4
                this.m6_2_1_4(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node6_2_1Behavior.endProduction(node6_2_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1_2.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1_2(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Writes the "description" notes of the diagram, in model order, as paragraphs.
        try
        {
            // Initialisation of Node 6_2_1_2 : Note navigation
            NodeInstance node6_2_1_2 = new NodeInstance();
            node6_2_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node6_2_1_2.setContext(activationContext);
            node6_2_1_2.setInputMetaclass(IModelElement.class);
            node6_2_1_2.setOutputMetaclass(INote.class);
            node6_2_1_2.setParameter("noteName", "description");
            node6_2_1_2.setParameter("sort", false);
            node6_2_1_2.setParameter("sequenceMode", true);

            // Navigate and generate child blocks
            INavigationBehavior behavior6_2_1_2 = (INavigationBehavior) node6_2_1_2.getNodeType().getNodeBehavior();
            // This is an unchecked cast. It relies on navigate returning an AbstractList of notes.
            AbstractList <IElement> navigatedObjects6_2_1_2 = (AbstractList <IElement>)behavior6_2_1_2.navigate(node6_2_1_2, currentObject, currentIndex, currentSize, parentContext);
            // Filtering runs before the loop so that child indices and size describe the filtered
            // notes.
            filterNodoc(navigatedObjects6_2_1_2);
            for (int indexObject6_2_1_2 = 0; indexObject6_2_1_2 < navigatedObjects6_2_1_2.size();indexObject6_2_1_2++){
                    IterationContext context6_2_1_2=new IterationContext(navigatedObjects6_2_1_2.get(indexObject6_2_1_2));
                    // The push and pop pair around each note keeps the context stack balanced.
                    parentContext.addContext(context6_2_1_2);
                        this.m6_2_1_2_1(navigatedObjects6_2_1_2.get(indexObject6_2_1_2),indexObject6_2_1_2, navigatedObjects6_2_1_2.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1_2","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1_2_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1_2_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Writes the content of one note. The paragraph is kept even when the note is empty.
        try
        {
            // Initialisation of Node 6_2_1_2_1 : Paragraph
            NodeInstance node6_2_1_2_1 = new NodeInstance();
            node6_2_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node6_2_1_2_1.setContext(activationContext);
            // "$Content" takes the text of the note passed in.
            node6_2_1_2_1.setParameter("text", "$Content");
            node6_2_1_2_1.setParameter("paragraphStyle", "Texte");
            node6_2_1_2_1.setParameter("characterStyle", "Policepardfaut");
            node6_2_1_2_1.setParameter("removeEmptyParagraph", false);

            IProductionBehavior node6_2_1_2_1Behavior = (IProductionBehavior)node6_2_1_2_1.getNodeType().getNodeBehavior();
            node6_2_1_2_1Behavior.beginProduction(node6_2_1_2_1, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node6_2_1_2_1Behavior.endProduction(node6_2_1_2_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1_2_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1_3.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1_3(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Writes an empty paragraph, kept deliberately, that separates the notes from the diagram
        // picture.
        try
        {
            // Initialisation of Node 6_2_1_3 : Paragraph
            NodeInstance node6_2_1_3 = new NodeInstance();
            node6_2_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node6_2_1_3.setContext(activationContext);
            node6_2_1_3.setParameter("text", "");
            node6_2_1_3.setParameter("paragraphStyle", "Normal");
            node6_2_1_3.setParameter("characterStyle", "Policepardfaut");
            node6_2_1_3.setParameter("removeEmptyParagraph", false);

            IProductionBehavior node6_2_1_3Behavior = (IProductionBehavior)node6_2_1_3.getNodeType().getNodeBehavior();
            node6_2_1_3Behavior.beginProduction(node6_2_1_3, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node6_2_1_3Behavior.endProduction(node6_2_1_3, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1_3","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 6_2_1_4.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m6_2_1_4(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Renders the sequence diagram itself, with no caption, at the end of its section.
        try
        {
            // Initialisation of Node 6_2_1_4 : Diagram
            NodeInstance node6_2_1_4 = new NodeInstance();
            node6_2_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node6_2_1_4.setContext(activationContext);
            node6_2_1_4.setParameter("paragraphStyle", "Normal");
            node6_2_1_4.setParameter("caption", "");


            IProductionBehavior node6_2_1_4Behavior = (IProductionBehavior)node6_2_1_4.getNodeType().getNodeBehavior();
            node6_2_1_4Behavior.beginProduction(node6_2_1_4, currentObject, currentIndex, currentSize, parentContext);
           // End of the current Node
            if (node6_2_1_4Behavior.endProduction(node6_2_1_4, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("6_2_1_4","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 7.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m7(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Runs the communication diagram list first, then block 7_2. This order fixes where each
        // appears in the document.
        try
        {

                // Generate Block 7_1
                this.m7_1(currentObject, currentIndex, currentSize, parentContext);

                // Generate Block 7_2
                this.m7_2(currentObject, currentIndex, currentSize, parentContext);
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("7","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 7_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m7_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Opens a new bulleted list for communication diagrams, separate from the sequence diagram
        // list.
        try
        {
            // Initialisation of Node 7_1 : List
            NodeInstance node7_1 = new NodeInstance();
            node7_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
            node7_1.setContext(activationContext);
            node7_1.setParameter("start", true);
            node7_1.setParameter("listStyle", "Bullet");

            IProductionBehavior node7_1Behavior = (IProductionBehavior)node7_1.getNodeType().getNodeBehavior();
            node7_1Behavior.beginProduction(node7_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 7_1_1
                this.m7_1_1(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node7_1Behavior.endProduction(node7_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("7_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 7_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m7_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // Finds the communication diagrams under the current model tree element, sorted, and
        // writes one list item for each one that passes filterNodoc.
        try
        {
            // Initialisation of Node 7_1_1 : Smart Finder
            NodeInstance node7_1_1 = new NodeInstance();
            node7_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            node7_1_1.setContext(activationContext);
            node7_1_1.setInputMetaclass(IModelTree.class);
            // This output metaclass is the only setting that differs from the sequence diagram
            // finder in block 6_1_1.
            node7_1_1.setOutputMetaclass(ICommunicationDiagram.class);
            node7_1_1.setParameter("sort", true);
            node7_1_1.setParameter("outputStereotype", "None");
            node7_1_1.setParameter("sequenceMode", true);
            node7_1_1.setParameter("parentFilterStereotype", "None");
            node7_1_1.setParameter("inputStereotype", "None");

            // Navigate and generate child blocks
            INavigationBehavior behavior7_1_1 = (INavigationBehavior) node7_1_1.getNodeType().getNodeBehavior();
            // This is an unchecked cast, as in the other navigation blocks.
            AbstractList <IElement> navigatedObjects7_1_1 = (AbstractList <IElement>)behavior7_1_1.navigate(node7_1_1, currentObject, currentIndex, currentSize, parentContext);
            // Filtering runs before the loop so that index and size describe the filtered list.
            filterNodoc(navigatedObjects7_1_1);
            for (int indexObject7_1_1 = 0; indexObject7_1_1 < navigatedObjects7_1_1.size();indexObject7_1_1++){
                    IterationContext context7_1_1=new IterationContext(navigatedObjects7_1_1.get(indexObject7_1_1));
                    // The push and pop pair around each child call keeps the context stack
                    // balanced.
                    parentContext.addContext(context7_1_1);
                        this.m7_1_1_1(navigatedObjects7_1_1.get(indexObject7_1_1),indexObject7_1_1, navigatedObjects7_1_1.size(),parentContext);
                    parentContext.removeContext();
            }
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("7_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


    /**
     * Generation Block 7_1_1_1.
     *
     * @param currentObject the context of the node
     * @param currentIndex the current index of the node
     * @param currentSize the size of the production
     * @param parentContext the parent context to transmit to the parent's navigation node
     *
     * @throws TemplateNodeException
     */
    private void m7_1_1_1(IElement currentObject, int currentIndex, int currentSize, IterationContext parentContext) throws TemplateNodeException
    {
        // One top-level list item per communication diagram. The child block writes its content.
        try
        {
            // Initialisation of Node 7_1_1_1 : List Item
            NodeInstance node7_1_1_1 = new NodeInstance();
            node7_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
            node7_1_1_1.setContext(activationContext);
            node7_1_1_1.setParameter("text", "");
            node7_1_1_1.setParameter("paragraphStyle", "Paragraphedeliste");
            node7_1_1_1.setParameter("characterStyle", "Policepardfaut");
            node7_1_1_1.setParameter("listLevel", 0);

            IProductionBehavior node7_1_1_1Behavior = (IProductionBehavior)node7_1_1_1.getNodeType().getNodeBehavior();
            // The item opens before the child block runs, so that block's output nests inside the
            // item.
            node7_1_1_1Behavior.beginProduction(node7_1_1_1, currentObject, currentIndex, currentSize, parentContext);

                //Generate Block : 7_1_1_1_1
                this.m7_1_1_1_1(currentObject, currentIndex, currentSize, parentContext);

           // End of the current Node
            if (node7_1_1_1Behavior.endProduction(node7_1_1_1, parentContext))
                this.activationContext.incrementProductionCount();
        }
        catch(TemplateNodeException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            //We can't intercept the generation error so we throw an exception
            logger.debug(e);
            throw new TemplateNodeException("7_1_1_1","DiagramNotebook",e.getLocalizedMessage());
        }
    }


   
}
