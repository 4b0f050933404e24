/*
 * Builds one fixed fragment of a published document from model elements by walking a hard-wired
 * tree of document-publisher nodes, with one private method per node. Production methods create a
 * NodeInstance, set its type and parameters, and call beginProduction. They then run their child
 * methods in order, call endProduction, and bump the shared production count when that returns
 * true. Navigation methods instead ask their node behavior for related model elements, pass the
 * list through filterNodoc, and call their child once per element, with that element as issuer
 * plus its position and the list size. All methods share the activationContext and logger fields,
 * push and pop entries on the caller's IterationContext around each per-element child call, and
 * report failures as a TemplateNodeException carrying the id of the node that failed.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.BehaviorDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Each method reports its own name suffix as the node id in TemplateNodeException, and each shown
 * parent calls only children whose id extends its own by one segment, such as m8_1_1_2 calling
 * m8_1_1_2_1 and m8_1_1_2_2.
 */
public class ReferenceClasses implements ITemplate {
    /**
     * Every NodeInstance built here is bound to this context through setContext, and this context
     * also holds the production count that is raised after each endProduction that returns true.
     */
    private final ActivationContext activationContext;

    /**
     * Receives the full exception before it is wrapped, because the TemplateNodeException built in
     * each catch block is given only the localized message.
     */
    private final ILogService logger;

