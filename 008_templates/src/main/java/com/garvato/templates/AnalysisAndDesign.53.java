/*
 * Generates part of a Modelio Document Publisher document by building template nodes in code. Each
 * evalN method creates one node, sets its parameters, and then either produces output or navigates
 * the model and calls child eval methods once for each element it finds. evalN690 takes an
 * Interaction's diagrams and, for each one, emits the diagram image and then its "description"
 * notes. evalN670 takes StateMachines and, for each one, emits a Soustitre paragraph, the
 * description notes, a CR paragraph and the machine's diagrams, in that order. All nodes share the
 * genCtx field, and failures surface as TemplateNodeException carrying the id of the innermost
 * node that failed.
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
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.stateMachineModel.StateMachine;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every eval method casts context.getParentCtx() to IterationContextImpl to create its
 * sub-context, so callers must pass a CallerContext whose parent is that implementation. Any other
 * parent type throws ClassCastException inside the try block, and that exception is logged and
 * wrapped as a TemplateNodeException for that node.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Used only in the catch blocks, to log exceptions that are not TemplateNodeException before
     * they are wrapped. An already-wrapped TemplateNodeException passes through outer nodes
     * without reaching this logger, so each underlying failure is logged once, at the node where
     * it occurred.
     */
    private final ILogService logger;
    /**
     * Generation context handed to every beginProduction, endProduction and navigate call and to
     * every CallerContext. It must be set before any eval method runs. If it is null, the first
     * use throws NullPointerException inside the try block, and that exception is logged and
     * wrapped with the node's id.
     */
    private IActivationContext genCtx;
    /**
     * Template parameters keyed by name; LinkedHashMap keeps them in insertion order. Each eval
     * method declares a local Parameters variable with the same name, which shadows this field.
     * Inside those methods, "parameters" therefore means the node's own settings, not this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Produces a single Normal paragraph for the element held by the given context, using text
     * read from this node's own i18n key. It navigates nothing, so each call adds at most one
     * paragraph.
     */
    private void evalN691(CallerContext context) throws TemplateNodeException { //Note content
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "2f1c6d4a-9422-4779-b8b0-c9b4118b8081",
                    "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("paragraphStyle", "Normal");
                // The key is the node id followed by ".text", so each node reads its own entry. A
                // node copied from this one needs a new id and a matching key, or the two nodes
                // will share wording.
                parameters.setStringValue("text", getI18nString("2f1c6d4a-9422-4779-b8b0-c9b4118b8081.text"));
                parameters.setBooleanValue("ignore_missing", false);
                parameters.setBooleanValue("bookmark", false);
                parameters.setStringValue("missing_replacement", getI18nString(""));

            // Create children iteration context.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);

            // Get node behavior and call its beginProduction() method.
            IProductionBehavior nodeBehavior = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);

            // beginProduction must run before endProduction on the same iterationCtx. Both calls
            // receive the shared genCtx and the sub-context created above for this node.
            nodeBehavior.beginProduction(genCtx, iterationCtx);

            // Builds a CallerContext from the sub-context's input, index and maximum index: the
            // same shape that navigation nodes build for each child.
            CallerContext childrenCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // Only a true result from endProduction counts as output. For example, if three
            // paragraph nodes run and one returns false, the production count rises by two.
            if (nodeBehavior.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            // Rethrown unchanged, so a failure from a nested node keeps its own id and is not
            // logged or wrapped a second time here.
            throw e;
        }
        catch (Exception e) {
            // Any other exception is logged and then wrapped with this node's id and the template
            // name, so the failing node can be found. This covers, for example, a
            // ClassCastException from the context cast or a NullPointerException from an unset
            // genCtx.
            logger.error(e);
            throw new TemplateNodeException("2f1c6d4a-9422-4779-b8b0-c9b4118b8081", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces one Normal paragraph named CR, set up exactly like evalN691 except for its id and
     * text key. Like evalN691, it has no children and adds at most one to the production count.
     */
    private void evalN689(CallerContext context) throws TemplateNodeException { //CR
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "bc8d673b-e194-4017-abcc-e086021e9dbc",
                    "CR",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("paragraphStyle", "Normal");
                // Reads the CR text from this node's own key, not from the key of the other CR
                // node in evalN697.
                parameters.setStringValue("text", getI18nString("bc8d673b-e194-4017-abcc-e086021e9dbc.text"));
                parameters.setBooleanValue("ignore_missing", false);
                parameters.setBooleanValue("bookmark", false);
                parameters.setStringValue("missing_replacement", getI18nString(""));

            // Create children iteration context.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);

            // Get node behavior and call its beginProduction() method.
            IProductionBehavior nodeBehavior = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);

            // The production type's behavior must be an IProductionBehavior for the cast above to
            // hold; a mismatched node type fails there and is wrapped below.
            nodeBehavior.beginProduction(genCtx, iterationCtx);

            CallerContext childrenCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // The count rises only when endProduction reports that output was produced.
            if (nodeBehavior.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            // Wrapped with this node's id so the failure points at the CR node and not at
            // whichever node called it.
            logger.error(e);
            throw new TemplateNodeException("bc8d673b-e194-4017-abcc-e086021e9dbc", "AnalysisAndDesign", e);
        }
    }

    /**
     * Starts from the current Interaction and follows the relation named "Product" to
     * AbstractDiagram elements. For each diagram in list order, it runs evalN692 to render the
     * diagram and then evalN693 to emit that diagram's description notes. Both children of one
     * diagram finish before the next diagram starts. An empty navigation result produces nothing
     * and adds nothing to the count.
     */
    private void evalN690(CallerContext context) throws TemplateNodeException { //Interaction diagram
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "86a66dd3-5a58-45f5-8e73-ae51d33401e7",
                    "Get Diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setBooleanValue("sort", false);
                parameters.setBooleanValue("sequenceMode", true);
                // These metaclasses, together with the Product relation set below, decide which
                // elements reach the loop: Interaction in, AbstractDiagram out. Changing either
                // metaclass changes what evalN692 is asked to render.
                parameters.setMetaclassValue("inputType", Interaction.class);
                parameters.setMetaclassValue("outputType", AbstractDiagram.class);
                parameters.setStringValue("inputStereotype", "None");
                parameters.setStringValue("relation", "Product");
                parameters.setStringValue("outputStereotype", "None");

            // Navigate here.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            
            // Unlike the production nodes, this node casts its behavior to INavigationBehavior. A
            // node type whose behavior is not a navigation behavior fails here, and the exception
            // is wrapped below.
            INavigationBehavior nodeBehavior = (INavigationBehavior)templateNode.getType().getNodeBehavior(templateNode);

            List<? extends MObject> nodesToBrowse = nodeBehavior.navigate(genCtx, iterationCtx);
            // The return value of filterNoDoc is not used. The loop reads the list and its size
            // after this call, so any change filterNoDoc makes to the list also changes the
            // indices and counts passed to the children.
            filterNoDoc(nodesToBrowse);
            for (int i=0; i<nodesToBrowse.size(); i++) {
                // Each child gets its own CallerContext holding the diagram, its index i and the
                // list size. With three diagrams, i runs from 0 to 2, so the second diagram
                // reaches both children as index 1 of 3.
                evalN692(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
                evalN693(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("86a66dd3-5a58-45f5-8e73-ae51d33401e7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Renders the diagram held by the context as an image in a Normal paragraph. Its caption comes
     * from this node's own key, and it is sized by the DOCUMENT resizing policy. It runs once for
     * each diagram that evalN690 finds.
     */
    private void evalN692(CallerContext context) throws TemplateNodeException { //Img content
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "6515def6-3a2b-46a6-ad13-93e5936614f3",
                    "Diagram generation",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setStringValue("paragraphStyle", "Normal");
                // The caption key is the node id followed by ".caption", separate from the caption
                // key of evalN700.
                parameters.setStringValue("caption", getI18nString("6515def6-3a2b-46a6-ad13-93e5936614f3.caption"));
                parameters.setBooleanValue("hasProduced", false);
                parameters.setBooleanValue("isMapSpecified", false);
                // A script whose getMapping returns the element it receives, so, as its own
                // comment states, hyperlinks computed on the diagram map each shown element to
                // itself. isMapSpecified is set to false alongside it.
                parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
                parameters.setStringValue("resizingPolicy", "DOCUMENT");

            // Create children iteration context.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);

            // Get node behavior and call its beginProduction() method.
            IProductionBehavior nodeBehavior = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);

            // Begins production for the single diagram in iterationCtx; endProduction below closes
            // it.
            nodeBehavior.beginProduction(genCtx, iterationCtx);

            CallerContext childrenCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // The image counts as output only if endProduction returns true.
            if (nodeBehavior.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            // The diagram node's own id is used, so a rendering failure is reported against this
            // node and not against evalN690, which simply rethrows it.
            throw new TemplateNodeException("6515def6-3a2b-46a6-ad13-93e5936614f3", "AnalysisAndDesign", e);
        }
    }

    /**
     * From the current element, navigates to its notes named "description" and runs evalN694 once
     * for each note, in list order. An element with no such note produces nothing here. Called by
     * evalN690 after each diagram's image.
     */
    private void evalN693(CallerContext context) throws TemplateNodeException { //Note
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "229639e8-c511-4266-a023-810085229b2b",
                    "\"description\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setBooleanValue("sort", false);
                parameters.setBooleanValue("sequenceMode", true);
                parameters.setMetaclassValue("inputType", ModelElement.class);
                parameters.setMetaclassValue("outputType", Note.class);
                // Only notes with this name are selected. evalN696 uses the same name, so the
                // interaction chain and the state machine chain pick out the same kind of note.
                parameters.setStringValue("noteName", "description");

            // Navigate here.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            
            // Same navigation cast as in evalN690; a node type whose behavior is not a navigation
            // behavior fails here.
            INavigationBehavior nodeBehavior = (INavigationBehavior)templateNode.getType().getNodeBehavior(templateNode);

            List<? extends MObject> nodesToBrowse = nodeBehavior.navigate(genCtx, iterationCtx);
            // The list is iterated after filterNoDoc, so the note count passed to evalN694 is the
            // size at that point, not the size navigate returned.
            filterNoDoc(nodesToBrowse);
            for (int i=0; i<nodesToBrowse.size(); i++) {
                // Each note becomes the input of one evalN694 call, which emits one paragraph for
                // it. Two notes give index 0 of 2 and then index 1 of 2.
                evalN694(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("229639e8-c511-4266-a023-810085229b2b", "AnalysisAndDesign", e);
        }
    }

    /**
     * Emits one Normal paragraph for the note passed in by evalN693. Its text comes from its own
     * key, separate from evalN691 and evalN699 even though the three are configured alike.
     */
    private void evalN694(CallerContext context) throws TemplateNodeException { //Note content
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "c2975423-1725-4c63-accf-5acec0311416",
                    "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("paragraphStyle", "Normal");
                parameters.setStringValue("text", getI18nString("c2975423-1725-4c63-accf-5acec0311416.text"));
                parameters.setBooleanValue("ignore_missing", false);
                parameters.setBooleanValue("bookmark", false);
                parameters.setStringValue("missing_replacement", getI18nString(""));

            // Create children iteration context.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);

            // Get node behavior and call its beginProduction() method.
            IProductionBehavior nodeBehavior = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);

            // Production is begun and ended once per note, so N notes on one diagram can add up to
            // N to the production count.
            nodeBehavior.beginProduction(genCtx, iterationCtx);

            CallerContext childrenCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            if (nodeBehavior.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            // Failures are tagged with this node's id, so the diagram loop in evalN690 rethrows
            // them unchanged.
            throw new TemplateNodeException("c2975423-1725-4c63-accf-5acec0311416", "AnalysisAndDesign", e);
        }
    }

    /**
     * Filter node over StateMachine elements. For each one it runs four children in a fixed order:
     * evalN695, the Soustitre paragraph; evalN696, the description notes; evalN697, the CR
     * paragraph; and evalN698, the diagrams. In the output, each machine's Soustitre paragraph
     * therefore comes before its notes and diagrams, and reordering these calls reorders the
     * document.
     */
    private void evalN670(CallerContext context) throws TemplateNodeException { //StateMachine
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "55f4a1fe-f00f-489a-8f77-8537272fa288",
                    "StateMachine",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setBooleanValue("sort", false);
                parameters.setBooleanValue("sequenceMode", true);
                // Both input and output metaclasses are StateMachine, so the elements handed to
                // the children are StateMachines, which evalN698 requires as its inputType.
                parameters.setMetaclassValue("inputType", StateMachine.class);
                parameters.setMetaclassValue("outputType", StateMachine.class);
                parameters.setStringValue("inputStereotype", "None");
                parameters.setStringValue("nameFilter", "");
                parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
                parameters.setStringValue("parentFilterStereotype", "None");
                parameters.setStringValue("parentNamePattern", "");

            // Navigate here.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            
            INavigationBehavior nodeBehavior = (INavigationBehavior)templateNode.getType().getNodeBehavior(templateNode);

            // navigate returns the elements that pass the filter settings above; the loop then
            // works on whatever remains after filterNoDoc.
            List<? extends MObject> nodesToBrowse = nodeBehavior.navigate(genCtx, iterationCtx);
            filterNoDoc(nodesToBrowse);
            for (int i=0; i<nodesToBrowse.size(); i++) {
                // All four children receive separate CallerContexts with the same machine, index
                // and count. For the first of two machines, each gets index 0 and count 2. All
                // four finish before the second machine starts.
                evalN695(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
                evalN696(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
                evalN697(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
                evalN698(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            // Any failure not already wrapped is tagged with the StateMachine filter node's id.
            throw new TemplateNodeException("55f4a1fe-f00f-489a-8f77-8537272fa288", "AnalysisAndDesign", e);
        }
    }

    /**
     * Emits the first output for each state machine: one paragraph in the Soustitre style, whose
     * text comes from this node's key.
     */
    private void evalN695(CallerContext context) throws TemplateNodeException {
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "dc4f127f-dd7c-4a15-b560-557185a37506",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setStringValue("characterStyle", "None");
                // The only paragraph here that uses Soustitre instead of Normal, which sets each
                // machine's opening paragraph apart from the Normal text that follows it.
                parameters.setStringValue("paragraphStyle", "Soustitre");
                parameters.setStringValue("text", getI18nString("dc4f127f-dd7c-4a15-b560-557185a37506.text"));
                parameters.setBooleanValue("ignore_missing", false);
                parameters.setBooleanValue("bookmark", false);
                parameters.setStringValue("missing_replacement", getI18nString(""));

            // Create children iteration context.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);

            // Get node behavior and call its beginProduction() method.
            IProductionBehavior nodeBehavior = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);

            // beginProduction runs with the sub-context for the current state machine, so this
            // paragraph is produced once per machine.
            nodeBehavior.beginProduction(genCtx, iterationCtx);

            CallerContext childrenCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // Counted only when endProduction returns true, as with the other paragraphs.
            if (nodeBehavior.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("dc4f127f-dd7c-4a15-b560-557185a37506", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same description-note navigation as evalN693, but its children run evalN699. evalN670 calls
     * it once per state machine, after the Soustitre paragraph.
     */
    private void evalN696(CallerContext context) throws TemplateNodeException { //Note statemachine
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "0c171b50-078b-49a8-8989-c98517f08bef",
                    "\"description\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setBooleanValue("sort", false);
                parameters.setBooleanValue("sequenceMode", true);
                parameters.setMetaclassValue("inputType", ModelElement.class);
                // ModelElement input covers the StateMachine passed in by evalN670; only Note
                // outputs reach evalN699.
                parameters.setMetaclassValue("outputType", Note.class);
                parameters.setStringValue("noteName", "description");

            // Navigate here.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            
            INavigationBehavior nodeBehavior = (INavigationBehavior)templateNode.getType().getNodeBehavior(templateNode);

            // Notes are taken in the order that navigate returns them after filterNoDoc; nothing
            // in this method reorders them.
            List<? extends MObject> nodesToBrowse = nodeBehavior.navigate(genCtx, iterationCtx);
            filterNoDoc(nodesToBrowse);
            for (int i=0; i<nodesToBrowse.size(); i++) {
                // Each description note of the current machine gets one evalN699 call, with the
                // note's index and the total count.
                evalN699(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0c171b50-078b-49a8-8989-c98517f08bef", "AnalysisAndDesign", e);
        }
    }

    /**
     * Emits one Normal paragraph for each description note of a state machine, using text from its
     * own key.
     */
    private void evalN699(CallerContext context) throws TemplateNodeException { //Note content
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "9d2ec1be-1218-487c-8d4b-a680916bf685",
                    "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("paragraphStyle", "Normal");
                parameters.setStringValue("text", getI18nString("9d2ec1be-1218-487c-8d4b-a680916bf685.text"));
                parameters.setBooleanValue("ignore_missing", false);
                parameters.setBooleanValue("bookmark", false);
                parameters.setStringValue("missing_replacement", getI18nString(""));

            // Create children iteration context.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);

            // Get node behavior and call its beginProduction() method.
            IProductionBehavior nodeBehavior = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);

            nodeBehavior.beginProduction(genCtx, iterationCtx);

            CallerContext childrenCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // A note that produces nothing leaves the count unchanged; a note that produces output
            // adds one.
            if (nodeBehavior.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9d2ec1be-1218-487c-8d4b-a680916bf685", "AnalysisAndDesign", e);
        }
    }

    /**
     * Emits the CR paragraph for each state machine after its notes and before its diagrams. Its
     * text comes from this node's own key, not from evalN689's key.
     */
    private void evalN697(CallerContext context) throws TemplateNodeException { //CR
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "4ed00aeb-b35f-4398-87c6-7d110fa4a5f2",
                    "CR",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setStringValue("characterStyle", "None");
                parameters.setStringValue("paragraphStyle", "Normal");
                parameters.setStringValue("text", getI18nString("4ed00aeb-b35f-4398-87c6-7d110fa4a5f2.text"));
                parameters.setBooleanValue("ignore_missing", false);
                parameters.setBooleanValue("bookmark", false);
                parameters.setStringValue("missing_replacement", getI18nString(""));

            // Create children iteration context.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);

            // Get node behavior and call its beginProduction() method.
            IProductionBehavior nodeBehavior = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);

            // Runs once per state machine, because evalN670 calls it inside its loop.
            nodeBehavior.beginProduction(genCtx, iterationCtx);

            CallerContext childrenCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            if (nodeBehavior.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4ed00aeb-b35f-4398-87c6-7d110fa4a5f2", "AnalysisAndDesign", e);
        }
    }

    /**
     * Follows the Product relation from the current StateMachine to AbstractDiagram elements. For
     * each diagram, it runs evalN700 and then evalN701, with both given the same diagram, index
     * and count.
     */
    private void evalN698(CallerContext context) throws TemplateNodeException { //Statemachine diagram
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "74cff47b-566a-408d-b746-1e51ee2a93c1",
                    "Get Diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setBooleanValue("sort", false);
                parameters.setBooleanValue("sequenceMode", true);
                // StateMachine input matches the elements supplied by evalN670. Any other input
                // metaclass would change which elements this navigation accepts.
                parameters.setMetaclassValue("inputType", StateMachine.class);
                parameters.setMetaclassValue("outputType", AbstractDiagram.class);
                parameters.setStringValue("inputStereotype", "None");
                parameters.setStringValue("relation", "Product");
                parameters.setStringValue("outputStereotype", "None");

            // Navigate here.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);
            
            INavigationBehavior nodeBehavior = (INavigationBehavior)templateNode.getType().getNodeBehavior(templateNode);

            // A machine with no diagrams yields an empty list after filterNoDoc, so neither child
            // runs for it.
            List<? extends MObject> nodesToBrowse = nodeBehavior.navigate(genCtx, iterationCtx);
            filterNoDoc(nodesToBrowse);
            for (int i=0; i<nodesToBrowse.size(); i++) {
                // Both children get separate CallerContexts for the same diagram. With two
                // diagrams, evalN700 and evalN701 run for index 0 of 2 and then again for index 1
                // of 2.
                evalN700(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
                evalN701(new CallerContext(genCtx, iterationCtx, nodesToBrowse.get(i), i, nodesToBrowse.size()));
            }
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("74cff47b-566a-408d-b746-1e51ee2a93c1", "AnalysisAndDesign", e);
        }
    }

    /**
     * Renders each state machine diagram as an image. It is configured like evalN692 but has its
     * own caption key and id, so the two diagram chains can carry different captions.
     */
    private void evalN700(CallerContext context) throws TemplateNodeException { //Img content
        try {
            // Create the template node.
            ITemplateNode templateNode = new TemplateNode(
                    "0364d935-1205-4002-a4b4-99846606a0da",
                    "Diagram generation",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
                    ""
            );
        
            // Set template node's parameters.
            Parameters parameters = templateNode.getParameters();
                parameters.setStringValue("paragraphStyle", "Normal");
                parameters.setStringValue("caption", getI18nString("0364d935-1205-4002-a4b4-99846606a0da.caption"));
                parameters.setBooleanValue("hasProduced", false);
                parameters.setBooleanValue("isMapSpecified", false);
                // The same identity mapping script as in evalN692: getMapping returns the element
                // it receives.
                parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
                parameters.setStringValue("resizingPolicy", "DOCUMENT");

            // Create children iteration context.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, templateNode);

            // Get node behavior and call its beginProduction() method.
            IProductionBehavior nodeBehavior = (IProductionBehavior) templateNode.getType().getNodeBehavior(templateNode);

            // Production for the diagram begins here; it ends in the endProduction call below,
            // which decides whether the image counts.
            nodeBehavior.beginProduction(genCtx, iterationCtx);

            CallerContext childrenCtx = new CallerContext(genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());

            // The production count rises by one only when the diagram image is reported as
            // produced.
            if (nodeBehavior.endProduction(genCtx, iterationCtx))
                genCtx.incrementProductionCount();
        }
        catch (TemplateNodeException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error(e);
            // Wrapped with this node's id, so evalN698 and evalN670 pass the exception up
            // unchanged.
            throw new TemplateNodeException("0364d935-1205-4002-a4b4-99846606a0da", "AnalysisAndDesign", e);
        }
    }

}
