package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.ICollaborationUse;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated template that renders one document section, one node per method. The method names give
 * each node's place in the template tree, and each method builds its NodeInstance, runs it, then
 * calls its child nodes in the order the template lists them.
 */
public class AnalyseEtConception implements ITemplate {

	// Variable to control the Template
	private ActivationContext activationContext;
	//Logger for debugging 
	private Logger logger ;

/**
 * Lists the "description" notes of the given element and writes each note's content as character
 * text. The sort flag is false, so the notes come out in the order the navigation returns them.
 */
private void m6_1_15_1_3_1(IElement m4Element, int m4Index, int m4Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IModelElement.class);

            nodeInstance.setOutputMetaclass(INote.class);

            nodeInstance.setParameter("noteName", "description");

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("sequenceMode", true);

            // The navigation starts from m4Element and gets this node's own index and size, so it
            // is evaluated against the element currently being iterated.
            AbstractList<IElement> result = ((INavigationBehavior)(nodeInstance.getNodeType().getNodeBehavior())).navigate(nodeInstance, m4Element, m4Index, m4Size, childContext);

            // filterNodoc runs before result.size() is read, so the loop bound and the size handed
            // to each child both count only what is left after the call. With five notes of which
            // two are removed, the children see sizes of 3 and indexes 0 to 2.
            filterNodoc(result);


            for ( int m5_i=0 ; m5_i < result.size() ; m5_i++)            {

                // The note is pushed as the current iteration context before the child runs and
                // popped after it. The child therefore resolves $Content against this note, and
                // the stack returns to its previous depth before the next note.
                childContext.addContext(new IterationContext(result.get(m5_i)));

                m6_1_15_1_3_1_1(result.get(m5_i), m5_i, result.size(), childContext);

                childContext.removeContext();

            }


        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_15_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());

        }



    }


/**
 * Writes the "$Content" placeholder of the current note as unstyled character text. It has no
 * child nodes, so begin and end production run back to back.
 */
private void m6_1_15_1_3_1_1(IElement m4Element, int m4Index, int m4Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            IProductionBehavior nodeBehavior;



            boolean mustEnd;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "$Content");

            nodeInstance.setParameter("characterStyle", "None");

            nodeBehavior = (IProductionBehavior)(nodeInstance.getNodeType().getNodeBehavior());

            nodeBehavior.beginProduction(nodeInstance, m4Element, m4Index, m4Size, childContext);

            // The production count grows only when endProduction returns true. A node that ends
            // without producing anything leaves the count unchanged.
            mustEnd = nodeBehavior.endProduction(nodeInstance, childContext);

            if (mustEnd == true)            {

                activationContext.incrementProductionCount();

            }

        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_15_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());

        }

    }


/**
 * Builds a three-column table of the collaboration uses owned by the interface. Rows are produced
 * by m6_1_16_1, which is called between beginProduction and endProduction so the rows land inside
 * the table.
 */
