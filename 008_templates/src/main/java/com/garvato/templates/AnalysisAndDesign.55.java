/*
 * Generates document output for Modelio model elements by building template nodes in code and
 * running their document-publisher behaviors. Each evalN method creates one TemplateNode with a
 * fixed id, label and type, and fills in its parameters. It then derives a sub-context from its
 * caller's parent context and does one of two things: it produces content through beginProduction,
 * its child nodes and endProduction, or it navigates to a list of elements and evaluates a child
 * for each one. One chain walks communication interactions to headed sections that hold
 * description notes, a paragraph and product diagrams; another walks interactions to sections. The
 * shared genCtx receives every behavior call and the production count.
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
 * Every node method follows one error rule: a TemplateNodeException from a deeper node passes
 * through unchanged, while any other exception is logged and wrapped in a new
 * TemplateNodeException carrying this node's id and the name AnalysisAndDesign.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Receives each non-template exception before it is wrapped, so the original cause is logged
     * at the node where it occurred.
     */
    private final ILogService logger;
    /**
     * Activation context handed to every beginProduction, endProduction and navigate call; its
     * production count grows by one each time a production node reports that it produced output.
     */
    private IActivationContext genCtx;

    /**
     * LinkedHashMap keeps template parameters in the order they were put.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Paragraph node whose text comes from the i18n key formed from its own id plus ".text"; its
     * parameters match those of evalN721 and evalN724 apart from the id, so all three render note
     * content the same way.
     */
    private void evalN716(CallerContext context) throws TemplateNodeException {
        try {
            // The same id literal appears in the i18n keys and in the wrapped exception, so all
            // copies must change together to stay consistent.
            ITemplateNode node = new TemplateNode("b5a8f919-1909-431e-b86c-4edb030d9586", "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                {
                    // Parameters are filled before the behavior is fetched from the node type, so
                    // they are already in place when that behavior runs.
                    Parameters parameters = node.getParameters();
                    parameters.setStringValue("characterStyle", "None");
                    parameters.setStringValue("paragraphStyle", "Normal");
                    // The key is this node's id with ".text" appended, so the paragraph text lives
                    // in the template's i18n strings rather than in the code.
                    parameters.setStringValue("text", getI18nString("b5a8f919-1909-431e-b86c-4edb030d9586.text"));
                    parameters.setBooleanValue("ignore_missing", false);
                    parameters.setBooleanValue("bookmark", false);
                    parameters.setStringValue("missing_replacement", getI18nString(""));
                }
                // The cast requires the caller's parent context to be an IterationContextImpl; any
                // other type throws ClassCastException, which the generic catch logs and wraps
                // with this node's id.
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                // The cast to IProductionBehavior matches the ParagraphType node type, which sits
                // in the production package.
                IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
                // beginProduction must come before endProduction; a paragraph has no child nodes,
                // so nothing is evaluated between the two.
                behavior.beginProduction(this.genCtx, iterationContext);
                new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(),
                        iterationContext.getIndex(), iterationContext.getMaxIndex());
                // Only a true result counts: two paragraphs that both produce raise the count by
                // two, while a false result leaves it unchanged.
                boolean produced = behavior.endProduction(this.genCtx, iterationContext);
                if (produced) {
                    this.genCtx.incrementProductionCount();
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b5a8f919-1909-431e-b86c-4edb030d9586", "AnalysisAndDesign", e);
        }
    }

    /**
     * Filter node that turns the current input into a list of CommunicationInteraction elements
     * and opens one CommunicationInteraction Name section per element.
     */
    private void evalN706(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("f37bf7a4-9bfa-48e4-803b-7a14fde45531", "CommunicationInteraction",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setBooleanValue("sort", false);
                    parameters.setBooleanValue("sequenceMode", true);
                    // Input and output metaclass are both CommunicationInteraction, so the
                    // navigation yields elements of that metaclass.
                    parameters.setMetaclassValue("inputType", CommunicationInteraction.class);
                    parameters.setMetaclassValue("outputType", CommunicationInteraction.class);
                    parameters.setStringValue("inputStereotype", "None");
                    parameters.setStringValue("nameFilter", "");
                    parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
                    parameters.setStringValue("parentFilterStereotype", "None");
                    parameters.setStringValue("parentNamePattern", "");
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                // The cast to INavigationBehavior matches the FilterType node type, which sits in
                // the navigation package.
                INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
                // The list is raw; each element is cast to MObject in the loop, and a non-MObject
                // entry would fail there with a ClassCastException that is wrapped with this
                // node's id.
                List outputObjects = behavior.navigate(this.genCtx, iterationContext);
                // The loop reads the list after this call, so it iterates only over whatever
                // filterNoDoc leaves in it.
                filterNoDoc(outputObjects);
                // Each child gets its element, its index and the total: three interactions give
                // indices 0, 1 and 2 with maximum 3. An empty list produces no section, and as a
                // navigation node this method never touches the production count.
                for (int i = 0; i < outputObjects.size(); i++) {
                    CallerContext subContext = new CallerContext(this.genCtx, iterationContext, (MObject) outputObjects.get(i), i,  outputObjects.size());
                            evalN717(subContext); // CommunicationInteraction Name
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f37bf7a4-9bfa-48e4-803b-7a14fde45531", "AnalysisAndDesign", e);
        }
    }

    /**
     * Section node for one communication interaction, evaluated once per element from evalN706;
     * its heading text and missing-text replacement come from i18n keys built from the node id.
     */
    private void evalN717(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("f66e95b7-6b11-47ba-9b3e-f527901d5a2c", "CommunicationInteraction Name",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
                {
                    Parameters parameters = node.getParameters();
                    // Section style and the numbering and bookmark flags set how the heading is
                    // rendered; ignore_missing is true here, unlike in the paragraph nodes of this
                    // class.
                    parameters.setStringValue("sectionStyle", "Titre n+1");
                    parameters.setStringValue("text", getI18nString("f66e95b7-6b11-47ba-9b3e-f527901d5a2c.text"));
                    parameters.setStringValue("missing_replacement", getI18nString("f66e95b7-6b11-47ba-9b3e-f527901d5a2c.missing_replacement"));
                    parameters.setBooleanValue("startOnNewPage", false);
                    parameters.setBooleanValue("ignore_missing", true);
                    parameters.setBooleanValue("numbering", true);
                    parameters.setStringValue("iconMode", "NOICON");
                    parameters.setStringValue("iconModule", "");
                    parameters.setBooleanValue("bookmark", true);
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
                // The section is begun before its children run and ended after them, so everything
                // they produce is emitted between the two calls.
                behavior.beginProduction(this.genCtx, iterationContext);
                // Children share one sub-context whose input, index and maximum are copied from
                // this node's iteration context, so each child starts from the same interaction.
                CallerContext subContext = new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(),
                        iterationContext.getIndex(), iterationContext.getMaxIndex());
                            // Order sets the layout under the heading: description notes first,
                            // then the CR paragraph, then the product diagrams with their own
                            // notes.
                            evalN718(subContext); // "description" note
                            evalN719(subContext); // CR
                            evalN720(subContext); // Get Diagrams
                // endProduction runs only if no child threw; a child failure skips it and
                // propagates as a TemplateNodeException.
                boolean produced = behavior.endProduction(this.genCtx, iterationContext);
                if (produced) {
                    this.genCtx.incrementProductionCount();
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f66e95b7-6b11-47ba-9b3e-f527901d5a2c", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node from the current model element to its notes named description; each note
     * found gets its own paragraph through evalN721.
     */
    private void evalN718(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("47343423-3051-45df-a8de-3e8f05db894a", "\"description\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setBooleanValue("sort", false);
                    parameters.setBooleanValue("sequenceMode", true);
                    // Input is any ModelElement and output is Note; the same configuration is
                    // reused in evalN723 and evalN726 under other parents.
                    parameters.setMetaclassValue("inputType", ModelElement.class);
                    parameters.setMetaclassValue("outputType", Note.class);
                    parameters.setStringValue("noteName", "description");
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
                List outputObjects = behavior.navigate(this.genCtx, iterationContext);
                filterNoDoc(outputObjects);
                // With two description notes the paragraph node runs twice, with indices 0 and 1
                // and maximum 2; with none, nothing is written for this element.
                for (int i = 0; i < outputObjects.size(); i++) {
                    CallerContext subContext = new CallerContext(this.genCtx, iterationContext, (MObject) outputObjects.get(i), i,  outputObjects.size());
                            evalN721(subContext); // "description" note content
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("47343423-3051-45df-a8de-3e8f05db894a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph node for one note, reached only through evalN718 in this class; its text key is
     * derived from this node's id.
     */
    private void evalN721(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("637a1ded-e061-4bcf-9e10-4cb58812dede", "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setStringValue("characterStyle", "None");
                    parameters.setStringValue("paragraphStyle", "Normal");
                    parameters.setStringValue("text", getI18nString("637a1ded-e061-4bcf-9e10-4cb58812dede.text"));
                    parameters.setBooleanValue("ignore_missing", false);
                    parameters.setBooleanValue("bookmark", false);
                    parameters.setStringValue("missing_replacement", getI18nString(""));
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
                behavior.beginProduction(this.genCtx, iterationContext);
                new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(),
                        iterationContext.getIndex(), iterationContext.getMaxIndex());
                boolean produced = behavior.endProduction(this.genCtx, iterationContext);
                if (produced) {
                    this.genCtx.incrementProductionCount();
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("637a1ded-e061-4bcf-9e10-4cb58812dede", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph placed between the description notes and the diagrams of a communication
     * interaction section; it runs once per section, not once per note, because evalN717 calls it
     * directly.
     */
    private void evalN719(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("9b010757-b4b1-4e5c-b107-e3aaf7d45afb", "CR",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setStringValue("characterStyle", "None");
                    parameters.setStringValue("paragraphStyle", "Normal");
                    // The text comes from this node's own i18n key; it is configured like the note
                    // paragraphs but takes the section's interaction as input.
                    parameters.setStringValue("text", getI18nString("9b010757-b4b1-4e5c-b107-e3aaf7d45afb.text"));
                    parameters.setBooleanValue("ignore_missing", false);
                    parameters.setBooleanValue("bookmark", false);
                    parameters.setStringValue("missing_replacement", getI18nString(""));
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
                behavior.beginProduction(this.genCtx, iterationContext);
                new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(),
                        iterationContext.getIndex(), iterationContext.getMaxIndex());
                boolean produced = behavior.endProduction(this.genCtx, iterationContext);
                if (produced) {
                    this.genCtx.incrementProductionCount();
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9b010757-b4b1-4e5c-b107-e3aaf7d45afb", "AnalysisAndDesign", e);
        }
    }

    /**
     * Smart navigation node that follows the relation named Product from a
     * CommunicationInteraction to AbstractDiagram elements, then emits each diagram followed by
     * that diagram's description notes.
     */
    private void evalN720(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("615c362f-d44c-4bac-a1d9-ad0231f9b5d2", "Get Diagrams",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),"");
                {
                    Parameters parameters = node.getParameters();
                    // With sort false, the diagrams keep the order in which navigate returns them.
                    parameters.setBooleanValue("sort", false);
                    parameters.setBooleanValue("sequenceMode", true);
                    parameters.setMetaclassValue("inputType", CommunicationInteraction.class);
                    parameters.setMetaclassValue("outputType", AbstractDiagram.class);
                    parameters.setStringValue("inputStereotype", "None");
                    // The relation name, together with the input and output metaclasses, chooses
                    // which linked elements are returned.
                    parameters.setStringValue("relation", "Product");
                    parameters.setStringValue("outputStereotype", "None");
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
                List outputObjects = behavior.navigate(this.genCtx, iterationContext);
                filterNoDoc(outputObjects);
                // Each diagram gets two fresh CallerContexts with the same element, index and
                // size, so the diagram node and the note node see identical input; with two
                // diagrams the order is diagram 0, its notes, diagram 1, its notes.
                for (int i = 0; i < outputObjects.size(); i++) {
                            evalN722(new CallerContext(this.genCtx, iterationContext, (MObject) outputObjects.get(i), i,  outputObjects.size())); // Diagram generation
                            evalN723(new CallerContext(this.genCtx, iterationContext, (MObject) outputObjects.get(i), i,  outputObjects.size())); // "description" note
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("615c362f-d44c-4bac-a1d9-ad0231f9b5d2", "AnalysisAndDesign", e);
        }
    }

    /**
     * Diagram production node that renders the diagram held in its caller's context, sized by the
     * DOCUMENT resizing policy and captioned from an i18n key.
     */
    private void evalN722(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("ef5f489d-7d96-4d52-a102-3047e375dbde", "Diagram generation",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setStringValue("paragraphStyle", "Normal");
                    parameters.setStringValue("caption", getI18nString("ef5f489d-7d96-4d52-a102-3047e375dbde.caption"));
                    // hasProduced and isMapSpecified are both set to false before the behavior
                    // runs.
                    parameters.setBooleanValue("hasProduced", false);
                    parameters.setBooleanValue("isMapSpecified", false);
                    // The mapping text defines getMapping, which returns each element unchanged as
                    // the target used when hyperlinks on the diagram are computed.
                    parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
                    parameters.setStringValue("resizingPolicy", "DOCUMENT");
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
                behavior.beginProduction(this.genCtx, iterationContext);
                new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(),
                        iterationContext.getIndex(), iterationContext.getMaxIndex());
                // As with each production node here, only a true result from endProduction
                // increments the count; a diagram that yields no output leaves it as it was.
                boolean produced = behavior.endProduction(this.genCtx, iterationContext);
                if (produced) {
                    this.genCtx.incrementProductionCount();
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("ef5f489d-7d96-4d52-a102-3047e375dbde", "AnalysisAndDesign", e);
        }
    }

    /**
     * Second description-note navigation, configured like evalN718 but reached from each diagram,
     * so it writes the notes of diagrams rather than of interactions.
     */
    private void evalN723(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("30d14e27-239a-4a59-9827-c4d44fd3fcc6", "\"description\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setBooleanValue("sort", false);
                    parameters.setBooleanValue("sequenceMode", true);
                    parameters.setMetaclassValue("inputType", ModelElement.class);
                    parameters.setMetaclassValue("outputType", Note.class);
                    parameters.setStringValue("noteName", "description");
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
                // An empty list, for a diagram with no description note, simply skips the loop.
                List outputObjects = behavior.navigate(this.genCtx, iterationContext);
                filterNoDoc(outputObjects);
                // With sort false, notes are visited in the order navigate returns them; each gets
                // one evalN724 paragraph.
                for (int i = 0; i < outputObjects.size(); i++) {
                    CallerContext subContext = new CallerContext(this.genCtx, iterationContext, (MObject) outputObjects.get(i), i,  outputObjects.size());
                            evalN724(subContext); // "description" note content
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("30d14e27-239a-4a59-9827-c4d44fd3fcc6", "AnalysisAndDesign", e);
        }
    }

    /**
     * Paragraph node for a diagram's description note; apart from its id and key it is set up like
     * evalN716 and evalN721.
     */
    private void evalN724(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("c24f5bab-9799-41ff-91d5-2ebcb56d44dd", "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setStringValue("characterStyle", "None");
                    parameters.setStringValue("paragraphStyle", "Normal");
                    parameters.setStringValue("text", getI18nString("c24f5bab-9799-41ff-91d5-2ebcb56d44dd.text"));
                    parameters.setBooleanValue("ignore_missing", false);
                    parameters.setBooleanValue("bookmark", false);
                    parameters.setStringValue("missing_replacement", getI18nString(""));
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
                behavior.beginProduction(this.genCtx, iterationContext);
                new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(),
                        iterationContext.getIndex(), iterationContext.getMaxIndex());
                // A true return adds one production to genCtx, so a document with many diagram
                // notes raises the count once per note.
                boolean produced = behavior.endProduction(this.genCtx, iterationContext);
                if (produced) {
                    this.genCtx.incrementProductionCount();
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("c24f5bab-9799-41ff-91d5-2ebcb56d44dd", "AnalysisAndDesign", e);
        }
    }

    /**
     * Filter node for Interaction elements, the second chain; each match opens an Interaction Name
     * section through evalN725.
     */
    private void evalN707(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("0e36ddd8-b6ec-4a7f-beb8-41565d2e2a23", "Interaction",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setBooleanValue("sort", false);
                    parameters.setBooleanValue("sequenceMode", true);
                    // Unlike evalN706, this filter uses Interaction for input and output; the
                    // other parameters are the same.
                    parameters.setMetaclassValue("inputType", Interaction.class);
                    parameters.setMetaclassValue("outputType", Interaction.class);
                    parameters.setStringValue("inputStereotype", "None");
                    parameters.setStringValue("nameFilter", "");
                    parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
                    parameters.setStringValue("parentFilterStereotype", "None");
                    parameters.setStringValue("parentNamePattern", "");
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
                List outputObjects = behavior.navigate(this.genCtx, iterationContext);
                filterNoDoc(outputObjects);
                // Indices run from 0 to size minus 1, and every child is told the size: four
                // interactions give indices 0 through 3 with maximum 4.
                for (int i = 0; i < outputObjects.size(); i++) {
                    CallerContext subContext = new CallerContext(this.genCtx, iterationContext, (MObject) outputObjects.get(i), i,  outputObjects.size());
                            evalN725(subContext); // Interaction Name
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("0e36ddd8-b6ec-4a7f-beb8-41565d2e2a23", "AnalysisAndDesign", e);
        }
    }

    /**
     * Section node for one interaction, with the same styling, numbering and bookmark settings as
     * evalN717 but its own i18n heading and replacement keys.
     */
    private void evalN725(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("b409fb6e-9d97-49ec-890c-69a55cb77112", "Interaction Name",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setStringValue("sectionStyle", "Titre n+1");
                    parameters.setStringValue("text", getI18nString("b409fb6e-9d97-49ec-890c-69a55cb77112.text"));
                    parameters.setStringValue("missing_replacement", getI18nString("b409fb6e-9d97-49ec-890c-69a55cb77112.missing_replacement"));
                    parameters.setBooleanValue("startOnNewPage", false);
                    parameters.setBooleanValue("ignore_missing", true);
                    parameters.setBooleanValue("numbering", true);
                    parameters.setStringValue("iconMode", "NOICON");
                    parameters.setStringValue("iconModule", "");
                    parameters.setBooleanValue("bookmark", true);
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
                // Opened before the three child calls and closed after them, so their output stays
                // inside this section.
                behavior.beginProduction(this.genCtx, iterationContext);
                CallerContext subContext = new CallerContext(this.genCtx, iterationContext, iterationContext.getInput(),
                        iterationContext.getIndex(), iterationContext.getMaxIndex());
                            // Children run in order on one shared sub-context; evalN726 writes the
                            // interaction's description notes, and a failure in any child stops
                            // the later ones and skips endProduction.
                            evalN726(subContext);
                            evalN727(subContext);
                            evalN728(subContext);
                boolean produced = behavior.endProduction(this.genCtx, iterationContext);
                if (produced) {
                    this.genCtx.incrementProductionCount();
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("b409fb6e-9d97-49ec-890c-69a55cb77112", "AnalysisAndDesign", e);
        }
    }

    /**
     * Description-note navigation for a plain interaction, configured like evalN718 but handing
     * each note to evalN729.
     */
    private void evalN726(CallerContext context) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("353f1a0c-d47f-415e-8de8-35a48f533d94", "\"description\" note",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),"");
                {
                    Parameters parameters = node.getParameters();
                    parameters.setBooleanValue("sort", false);
                    parameters.setBooleanValue("sequenceMode", true);
                    parameters.setMetaclassValue("inputType", ModelElement.class);
                    parameters.setMetaclassValue("outputType", Note.class);
                    parameters.setStringValue("noteName", "description");
                }
                IterationContext iterationContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
                INavigationBehavior behavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
                List outputObjects = behavior.navigate(this.genCtx, iterationContext);
                filterNoDoc(outputObjects);
                // Each note is passed with its index and the note count; an interaction without
                // description notes produces nothing here.
                for (int i = 0; i < outputObjects.size(); i++) {
                    CallerContext subContext = new CallerContext(this.genCtx, iterationContext, (MObject) outputObjects.get(i), i,  outputObjects.size());
                            evalN729(subContext);
                }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("353f1a0c-d47f-415e-8de8-35a48f533d94", "AnalysisAndDesign", e);
        }
    }

}
