/*
 * Generates part of a model document by walking a fixed tree of template nodes, one private evalN
 * method per node. Each method builds its node with a fixed id, type and parameters, and derives
 * an iteration sub-context from the caller's context. A production node then emits a paragraph or
 * a diagram between beginProduction and endProduction. A navigation node instead fetches a list of
 * model elements, passes it through filterNoDoc, and for each element calls its child methods in a
 * fixed order, each with a fresh CallerContext holding that element, its index and the list size.
 * All methods share the genCtx activation context and the logger, and the child call order sets
 * the order of content in the output.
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
import org.modelio.metamodel.uml.behavior.communicationModel.CommunicationInteraction;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose node methods call each other top-down: the filter methods evalN668 and evalN669
 * pick communication interactions and interactions, and their children emit subtitles,
 * description-note text, a spacing paragraph and the diagrams each interaction yields.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Records any non-template exception before it is wrapped in a TemplateNodeException, so the
     * original stack trace is logged even though callers only see the wrapper.
     */
    private final ILogService logger;

    /**
     * Activation context handed to every navigate, beginProduction and endProduction call and to
     * every CallerContext built here; its production count rises once per node whose endProduction
     * returns true. Each evalN method dereferences it, so it has to be set before any of them
     * runs.
     */
    private IActivationContext genCtx;

    /**
     * Template parameters keyed by name; the LinkedHashMap keeps them in insertion order when
     * iterated.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();

    /**
     * Emits one Normal-style paragraph whose text comes from the i18n key formed from the node id
     * plus ".text". Unlike the other description paragraphs, it is not reached from any navigation
     * loop in the methods shown here.
     */
    private void evalN678(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            // The same id string is reused in the wrapping TemplateNodeException below, so a
            // failure report points back to this node.
            ITemplateNode currentNode = new TemplateNode("b601ece9-9ba8-4ac7-b53e-1c1c958afd65",
                    "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setStringValue("characterStyle", "None");
            currentParameters.setStringValue("paragraphStyle", "Normal");
            currentParameters.setStringValue("text", this.getI18nString("b601ece9-9ba8-4ac7-b53e-1c1c958afd65.text"));
            currentParameters.setBooleanValue("ignore_missing", false);
            currentParameters.setBooleanValue("bookmark", false);
            currentParameters.setStringValue("missing_replacement", this.getI18nString(""));

            // The caller's parent context has to be an IterationContextImpl, because only that
            // type exposes createSubContext. If it is another type, the cast throws
            // ClassCastException, which the generic catch wraps with this node's id.
            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            IProductionBehavior currentBehavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);

            // beginProduction must run before endProduction on the same context. Production nodes
            // have no children, so nothing is evaluated between the two calls.
            currentBehavior.beginProduction(genCtx, currentContext);
            new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

            // endProduction reports whether output was actually produced. The count grows only on
            // true, so a paragraph that yields nothing leaves the count unchanged.
            if (currentBehavior.endProduction(genCtx, currentContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("b601ece9-9ba8-4ac7-b53e-1c1c958afd65", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Filter node that keeps the CommunicationInteraction elements reachable from the caller's
     * context. For each one it runs four children in turn: a subtitle, the description notes, a
     * spacing paragraph and the produced diagrams.
     */
    private void evalN668(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("8bce3a62-72d5-4bfe-8b1b-12bd585b515e",
                    "CommunicationInteraction",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            // Sorting is off, so elements keep the order in which navigate returns them, and that
            // order becomes the document order.
            currentParameters.setBooleanValue("sort", false);
            currentParameters.setBooleanValue("sequenceMode", true);
            // Input and output metaclass are the same, so this node narrows the incoming elements
            // rather than moving to a different kind of element.
            currentParameters.setMetaclassValue("inputType", CommunicationInteraction.class);
            currentParameters.setMetaclassValue("outputType", CommunicationInteraction.class);
            currentParameters.setStringValue("inputStereotype", "None");
            currentParameters.setStringValue("nameFilter", "");
            // The parent filter uses Element, the base metaclass, and stereotype "None", so as
            // configured it does not exclude elements by their parent's type.
            currentParameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            currentParameters.setStringValue("parentFilterStereotype", "None");
            currentParameters.setStringValue("parentNamePattern", "");

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            INavigationBehavior currentBehavior = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
            // navigate returns a raw List. Each entry is cast to MObject in the loop, and a
            // non-MObject entry would surface as a wrapped TemplateNodeException.
            List currentList = currentBehavior.navigate(genCtx, currentContext);
            // filterNoDoc's result is discarded. The loop runs over currentList as it stands after
            // the call, so size and indices reflect whatever that call left in the list.
            this.filterNoDoc(currentList);

            // With an empty list nothing at all is produced for this section. With three
            // interactions the loop makes twelve child calls, and each child sees index 0, 1 or 2
            // and size 3.
            for (int currentIndex = 0; currentIndex < currentList.size(); currentIndex++) {
                // A separate CallerContext is built for each child call, all with the same
                // element, index and size. Each one carries this node's iteration context, from
                // which the child creates its own sub-context.
                this.evalN679(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
                // Called after evalN679, so an interaction's description text comes right under
                // its subtitle.
                this.evalN680(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
                this.evalN681(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
                // Diagrams come last for each interaction, after the spacing paragraph from
                // evalN681.
                this.evalN682(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("8bce3a62-72d5-4bfe-8b1b-12bd585b515e", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Emits the subtitle for one communication interaction in the "Soustitre" paragraph style,
     * with its text taken from this node's i18n key.
     */
    private void evalN679(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("3a5eb790-ee4c-4c36-8d47-d7ea60ae2156",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setStringValue("characterStyle", "None");
            // This style is what sets the heading apart from the Normal body paragraphs produced
            // by the sibling nodes.
            currentParameters.setStringValue("paragraphStyle", "Soustitre");
            currentParameters.setStringValue("text", this.getI18nString("3a5eb790-ee4c-4c36-8d47-d7ea60ae2156.text"));
            currentParameters.setBooleanValue("ignore_missing", false);
            currentParameters.setBooleanValue("bookmark", false);
            currentParameters.setStringValue("missing_replacement", this.getI18nString(""));

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            IProductionBehavior currentBehavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);

            currentBehavior.beginProduction(genCtx, currentContext);
            new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

            if (currentBehavior.endProduction(genCtx, currentContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("3a5eb790-ee4c-4c36-8d47-d7ea60ae2156", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Follows the current element to its notes named "description" and emits one paragraph per
     * note through evalN683. An element with no such note yields nothing here.
     */
    private void evalN680(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("8992028a-71cd-43d6-8d31-62eb574bf539", "\"description\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setBooleanValue("sort", false);
            currentParameters.setBooleanValue("sequenceMode", true);
            // Any ModelElement is accepted as input, which is why this node can sit under both the
            // interaction filter and, as evalN685 does, the diagram navigation.
            currentParameters.setMetaclassValue("inputType", ModelElement.class);
            currentParameters.setMetaclassValue("outputType", Note.class);
            // Only notes whose note name is "description" are returned; notes of other names are
            // skipped.
            currentParameters.setStringValue("noteName", "description");

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            INavigationBehavior currentBehavior = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
            List currentList = currentBehavior.navigate(genCtx, currentContext);
            this.filterNoDoc(currentList);

            // Each note becomes the input of evalN683, in the order navigate returned the notes
            // after filterNoDoc.
            for (int currentIndex = 0; currentIndex < currentList.size(); currentIndex++) {
                this.evalN683(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("8992028a-71cd-43d6-8d31-62eb574bf539", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Emits one Normal paragraph for a single description note, using this node's i18n text key.
     * The note reaches it as the input of the caller's context.
     */
    private void evalN683(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("810c978d-4c52-4699-baf0-49deee0a7136",
                    "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setStringValue("characterStyle", "None");
            currentParameters.setStringValue("paragraphStyle", "Normal");
            currentParameters.setStringValue("text", this.getI18nString("810c978d-4c52-4699-baf0-49deee0a7136.text"));
            currentParameters.setBooleanValue("ignore_missing", false);
            currentParameters.setBooleanValue("bookmark", false);
            currentParameters.setStringValue("missing_replacement", this.getI18nString(""));

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            IProductionBehavior currentBehavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);

            currentBehavior.beginProduction(genCtx, currentContext);
            new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

            if (currentBehavior.endProduction(genCtx, currentContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("810c978d-4c52-4699-baf0-49deee0a7136", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Emits a single Normal paragraph after each interaction's description text and before its
     * diagrams; its text also comes from an i18n key.
     */
    private void evalN681(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("daf6630e-7eca-4487-beac-7b92b53b6428",
                    "CR",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setStringValue("characterStyle", "None");
            currentParameters.setStringValue("paragraphStyle", "Normal");
            currentParameters.setStringValue("text", this.getI18nString("daf6630e-7eca-4487-beac-7b92b53b6428.text"));
            currentParameters.setBooleanValue("ignore_missing", false);
            currentParameters.setBooleanValue("bookmark", false);
            currentParameters.setStringValue("missing_replacement", this.getI18nString(""));

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            IProductionBehavior currentBehavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);

            currentBehavior.beginProduction(genCtx, currentContext);
            new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

            if (currentBehavior.endProduction(genCtx, currentContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("daf6630e-7eca-4487-beac-7b92b53b6428", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Smart navigation from a CommunicationInteraction along the "Product" relation to
     * AbstractDiagram elements. For each diagram it emits the image through evalN684 and then that
     * diagram's description notes through evalN685.
     */
    private void evalN682(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("55ed7086-2bb7-4d87-8ad3-1482cda46985", "Get Diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setBooleanValue("sort", false);
            currentParameters.setBooleanValue("sequenceMode", true);
            currentParameters.setMetaclassValue("inputType", CommunicationInteraction.class);
            // The output metaclass is AbstractDiagram, so the list holds the diagrams the
            // interaction yields, not the interaction itself.
            currentParameters.setMetaclassValue("outputType", AbstractDiagram.class);
            currentParameters.setStringValue("inputStereotype", "None");
            // The relation name selects which association of the input is followed; a different
            // name here would return other elements.
            currentParameters.setStringValue("relation", "Product");
            currentParameters.setStringValue("outputStereotype", "None");

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            INavigationBehavior currentBehavior = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
            List currentList = currentBehavior.navigate(genCtx, currentContext);
            this.filterNoDoc(currentList);

            // Children alternate per diagram: with two diagrams the calls run evalN684(d0),
            // evalN685(d0), evalN684(d1), evalN685(d1), so each image is followed by its own
            // notes.
            for (int currentIndex = 0; currentIndex < currentList.size(); currentIndex++) {
                this.evalN684(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
                this.evalN685(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("55ed7086-2bb7-4d87-8ad3-1482cda46985", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Produces the image of one diagram, taken from the input of the caller's context, in a Normal
     * paragraph, with a caption read from this node's i18n key.
     */
    private void evalN684(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("c3699d28-5560-4396-b435-fefe2efc72be", "Diagram generation",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setStringValue("paragraphStyle", "Normal");
            currentParameters.setStringValue("caption", this.getI18nString("c3699d28-5560-4396-b435-fefe2efc72be.caption"));
            // hasProduced starts false on every call, because a new TemplateNode and parameter set
            // are built each time this method runs.
            currentParameters.setBooleanValue("hasProduced", false);
            // isMapSpecified is false, which leaves the mapping script below as configured text
            // rather than an enabled hyperlink mapping.
            currentParameters.setBooleanValue("isMapSpecified", false);
            // The embedded script's getMapping returns the element it is given unchanged, so when
            // it is used, hyperlinks would target the element shown in the diagram itself.
            currentParameters.setStringValue("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            // "DOCUMENT" is passed as the resizing policy for the produced image.
            currentParameters.setStringValue("resizingPolicy", "DOCUMENT");

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            IProductionBehavior currentBehavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);

            currentBehavior.beginProduction(genCtx, currentContext);
            new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

            if (currentBehavior.endProduction(genCtx, currentContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("c3699d28-5560-4396-b435-fefe2efc72be", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Same description-note navigation as evalN680, but its input is a diagram from evalN682, so
     * it reads the diagram's own "description" notes and passes each one to evalN686.
     */
    private void evalN685(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("1f4a8f50-fbc1-4cfb-8152-3199b315070f", "\"description\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setBooleanValue("sort", false);
            currentParameters.setBooleanValue("sequenceMode", true);
            currentParameters.setMetaclassValue("inputType", ModelElement.class);
            currentParameters.setMetaclassValue("outputType", Note.class);
            currentParameters.setStringValue("noteName", "description");

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            INavigationBehavior currentBehavior = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
            List currentList = currentBehavior.navigate(genCtx, currentContext);
            this.filterNoDoc(currentList);

            // One evalN686 call per note; a diagram without description notes gets only its image.
            for (int currentIndex = 0; currentIndex < currentList.size(); currentIndex++) {
                this.evalN686(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("1f4a8f50-fbc1-4cfb-8152-3199b315070f", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Emits one Normal paragraph for a single diagram description note, using this node's i18n
     * text key.
     */
    private void evalN686(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("44ed4e75-e496-43c1-8864-28ddbaea539e",
                    "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setStringValue("characterStyle", "None");
            currentParameters.setStringValue("paragraphStyle", "Normal");
            currentParameters.setStringValue("text", this.getI18nString("44ed4e75-e496-43c1-8864-28ddbaea539e.text"));
            currentParameters.setBooleanValue("ignore_missing", false);
            currentParameters.setBooleanValue("bookmark", false);
            currentParameters.setStringValue("missing_replacement", this.getI18nString(""));

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            IProductionBehavior currentBehavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);

            currentBehavior.beginProduction(genCtx, currentContext);
            new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

            if (currentBehavior.endProduction(genCtx, currentContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("44ed4e75-e496-43c1-8864-28ddbaea539e", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Filter node that keeps Interaction elements reachable from the caller's context. For each
     * one it runs four children in order: a subtitle, the description notes, then evalN689 and
     * evalN690.
     */
    private void evalN669(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("a86eafcb-22a2-48c5-8758-0d3eb9083206", "Interaction",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setBooleanValue("sort", false);
            currentParameters.setBooleanValue("sequenceMode", true);
            // Same filter settings as evalN668, with Interaction as the input and output metaclass
            // in place of CommunicationInteraction.
            currentParameters.setMetaclassValue("inputType", Interaction.class);
            currentParameters.setMetaclassValue("outputType", Interaction.class);
            currentParameters.setStringValue("inputStereotype", "None");
            currentParameters.setStringValue("nameFilter", "");
            currentParameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            currentParameters.setStringValue("parentFilterStereotype", "None");
            currentParameters.setStringValue("parentNamePattern", "");

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            INavigationBehavior currentBehavior = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
            List currentList = currentBehavior.navigate(genCtx, currentContext);
            this.filterNoDoc(currentList);

            // For each interaction the four children share the same element, index and size. As in
            // evalN668, an empty list produces no output for this section.
            for (int currentIndex = 0; currentIndex < currentList.size(); currentIndex++) {
                this.evalN687(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
                this.evalN688(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
                // evalN689 and evalN690 run after the description notes, so whatever they emit
                // follows each interaction's description text.
                this.evalN689(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
                this.evalN690(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("a86eafcb-22a2-48c5-8758-0d3eb9083206", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Emits the subtitle for one interaction in the "Soustitre" style, using this node's i18n text
     * key; it is the counterpart of evalN679.
     */
    private void evalN687(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("2b3d3af0-f5c4-4bdf-b524-f7f4702d6685",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setStringValue("characterStyle", "None");
            currentParameters.setStringValue("paragraphStyle", "Soustitre");
            currentParameters.setStringValue("text", this.getI18nString("2b3d3af0-f5c4-4bdf-b524-f7f4702d6685.text"));
            currentParameters.setBooleanValue("ignore_missing", false);
            currentParameters.setBooleanValue("bookmark", false);
            currentParameters.setStringValue("missing_replacement", this.getI18nString(""));

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            IProductionBehavior currentBehavior = (IProductionBehavior) currentNode.getType().getNodeBehavior(currentNode);

            currentBehavior.beginProduction(genCtx, currentContext);
            new CallerContext(genCtx, currentContext, currentContext.getInput(), currentContext.getIndex(), currentContext.getMaxIndex());

            if (currentBehavior.endProduction(genCtx, currentContext)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("2b3d3af0-f5c4-4bdf-b524-f7f4702d6685", "AnalysisAndDesign", ex);
        }
    }

    /**
     * Follows the current interaction to its "description" notes and passes each one to evalN691,
     * the same pattern that evalN680 uses for communication interactions.
     */
    private void evalN688(final CallerContext parentCtx) throws TemplateNodeException {
        try {
            ITemplateNode currentNode = new TemplateNode("cf094269-b935-4f42-a147-88b256137185", "\"description\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");

            Parameters currentParameters = currentNode.getParameters();
            currentParameters.setBooleanValue("sort", false);
            currentParameters.setBooleanValue("sequenceMode", true);
            currentParameters.setMetaclassValue("inputType", ModelElement.class);
            // Output is restricted to Note elements, so every entry cast to MObject in the loop is
            // one of the interaction's notes.
            currentParameters.setMetaclassValue("outputType", Note.class);
            currentParameters.setStringValue("noteName", "description");

            IterationContext currentContext = ((IterationContextImpl) (parentCtx.getParentCtx())).createSubContext(parentCtx, currentNode);

            INavigationBehavior currentBehavior = (INavigationBehavior) currentNode.getType().getNodeBehavior(currentNode);
            List currentList = currentBehavior.navigate(genCtx, currentContext);
            this.filterNoDoc(currentList);

            // The notes are visited in the order navigate returned them after filterNoDoc, with
            // sorting off, so the paragraphs keep that order.
            for (int currentIndex = 0; currentIndex < currentList.size(); currentIndex++) {
                this.evalN691(new CallerContext(genCtx, currentContext, (MObject) currentList.get(currentIndex), currentIndex, currentList.size()));
            }
        } catch (TemplateNodeException exotn) {
            throw exotn;
        } catch (Exception ex) {
            this.logger.error(ex);
            throw new TemplateNodeException("cf094269-b935-4f42-a147-88b256137185", "AnalysisAndDesign", ex);
        }
    }

}