private void m6_1_16(IElement m4Element, int m4Index, int m4Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            IProductionBehavior nodeBehavior;



            boolean mustEnd;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");

            nodeInstance.setContext(activationContext);

            // Only headerTitle0 to headerTitle2 carry text ("Nom", "Type", "Description"). The
            // other titles up to 49 are set to empty strings, which matches nbLines of 3 and the
            // column indexes 0 to 2 used by the cells.
            nodeInstance.setParameter("headerTitle39", "");

            nodeInstance.setParameter("headerTitle38", "");

            nodeInstance.setParameter("headerTitle36", "");

            nodeInstance.setParameter("headerTitle37", "");

            nodeInstance.setParameter("headerTitle34", "");

            nodeInstance.setParameter("headerTitle35", "");

            nodeInstance.setParameter("headerTitle32", "");

            nodeInstance.setParameter("tableWithHeader", true);

            nodeInstance.setParameter("headerTitle33", "");

            nodeInstance.setParameter("headerTitle30", "");

            nodeInstance.setParameter("headerTitle31", "");

            nodeInstance.setParameter("headerAlignment", "CENTER");

            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");

            nodeInstance.setParameter("headerTitle28", "");

            nodeInstance.setParameter("headerTitle27", "");

            nodeInstance.setParameter("headerTitle29", "");

            nodeInstance.setParameter("headerTitle23", "");

            nodeInstance.setParameter("headerTitle24", "");

            nodeInstance.setParameter("headerTitle25", "");

            nodeInstance.setParameter("headerTitle26", "");

            nodeInstance.setParameter("headerTitle20", "");

            nodeInstance.setParameter("horizontal", true);

            nodeInstance.setParameter("headerTitle21", "");

            nodeInstance.setParameter("headerTitle22", "");

            nodeInstance.setParameter("headerTitle19", "");

            nodeInstance.setParameter("headerTitle18", "");

            nodeInstance.setParameter("headerTitle17", "");

            nodeInstance.setParameter("headerTitle16", "");

            nodeInstance.setParameter("headerTitle10", "");

            nodeInstance.setParameter("headerTitle11", "");

            nodeInstance.setParameter("headerTitle14", "");

            nodeInstance.setParameter("headerTitle15", "");

            nodeInstance.setParameter("headerTitle0", "Nom");

            nodeInstance.setParameter("headerTitle12", "");

            nodeInstance.setParameter("headerTitle1", "Type");

            nodeInstance.setParameter("headerTitle13", "");

            nodeInstance.setParameter("headerTitle2", "Description");

            nodeInstance.setParameter("headerTitle3", "");

            nodeInstance.setParameter("headerTitle4", "");

            nodeInstance.setParameter("headerTitle5", "");

            nodeInstance.setParameter("headerTitle6", "");

            nodeInstance.setParameter("headerTitle7", "");

            nodeInstance.setParameter("headerTitle8", "");

            nodeInstance.setParameter("headerTitle9", "");

            nodeInstance.setParameter("headerTitle49", "");

            nodeInstance.setParameter("nbLines", 3);

            // $Name in the caption is evaluated for m4Element, the element this table's production
            // begins with, not for the rows.
            nodeInstance.setParameter("caption", "Utilisations de collaboration par l'interface \"$Name\"");

            nodeInstance.setParameter("headerTitle40", "");

            nodeInstance.setParameter("tableAlignment", "BOTH");

            nodeInstance.setParameter("headerTitle42", "");

            nodeInstance.setParameter("headerTitle41", "");

            nodeInstance.setParameter("headerTitle44", "");

            nodeInstance.setParameter("headerTitle43", "");

            nodeInstance.setParameter("headerTitle46", "");

            nodeInstance.setParameter("headerTitle45", "");

            nodeInstance.setParameter("headerTitle48", "");

            nodeInstance.setParameter("headerTitle47", "");

            nodeBehavior = (IProductionBehavior)(nodeInstance.getNodeType().getNodeBehavior());

            // beginProduction, the row generation and endProduction must stay in this order.
            // Moving the child call after endProduction would put the rows outside the table.
            nodeBehavior.beginProduction(nodeInstance, m4Element, m4Index, m4Size, childContext);

            m6_1_16_1(m4Element, m4Index, m4Size, childContext);

            mustEnd = nodeBehavior.endProduction(nodeInstance, childContext);

            if (mustEnd == true)            {

                activationContext.incrementProductionCount();

            }

        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16", "AnalyseEtConception", e.getLocalizedMessage());

        }

    }


/**
 * Navigates the OwnedCollaborationUse relation from an IInterface to its ICollaborationUse
 * elements and emits one row of three cells for each. No stereotype filter applies on either side.
 */
private void m6_1_16_1(IElement m4Element, int m4Index, int m4Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IInterface.class);

            nodeInstance.setOutputMetaclass(ICollaborationUse.class);

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("outputStereotype", "None");

            nodeInstance.setParameter("relation", "OwnedCollaborationUse");

            nodeInstance.setParameter("sequenceMode", true);

            nodeInstance.setParameter("inputStereotype", "None");

            AbstractList<IElement> result = ((INavigationBehavior)(nodeInstance.getNodeType().getNodeBehavior())).navigate(nodeInstance, m4Element, m4Index, m4Size, childContext);

            filterNodoc(result);


            // Each collaboration use is pushed as the context for the three cell methods together.
            // All cells of a row share one element, index and size, so the second of four uses
            // gives index 1 and size 4 to every cell in that row.
            for ( int m5_i=0 ; m5_i < result.size() ; m5_i++)            {

                childContext.addContext(new IterationContext(result.get(m5_i)));

                IElement m5Element = result.get(m5_i);

                // The cells are called in column order 0, 1, 2, matching the columnIndex each one
                // sets.
                m6_1_16_1_1(m5Element, m5_i, result.size(), childContext);

                m6_1_16_1_2(m5Element, m5_i, result.size(), childContext);

                m6_1_16_1_3(m5Element, m5_i, result.size(), childContext);

                childContext.removeContext();

            }


        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16_1", "AnalyseEtConception", e.getLocalizedMessage());

        }



    }


