package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IInstance;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IPort;
import com.garvato.modelio.api.model.uml.statik.IProvidedInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template class.
 */
public class INCOSEDesign implements ITemplate {
    private Logger logger;

    private ActivationContext activationContext;

    /**
     * Produces the table cell of column 0 showing the name of the element.
     * @param element the metaclass instance on which the template is applied
     * @param index the index of the element in its iteration
     * @param count the number of elements in the iteration
     * @param context the generation context
     * @throws TemplateNodeException exceptions
     */
    private void m17_1_1_1(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);
            
            // The node type chosen by the class name above must provide an IProductionBehavior, or
            // this cast fails and the failure is reported through the generic catch below.
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            // The production count of the activation context grows only when endProduction reports
            // true. A cell that ends without producing leaves the count unchanged.
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            // A TemplateNodeException from a nested node is rethrown unchanged so that it keeps
            // the id of the node where it first failed. This catch must stay before the generic
            // one, which would otherwise wrap it again under this node's id.
            throw nodeNodeException;
        } catch (Exception nodeException) {
            // Only the message travels in the wrapped exception, so the stack trace of the
            // original failure is visible only in this debug log entry.
            this.logger.debug(nodeException);
            // Any other failure is reported under this node's id, "17_1_1_1", together with the
            // template name.
            throw new TemplateNodeException("17_1_1_1", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Produces the table cell of column 1, filled with the represented features of the instance.
     * @param element the metaclass instance on which the template is applied
     * @param index the index of the element in its iteration
     * @param count the number of elements in the iteration
     * @param context the generation context
     * @throws TemplateNodeException exceptions
     */
    private void m17_1_1_2(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            // The navigation runs between beginProduction and endProduction, so everything it
            // produces is placed inside this column 1 cell. Moving the call after endProduction
            // would put that output outside the cell.
            this.m17_1_1_2_1(element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("17_1_1_2", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Navigates from an instance through "RepresentedFeature" and calls m13 for each result that
     * is left after filtering.
     */
    private void m17_1_1_2_1(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The input and output metaclasses limit this navigation to instances as input and
            // model elements as output, following the "RepresentedFeature" relation.
            nodeInstance.setInputMetaclass(IInstance.class);
            nodeInstance.setOutputMetaclass(IModelElement.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "RepresentedFeature");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList results;
            int i;
            results = behavior.navigate(nodeInstance, element, index, count, context);
            // The list is filtered in place before the loop. The size is read after filtering, so
            // the index and count given to each child describe the filtered list. For example, 4
            // results with 1 removed give indices 0 to 2 with a count of 3.
            filterNodoc(results);
            for (i = 0; i < results.size(); i++) {
                // Each result gets its own iteration context for the length of its call and is
                // removed right after it. Every addContext here must be matched by exactly one
                // removeContext, or later siblings run in the wrong context.
                context.addContext(new IterationContext((IElement)results.get(i)));
                // The index passed on is the position in the filtered results, not the index this
                // method received.
                this.m13((IElement)results.get(i), i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("17_1_1_2_1", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Column 2 of the first table. It shows $Value for the element, with insertion enabled.
     */
    private void m17_1_1_3(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Value");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 2);
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("17_1_1_3", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Entry point for the ports table. All work is done by m18_1; this method only adds the "18"
     * node id to failures that are not already TemplateNodeExceptions.
     */
    private void m18(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            m18_1(element, index, count, context);
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Produces a horizontal table with a header and a caption naming the class and name of the
     * element. Only header titles 0 to 2 are filled in, which matches the 3 columns set by nbLines
     * and the column indexes 0 to 2 used by the cells below. Adding a column means changing
     * nbLines, a header title and a new cell together.
     */
    private void m18_1(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);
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
            nodeInstance.setParameter("headerTitle0", "Name");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle1", "Requires");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle2", "Provides");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            nodeInstance.setParameter("nbLines", 3);
            // $Class and $Name are placeholders resolved against the element the table is produced
            // for.
            nodeInstance.setParameter("caption", "Ports of $Class \"$Name\"");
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
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            // The rows are produced between the start and end of the table, so they are placed
            // inside it.
            this.m18_1_1(element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a classifier through "InternalStructure" to its ports. Each port becomes one
     * row, made of the cells for columns 0, 1 and 2.
     */
    private void m18_1_1(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(IClassifier.class);
            nodeInstance.setOutputMetaclass(IPort.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "InternalStructure");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList results;
            int i;
            IElement navigationElement;
            results = behavior.navigate(nodeInstance, element, index, count, context);
            filterNodoc(results);
            for (i = 0; i < results.size(); i++) {
                // The context is pushed once per port and removed only after all three cells of
                // the row are done.
                context.addContext(new IterationContext((IElement)results.get(i)));
                navigationElement = (IElement)results.get(i);
                // The three cells are called in column order for the same port and share the same
                // iteration context. Changing this order changes the order in which cells are
                // produced within the row.
                this.m18_1_1_1(navigationElement, i, results.size(), context);
                this.m18_1_1_2(navigationElement, i, results.size(), context);
                this.m18_1_1_3(navigationElement, i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    private void m18_1_1_1(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1_1", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Column 1 of a port row. Unlike the cell in column 1 of the first table, insertionEnabled is
     * false here. Its content comes from the navigation below, not from its own text.
     */
    private void m18_1_1_2(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            // The provided interfaces of the port are produced inside this cell, before the cell
            // is closed.
            this.m18_1_1_2_1(element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1_2", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a port through "Provided" to its provided interfaces. It produces one
     * paragraph for each interface left after filtering.
     */
    private void m18_1_1_2_1(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(IPort.class);
            nodeInstance.setOutputMetaclass(IProvidedInterface.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Provided");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList results;
            int i;
            results = behavior.navigate(nodeInstance, element, index, count, context);
            filterNodoc(results);
            for (i = 0; i < results.size(); i++) {
                context.addContext(new IterationContext((IElement)results.get(i)));
                this.m18_1_1_2_1_1((IElement)results.get(i), i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1_2_1", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Produces one paragraph for each provided interface. removeEmptyParagraph is false, so the
     * paragraph is kept even when the nested nodes produce no text.
     */
    private void m18_1_1_2_1_1(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            // The interface navigation runs first and the comma separated list second. Both run
            // inside the same paragraph, in that order.
            this.m18_1_1_2_1_1_1(element, index, count, context);
            this.m18_1_1_2_1_1_2(element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1_2_1_1", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a provided interface through "ProvidedElement" to the interface itself. For
     * each interface it writes its class and then a reference to its name.
     */
    private void m18_1_1_2_1_1_1(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(IProvidedInterface.class);
            nodeInstance.setOutputMetaclass(IInterface.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "ProvidedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList results;
            int i;
            IElement navigationElement;
            results = behavior.navigate(nodeInstance, element, index, count, context);
            filterNodoc(results);
            for (i = 0; i < results.size(); i++) {
                context.addContext(new IterationContext((IElement)results.get(i)));
                navigationElement = (IElement)results.get(i);
                // The class text comes before the reference for every interface. The trailing
                // space in "$Class " separates it from the name that follows.
                this.m18_1_1_2_1_1_1_1(navigationElement, i, results.size(), context);
                this.m18_1_1_2_1_1_1_2(navigationElement, i, results.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1_2_1_1_1", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Writes the class of the current interface followed by one space, using the character style
     * "None".
     */
    private void m18_1_1_2_1_1_1_1(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Class ");
            nodeInstance.setParameter("characterStyle", "None");
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1_2_1_1_1_1", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference whose text is the name of the current interface.
     */
    private void m18_1_1_2_1_1_1_2(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1_2_1_1_1_2", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Comma separated list node with "," as separator and empty start and end separators. It has
     * no nested navigation, so anything it produces comes from its own behavior.
     */
    private void m18_1_1_2_1_1_2(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1_2_1_1_2", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

    /**
     * Column 2 of a port row. Like column 1, it has insertionEnabled set to false and no text of
     * its own. Its content is produced by m18_1_1_3_1 while the cell is open.
     */
    private void m18_1_1_3(final IElement element, final int index, final int count, final IterationContext context) throws TemplateNodeException {

        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("insertionEnabled", false);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 2);
            
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, index, count, context);
            this.m18_1_1_3_1(element, index, count, context);
            if (behavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        
        } catch (TemplateNodeException nodeNodeException) {
            throw nodeNodeException;
        } catch (Exception nodeException) {
            this.logger.debug(nodeException);
            throw new TemplateNodeException("18_1_1_3", "INCOSEDesign", nodeException.getLocalizedMessage());
        }
    }

}
