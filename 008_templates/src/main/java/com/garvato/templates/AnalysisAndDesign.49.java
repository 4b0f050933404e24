/*
 * Builds and runs part of a document-publishing template over a UML model, one template node per
 * method call. Each evalN method creates a node with fixed parameters and derives a sub-context
 * from the caller's parent iteration context. It then either produces output or navigates to
 * related model elements and calls the next node once per element. Paths run from an attribute to
 * its type and a text run, and from an association end to its target, association or qualifiers,
 * then to paragraphs from their "description" notes. Another path runs from a model tree to its
 * owner. All nodes share the generation context and logger fields, and production nodes call
 * beginProduction before their children and endProduction after them.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every node method here casts the caller's parent context to IterationContextImpl to create its
 * own sub-context, so callers must pass a CallerContext whose parent is of that class.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Used only in the generic catch branches, so a failure is logged once, at the node that first
     * wraps it; outer nodes rethrow the wrapped exception without logging again.
     */
    private final ILogService logger;

    /**
     * Generation context handed to every behavior call; it is also the counter that grows each
     * time a production node reports output.
     */
    @SuppressWarnings("unused")
    private IActivationContext genCtx;

    /**
     * A LinkedHashMap keeps template parameters in the order they were put in.
     */
    @SuppressWarnings("unused")
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Production node "Space character".
     * <p>
     * Node specification: 
     * <ul>
     * <li>Character node: produces its i18n "text" value inside the current paragraph.
     * <li>No character style is applied.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN634(final CallerContext context) throws TemplateNodeException {
        // The node and its parameters are local variables, so each call builds a fresh node and
        // parameter set instead of reusing one between evaluations.
        try {
            // The id string is used again as the i18n key prefix and as the node id of the wrapped
            // exception below. The node type is looked up by class name in the NodeManager
            // singleton, and the behavior used later comes from that type.
            final ITemplateNode templateNode = new TemplateNode(
            "73bd3ea4-4203-41cd-83b8-79a390d322bb",
            "Space character",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setStringValue("characterStyle", "None");
            // The text is looked up under a key made of this node's id followed by ".text". The
            // character node emits it inside the paragraph already open in the caller's output.
            nodeParam.setStringValue("text", getI18nString("73bd3ea4-4203-41cd-83b8-79a390d322bb.text"));
            // If the parent context is not an IterationContextImpl, this cast throws
            // ClassCastException, and the generic catch below logs it and wraps it with this
            // node's id.
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            // The cast assumes the character type's behavior implements IProductionBehavior.
            final IProductionBehavior prod = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // beginProduction must run before endProduction on the same sub-context; the two calls
            // bracket everything this node outputs.
            prod.beginProduction(this.genCtx, newCtx);
            final CallerContext newContext = new CallerContext(
                this.genCtx,
                newCtx,
                newCtx.getInput(),
                newCtx.getIndex(),
                newCtx.getMaxIndex());
            // endProduction reports whether the node produced anything, and only a true result
            // raises the shared production count. A node that yields nothing leaves the count
            // unchanged.
            if (prod.endProduction(this.genCtx, newCtx)) {
                this.genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException ex) {
            // An exception raised by a deeper node keeps that node's id, so the report names the
            // node where the failure started rather than this one.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Any other exception, including runtime ones such as a failed cast or a null result,
            // is logged here before being wrapped.
            this.logger.error(e);
            // The wrapped exception carries this node's id and the template name, with the
            // original exception as its cause.
            throw new TemplateNodeException("73bd3ea4-4203-41cd-83b8-79a390d322bb", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node "Attribute type".
     * <p>
     * Node specification: 
     * <ul>
     * <li>This node navigates from an attribute to its type (relation "Type", output GeneralClass).
     * <li>The navigated elements are filtered, then each one is processed by evalN636.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN635(final CallerContext context) throws TemplateNodeException {
        try {
            // The smart navigation type follows the named relation from inputs of the input
            // metaclass to outputs of the output metaclass set below.
            final ITemplateNode templateNode = new TemplateNode(
            "74db9e69-0c9e-4b64-a397-2d01e8581343",
            "Attribute type",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            // With sorting off, children see the elements in the order navigate returns them.
            nodeParam.setBooleanValue("sort", false);
            nodeParam.setBooleanValue("sequenceMode", true);
            nodeParam.setMetaclassValue("inputType", Attribute.class);
            nodeParam.setMetaclassValue("outputType", GeneralClass.class);
            nodeParam.setStringValue("inputStereotype", "None");
            nodeParam.setStringValue("relation", "Type");
            nodeParam.setStringValue("outputStereotype", "None");
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // navigate works from the input held in the sub-context. An empty result means
            // evalN636 is never called and this node adds nothing to the document.
            final List<? extends MObject> newSet = nav.navigate(this.genCtx, newCtx);
            // The loop reads newSet only after this call, so its bounds and elements are whatever
            // filterNoDoc leaves in the list.
            filterNoDoc(newSet);
            // Each element gets a caller context holding its index and the list size. For example,
            // with two types found, the child sees index 0 of 2, then index 1 of 2.
            for (int setIndex = 0; setIndex < newSet.size(); setIndex++) {
                // Create the caller context for that element
                final CallerContext newContext = new CallerContext(
                    this.genCtx,
                    newCtx,
                    newSet.get(setIndex),
                    setIndex,
                    newSet.size());
                // The child runs to completion for one element before the next element's context
                // is built, so output follows list order.
                evalN636(newContext);
            }
        } catch (TemplateNodeException ex) {
            // Failures from evalN636 keep their own node id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Errors from navigation itself or from the casts above are logged and reported under
            // this navigation node's id.
            this.logger.error(e);
            throw new TemplateNodeException("74db9e69-0c9e-4b64-a397-2d01e8581343", "AnalysisAndDesign", e);
        }
    }

    /**
     * Production node "Attribute type name".
     * <p>
     * Node specification: 
     * <ul>
     * <li>Character node: produces its i18n "text" value inside the current paragraph.
     * <li>No character style is applied.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN636(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "42c682ce-ade1-4cd4-a8ab-c4e8f419c899",
            "Attribute type name",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setStringValue("characterStyle", "None");
            // Same key scheme as the space node. This runs once per type left by evalN635, so an
            // attribute with one type produces one text run.
            nodeParam.setStringValue("text", getI18nString("42c682ce-ade1-4cd4-a8ab-c4e8f419c899.text"));
            // The context passed in was built by evalN635 with the navigated type as its input and
            // the type's position in the list as its index and count.
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final IProductionBehavior prod = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
            prod.beginProduction(this.genCtx, newCtx);
            final CallerContext newContext = new CallerContext(
                this.genCtx,
                newCtx,
                newCtx.getInput(),
                newCtx.getIndex(),
                newCtx.getMaxIndex());
            // The count rises only when endProduction reports that this run produced output.
            if (prod.endProduction(this.genCtx, newCtx)) {
                this.genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException ex) {
            // Exceptions already wrapped deeper down pass through untouched.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Anything else is logged here and reported under this node's id.
            this.logger.error(e);
            throw new TemplateNodeException("42c682ce-ade1-4cd4-a8ab-c4e8f419c899", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node "".
     * <p>
     * Node specification: 
     * <ul>
     * <li>This node navigates from an association end to its target (relation "Target", output Classifier).
     * <li>The navigated elements are filtered, then each one is processed by evalN637.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN628(final CallerContext context) throws TemplateNodeException {
        try {
            // The node name is empty; the id alone identifies it in the wrapped exception below.
            final ITemplateNode templateNode = new TemplateNode(
            "4c692405-04cc-4152-92b3-1da1b19ee4f5",
            "",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setBooleanValue("sort", false);
            nodeParam.setBooleanValue("sequenceMode", true);
            // Input must be an AssociationEnd, and outputs are the Classifier elements reached
            // through the "Target" relation.
            nodeParam.setMetaclassValue("inputType", AssociationEnd.class);
            nodeParam.setMetaclassValue("outputType", Classifier.class);
            nodeParam.setStringValue("inputStereotype", "None");
            nodeParam.setStringValue("relation", "Target");
            nodeParam.setStringValue("outputStereotype", "None");
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // If the end has no target, the list is empty and nothing below runs.
            final List<? extends MObject> newSet = nav.navigate(this.genCtx, newCtx);
            // As elsewhere, only the elements still in newSet after this call are visited.
            filterNoDoc(newSet);
            for (int setIndex = 0; setIndex < newSet.size(); setIndex++) {
                // Create the caller context for that element
                final CallerContext newContext = new CallerContext(
                    this.genCtx,
                    newCtx,
                    newSet.get(setIndex),
                    setIndex,
                    newSet.size());
                // Control passes through evalN637, which builds no node of its own and hands this
                // same context on to evalN245. A runtime exception from there reaches the generic
                // catch here and is reported under this node's id.
                evalN637(newContext);
            }
        } catch (TemplateNodeException ex) {
            // Failures that evalN245 already wrapped keep their id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Runtime failures from evalN637 or evalN245 are logged here because evalN637 has no
            // catch of its own.
            this.logger.error(e);
            throw new TemplateNodeException("4c692405-04cc-4152-92b3-1da1b19ee4f5", "AnalysisAndDesign", e);
        }
    }

    /**
     * Node forwarding its context to evalN245.
     */
    @SuppressWarnings("null")
    private void evalN637(final CallerContext context) throws TemplateNodeException {
        // Only process children nodes.
        evalN245(context);
    }

    /**
     * Production node "Association description cell".
     * <p>
     * Node specification: 
     * <ul>
     * <li>Table cell node in column 1, justified ("BOTH"), with the "Normal" paragraph style.
     * <li>Its content is produced by evalN638, evalN639 and evalN640.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN620(final CallerContext context) throws TemplateNodeException {
        try {
            // This node is a production node whose output is a table cell. The three navigation
            // children below write their paragraphs into it.
            final ITemplateNode templateNode = new TemplateNode(
            "9d1ff984-03dc-4f76-ab77-41106455922f",
            "Association description cell",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            // BOTH is the alignment value passed to the cell. Normal is the paragraph style for
            // text produced in the cell.
            nodeParam.setStringValue("alignment", "BOTH");
            nodeParam.setStringValue("characterStyle", "None");
            nodeParam.setStringValue("paragraphStyle", "Normal");
            nodeParam.setStringValue("text", "");
            nodeParam.setBooleanValue("insertionEnabled", false);
            // Column index as handed to the table cell behavior.
            nodeParam.setIntegerValue("columnIndex", 1);
            nodeParam.setBooleanValue("bookmark", false);
            // The sub-context still carries the association end as its input. The children below
            // navigate from it.
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final IProductionBehavior prod = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // The cell is opened before any child runs, so the paragraphs the children produce
            // land inside this cell.
            prod.beginProduction(this.genCtx, newCtx);
// Now, create the caller context for the next nodes
            final CallerContext newContext = new CallerContext(
                this.genCtx,
                newCtx,
                newCtx.getInput(),
                newCtx.getIndex(),
                newCtx.getMaxIndex());
            // The three children share one caller context pointing at the same association end.
            // Each starts its own navigation from that input.
            evalN638(newContext);
            // Call order sets paragraph order in the cell: first the association's description,
            // then the qualifiers' descriptions, then the end's own description.
            evalN639(newContext);
            // evalN640 reads notes directly from the association end, with no intermediate
            // navigation.
            evalN640(newContext);
            // If any child throws, endProduction is never reached and the count is not raised.
            if (prod.endProduction(this.genCtx, newCtx)) {
                this.genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException ex) {
            // A child's wrapped exception passes up with the child's id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Failures in the cell setup itself are logged here and reported under the cell node's
            // id.
            this.logger.error(e);
            throw new TemplateNodeException("9d1ff984-03dc-4f76-ab77-41106455922f", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node "Association description".
     * <p>
     * Node specification: 
     * <ul>
     * <li>This node navigates from an association end to its association (relation "Association").
     * <li>The navigated elements are filtered, then each one is processed by evalN641.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN638(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "4c1d08a1-a5aa-4a99-8b84-1b240fb2657f",
            "Association description",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setBooleanValue("sort", false);
            nodeParam.setBooleanValue("sequenceMode", true);
            // Input is the association end handed down by the table cell, and outputs are
            // Association elements.
            nodeParam.setMetaclassValue("inputType", AssociationEnd.class);
            nodeParam.setMetaclassValue("outputType", Association.class);
            nodeParam.setStringValue("inputStereotype", "None");
            // Follows the end's "Association" relation to the association it belongs to.
            nodeParam.setStringValue("relation", "Association");
            nodeParam.setStringValue("outputStereotype", "None");
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // No association found means an empty list, and the cell gets no association
            // description paragraph.
            final List<? extends MObject> newSet = nav.navigate(this.genCtx, newCtx);
            // Only the elements left in newSet after this call are iterated.
            filterNoDoc(newSet);
            for (int setIndex = 0; setIndex < newSet.size(); setIndex++) {
                // Create the caller context for that element
                final CallerContext newContext = new CallerContext(
                    this.genCtx,
                    newCtx,
                    newSet.get(setIndex),
                    setIndex,
                    newSet.size());
                // Each association found goes to evalN641, which looks up its "description" notes.
                evalN641(newContext);
            }
        } catch (TemplateNodeException ex) {
            // A wrapped failure from the note path keeps its own node id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Other failures are logged once here.
            this.logger.error(e);
            throw new TemplateNodeException("4c1d08a1-a5aa-4a99-8b84-1b240fb2657f", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node "\"description\" note".
     * <p>
     * Node specification: 
     * <ul>
     * <li>This node navigates from a model element to its notes named "description".
     * <li>The navigated notes are filtered, then each one is processed by evalN642.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN641(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "6a26b0c0-f46f-45f4-a755-1ac97e867af3",
            "\"description\" note",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setBooleanValue("sort", false);
            nodeParam.setBooleanValue("sequenceMode", true);
            // The input type is the broad ModelElement, so the same kind of note navigation also
            // serves qualifier attributes in evalN643 and the association end in evalN640.
            nodeParam.setMetaclassValue("inputType", ModelElement.class);
            nodeParam.setMetaclassValue("outputType", Note.class);
            // Only notes whose name matches "description" are selected.
            nodeParam.setStringValue("noteName", "description");
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // An association with no matching note yields an empty list and no paragraph. With two
            // such notes, evalN642 runs twice and produces two paragraphs in list order.
            final List<? extends MObject> newSet = nav.navigate(this.genCtx, newCtx);
            // Notes dropped from newSet here produce no paragraph.
            filterNoDoc(newSet);
            for (int setIndex = 0; setIndex < newSet.size(); setIndex++) {
                // Create the caller context for that element
                final CallerContext newContext = new CallerContext(
                    this.genCtx,
                    newCtx,
                    newSet.get(setIndex),
                    setIndex,
                    newSet.size());
                // Each note becomes the input of its own paragraph node.
                evalN642(newContext);
            }
        } catch (TemplateNodeException ex) {
            // Failures from the paragraph node keep its id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Other exceptions are logged and wrapped under this navigation node's id.
            this.logger.error(e);
            throw new TemplateNodeException("6a26b0c0-f46f-45f4-a755-1ac97e867af3", "AnalysisAndDesign", e);
        }
    }

    /**
     * Production node "\"description\" note content".
     * <p>
     * Node specification: 
     * <ul>
     * <li>Paragraph node: produces its i18n "text" value with the "Normal" paragraph style.
     * <li>Missing content is not ignored and has no bookmark.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN642(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "8a864ef7-ae46-4881-a58d-452e1c4c0994",
            "\"description\" note content",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setStringValue("characterStyle", "None");
            nodeParam.setStringValue("paragraphStyle", "Normal");
            // The text key is this node's id plus ".text", the same scheme as the character nodes.
            nodeParam.setStringValue("text", getI18nString("8a864ef7-ae46-4881-a58d-452e1c4c0994.text"));
            // ignore_missing is set to false and bookmark is off for these paragraphs.
            nodeParam.setBooleanValue("ignore_missing", false);
            nodeParam.setBooleanValue("bookmark", false);
            nodeParam.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final IProductionBehavior prod = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // The paragraph is opened with the note as the sub-context's input.
            prod.beginProduction(this.genCtx, newCtx);
            final CallerContext newContext = new CallerContext(
                this.genCtx,
                newCtx,
                newCtx.getInput(),
                newCtx.getIndex(),
                newCtx.getMaxIndex());
            // Each note that yields a paragraph adds one to the shared count. For example, three
            // notes that each produce output raise it by three.
            if (prod.endProduction(this.genCtx, newCtx)) {
                this.genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException ex) {
            // Exceptions already wrapped deeper down pass through untouched.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Anything else is logged here and reported under this node's id.
            this.logger.error(e);
            throw new TemplateNodeException("8a864ef7-ae46-4881-a58d-452e1c4c0994", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node "Qualifier".
     * <p>
     * Node specification: 
     * <ul>
     * <li>This node navigates from an association end to its qualifier attributes (relation "Qualifier").
     * <li>The navigated elements are filtered, then each one is processed by evalN643.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN639(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "32adf5b9-7592-4764-95cb-714d373a83ca",
            "Qualifier",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setBooleanValue("sort", false);
            nodeParam.setBooleanValue("sequenceMode", true);
            nodeParam.setMetaclassValue("inputType", AssociationEnd.class);
            // Outputs are Attribute elements, the qualifiers of the association end.
            nodeParam.setMetaclassValue("outputType", Attribute.class);
            nodeParam.setStringValue("inputStereotype", "None");
            // Follows the end's "Qualifier" relation, which can give several attributes.
            nodeParam.setStringValue("relation", "Qualifier");
            nodeParam.setStringValue("outputStereotype", "None");
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // An end without qualifiers gives an empty list, so no qualifier paragraphs appear in
            // the cell.
            final List<? extends MObject> newSet = nav.navigate(this.genCtx, newCtx);
            // Only the elements left in newSet after this call are iterated.
            filterNoDoc(newSet);
            for (int setIndex = 0; setIndex < newSet.size(); setIndex++) {
                // Create the caller context for that element
                final CallerContext newContext = new CallerContext(
                    this.genCtx,
                    newCtx,
                    newSet.get(setIndex),
                    setIndex,
                    newSet.size());
                // Each qualifier gets its own note lookup. For example, two qualifiers with one
                // "description" note each produce two paragraphs, in qualifier order.
                evalN643(newContext);
            }
        } catch (TemplateNodeException ex) {
            // Failures from the note path keep their own node id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Other failures are logged once here.
            this.logger.error(e);
            throw new TemplateNodeException("32adf5b9-7592-4764-95cb-714d373a83ca", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node "\"description\" note".
     * <p>
     * Node specification: 
     * <ul>
     * <li>This node navigates from a model element to its notes named "description".
     * <li>The navigated notes are filtered, then each one is processed by evalN644.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN643(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "5169f2be-9499-4c3f-9c1f-d69c725e8096",
            "\"description\" note",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setBooleanValue("sort", false);
            nodeParam.setBooleanValue("sequenceMode", true);
            // Here the input is a qualifier attribute chosen by evalN639.
            nodeParam.setMetaclassValue("inputType", ModelElement.class);
            nodeParam.setMetaclassValue("outputType", Note.class);
            // Same note-name filter as the other "description" lookups.
            nodeParam.setStringValue("noteName", "description");
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // A qualifier with no matching note contributes nothing.
            final List<? extends MObject> newSet = nav.navigate(this.genCtx, newCtx);
            // Only the notes still in newSet after this call are visited.
            filterNoDoc(newSet);
            for (int setIndex = 0; setIndex < newSet.size(); setIndex++) {
                // Create the caller context for that element
                final CallerContext newContext = new CallerContext(
                    this.genCtx,
                    newCtx,
                    newSet.get(setIndex),
                    setIndex,
                    newSet.size());
                // Each note becomes the input of its own paragraph node, evaluated in list order.
                evalN644(newContext);
            }
        } catch (TemplateNodeException ex) {
            // Failures from the paragraph node keep its id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Other exceptions are logged and wrapped with this node's id.
            this.logger.error(e);
            throw new TemplateNodeException("5169f2be-9499-4c3f-9c1f-d69c725e8096", "AnalysisAndDesign", e);
        }
    }

    /**
     * Production node "\"description\" note content".
     * <p>
     * Node specification: 
     * <ul>
     * <li>Paragraph node: produces its i18n "text" value with the "Normal" paragraph style.
     * <li>Missing content is not ignored and has no bookmark.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN644(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "6ca7aef9-3c23-48ec-9eba-f19e89d44cba",
            "\"description\" note content",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setStringValue("characterStyle", "None");
            nodeParam.setStringValue("paragraphStyle", "Normal");
            // The key uses this node's own id, so its text is looked up separately from the other
            // two note paragraph nodes.
            nodeParam.setStringValue("text", getI18nString("6ca7aef9-3c23-48ec-9eba-f19e89d44cba.text"));
            nodeParam.setBooleanValue("ignore_missing", false);
            nodeParam.setBooleanValue("bookmark", false);
            nodeParam.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final IProductionBehavior prod = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // The paragraph is opened with the qualifier's note as its input.
            prod.beginProduction(this.genCtx, newCtx);
            final CallerContext newContext = new CallerContext(
                this.genCtx,
                newCtx,
                newCtx.getInput(),
                newCtx.getIndex(),
                newCtx.getMaxIndex());
            // The count rises once per paragraph the behavior reports as produced.
            if (prod.endProduction(this.genCtx, newCtx)) {
                this.genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException ex) {
            // Exceptions already wrapped deeper down pass through untouched.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Anything else is logged here and reported under this node's id.
            this.logger.error(e);
            throw new TemplateNodeException("6ca7aef9-3c23-48ec-9eba-f19e89d44cba", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node "\"description\" note".
     * <p>
     * Node specification: 
     * <ul>
     * <li>This node navigates from a model element to its notes named "description".
     * <li>The navigated notes are filtered, then each one is processed by evalN645.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN640(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "fed38df8-f0cf-4ed2-bf71-102862727095",
            "\"description\" note",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setBooleanValue("sort", false);
            nodeParam.setBooleanValue("sequenceMode", true);
            // This navigation starts from the association end itself, because evalN620 passes its
            // own context straight in rather than through a navigation step.
            nodeParam.setMetaclassValue("inputType", ModelElement.class);
            nodeParam.setMetaclassValue("outputType", Note.class);
            // Same note-name filter as in evalN641 and evalN643.
            nodeParam.setStringValue("noteName", "description");
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // With no matching note on the end, the list is empty and the cell ends after the
            // qualifier paragraphs.
            final List<? extends MObject> newSet = nav.navigate(this.genCtx, newCtx);
            // Only the notes still in newSet after this call are visited.
            filterNoDoc(newSet);
            for (int setIndex = 0; setIndex < newSet.size(); setIndex++) {
                // Create the caller context for that element
                final CallerContext newContext = new CallerContext(
                    this.genCtx,
                    newCtx,
                    newSet.get(setIndex),
                    setIndex,
                    newSet.size());
                // These paragraphs come last in the cell, after those for the association and the
                // qualifiers.
                evalN645(newContext);
            }
        } catch (TemplateNodeException ex) {
            // Failures from evalN645 keep their own node id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Other failures are logged once here.
            this.logger.error(e);
            throw new TemplateNodeException("fed38df8-f0cf-4ed2-bf71-102862727095", "AnalysisAndDesign", e);
        }
    }

    /**
     * Production node "\"description\" note content".
     * <p>
     * Node specification: 
     * <ul>
     * <li>Paragraph node: produces its i18n "text" value with the "Normal" paragraph style.
     * <li>Missing content is not ignored and has no bookmark.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN645(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "003311ea-5192-4f9e-9fd7-ce30d65a9626",
            "\"description\" note content",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setStringValue("characterStyle", "None");
            nodeParam.setStringValue("paragraphStyle", "Normal");
            // The text key uses this node's id, so it is separate from the keys of evalN642 and
            // evalN644.
            nodeParam.setStringValue("text", getI18nString("003311ea-5192-4f9e-9fd7-ce30d65a9626.text"));
            nodeParam.setBooleanValue("ignore_missing", false);
            nodeParam.setBooleanValue("bookmark", false);
            nodeParam.setStringValue("missing_replacement", getI18nString(""));
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final IProductionBehavior prod = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // The paragraph is opened with the association end's note as its input.
            prod.beginProduction(this.genCtx, newCtx);
            final CallerContext newContext = new CallerContext(
                this.genCtx,
                newCtx,
                newCtx.getInput(),
                newCtx.getIndex(),
                newCtx.getMaxIndex());
            // The count rises once per paragraph reported as produced.
            if (prod.endProduction(this.genCtx, newCtx)) {
                this.genCtx.incrementProductionCount();
            }
    
        } catch (TemplateNodeException ex) {
            // Exceptions already wrapped deeper down pass through untouched.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Anything else is logged here and reported under this node's id.
            this.logger.error(e);
            throw new TemplateNodeException("003311ea-5192-4f9e-9fd7-ce30d65a9626", "AnalysisAndDesign", e);
        }
    }

    /**
     * Node forwarding its context to evalN646.
     */
    private void evalN69(final CallerContext context) throws TemplateNodeException {
        // This forwarder builds no node and no sub-context; evalN646 receives the caller's context
        // unchanged.
        try {
            // Only process children nodes.
            evalN646(context);
        } catch (TemplateNodeException ex) {
            // Failures from evalN646 arrive as TemplateNodeException and are passed on with
            // evalN646's id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            this.logger.error(e);
            // The id given here belongs to this forwarding node, even though no TemplateNode
            // object is built for it.
            throw new TemplateNodeException("86978819-81a6-4988-96d6-867a8dc72ff5", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node "".
     * <p>
     * Node specification: 
     * <ul>
     * <li>This node navigates from a model tree to its owner (relation "Owner", output ModelTree).
     * <li>The navigated elements are filtered, then each one is processed by evalN647.
     * </ul>
     * </p>
     */
    @SuppressWarnings("null")
    private void evalN646(final CallerContext context) throws TemplateNodeException {
        try {
            final ITemplateNode templateNode = new TemplateNode(
            "237a2e27-ec49-4d51-a9e2-6a96b79166e5",
            "",
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
            "");
            final Parameters nodeParam = templateNode.getParameters();
            nodeParam.setBooleanValue("sort", false);
            nodeParam.setBooleanValue("sequenceMode", true);
            // Both input and output are ModelTree, so the step goes up exactly one level in the
            // ownership tree.
            nodeParam.setMetaclassValue("inputType", ModelTree.class);
            nodeParam.setMetaclassValue("outputType", ModelTree.class);
            nodeParam.setStringValue("inputStereotype", "None");
            // Follows the "Owner" relation from the input element to the element that owns it.
            nodeParam.setStringValue("relation", "Owner");
            nodeParam.setStringValue("outputStereotype", "None");
            final IterationContext newCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            final INavigationBehavior nav = (INavigationBehavior) templateNode.getType().getNodeBehavior(templateNode);
            // If navigation finds no owner, the list is empty and evalN647 is never called.
            final List<? extends MObject> newSet = nav.navigate(this.genCtx, newCtx);
            // Only the elements left in newSet after this call are iterated.
            filterNoDoc(newSet);
            for (int setIndex = 0; setIndex < newSet.size(); setIndex++) {
                // Create the caller context for that element
                final CallerContext newContext = new CallerContext(
                    this.genCtx,
                    newCtx,
                    newSet.get(setIndex),
                    setIndex,
                    newSet.size());
                // Each owner found is passed to evalN647 with its index and the list size, for
                // example index 0 of 1 for a single owner.
                evalN647(newContext);
            }
        } catch (TemplateNodeException ex) {
            // Failures from evalN647 keep their own node id.
            throw ex; // Rethrown as is, not wrapped.
        } catch (final Exception e) {
            // Navigation or cast failures are logged here and reported under this node's id.
            this.logger.error(e);
            throw new TemplateNodeException("237a2e27-ec49-4d51-a9e2-6a96b79166e5", "AnalysisAndDesign", e);
        }
    }

}