/**
 * Column 0 shows the collaboration use's $Name. It is the only cell with insertionEnabled set to
 * true.
 */
private void m6_1_16_1_1(IElement m5Element, int m5Index, int m5Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            IProductionBehavior nodeBehavior;



            boolean mustEnd;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("insertionEnabled", true);

            nodeInstance.setParameter("alignment", "LEFT");

            nodeInstance.setParameter("text", "$Name");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("columnIndex", 0);

            nodeBehavior = (IProductionBehavior)(nodeInstance.getNodeType().getNodeBehavior());

            nodeBehavior.beginProduction(nodeInstance, m5Element, m5Index, m5Size, childContext);

            mustEnd = nodeBehavior.endProduction(nodeInstance, childContext);

            if (mustEnd == true)            {

                activationContext.incrementProductionCount();

            }

        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16_1_1", "AnalyseEtConception", e.getLocalizedMessage());

        }

    }


/**
 * Column 1 has empty text of its own. Its content comes from m6_1_16_1_2_1, which is called inside
 * the cell's production and fills it with the collaboration type's name.
 */
private void m6_1_16_1_2(IElement m5Element, int m5Index, int m5Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            IProductionBehavior nodeBehavior;



            boolean mustEnd;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("insertionEnabled", false);

            nodeInstance.setParameter("alignment", "LEFT");

            nodeInstance.setParameter("text", "");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("columnIndex", 1);

            nodeBehavior = (IProductionBehavior)(nodeInstance.getNodeType().getNodeBehavior());

            nodeBehavior.beginProduction(nodeInstance, m5Element, m5Index, m5Size, childContext);

            m6_1_16_1_2_1(m5Element, m5Index, m5Size, childContext);

            mustEnd = nodeBehavior.endProduction(nodeInstance, childContext);

            if (mustEnd == true)            {

                activationContext.incrementProductionCount();

            }

        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16_1_2", "AnalyseEtConception", e.getLocalizedMessage());

        }

    }


/**
 * Follows the Type relation from the collaboration use to its ICollaboration and writes one
 * reference paragraph per result. If nothing remains after filterNodoc, the cell stays empty.
 */
private void m6_1_16_1_2_1(IElement m5Element, int m5Index, int m5Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(ICollaborationUse.class);

            nodeInstance.setOutputMetaclass(ICollaboration.class);

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("outputStereotype", "None");

            nodeInstance.setParameter("relation", "Type");

            nodeInstance.setParameter("sequenceMode", true);

            nodeInstance.setParameter("inputStereotype", "None");

            AbstractList<IElement> result = ((INavigationBehavior)(nodeInstance.getNodeType().getNodeBehavior())).navigate(nodeInstance, m5Element, m5Index, m5Size, childContext);

            filterNodoc(result);


            // The loop index and size here count the results of the Type navigation, not the rows
            // of the table.
            for ( int m6_i=0 ; m6_i < result.size() ; m6_i++)            {

                childContext.addContext(new IterationContext(result.get(m6_i)));

                m6_1_16_1_2_1_1(result.get(m6_i), m6_i, result.size(), childContext);

                childContext.removeContext();

            }


        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());

        }



    }


/**
 * Empty paragraph that serves as a container for the reference produced by its child.
 * removeEmptyParagraph is false, so the paragraph is kept even if the reference produces nothing.
 */
private void m6_1_16_1_2_1_1(IElement m6Element, int m6Index, int m6Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            IProductionBehavior nodeBehavior;



            boolean mustEnd;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("removeEmptyParagraph", false);

            nodeBehavior = (IProductionBehavior)(nodeInstance.getNodeType().getNodeBehavior());

            nodeBehavior.beginProduction(nodeInstance, m6Element, m6Index, m6Size, childContext);

            m6_1_16_1_2_1_1_1(m6Element, m6Index, m6Size, childContext);

            mustEnd = nodeBehavior.endProduction(nodeInstance, childContext);

            if (mustEnd == true)            {

                activationContext.incrementProductionCount();

            }

        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());

        }

    }


