/*
 * Generates document content for interactions and state machines by building template nodes one at
 * a time and running each through the behavior its node type supplies. Navigation methods fetch
 * model objects, such as the diagrams an element owns or its "description" notes, and pass each
 * object to the production methods beneath them. Production methods emit paragraphs, diagrams or a
 * numbered section. Every method shares the activation context held in genCtx and hangs its own
 * iteration context off the caller's parent context, so nesting follows the call chain. A failure
 * in any node is reported with that node's id.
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
 * Template whose private evalN methods each build, configure and evaluate one node. There are two
 * shapes: production nodes wrap their output in beginProduction/endProduction and bump the
 * production count when endProduction reports true, and navigation nodes call navigate and loop
 * over the returned objects, calling child methods for each. The methods rely on genCtx and logger
 * being set before any of them runs.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Produces one paragraph from the caller's current input, configured like evalN732 and
     * evalN737 apart from its node id and text key. It has no child nodes, so only the production
     * behavior's begin and end calls do work here.
     */
    private void evalN729(final CallerContext context) throws TemplateNodeException {
        try {
            // The id passed here is repeated in the TemplateNodeException thrown below, which ties
            // a failure report to this node. The label is descriptive only.
            ITemplateNode node = new TemplateNode("9308bf24-9c75-4e64-914d-f7ea26a929ab",
                    "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            // The paragraph text is looked up as a localized string under the node id plus
            // ".text", so each paragraph node has its own text entry even when two nodes share a
            // label.
            parameters.setStringValue("text",
                    getI18nString("9308bf24-9c75-4e64-914d-f7ea26a929ab.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement",
                    getI18nString(""));
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // The cast assumes the paragraph type's behavior is a production behavior. A
            // ClassCastException would be caught by the generic handler below, logged, and wrapped
            // with this node's id.
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction must come before endProduction on the same subCtx. The pair brackets
            // the output of this node.
            nodeBehavior.beginProduction(this.genCtx, subCtx);
            // Carries the sub context's own input, index and max index for child nodes. A
            // paragraph has no children, so nothing here reads it, unlike in evalN733 where the
            // section passes it on.
            final CallerContext subNodeCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            // endProduction returns whether the node produced output, and the shared count in
            // genCtx is incremented only then. For example, three paragraph calls where one
            // reports false raise the count by two.
            if (nodeBehavior.endProduction(this.genCtx, subCtx))
                this.genCtx.incrementProductionCount();

        } catch (final TemplateNodeException e) {
            // A TemplateNodeException from deeper down is rethrown as is, so the id of the node
            // that actually failed reaches the top instead of being rewrapped with every enclosing
            // node's id.
            throw e;
        } catch (final Exception e) {
            // Any other exception is logged first and then wrapped with this node's id and the
            // template name, so callers only ever see TemplateNodeException from this method.
            this.logger.error(e);
            throw new TemplateNodeException("9308bf24-9c75-4e64-914d-f7ea26a929ab", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces the paragraph labelled "CR". It has the same styles and flags as evalN729 but its
     * own text key, and the only difference from evalN735 is the node id.
     */
    private void evalN727(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("92475f79-1f1d-4392-8c71-4535f7937575",
                    "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text",
                    getI18nString("92475f79-1f1d-4392-8c71-4535f7937575.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement",
                    getI18nString(""));
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subCtx);
            final CallerContext subNodeCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subCtx))
                this.genCtx.incrementProductionCount();

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("92475f79-1f1d-4392-8c71-4535f7937575", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from an Interaction input along the "Product" relation to AbstractDiagram objects.
     * For each diagram it first renders the diagram (evalN730) and then that diagram's
     * "description" notes (evalN731).
     */
    private void evalN728(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("0507aad0-25e3-4904-81a3-12d11ebea77a",
                    "Get Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            // sort is disabled, so the loop below visits the diagrams in the order navigate
            // returns them.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Interaction.class);
            parameters.setMetaclassValue("outputType", AbstractDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Product");
            parameters.setStringValue("outputStereotype", "None");
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // navigate builds its result from subCtx, whose input is the object the caller placed
            // in the context it passed in.
            final List<? extends MObject> objects = nodeBehavior.navigate(this.genCtx, subCtx);
            // filterNoDoc receives the list itself before the loop. The loop re-reads
            // objects.size() on each pass, so indices and sizes handed to children reflect the
            // list after that call.
            filterNoDoc(objects);
            // Worked example: with three diagrams left in the list, the calls run evalN730 then
            // evalN731 for index 0, then for 1, then for 2, each with max index 3. A diagram's
            // notes therefore directly follow that diagram.
            for (int subIndex = 0; subIndex < objects.size(); subIndex++) {
                // Separate CallerContexts are built for the two calls, but both carry the same
                // diagram, index and size under subCtx.
                evalN730(new CallerContext(this.genCtx, subCtx, objects.get(subIndex), subIndex,
                        objects.size()));
                evalN731(new CallerContext(this.genCtx, subCtx, objects.get(subIndex), subIndex,
                        objects.size()));
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0507aad0-25e3-4904-81a3-12d11ebea77a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Renders one diagram, taken from the caller's input, as a document image with a localized
     * caption keyed by its node id plus ".caption". It has no children, so only begin and end
     * production run.
     */
    private void evalN730(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("0c2cf925-6566-44e0-a4d6-cc3bb36a07e1",
                    "Diagram generation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("caption",
                   getI18nString("0c2cf925-6566-44e0-a4d6-cc3bb36a07e1.caption"));
            // hasProduced starts false on each freshly built node, because every call creates a
            // new TemplateNode.
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // The mapping script text returns the element it is given unchanged, and
            // isMapSpecified is set false alongside it. Its wording, including spelling, is kept
            // exactly as stored.
            parameters.setStringValue("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n" +
                    "\treturn elt\r\n");
            // resizingPolicy is given as the name "DOCUMENT". The diagram production behavior
            // interprets it.
            parameters.setStringValue("resizingPolicy", "DOCUMENT");
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subCtx);
            final CallerContext subNodeCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subCtx))
                this.genCtx.incrementProductionCount();

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0c2cf925-6566-44e0-a4d6-cc3bb36a07e1", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from a ModelElement input to its Note objects named "description", and emits one
     * paragraph per note through evalN732.
     */
    private void evalN731(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("e690d7d6-0c31-4849-8e21-577a7cad79f8",
                    "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            // noteName selects notes by this exact name. Notes with any other name are not
            // returned for this node.
            parameters.setStringValue("noteName", "description");
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            final List<? extends MObject> objects = nodeBehavior.navigate(this.genCtx, subCtx);
            filterNoDoc(objects);
            // If the element has two "description" notes, evalN732 runs twice, with indices 0 and
            // 1 and max index 2. With none, nothing is emitted for this node.
            for (int subIndex = 0; subIndex < objects.size(); subIndex++) {
                final CallerContext subParentCtx = new CallerContext(this.genCtx, subCtx, objects.get(subIndex), subIndex,
                        objects.size());
                evalN732(subParentCtx);
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("e690d7d6-0c31-4849-8e21-577a7cad79f8", "AnalysisAndDesign", e);
        }
    }

    /**
     * Emits the paragraph for one "description" note, which the caller context carries as its
     * input. It matches evalN737, which serves the state machine branch.
     */
    private void evalN732(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("26bb2443-d82b-48f8-b98c-0a8f40b5b501",
                    "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text",
                    getI18nString("26bb2443-d82b-48f8-b98c-0a8f40b5b501.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement",
                    getI18nString(""));
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subCtx);
            final CallerContext subNodeCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subCtx))
                this.genCtx.incrementProductionCount();

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("26bb2443-d82b-48f8-b98c-0a8f40b5b501", "AnalysisAndDesign", e);
        }
    }

    /**
     * Filter node that takes StateMachine inputs and yields StateMachine objects. Each result gets
     * its own section through evalN733, in the order returned, since sort is off.
     */
    private void evalN708(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("c8086f73-dfaf-421a-9092-cf8aae4e3c2c",
                    "StateMachine", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", StateMachine.class);
            parameters.setMetaclassValue("outputType", StateMachine.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("nameFilter", "");
            // The parent filter is set to the Element metaclass with no stereotype and the parent
            // name pattern set as shown, so the filter is configured by metaclass rather than by a
            // named parent.
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setStringValue("parentNamePattern", "");
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            final List<? extends MObject> objects = nodeBehavior.navigate(this.genCtx, subCtx);
            filterNoDoc(objects);
            // Each state machine gets its own CallerContext holding its index and the list size.
            // For two machines, evalN733 runs with (0, 2) and then (1, 2).
            for (int subIndex = 0; subIndex < objects.size(); subIndex++) {
                final CallerContext subParentCtx = new CallerContext(this.genCtx, subCtx, objects.get(subIndex), subIndex,
                        objects.size());
                evalN733(subParentCtx);
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("c8086f73-dfaf-421a-9092-cf8aae4e3c2c", "AnalysisAndDesign", e);
        }
    }

    /**
     * Opens a numbered, bookmarked section for one state machine and produces three children
     * inside it: the "description" notes, a CR paragraph, and the state machine's diagrams. The
     * children run between beginProduction and endProduction, so their output falls inside the
     * section.
     */
    private void evalN733(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("284923e9-d662-425d-b127-73998f044fd7",
                    "StateMachine Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = node.getParameters();
            // The section style is set by its name string and must exist under that name where the
            // output is rendered.
            parameters.setStringValue("sectionStyle", "Titre n+1");
            parameters.setStringValue("text",
                    getI18nString("284923e9-d662-425d-b127-73998f044fd7.text"));
            // Because ignore_missing is true here, the localized missing_replacement keyed by this
            // node's id takes effect when the title text is unavailable. The paragraph nodes set
            // ignore_missing false instead.
            parameters.setStringValue("missing_replacement",
                    getI18nString("284923e9-d662-425d-b127-73998f044fd7.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", false);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subCtx);
            // Unlike in the paragraph methods, this context is used: it passes the same state
            // machine, index and max index that subCtx holds on to the three children.
            final CallerContext subNodeCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            // Order matters. The description notes come first, then the CR paragraph, then the
            // diagrams, and each child builds its own sub context from subNodeCtx.
            evalN734(subNodeCtx);
            evalN735(subNodeCtx);
            evalN736(subNodeCtx);
            // endProduction runs only after all three children return. If any child throws, the
            // exception propagates out and endProduction is not called for this section.
            if (nodeBehavior.endProduction(this.genCtx, subCtx))
                this.genCtx.incrementProductionCount();

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("284923e9-d662-425d-b127-73998f044fd7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Same note navigation as evalN731, but applied to the state machine inside the section, and
     * each "description" note goes to evalN737.
     */
    private void evalN734(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("e1ee036e-b12e-4aa8-a3a9-deaa8956cb93",
                    "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "description");
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            final List<? extends MObject> objects = nodeBehavior.navigate(this.genCtx, subCtx);
            filterNoDoc(objects);
            for (int subIndex = 0; subIndex < objects.size(); subIndex++) {
                final CallerContext subParentCtx = new CallerContext(this.genCtx, subCtx, objects.get(subIndex), subIndex,
                        objects.size());
                evalN737(subParentCtx);
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("e1ee036e-b12e-4aa8-a3a9-deaa8956cb93", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph for one state machine "description" note, configured exactly like evalN732 except
     * for its node id and text key.
     */
    private void evalN737(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("5440ca15-38ff-4ce0-be23-a846693e35fd",
                    "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text",
                    getI18nString("5440ca15-38ff-4ce0-be23-a846693e35fd.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement",
                    getI18nString(""));
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subCtx);
            final CallerContext subNodeCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subCtx))
                this.genCtx.incrementProductionCount();

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5440ca15-38ff-4ce0-be23-a846693e35fd", "AnalysisAndDesign", e);
        }
    }

    /**
     * CR paragraph placed between the state machine's notes and its diagrams. It takes the state
     * machine context but has no children.
     */
    private void evalN735(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d121d581-efaf-4da7-b729-6e27cd1293b7",
                    "CR", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("text",
                    getI18nString("d121d581-efaf-4da7-b729-6e27cd1293b7.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement",
                    getI18nString(""));
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subCtx);
            final CallerContext subNodeCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subCtx))
                this.genCtx.incrementProductionCount();

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d121d581-efaf-4da7-b729-6e27cd1293b7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigates from the StateMachine input along "Product" to its AbstractDiagram objects. This
     * is the state machine counterpart of evalN728, and it runs inside the section opened by
     * evalN733.
     */
    private void evalN736(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("44175702-3708-41ee-b61d-cd79d1c78641",
                    "Get Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", StateMachine.class);
            parameters.setMetaclassValue("outputType", AbstractDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "Product");
            parameters.setStringValue("outputStereotype", "None");
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // The input here is the state machine that evalN733 passed down through subNodeCtx.
            final List<? extends MObject> objects = nodeBehavior.navigate(this.genCtx, subCtx);
            filterNoDoc(objects);
            for (int subIndex = 0; subIndex < objects.size(); subIndex++) {
                // For each diagram, evalN738 renders it and then evalN739 is called with the same
                // diagram, index and list size, so both see identical positions.
                evalN738(new CallerContext(this.genCtx, subCtx, objects.get(subIndex), subIndex,
                        objects.size()));
                evalN739(new CallerContext(this.genCtx, subCtx, objects.get(subIndex), subIndex,
                        objects.size()));
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("44175702-3708-41ee-b61d-cd79d1c78641", "AnalysisAndDesign", e);
        }
    }

    /**
     * Renders one state machine diagram. Its parameters match evalN730 and differ only in node id
     * and caption key.
     */
    private void evalN738(final CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("eca5abd6-4250-4573-a627-60b32e8d7b31",
                    "Diagram generation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("caption",
                    getI18nString("eca5abd6-4250-4573-a627-60b32e8d7b31.caption"));
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // The same mapping script text as in evalN730 is built here by concatenation. Each
            // line ends in \r\n, and the body line is indented with a tab.
            parameters.setStringValue("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n" +
                    "# It must return a valid element, or 'None'.\r\n" +
                    "# elt the element reprensented in the diagram.\r\n" +
                    "# diagram the diagram the element is unmasked in.\r\n" +
                    "def getMapping(self, elt, diagram):\r\n" +
                    "\treturn elt\r\n");
            parameters.setStringValue("resizingPolicy", "DOCUMENT");
            // Create the node iteration context
            final IterationContext subCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            final IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            nodeBehavior.beginProduction(this.genCtx, subCtx);
            final CallerContext subNodeCtx = new CallerContext(this.genCtx, subCtx, subCtx.getInput(),
                    subCtx.getIndex(), subCtx.getMaxIndex());
            if (nodeBehavior.endProduction(this.genCtx, subCtx))
                this.genCtx.incrementProductionCount();

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("eca5abd6-4250-4573-a627-60b32e8d7b31", "AnalysisAndDesign", e);
        }
    }

    /**
     * Template parameters keyed by name. LinkedHashMap keeps them in insertion order when
     * iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    /**
     * Records non-template exceptions before they are wrapped, so the original cause is logged
     * even though callers only see TemplateNodeException.
     */
    private final ILogService logger;
    /**
     * Shared activation context passed to every behavior call and holding the production count.
     * Every evalN method dereferences it, so it must be assigned before any of them runs.
     */
    private IActivationContext genCtx;
}
