package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {

    // Attributs
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Builds the two-column "Owned Interfaces" table for the package passed as element. The rows
     * are produced by m5_1_7_1, which runs between beginProduction and endProduction so that its
     * cells land inside this table rather than after it.
     */
    private void m5_1_7(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            // The node type is chosen by its class name as a string, so a renamed or moved type
            // class only fails here at run time, and the failure surfaces as a
            // TemplateNodeException with id "5_1_7".
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            newNode.setContext(activationContext);
            newNode.setParameter("headerTitle39",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle38",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle36",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle37",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle34",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle35",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle32",""); //$NON-NLS-1$
            newNode.setParameter("tableWithHeader",true); //$NON-NLS-1$
            newNode.setParameter("headerTitle33",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle30",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle31",""); //$NON-NLS-1$
            newNode.setParameter("headerAlignment","CENTER"); //$NON-NLS-1$
            newNode.setParameter("tableStyle","ListeclaireAccent1"); //$NON-NLS-1$
            newNode.setParameter("headerTitle28",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle27",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle29",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle23",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle24",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle25",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle26",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle20",""); //$NON-NLS-1$
            newNode.setParameter("horizontal",true); //$NON-NLS-1$
            newNode.setParameter("headerTitle21",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle22",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle19",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle18",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle17",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle16",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle10",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle11",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle14",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle15",""); //$NON-NLS-1$
            // Only headerTitle0 and headerTitle1 carry text. They line up with the columnIndex 0
            // and 1 set by the two cell nodes below, so adding a column means filling the next
            // header title and adding a cell with the matching index.
            newNode.setParameter("headerTitle0","Name"); //$NON-NLS-1$
            newNode.setParameter("headerTitle12",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle1","Summary"); //$NON-NLS-1$
            newNode.setParameter("headerTitle13",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle2",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle3",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle4",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle5",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle6",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle7",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle8",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle9",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle49",""); //$NON-NLS-1$
            newNode.setParameter("nbLines",2); //$NON-NLS-1$
            // "$Name" is resolved against the element given to beginProduction, which is the
            // package and not one of the listed interfaces.
            newNode.setParameter("caption","Owned Interfaces of Package \"$Name\""); //$NON-NLS-1$
            newNode.setParameter("headerTitle40",""); //$NON-NLS-1$
            newNode.setParameter("tableAlignment","BOTH"); //$NON-NLS-1$
            newNode.setParameter("headerTitle42",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle41",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle44",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle43",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle46",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle45",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle48",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle47",""); //$NON-NLS-1$

            // The cast to IProductionBehavior depends on the type set above being a production
            // type. Pointing setNodeTypeClass at a navigation type would throw ClassCastException,
            // which the generic catch wraps.
            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);

            m5_1_7_1(element, index, count, context);

            // The production count goes up only when endProduction reports true, so a table that
            // produces nothing is not counted.
            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // The original exception and its stack trace are logged at debug level only. The
            // wrapped exception carries just the localized message.
            logger.debug(e);
            throw new TemplateNodeException("5_1_7", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Iterates the interfaces owned by the package and emits one table row of two cells for each.
     * Input is restricted to IPackage, and output to IInterface with no stereotype filter.
     */
    private void m5_1_7_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            newNode.setContext(activationContext);
            newNode.setInputMetaclass(IPackage.class);
            newNode.setOutputMetaclass(IInterface.class);
            newNode.setParameter("sort",false); //$NON-NLS-1$
            newNode.setParameter("outputStereotype","None"); //$NON-NLS-1$
            newNode.setParameter("relation","OwnedElement"); //$NON-NLS-1$
            newNode.setParameter("sequenceMode",true); //$NON-NLS-1$
            newNode.setParameter("inputStereotype","None"); //$NON-NLS-1$

            INavigationBehavior newNodeBehavior = (INavigationBehavior) newNode.getNodeType().getNodeBehavior();
            AbstractList<IElement> resultList = newNodeBehavior.navigate(newNode,element, index, count, context);
            // The list is passed through filterNodoc before the loop. The size read below is
            // therefore the size after filtering, and the index and count handed to the cells
            // count only the elements that remain.
            filterNodoc(resultList);
            for (int i = 0; i < resultList.size(); i++) {
                // A context for the current element is pushed before its cells are produced and
                // popped after both cells. Each cell sees the current interface, and the next
                // iteration starts from the parent context again.
                context.addContext(new IterationContext((IElement) resultList.get(i)));
                IElement nextElement = resultList.get(i);

                // Column 0 must be produced before column 1 for the same element, because both
                // cells write into the same row in call order.
                m5_1_7_1_1(nextElement, i, resultList.size(), context);
                m5_1_7_1_2(nextElement, i, resultList.size(), context);

                // This pop is skipped if a cell throws. The exception then leaves this method with
                // one context still pushed.
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell of an interface row. It holds a reference to the element's name, produced by
     * m5_1_7_1_1_1 while the cell is open.
     */
    private void m5_1_7_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            newNode.setContext(activationContext);
            newNode.setParameter("insertionEnabled",true); //$NON-NLS-1$
            newNode.setParameter("alignment","LEFT"); //$NON-NLS-1$
            newNode.setParameter("text",""); //$NON-NLS-1$
            newNode.setParameter("paragraphStyle","Normal"); //$NON-NLS-1$
            newNode.setParameter("characterStyle","None"); //$NON-NLS-1$
            // Must match headerTitle0 ("Name") in the enclosing table.
            newNode.setParameter("columnIndex",0); //$NON-NLS-1$

            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);

            m5_1_7_1_1_1(element, index, count, context);

            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a reference whose text is the current element's "$Name". It has no children, so
     * nothing runs between begin and end.
     */
    private void m5_1_7_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            newNode.setContext(activationContext);
            newNode.setParameter("text","$Name"); //$NON-NLS-1$

            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);


            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell of an interface row. It holds the element's "summary" note text, filled by
     * m5_1_7_1_2_1 while the cell is open.
     */
    private void m5_1_7_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            newNode.setContext(activationContext);
            newNode.setParameter("insertionEnabled",true); //$NON-NLS-1$
            newNode.setParameter("alignment","LEFT"); //$NON-NLS-1$
            newNode.setParameter("text",""); //$NON-NLS-1$
            newNode.setParameter("paragraphStyle","Normal"); //$NON-NLS-1$
            newNode.setParameter("characterStyle","None"); //$NON-NLS-1$
            // Must match headerTitle1 ("Summary") in the enclosing table.
            newNode.setParameter("columnIndex",1); //$NON-NLS-1$

            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);

            m5_1_7_1_2_1(element, index, count, context);

            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Looks up notes named "summary" on the current element and writes each one's content into the
     * open cell. With no such note, the loop does not run and the cell stays empty. With several
     * notes, their contents are written one after another into the same cell.
     */
    private void m5_1_7_1_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            newNode.setContext(activationContext);
            newNode.setInputMetaclass(IModelElement.class);
            newNode.setOutputMetaclass(INote.class);
            newNode.setParameter("noteName","summary"); //$NON-NLS-1$
            newNode.setParameter("sort",false); //$NON-NLS-1$
            newNode.setParameter("sequenceMode",true); //$NON-NLS-1$

            INavigationBehavior newNodeBehavior = (INavigationBehavior) newNode.getNodeType().getNodeBehavior();
            AbstractList<IElement> resultList = newNodeBehavior.navigate(newNode,element, index, count, context);
            filterNodoc(resultList);
            for (int i = 0; i < resultList.size(); i++) {
                // The note itself becomes the current context, so "$Content" in the child node is
                // read from the note and not from the owning element.
                context.addContext(new IterationContext((IElement) resultList.get(i)));
                IElement nextElement = resultList.get(i);

                m5_1_7_1_2_1_1(nextElement, i, resultList.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note's "$Content" as plain characters with no character style.
     */
    private void m5_1_7_1_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            newNode.setContext(activationContext);
            newNode.setParameter("text","$Content"); //$NON-NLS-1$
            newNode.setParameter("characterStyle","None"); //$NON-NLS-1$

            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);


            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_7_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same layout as m5_1_7, but lists the classes stereotyped Block owned by the package. Its
     * error id is "5_1_8", and the two methods must be kept in step when the table layout changes.
     */
    private void m5_1_8(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            newNode.setContext(activationContext);
            newNode.setParameter("headerTitle39",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle38",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle36",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle37",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle34",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle35",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle32",""); //$NON-NLS-1$
            newNode.setParameter("tableWithHeader",true); //$NON-NLS-1$
            newNode.setParameter("headerTitle33",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle30",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle31",""); //$NON-NLS-1$
            newNode.setParameter("headerAlignment","CENTER"); //$NON-NLS-1$
            newNode.setParameter("tableStyle","ListeclaireAccent1"); //$NON-NLS-1$
            newNode.setParameter("headerTitle28",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle27",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle29",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle23",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle24",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle25",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle26",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle20",""); //$NON-NLS-1$
            newNode.setParameter("horizontal",true); //$NON-NLS-1$
            newNode.setParameter("headerTitle21",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle22",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle19",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle18",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle17",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle16",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle10",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle11",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle14",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle15",""); //$NON-NLS-1$
            // Only headerTitle0 and headerTitle1 are filled. They pair with columnIndex 0 and 1 of
            // the cells in m5_1_8_1_1 and m5_1_8_1_2.
            newNode.setParameter("headerTitle0","Name"); //$NON-NLS-1$
            newNode.setParameter("headerTitle12",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle1","Summary"); //$NON-NLS-1$
            newNode.setParameter("headerTitle13",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle2",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle3",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle4",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle5",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle6",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle7",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle8",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle9",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle49",""); //$NON-NLS-1$
            newNode.setParameter("nbLines",2); //$NON-NLS-1$
            // "$Name" here is the package's name, because the caption is produced against the
            // element given to this table.
            newNode.setParameter("caption","Owned Block of Package \"$Name\""); //$NON-NLS-1$
            newNode.setParameter("headerTitle40",""); //$NON-NLS-1$
            newNode.setParameter("tableAlignment","BOTH"); //$NON-NLS-1$
            newNode.setParameter("headerTitle42",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle41",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle44",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle43",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle46",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle45",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle48",""); //$NON-NLS-1$
            newNode.setParameter("headerTitle47",""); //$NON-NLS-1$

            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);

            // The rows are produced between begin and end so they are nested in this table.
            m5_1_8_1(element, index, count, context);

            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a package to its owned IClass elements that carry the Block stereotype.
     * Classes without that stereotype produce no row.
     */
    private void m5_1_8_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            newNode.setContext(activationContext);
            newNode.setInputMetaclass(IPackage.class);
            newNode.setOutputMetaclass(IClass.class);
            newNode.setParameter("sort",false); //$NON-NLS-1$
            // Unlike the interface table, the output stereotype is set here. Setting it to "None"
            // would list every owned class.
            newNode.setParameter("outputStereotype","Block"); //$NON-NLS-1$
            newNode.setParameter("relation","OwnedElement"); //$NON-NLS-1$
            newNode.setParameter("sequenceMode",true); //$NON-NLS-1$
            newNode.setParameter("inputStereotype","None"); //$NON-NLS-1$

            INavigationBehavior newNodeBehavior = (INavigationBehavior) newNode.getNodeType().getNodeBehavior();
            AbstractList<IElement> resultList = newNodeBehavior.navigate(newNode,element, index, count, context);
            // index and count below come from the filtered list, so they number only the Blocks
            // that remain after filterNodoc.
            filterNodoc(resultList);
            for (int i = 0; i < resultList.size(); i++) {
                // The push before each pair of cells and the pop after them keep the context depth
                // equal on every iteration, as long as neither cell throws.
                context.addContext(new IterationContext((IElement) resultList.get(i)));
                IElement nextElement = resultList.get(i);

                m5_1_8_1_1(nextElement, i, resultList.size(), context);
                m5_1_8_1_2(nextElement, i, resultList.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell of a Block row, holding a reference to the Block's name.
     */
    private void m5_1_8_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            newNode.setContext(activationContext);
            newNode.setParameter("insertionEnabled",true); //$NON-NLS-1$
            newNode.setParameter("alignment","LEFT"); //$NON-NLS-1$
            newNode.setParameter("text",""); //$NON-NLS-1$
            newNode.setParameter("paragraphStyle","Normal"); //$NON-NLS-1$
            newNode.setParameter("characterStyle","None"); //$NON-NLS-1$
            newNode.setParameter("columnIndex",0); //$NON-NLS-1$

            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);

            m5_1_8_1_1_1(element, index, count, context);

            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Reference node with text "$Name", resolved against the current Block.
     */
    private void m5_1_8_1_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            newNode.setContext(activationContext);
            newNode.setParameter("text","$Name"); //$NON-NLS-1$

            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);


            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell of a Block row, holding the Block's "summary" note content.
     */
    private void m5_1_8_1_2(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            newNode.setContext(activationContext);
            newNode.setParameter("insertionEnabled",true); //$NON-NLS-1$
            newNode.setParameter("alignment","LEFT"); //$NON-NLS-1$
            newNode.setParameter("text",""); //$NON-NLS-1$
            newNode.setParameter("paragraphStyle","Normal"); //$NON-NLS-1$
            newNode.setParameter("characterStyle","None"); //$NON-NLS-1$
            newNode.setParameter("columnIndex",1); //$NON-NLS-1$

            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);

            m5_1_8_1_2_1(element, index, count, context);

            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the "summary" notes of the current Block. With none, the cell is left empty. With
     * several, all of their contents are written into the one cell, unsorted and in navigation
     * order.
     */
    private void m5_1_8_1_2_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            newNode.setContext(activationContext);
            newNode.setInputMetaclass(IModelElement.class);
            newNode.setOutputMetaclass(INote.class);
            newNode.setParameter("noteName","summary"); //$NON-NLS-1$
            newNode.setParameter("sort",false); //$NON-NLS-1$
            newNode.setParameter("sequenceMode",true); //$NON-NLS-1$

            INavigationBehavior newNodeBehavior = (INavigationBehavior) newNode.getNodeType().getNodeBehavior();
            AbstractList<IElement> resultList = newNodeBehavior.navigate(newNode,element, index, count, context);
            filterNodoc(resultList);
            for (int i = 0; i < resultList.size(); i++) {
                // The note is pushed as context so that "$Content" reads the note's text.
                context.addContext(new IterationContext((IElement) resultList.get(i)));
                IElement nextElement = resultList.get(i);

                m5_1_8_1_2_1_1(nextElement, i, resultList.size(), context);

                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note's content with no character style. Its failure id "5_1_8_1_2_1_1" identifies
     * this node in a wrapped TemplateNodeException.
     */
    private void m5_1_8_1_2_1_1(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance newNode = new NodeInstance();
            newNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            newNode.setContext(activationContext);
            newNode.setParameter("text","$Content"); //$NON-NLS-1$
            newNode.setParameter("characterStyle","None"); //$NON-NLS-1$

            IProductionBehavior newNodeBehavior = (IProductionBehavior) newNode.getNodeType().getNodeBehavior();
            newNodeBehavior.beginProduction(newNode, element, index, count, context);


            if (newNodeBehavior.endProduction(newNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_8_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
}