/**
 * Writes a reference whose text is the $Name of the collaboration passed in.
 */
private void m6_1_16_1_2_1_1_1(IElement m6Element, int m6Index, int m6Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            IProductionBehavior nodeBehavior;



            boolean mustEnd;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "$Name");

            nodeBehavior = (IProductionBehavior)(nodeInstance.getNodeType().getNodeBehavior());

            nodeBehavior.beginProduction(nodeInstance, m6Element, m6Index, m6Size, childContext);

            mustEnd = nodeBehavior.endProduction(nodeInstance, childContext);

            if (mustEnd == true)            {

                activationContext.incrementProductionCount();

            }

        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());

        }

    }


/**
 * Column 2 holds the collaboration use's description notes. As with column 1, its own text is
 * empty and the paragraphs come from the nested note navigation.
 */
private void m6_1_16_1_3(IElement m5Element, int m5Index, int m5Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            IProductionBehavior nodeBehavior;



            boolean mustEnd;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("insertionEnabled", false);

            nodeInstance.setParameter("alignment", "LEFT");

            nodeInstance.setParameter("text", "");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("columnIndex", 2);

            nodeBehavior = (IProductionBehavior)(nodeInstance.getNodeType().getNodeBehavior());

            nodeBehavior.beginProduction(nodeInstance, m5Element, m5Index, m5Size, childContext);

            m6_1_16_1_3_1(m5Element, m5Index, m5Size, childContext);

            mustEnd = nodeBehavior.endProduction(nodeInstance, childContext);

            if (mustEnd == true)            {

                activationContext.incrementProductionCount();

            }

        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16_1_3", "AnalyseEtConception", e.getLocalizedMessage());

        }

    }


/**
 * Same note navigation as m6_1_15_1_3_1, but here it starts from the collaboration use of the
 * current row. Each note becomes its own paragraph in the cell.
 */
private void m6_1_16_1_3_1(IElement m5Element, int m5Index, int m5Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setInputMetaclass(IModelElement.class);

            nodeInstance.setOutputMetaclass(INote.class);

            nodeInstance.setParameter("noteName", "description");

            nodeInstance.setParameter("sort", false);

            nodeInstance.setParameter("sequenceMode", true);

            AbstractList<IElement> result = ((INavigationBehavior)(nodeInstance.getNodeType().getNodeBehavior())).navigate(nodeInstance, m5Element, m5Index, m5Size, childContext);

            filterNodoc(result);


            for ( int m6_i=0 ; m6_i < result.size() ; m6_i++)            {

                childContext.addContext(new IterationContext(result.get(m6_i)));

                m6_1_16_1_3_1_1(result.get(m6_i), m6_i, result.size(), childContext);

                childContext.removeContext();

            }


        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());

        }



    }


/**
 * Writes a note's $Content as a Normal paragraph. Because removeEmptyParagraph is false, a note
 * with empty content still yields a paragraph.
 */
private void m6_1_16_1_3_1_1(IElement m6Element, int m6Index, int m6Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            IProductionBehavior nodeBehavior;



            boolean mustEnd;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("text", "$Content");

            nodeInstance.setParameter("paragraphStyle", "Normal");

            nodeInstance.setParameter("characterStyle", "None");

            nodeInstance.setParameter("removeEmptyParagraph", false);

            nodeBehavior = (IProductionBehavior)(nodeInstance.getNodeType().getNodeBehavior());

            nodeBehavior.beginProduction(nodeInstance, m6Element, m6Index, m6Size, childContext);

            mustEnd = nodeBehavior.endProduction(nodeInstance, childContext);

            if (mustEnd == true)            {

                activationContext.incrementProductionCount();

            }

        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_16_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());

        }

    }


/**
 * Constraint table for the interface. It has the same layout and style as the collaboration-use
 * table, but the second header is "Corps", and its rows come from m6_1_17_1 between begin and end
 * production.
 */