    /**
     * Emits a single space, with characterStyle None, as a character node for the given issuer; as
     * a leaf it has no children, so beginProduction is followed directly by endProduction.
     */
    private void m8_1_1_1_1_1_2(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            // The node type is chosen by its qualified type name string, and the behavior fetched
            // below comes from that type.
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", " ");
            
            // The cast assumes this node type yields a production behavior; a ClassCastException
            // here falls into the generic catch, is logged and is rethrown as node 8_1_1_1_1_1_2.
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            // Only a true result counts as produced output; false leaves the shared count
            // unchanged, although production has still begun and ended.
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            // Rethrown unchanged so that the id of the deepest failing node survives instead of
            // being replaced by this node's id.
            throw e;
        } catch (Exception e) {
            
            // Any other failure is logged with its full exception first, because the wrapper
            // thrown next carries only the message, this node's id and the template name.
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the issuer's $Name text as an unstyled character node.
     */
    private void m8_1_1_1_2(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            // This is the only node in the template created with setBookmark(true); every other
            // node leaves the flag untouched.
            instance.setBookmark(true);
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", "$Name");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a single space with no character style; it has the same shape as m8_1_1_1_1_1_2 but
     * reports id 8_1_1_1_3 on failure, so the two can be told apart.
     */
    private void m8_1_1_1_3(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", " ");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits an opening parenthesis as unstyled text; the closing one comes from m8_1_1_1_6.
     */
    private void m8_1_1_1_4(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", "(");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_4", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from an Operation issuer to its Parameter elements over relation IO, then produces
     * one entry per parameter through m8_1_1_1_5_1.
     */
    private void m8_1_1_1_5(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(Operation.class);
            instance.setOutputMetaclass(Parameter.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            instance.setParameter("outputStereotype", "None");
            // With sort false, parameters keep the order in which the navigation behavior returns
            // them.
            instance.setParameter("sort", false);
            instance.setParameter("relation", "IO");
            
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> nodesList = behavior.navigate(instance, issuer, index, size, iterationContext);
            // nodesList is not reassigned, so the loop runs over whatever filterNodoc leaves in
            // that same list, and the size given to children is read only after that call.
            filterNodoc(nodesList);
            
            // For remaining parameters a, b and c, the child runs three times, with (a,0,3),
            // (b,1,3) and (c,2,3); an empty list produces nothing and the method returns normally.
            for (int nodeIndex = 0; nodeIndex < nodesList.size(); nodeIndex++) {
                IterationContext iterationCtx = new IterationContext(nodesList.get(nodeIndex));
                // The element's context is pushed before the child runs and popped right after, so
                // each child sees its own element on top of the iteration stack and never a
                // sibling's.
                iterationContext.addContext(iterationCtx);
                this.m8_1_1_1_5_1(nodesList.get(nodeIndex), nodeIndex, nodesList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Wraps one parameter's text in a comma-separated list node with separator "," and empty start
     * and end separators, in the Policepardfaut style. Its three children run between
     * beginProduction and endProduction, so their output is produced inside this list node.
     */
    private void m8_1_1_1_5_1(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "Policepardfaut");
            instance.setParameter("startSeparator", "");
            instance.setParameter("text", "");
            instance.setParameter("endSeparator", "");
            instance.setParameter("separator", ",");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            // Order matters: the calls produce passing mode, then name, then type, and swapping
            // them reorders that text. All three receive the same parameter as issuer and the same
            // index and size.
            this.m8_1_1_1_5_1_1(issuer, index, size, iterationContext);
            this.m8_1_1_1_5_1_2(issuer, index, size, iterationContext);
            this.m8_1_1_1_5_1_3(issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the parameter's $ParameterPassing value in the Emphaseple style; the text ends with a
     * space, which keeps it apart from the name produced next by m8_1_1_1_5_1_2.
     */
    private void m8_1_1_1_5_1_1(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "Emphaseple");
            instance.setParameter("text", "$ParameterPassing ");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the parameter's $Name followed by a space in the Policepardfaut style, ahead of the
     * type produced by m8_1_1_1_5_1_3.
     */
    private void m8_1_1_1_5_1_2(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "Policepardfaut");
            instance.setParameter("text", "$Name ");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the Parameter issuer over relation Type to GeneralClass elements and emits
     * each one's name. When nothing remains after filtering, no type text is written for that
     * parameter; a parameter typed by a single class gives a one-element list, so the child runs
     * once with index 0 and size 1.
     */
    private void m8_1_1_1_5_1_3(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);
            // The input metaclass here is Parameter, not Operation, because m8_1_1_1_5 has already
            // stepped down to individual parameters before this runs.
            instance.setInputMetaclass(Parameter.class);
            instance.setOutputMetaclass(GeneralClass.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("sort", false);
            instance.setParameter("relation", "Type");
            
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> nodesList = behavior.navigate(instance, issuer, index, size, iterationContext);
            filterNodoc(nodesList);
            
            for (int nodeIndex = 0; nodeIndex < nodesList.size(); nodeIndex++) {
                IterationContext iterationCtx = new IterationContext(nodesList.get(nodeIndex));
                iterationContext.addContext(iterationCtx);
                this.m8_1_1_1_5_1_3_1(nodesList.get(nodeIndex), nodeIndex, nodesList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits $Name in the Policepardfaut style; the issuer here is the GeneralClass reached through
     * the Type relation, not the parameter, because the navigating parent passes down each element
     * it found.
     */
    private void m8_1_1_1_5_1_3_1(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "Policepardfaut");
            instance.setParameter("text", "$Name");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the closing parenthesis matching the one from m8_1_1_1_4, as unstyled text.
     */
    private void m8_1_1_1_6(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", ")");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_6", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a table cell with columnIndex 1, Normal paragraph style, LEFT alignment and insertion
     * enabled. It fills the cell with the issuer's description notes and then the related behavior
     * diagrams; both children run between beginProduction and endProduction, so their output
     * belongs to this cell.
     */
    private void m8_1_1_2(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("insertionEnabled", true);
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);
            instance.setParameter("text", "");
            instance.setParameter("alignment", "LEFT");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            this.m8_1_1_2_1(issuer, index, size, iterationContext);
            // Runs after the notes, so in the cell any diagram paragraphs follow the description
            // text.
            this.m8_1_1_2_2(issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Finds Note elements on the issuer, with noteName set to description and sort false, and
     * emits each note through m8_1_1_2_1_1; an issuer with no such note leaves this part of the
     * cell empty.
     */
    private void m8_1_1_2_1(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            // The issuer passed in is the same element the table cell received, so the notes are
            // looked up on that element.
            List<MObject> nodesList = behavior.navigate(instance, issuer, index, size, iterationContext);
            filterNodoc(nodesList);
            
            for (int nodeIndex = 0; nodeIndex < nodesList.size(); nodeIndex++) {
                IterationContext iterationCtx = new IterationContext(nodesList.get(nodeIndex));
                iterationContext.addContext(iterationCtx);
                this.m8_1_1_2_1_1(nodesList.get(nodeIndex), nodeIndex, nodesList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits $Content with characterStyle None; the issuer passed to this character node is the
     * Note found by m8_1_1_2_1, not the element that owns it.
     */
    private void m8_1_1_2_1_1(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", "$Content");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Uses a smart finder from an Operation to BehaviorDiagram elements, with every stereotype
     * filter set to None and sort false. For each diagram found, it emits two paragraphs,
     * m8_1_1_2_2_1 and then m8_1_1_2_2_2, both with that diagram as issuer.
     */
    private void m8_1_1_2_2(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            instance.setContext(this.activationContext);
            instance.setInputMetaclass(Operation.class);
            instance.setOutputMetaclass(BehaviorDiagram.class);
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("parentFilterStereotype", "None");
            instance.setParameter("sort", false);
            
            final INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<MObject> nodesList = behavior.navigate(instance, issuer, index, size, iterationContext);
            filterNodoc(nodesList);
            
            for (int nodeIndex = 0; nodeIndex < nodesList.size(); nodeIndex++) {
                IterationContext iterationCtx = new IterationContext(nodesList.get(nodeIndex));
                iterationContext.addContext(iterationCtx);
                // Both paragraph calls share this element and the context pushed above. With two
                // diagrams d0 and d1, the calls run as 2_1(d0,0,2), 2_2(d0,0,2), 2_1(d1,1,2),
                // 2_2(d1,1,2).
                final MObject representedElem = (MObject) nodesList.get(nodeIndex);
                this.m8_1_1_2_2_1(representedElem, nodeIndex, nodesList.size(), iterationContext);
                this.m8_1_1_2_2_2(representedElem, nodeIndex, nodesList.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph in style Texte that holds only the list node from m8_1_1_2_2_1_1; it differs from
     * m8_1_1_2_2_2 only in removeEmptyParagraph being true and in which child it runs.
     */
    private void m8_1_1_2_2_1(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter("paragraphStyle", "Texte");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", "");
            instance.setParameter("removeEmptyParagraph", true);
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            this.m8_1_1_2_2_1_1(issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list node in the Emphaseple style whose startSeparator is a fixed lead-in
     * text, while its separator and endSeparator are empty. It is given no children, so
     * beginProduction and endProduction run back to back for the diagram issuer.
     */
    private void m8_1_1_2_2_1_1(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            instance.setContext(this.activationContext);
            instance.setParameter("characterStyle", "Emphaseple");
            instance.setParameter("startSeparator", "Voir \u00e9galement:");
            instance.setParameter("text", "");
            instance.setParameter("endSeparator", "");
            instance.setParameter("separator", "");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Second paragraph per diagram, style Texte with removeEmptyParagraph false, holding the
     * reference node built by m8_1_1_2_2_2_1 between its beginProduction and endProduction.
     */
    private void m8_1_1_2_2_2(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);
            instance.setParameter("paragraphStyle", "Texte");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("text", "");
            instance.setParameter("removeEmptyParagraph", false);
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            this.m8_1_1_2_2_2_1(issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Reference node whose text is $Name, produced for the diagram passed down from m8_1_1_2_2;
     * unlike the character nodes above, it sets no style parameters.
     */
    private void m8_1_1_2_2_2_1(final MObject issuer, final int index, final int size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            instance.setContext(this.activationContext);
            instance.setParameter("text", "$Name");
            
            final IProductionBehavior nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(instance, issuer, index, size, iterationContext);
            if (nodeBehavior.endProduction(instance, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            
            throw e;
        } catch (Exception e) {
            
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_2_2_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Delegates to m9_1 with unchanged arguments; baseNode and _size carry the same issuer and
     * list size that the other methods call issuer and size.
     */
    private void m9(final MObject baseNode, final int index, final int _size, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            this.m9_1(baseNode, index, _size, iterationContext);
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from below keeps its own node id; only other exceptions are
            // logged and wrapped under node id 9.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
}
