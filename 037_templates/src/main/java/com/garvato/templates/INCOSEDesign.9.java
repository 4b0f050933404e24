package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.modelio.api.model.uml.statik.IElementImport;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated document template. Each private method builds one template node, with the node type
 * class and its parameters, and hands it to the node behaviour. Methods named after a node path
 * call the methods for that node's children in the order they appear in the document.
 */
public class INCOSEDesign implements ITemplate
{
    private ActivationContext activationContext;

    private Logger logger;

    /**
     * Walks a package's owned imports, in model order with sorting disabled, and documents each
     * one through m5_1_13_2_1.
     */
    private void m5_1_13_2(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IElementImport.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","OwnedImport");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList elements = navigationBehavior.navigate(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);
            // The list is filtered before the loop, so the index and size given to each child
            // count only the elements that remain.
            filterNodoc(elements);

            // Each child gets its position among the remaining siblings and the sibling count. For
            // example, with three imports the children receive (0, 3), (1, 3) and (2, 3).
            for (int i = 0; i < elements.size(); i++) {
                // The child context is pushed before the element is processed and popped after it.
                // The pop is not in a finally block, so the two stay paired only when the child
                // returns normally.
                currentContext.addContext(new IterationContext((IElement) elements.get(i)));
                m5_1_13_2_1((IElement) elements.get(i), i, elements.size(), currentContext);

                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // The original exception is logged only at debug level. The wrapper keeps just its
            // localized message.
            logger.debug(e);
            throw new TemplateNodeException("5_1_13_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Follows an import to the namespace it brings in, then documents that namespace with the two
     * nodes shared with the 5_1_13_1_1 branch.
     */
    private void m5_1_13_2_1(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IElementImport.class);
            nodeInstance.setOutputMetaclass(INameSpace.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","ImportedElement");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList elements = navigationBehavior.navigate(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);
            filterNodoc(elements);

            for (int i = 0; i < elements.size(); i++) {
                currentContext.addContext(new IterationContext((IElement) elements.get(i)));
                IElement nodeElement = (IElement) elements.get(i);

                // These two calls run in this order for every imported namespace, and both receive
                // the same index and sibling count.
                m5_1_13_1_1_1(nodeElement, i, elements.size(), currentContext);

                m5_1_13_1_1_2(nodeElement, i, elements.size(), currentContext);

                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_13_2_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the "Constraints of Package" table for the package given as element. Rows come from
     * m5_1_14_1 while the table production is open.
     */
    private void m5_1_14(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(activationContext);
            // Only headerTitle0 to headerTitle2 have text. They match the three cells m5_1_14_1
            // writes at columnIndex 0, 1 and 2, and nbLines is 3 to agree. Adding a column means
            // setting its title, raising nbLines, and adding a cell with the next columnIndex.
            nodeInstance.setParameter("headerTitle39","");
            nodeInstance.setParameter("headerTitle38","");
            nodeInstance.setParameter("headerTitle36","");
            nodeInstance.setParameter("headerTitle37","");
            nodeInstance.setParameter("headerTitle34","");
            nodeInstance.setParameter("headerTitle35","");
            nodeInstance.setParameter("headerTitle32","");
            nodeInstance.setParameter("tableWithHeader",true);
            nodeInstance.setParameter("headerTitle33","");
            nodeInstance.setParameter("headerTitle30","");
            nodeInstance.setParameter("headerTitle31","");
            nodeInstance.setParameter("headerAlignment","LEFT");
            nodeInstance.setParameter("tableStyle","ListeclaireAccent1");
            nodeInstance.setParameter("headerTitle28","");
            nodeInstance.setParameter("headerTitle27","");
            nodeInstance.setParameter("headerTitle29","");
            nodeInstance.setParameter("headerTitle23","");
            nodeInstance.setParameter("headerTitle24","");
            nodeInstance.setParameter("headerTitle25","");
            nodeInstance.setParameter("headerTitle26","");
            nodeInstance.setParameter("headerTitle20","");
            nodeInstance.setParameter("horizontal",true);
            nodeInstance.setParameter("headerTitle21","");
            nodeInstance.setParameter("headerTitle22","");
            nodeInstance.setParameter("headerTitle19","");
            nodeInstance.setParameter("headerTitle18","");
            nodeInstance.setParameter("headerTitle17","");
            nodeInstance.setParameter("headerTitle16","");
            nodeInstance.setParameter("headerTitle10","");
            nodeInstance.setParameter("headerTitle11","");
            nodeInstance.setParameter("headerTitle14","");
            nodeInstance.setParameter("headerTitle15","");
            nodeInstance.setParameter("headerTitle0","Name");
            nodeInstance.setParameter("headerTitle12","");
            nodeInstance.setParameter("headerTitle1","Body");
            nodeInstance.setParameter("headerTitle13","");
            nodeInstance.setParameter("headerTitle2","Description");
            nodeInstance.setParameter("headerTitle3","");
            nodeInstance.setParameter("headerTitle4","");
            nodeInstance.setParameter("headerTitle5","");
            nodeInstance.setParameter("headerTitle6","");
            nodeInstance.setParameter("headerTitle7","");
            nodeInstance.setParameter("headerTitle8","");
            nodeInstance.setParameter("headerTitle9","");
            nodeInstance.setParameter("headerTitle49","");
            nodeInstance.setParameter("nbLines",3);
            // "$Name" is resolved against the element given to beginProduction, which is the
            // package, not a constraint.
            nodeInstance.setParameter("caption","Constraints of Package \"$Name\"");
            nodeInstance.setParameter("headerTitle40","");
            nodeInstance.setParameter("tableAlignment","BOTH");
            nodeInstance.setParameter("headerTitle42","");
            nodeInstance.setParameter("headerTitle41","");
            nodeInstance.setParameter("headerTitle44","");
            nodeInstance.setParameter("headerTitle43","");
            nodeInstance.setParameter("headerTitle46","");
            nodeInstance.setParameter("headerTitle45","");
            nodeInstance.setParameter("headerTitle48","");
            nodeInstance.setParameter("headerTitle47","");

            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The table must be open before its rows are produced and closed after them. Moving
            // the m5_1_14_1 call outside the begin/end pair would put the cells outside the table.
            productionBehavior.beginProduction(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);

            // The package's own counts are passed on, because the rows are navigated from the same
            // package and not from a sibling list.
            m5_1_14_1(element, currentProductionCount, lastProductionCount, currentContext);

            // The activation's production count grows only when endProduction reports that output
            // was produced.
            if (productionBehavior.endProduction(nodeInstance, currentContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_14", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one table row per constraint defined on the package. Each constraint becomes the
     * current context while its three cells are written.
     */
    private void m5_1_14_1(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IConstraint.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","ConstraintDefinition");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList elements = navigationBehavior.navigate(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);
            filterNodoc(elements);

            for (int i = 0; i < elements.size(); i++) {
                currentContext.addContext(new IterationContext((IElement) elements.get(i)));
                IElement nodeElement = (IElement) elements.get(i);

                // The cell calls follow column order 0, 1, 2. Each cell fixes its own columnIndex,
                // but keeping the calls in that order matches the header layout.
                m5_1_14_1_1(nodeElement, i, elements.size(), currentContext);

                m5_1_14_1_2(nodeElement, i, elements.size(), currentContext);

                m5_1_14_1_3(nodeElement, i, elements.size(), currentContext);

                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_14_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * First column: the constraint name, left aligned.
     */
    private void m5_1_14_1_1(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled",true);
            nodeInstance.setParameter("alignment","LEFT");
            nodeInstance.setParameter("text","$Name");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("columnIndex",0);

            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);

            if (productionBehavior.endProduction(nodeInstance, currentContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_14_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Second column: the constraint body. It is justified on both sides, unlike the other two
     * cells.
     */
    private void m5_1_14_1_2(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled",true);
            nodeInstance.setParameter("alignment","BOTH");
            nodeInstance.setParameter("text","$Body");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("columnIndex",1);

            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);

            if (productionBehavior.endProduction(nodeInstance, currentContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_14_1_2", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Third column. The cell text is empty because the content comes from the nested description
     * notes added before the cell is closed.
     */
    private void m5_1_14_1_3(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("insertionEnabled",true);
            nodeInstance.setParameter("alignment","LEFT");
            nodeInstance.setParameter("text","");
            nodeInstance.setParameter("paragraphStyle","Normal");
            nodeInstance.setParameter("characterStyle","None");
            nodeInstance.setParameter("columnIndex",2);

            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);

            // The notes are navigated while the cell is still open, so their text lands inside
            // this cell.
            m5_1_14_1_3_1(element, currentProductionCount, lastProductionCount, currentContext);

            if (productionBehavior.endProduction(nodeInstance, currentContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_14_1_3", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the constraint's notes named "description". Several matching notes give several
     * text runs in the same cell. None gives an empty cell.
     */
    private void m5_1_14_1_3_1(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            // Input is IModelElement rather than IConstraint, so the same navigation would accept
            // any model element passed in.
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName","description");
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("sequenceMode",true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList elements = navigationBehavior.navigate(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);
            filterNodoc(elements);

            for (int i = 0; i < elements.size(); i++) {
                currentContext.addContext(new IterationContext((IElement) elements.get(i)));
                m5_1_14_1_3_1_1((IElement) elements.get(i), i, elements.size(), currentContext);

                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_14_1_3_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a note's content as a character run, with no paragraph of its own, so it stays inside
     * the enclosing table cell.
     */
    private void m5_1_14_1_3_1_1(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text","$Content");
            nodeInstance.setParameter("characterStyle","None");

            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);

            if (productionBehavior.endProduction(nodeInstance, currentContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_14_1_3_1_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    // -- Interface --
    private void m5_1_17(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IInterface.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","OwnedElement");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList elements = navigationBehavior.navigate(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);
            filterNodoc(elements);

            for (int i = 0; i < elements.size(); i++) {
                currentContext.addContext(new IterationContext((IElement) elements.get(i)));
                m6((IElement) elements.get(i), i, elements.size(), currentContext);

                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_17", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    // -- Class --
    private void m5_1_18(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IClass.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","OwnedElement");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList elements = navigationBehavior.navigate(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);
            filterNodoc(elements);

            // Each class is handed to m7 with its position among the package's classes once
            // filtered.
            for (int i = 0; i < elements.size(); i++) {
                currentContext.addContext(new IterationContext((IElement) elements.get(i)));
                m7((IElement) elements.get(i), i, elements.size(), currentContext);

                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_18", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    private void m5_1_19(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(IDataType.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","OwnedElement");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList elements = navigationBehavior.navigate(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);
            filterNodoc(elements);

            // Data types go to m9. The order of the m5_1_17 to m5_1_20 calls elsewhere decides the
            // order of these groups in the document.
            for (int i = 0; i < elements.size(); i++) {
                currentContext.addContext(new IterationContext((IElement) elements.get(i)));
                m9((IElement) elements.get(i), i, elements.size(), currentContext);

                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_19", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    // -- Collaboration --
    private void m5_1_20(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IPackage.class);
            nodeInstance.setOutputMetaclass(ICollaboration.class);
            nodeInstance.setParameter("sort",false);
            nodeInstance.setParameter("outputStereotype","None");
            nodeInstance.setParameter("relation","OwnedElement");
            nodeInstance.setParameter("sequenceMode",true);
            nodeInstance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            @SuppressWarnings("rawtypes")
			AbstractList elements = navigationBehavior.navigate(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);
            filterNodoc(elements);

            for (int i = 0; i < elements.size(); i++) {
                currentContext.addContext(new IterationContext((IElement) elements.get(i)));
                m10((IElement) elements.get(i), i, elements.size(), currentContext);

                currentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("5_1_20", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    // -- Interface --
    private void m6(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            m6_1(element, currentProductionCount, lastProductionCount, currentContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6", "INCOSEDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a bookmarked, numbered "Interface" section and produces every sub-node inside it
     * before closing it.
     */
    private void m6_1(IElement element, int currentProductionCount, int lastProductionCount, IterationContext currentContext) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage",false);
            nodeInstance.setParameter("text","Interface \"$Name\"");
            // With removeEmptySection set, a section whose sub-nodes produce nothing may be
            // dropped from the document.
            nodeInstance.setParameter("removeEmptySection",true);
            // The style name is passed to the document as it stands, so it must match a style
            // defined in the target document.
            nodeInstance.setParameter("sectionStyle","Titre n+1");
            nodeInstance.setParameter("numbering",true);
            nodeInstance.setParameter("showIcon",false);
            nodeInstance.setParameter("alternativeText","");

            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, currentProductionCount, lastProductionCount, currentContext);

            // The calls below run strictly in sequence on the same interface with the same counts.
            // Their order is the order of the sub-parts in the section. Shared nodes (m12, m14,
            // m17 to m21) are mixed with interface-specific ones (m6_1_x), so reordering has to
            // take both kinds into account.
            m12(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_2(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_3(element, currentProductionCount, lastProductionCount, currentContext);

            m20(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_5(element, currentProductionCount, lastProductionCount, currentContext);

            m21(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_7(element, currentProductionCount, lastProductionCount, currentContext);

            m14(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_9(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_10(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_11(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_12(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_13(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_14(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_15(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_16(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_17(element, currentProductionCount, lastProductionCount, currentContext);

            m19(element, currentProductionCount, lastProductionCount, currentContext);

            m17(element, currentProductionCount, lastProductionCount, currentContext);

            m18(element, currentProductionCount, lastProductionCount, currentContext);

            m6_1_21(element, currentProductionCount, lastProductionCount, currentContext);

            // The section is closed only after every sub-node has finished. A failure in any of
            // them leaves endProduction uncalled, and the exception travels up.
            if (productionBehavior.endProduction(nodeInstance, currentContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1", "INCOSEDesign", e.getLocalizedMessage());
        }
    }
}