private void m6_1_17(IElement m4Element, int m4Index, int m4Size, IterationContext childContext) throws TemplateNodeException    {

        try    {

            NodeInstance nodeInstance;

            IProductionBehavior nodeBehavior;



            boolean mustEnd;

            nodeInstance = new NodeInstance();

            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");

            nodeInstance.setContext(activationContext);

            nodeInstance.setParameter("headerTitle39", "");

            nodeInstance.setParameter("headerTitle38", "");

            nodeInstance.setParameter("headerTitle36", "");

            nodeInstance.setParameter("headerTitle37", "");

            nodeInstance.setParameter("headerTitle34", "");

            nodeInstance.setParameter("headerTitle35", "");

            nodeInstance.setParameter("headerTitle32", "");

            nodeInstance.setParameter("tableWithHeader", true);

            nodeInstance.setParameter("headerTitle33", "");

            nodeInstance.setParameter("headerTitle30", "");

            nodeInstance.setParameter("headerTitle31", "");

            nodeInstance.setParameter("headerAlignment", "CENTER");

            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");

            nodeInstance.setParameter("headerTitle28", "");

            nodeInstance.setParameter("headerTitle27", "");

            nodeInstance.setParameter("headerTitle29", "");

            nodeInstance.setParameter("headerTitle23", "");

            nodeInstance.setParameter("headerTitle24", "");

            nodeInstance.setParameter("headerTitle25", "");

            nodeInstance.setParameter("headerTitle26", "");

            nodeInstance.setParameter("headerTitle20", "");

            nodeInstance.setParameter("horizontal", true);

            nodeInstance.setParameter("headerTitle21", "");

            nodeInstance.setParameter("headerTitle22", "");

            nodeInstance.setParameter("headerTitle19", "");

            nodeInstance.setParameter("headerTitle18", "");

            nodeInstance.setParameter("headerTitle17", "");

            nodeInstance.setParameter("headerTitle16", "");

            nodeInstance.setParameter("headerTitle10", "");

            nodeInstance.setParameter("headerTitle11", "");

            nodeInstance.setParameter("headerTitle14", "");

            nodeInstance.setParameter("headerTitle15", "");

            nodeInstance.setParameter("headerTitle0", "Nom");

            nodeInstance.setParameter("headerTitle12", "");

            nodeInstance.setParameter("headerTitle1", "Corps");

            nodeInstance.setParameter("headerTitle13", "");

            nodeInstance.setParameter("headerTitle2", "Description");

            nodeInstance.setParameter("headerTitle3", "");

            nodeInstance.setParameter("headerTitle4", "");

            nodeInstance.setParameter("headerTitle5", "");

            nodeInstance.setParameter("headerTitle6", "");

            nodeInstance.setParameter("headerTitle7", "");

            nodeInstance.setParameter("headerTitle8", "");

            nodeInstance.setParameter("headerTitle9", "");

            nodeInstance.setParameter("headerTitle49", "");

            nodeInstance.setParameter("nbLines", 3);

            // $Name is evaluated for m4Element, the element whose constraints are being listed.
            nodeInstance.setParameter("caption", "Contraintes de l'interface \"$Name\"");

            nodeInstance.setParameter("headerTitle40", "");

            nodeInstance.setParameter("tableAlignment", "BOTH");

            nodeInstance.setParameter("headerTitle42", "");

            nodeInstance.setParameter("headerTitle41", "");

            nodeInstance.setParameter("headerTitle44", "");

            nodeInstance.setParameter("headerTitle43", "");

            nodeInstance.setParameter("headerTitle46", "");

            nodeInstance.setParameter("headerTitle45", "");

            nodeInstance.setParameter("headerTitle48", "");

            nodeInstance.setParameter("headerTitle47", "");

            nodeBehavior = (IProductionBehavior)(nodeInstance.getNodeType().getNodeBehavior());

            nodeBehavior.beginProduction(nodeInstance, m4Element, m4Index, m4Size, childContext);

            m6_1_17_1(m4Element, m4Index, m4Size, childContext);

            mustEnd = nodeBehavior.endProduction(nodeInstance, childContext);

            if (mustEnd == true)            {

                activationContext.incrementProductionCount();

            }

        }    catch    (TemplateNodeException e)    {

            throw(e);

        }    catch (Exception e)    {

            logger.debug(e);

            throw new TemplateNodeException("6_1_17", "AnalyseEtConception", e.getLocalizedMessage());

        }

    }


}
