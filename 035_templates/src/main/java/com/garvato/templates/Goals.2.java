/*
 * Builds part of a document from a goal container by creating document-publisher template nodes in
 * code and running them depth first. Each evalN method creates its node, fills in its parameters
 * and opens a child iteration context from the caller's context. A production node then runs
 * begin, its children and end; a navigation node runs its child methods once for each element it
 * finds. evalN5 leads to a section holding a description section and a goals section. Every method
 * reads the shared genCtx activation context, and errors are logged and wrapped with the failing
 * node's uuid.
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
import org.modelio.metamodel.analyst.GoalContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template for the goal part of the document: the private evalN methods form a fixed node tree,
 * with parent nodes calling their children's methods in the order their output should appear.
 */
public class Goals implements ITemplate {
    /**
     * Receives every non-template exception before it is wrapped, so each failure is logged once,
     * at the node where it first surfaced.
     */
    private final ILogService logger;
/**
 * Activation context shared by the whole run: every evalN method passes it to begin, end and
 * navigate, and bumps its production count, so it must hold the current context before evalN5 is
 * called.
 */
private IActivationContext genCtx;
/**
 * Template parameters keyed by name; LinkedHashMap keeps them in the order they were put in.
 */
private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

/**
 * Root of the tree: it does no production of its own and passes the caller context straight to the
 * top section node.
 */
private void evalN5(CallerContext context) throws TemplateNodeException {
    try {
        evalN11(context);
    } catch (TemplateNodeException e) {
        // A TemplateNodeException thrown lower down already carries the uuid of the node that
        // failed, so it is passed up unchanged instead of being wrapped again under this node's
        // uuid.
        throw e;
    } catch (Exception e) {
        // Any other exception, including a failed cast or a runtime error inside a behaviour, is
        // logged here and then wrapped with this node's uuid and the template name.
        logger.error(e);
        throw new TemplateNodeException("fba3016a-5abf-482c-b93a-278a9bc0565a", "Goals", e);
    } 
}

/**
 * Top-level section that starts on a new page and holds the description section and the goals
 * section. Both child sections run between beginProduction and endProduction of this node, so
 * their output falls inside this section.
 */
private void evalN11(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "ba2147e9-5201-4b5b-b178-933ecb9fd693", /* uuid */ 
            "SectionNameOfContainer", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        // Top-level heading style; the two child sections use the same name with a different
        // suffix.
        parameters.setStringValue("sectionStyle", "Titre n");
        parameters.setStringValue("text", getI18nString("ba2147e9-5201-4b5b-b178-933ecb9fd693.text"));
        parameters.setStringValue("missing_replacement", getI18nString("ba2147e9-5201-4b5b-b178-933ecb9fd693.missing_replacement"));
        parameters.setBooleanValue("startOnNewPage", true);
        parameters.setBooleanValue("ignore_missing", true);
        parameters.setBooleanValue("numbering", true);
        parameters.setStringValue("iconMode", "NOICON");
        parameters.setStringValue("iconModule", "");
        parameters.setBooleanValue("bookmark", true);

        // The child context is created from the caller's parent iteration context with this node
        // attached, so it carries the same input element as the caller. The cast fails if that
        // parent is of another implementation; the failure is caught below and wrapped.
        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

        // The behaviour is looked up from the node's type, and the cast to IProductionBehavior
        // holds because the type is a production type.
        IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
        // beginProduction must run before any child is evaluated, and endProduction only after the
        // last child returns, so that the children's output lands inside this section.
        nodeBehavior.beginProduction(genCtx, iterCtx);
        
        // Children get a caller context over this node's iteration context that keeps the same
        // input, index and maximum index.
        CallerContext callerCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
        
        // The description section comes first and the goals section second; swapping these calls
        // swaps their order in the output.
        evalN12(callerCtx);
        evalN13(callerCtx);
        // The production count rises only when endProduction reports that something was produced,
        // so a skipped or empty section adds nothing.
        if (nodeBehavior.endProduction(genCtx, iterCtx)) {
            genCtx.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("ba2147e9-5201-4b5b-b178-933ecb9fd693", "Goals", e);
    } 
}

/**
 * Section that describes the container itself. Its four children run in this order: a heading
 * paragraph, the description note, the rich notes and then the goal diagrams.
 */
private void evalN12(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "ad5756ef-6010-4fa3-84a1-5b13fa365ae0", /* uuid */ 
            "SectionContainerDescription", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        // A sub-level style under the top section's heading.
        parameters.setStringValue("sectionStyle", "Titre n+1");
        parameters.setStringValue("text", getI18nString("ad5756ef-6010-4fa3-84a1-5b13fa365ae0.text"));
        parameters.setStringValue("missing_replacement", getI18nString("ad5756ef-6010-4fa3-84a1-5b13fa365ae0.missing_replacement"));
        parameters.setBooleanValue("startOnNewPage", false);
        parameters.setBooleanValue("ignore_missing", true);
        parameters.setBooleanValue("numbering", true);
        parameters.setStringValue("iconMode", "NOICON");
        parameters.setStringValue("iconModule", "");
        parameters.setBooleanValue("bookmark", true);

        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

        IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
        nodeBehavior.beginProduction(genCtx, iterCtx);
        
        CallerContext callerCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
        
        // Each child gets the same caller context, so all four read the same goal container as
        // input.
        evalN14(callerCtx);
        evalN15(callerCtx);
        evalN16(callerCtx);
        evalN17(callerCtx);
        if (nodeBehavior.endProduction(genCtx, iterCtx)) {
            genCtx.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("ad5756ef-6010-4fa3-84a1-5b13fa365ae0", "Goals", e);
    } 
}

/**
 * Leaf paragraph with fixed, localised text and no children. Because ignore_missing is false here,
 * a missing value is not skipped.
 */
private void evalN14(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "7432658d-1fa8-41aa-ba8e-4368e600778c", /* uuid */ 
            "ContainerDescription", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        parameters.setStringValue("characterStyle", "Policepardfaut");
        parameters.setStringValue("paragraphStyle", "Texte");
        parameters.setStringValue("text", getI18nString("7432658d-1fa8-41aa-ba8e-4368e600778c.text"));
        parameters.setBooleanValue("ignore_missing", false);
        parameters.setBooleanValue("bookmark", false);
        parameters.setStringValue("missing_replacement", getI18nString(""));

        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

        IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
        nodeBehavior.beginProduction(genCtx, iterCtx);
        
        CallerContext callerCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
        
        // No child methods are called, so only endProduction decides whether this paragraph adds
        // to the production count.
        if (nodeBehavior.endProduction(genCtx, iterCtx)) {
            genCtx.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("7432658d-1fa8-41aa-ba8e-4368e600778c", "Goals", e);
    } 
}

/**
 * Produces the container's note whose type is named description in the ModelerModule module, with
 * ignore_missing true. Alinea settings apply when the note is named.
 */
private void evalN15(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "186d2b4e-2cc5-43c6-84a1-1082e7a6df3e", /* uuid */ 
            "Description", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        // These two values together pick the note type to print.
        parameters.setStringValue("noteTypeModule", "ModelerModule");
        parameters.setStringValue("noteTypeName", "description");
        parameters.setStringValue("characterStyle", "None");
        parameters.setStringValue("paragraphStyle", "Normal");
        parameters.setStringValue("missing_replacement", getI18nString(""));
        parameters.setBooleanValue("ignore_missing", true);
        parameters.setStringValue("alineaMode", "WhenNamed");
        parameters.setStringValue("alineaCharacterStyle", "lev");
        parameters.setStringValue("alineParagraphStyle", "Normal");

        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

        IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
        nodeBehavior.beginProduction(genCtx, iterCtx);
        
        CallerContext callerCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
        
        if (nodeBehavior.endProduction(genCtx, iterCtx)) {
            genCtx.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("186d2b4e-2cc5-43c6-84a1-1082e7a6df3e", "Goals", e);
    } 
}

/**
 * Navigation node: it lists the external documents named other that are attached to the goal
 * container and produces each one through evalN18. Unlike production nodes, it never calls begin
 * or end production, so it adds nothing to the count by itself.
 */
private void evalN16(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "e1a5cc7e-8300-4027-823f-f044e8bf9a2a", /* uuid */ 
            "Get Description RichNote", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        parameters.setBooleanValue("sort", false);
        parameters.setBooleanValue("sequenceMode", true);
        // Input must be a GoalContainer and the output elements are typed only as Element.
        parameters.setMetaclassValue("inputType", GoalContainer.class);
        parameters.setMetaclassValue("outputType", Element.class);
        parameters.setStringValue("externDocName", "other");
        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
        INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
        // The list comes from the behaviour of the navigation type; with sort false and sequence
        // mode on, its order is kept as returned.
        List<? extends MObject> list = nodeBehavior.navigate(genCtx, iterCtx);

        // Filter elements if necessary
        filterNoDoc(list);
        // One child call per element, each with its index and the list size; for 3 elements
        // evalN18 runs with indices 0, 1 and 2 and a maximum of 3. An empty list runs no child at
        // all.
        for (int i=0; i < list.size(); i++) {
            evalN18(new CallerContext(genCtx, iterCtx, list.get(i), i, list.size()));
        }
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("e1a5cc7e-8300-4027-823f-f044e8bf9a2a", "Goals", e);
    } 
}

/**
 * Produces one external document, whichever element the caller context holds. It sets no
 * parameters, so the node keeps those it was created with.
 */
private void evalN18(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "fe987c01-1a41-4d3d-bf8f-aaac6b2cd0c9", /* uuid */ 
            "Note Riche", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType"), /* NodeType */
            "" /* IDA */
        );

        // The child context takes its input from the caller context built in the navigation loop,
        // which is one listed element.
        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

        IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
        nodeBehavior.beginProduction(genCtx, iterCtx);
        
        CallerContext callerCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
        
        if (nodeBehavior.endProduction(genCtx, iterCtx)) {
            genCtx.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("fe987c01-1a41-4d3d-bf8f-aaac6b2cd0c9", "Goals", e);
    } 
}

/**
 * Navigation node that follows the Product relation from the goal container to static diagrams
 * stereotyped goal_diagram, with no input stereotype. For each diagram it produces the picture,
 * then its description notes, then a closing paragraph.
 */
private void evalN17(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "a29ddc3b-2a97-4015-8ddb-0dbed96f2ff2", /* uuid */ 
            "Get goal diagrams", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        parameters.setBooleanValue("sort", false);
        parameters.setBooleanValue("sequenceMode", true);
        parameters.setMetaclassValue("inputType", GoalContainer.class);
        parameters.setMetaclassValue("outputType", StaticDiagram.class);
        parameters.setStringValue("inputStereotype", "None");
        // The relation name and the output stereotype together choose which diagrams are returned.
        parameters.setStringValue("relation", "Product");
        parameters.setStringValue("outputStereotype", "goal_diagram");
        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
        INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
        List<? extends MObject> list = nodeBehavior.navigate(genCtx, iterCtx);

        // Filter elements if necessary
        filterNoDoc(list);
        // All three children get a new caller context over the same diagram, index and size. For 2
        // diagrams the calls run as N19, N20, N21, N19, N20, N21, so each diagram's group stays
        // together.
        for (int i=0; i < list.size(); i++) {
            evalN19(new CallerContext(genCtx, iterCtx, list.get(i), i, list.size()));
            // The note navigation takes the diagram as its input, so the notes found belong to
            // that diagram.
            evalN20(new CallerContext(genCtx, iterCtx, list.get(i), i, list.size()));
            evalN21(new CallerContext(genCtx, iterCtx, list.get(i), i, list.size()));
        }
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("a29ddc3b-2a97-4015-8ddb-0dbed96f2ff2", "Goals", e);
    } 
}

/**
 * Produces the diagram held in the caller context as an image with a localised caption and the
 * Texte paragraph style.
 */
private void evalN19(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "ce49028d-ccd7-4aa9-a6f9-5305505cd3e7", /* uuid */ 
            "Goal diagram", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        parameters.setStringValue("paragraphStyle", "Texte");
        parameters.setStringValue("caption", getI18nString("ce49028d-ccd7-4aa9-a6f9-5305505cd3e7.caption"));
        parameters.setBooleanValue("hasProduced", false);
        parameters.setBooleanValue("isMapSpecified", false);
        // Script for hyperlinks in the produced diagram: it returns each element unchanged, so a
        // link points to the element shown.
        parameters.setStringValue("mapping",
            "# This function is called when computing hyperlinks on this diagram.\r\n" + 
            "# It must return a valid element, or 'None'.\r\n" + 
            "# elt the element reprensented in the diagram.\r\n" + 
            "# diagram the diagram the element is unmasked in.\r\n" + 
            "def getMapping(self, elt, diagram):\r\n" + 
            "\treturn elt\r\n" + 
            "");
        // DOCUMENT is the chosen resizing policy for the produced image.
        parameters.setStringValue("resizingPolicy", "DOCUMENT");

        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

        IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
        nodeBehavior.beginProduction(genCtx, iterCtx);
        
        CallerContext callerCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
        
        if (nodeBehavior.endProduction(genCtx, iterCtx)) {
            genCtx.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("ce49028d-ccd7-4aa9-a6f9-5305505cd3e7", "Goals", e);
    } 
}

/**
 * Navigation node that lists the notes named description on the current model element, which here
 * is a diagram, and emits each one through evalN22. Each note found gives one paragraph.
 */
private void evalN20(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "d35b8552-8a09-498d-b44c-5c062232ba85", /* uuid */ 
            "Get Description Note", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        parameters.setBooleanValue("sort", false);
        parameters.setBooleanValue("sequenceMode", true);
        parameters.setMetaclassValue("inputType", ModelElement.class);
        parameters.setMetaclassValue("outputType", Note.class);
        // Only notes with this name are returned.
        parameters.setStringValue("noteName", "description");
        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);
        INavigationBehavior nodeBehavior = (INavigationBehavior) node.getType().getNodeBehavior(node);
        List<? extends MObject> list = nodeBehavior.navigate(genCtx, iterCtx);

        // Filter elements if necessary
        filterNoDoc(list);
        // Each note is passed as the input of its own paragraph call, with its index in the note
        // list.
        for (int i=0; i < list.size(); i++) {
            evalN22(new CallerContext(genCtx, iterCtx, list.get(i), i, list.size()));
        }
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("d35b8552-8a09-498d-b44c-5c062232ba85", "Goals", e);
    } 
}

/**
 * Paragraph with Normal style and fixed localised text, produced after each diagram's notes; since
 * evalN17 calls it once per diagram, there is one after every diagram.
 */
private void evalN21(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "08271bdb-bca7-4567-9739-1ef1bd8c4791", /* uuid */ 
            "CR", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        parameters.setStringValue("characterStyle", "None");
        parameters.setStringValue("paragraphStyle", "Normal");
        parameters.setStringValue("text", getI18nString("08271bdb-bca7-4567-9739-1ef1bd8c4791.text"));
        parameters.setBooleanValue("ignore_missing", false);
        parameters.setBooleanValue("bookmark", false);
        parameters.setStringValue("missing_replacement", getI18nString(""));

        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

        IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
        nodeBehavior.beginProduction(genCtx, iterCtx);
        
        CallerContext callerCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
        
        if (nodeBehavior.endProduction(genCtx, iterCtx)) {
            genCtx.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("08271bdb-bca7-4567-9739-1ef1bd8c4791", "Goals", e);
    } 
}

/**
 * Paragraph with the Texte style, produced once for each description note that evalN20 finds on a
 * diagram. Its context input is that note.
 */
private void evalN22(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "7cd560b2-f532-4194-91c5-025d5b888287", /* uuid */ 
            "Diagram Note Description", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        parameters.setStringValue("characterStyle", "Policepardfaut");
        parameters.setStringValue("paragraphStyle", "Texte");
        parameters.setStringValue("text", getI18nString("7cd560b2-f532-4194-91c5-025d5b888287.text"));
        parameters.setBooleanValue("ignore_missing", false);
        parameters.setBooleanValue("bookmark", false);
        parameters.setStringValue("missing_replacement", getI18nString(""));

        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

        IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
        nodeBehavior.beginProduction(genCtx, iterCtx);
        
        CallerContext callerCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex());
        
        if (nodeBehavior.endProduction(genCtx, iterCtx)) {
            genCtx.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("7cd560b2-f532-4194-91c5-025d5b888287", "Goals", e);
    } 
}

/**
 * Second child section of the top section, at the same level as the description section. Its only
 * child is evalN23, which runs while this section is open.
 */
private void evalN13(CallerContext context) throws TemplateNodeException {
    try {
        ITemplateNode node = new TemplateNode(
            "29232051-446e-4f52-8c69-560a53e4abea", /* uuid */ 
            "SectionGoals", /* name */
            NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), /* NodeType */
            "" /* IDA */
        );
        Parameters parameters = node.getParameters();
        parameters.setStringValue("sectionStyle", "Titre n+1");
        parameters.setStringValue("text", getI18nString("29232051-446e-4f52-8c69-560a53e4abea.text"));
        parameters.setStringValue("missing_replacement", getI18nString("29232051-446e-4f52-8c69-560a53e4abea.missing_replacement"));
        parameters.setBooleanValue("startOnNewPage", false);
        parameters.setBooleanValue("ignore_missing", true);
        parameters.setBooleanValue("numbering", true);
        parameters.setStringValue("iconMode", "NOICON");
        parameters.setStringValue("iconModule", "");
        parameters.setBooleanValue("bookmark", true);

        IterationContext iterCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

        IProductionBehavior nodeBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
        nodeBehavior.beginProduction(genCtx, iterCtx);
        
        // Unlike the other sections, the child's caller context is built inline, with the same
        // input, index and maximum index as this node's iteration context.
        evalN23(new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(), iterCtx.getMaxIndex()));
        if (nodeBehavior.endProduction(genCtx, iterCtx)) {
            genCtx.incrementProductionCount();
        }
        
    } catch (TemplateNodeException e) {
        throw e;
    } catch (Exception e) {
        logger.error(e);
        throw new TemplateNodeException("29232051-446e-4f52-8c69-560a53e4abea", "Goals", e);
    } 
}
}
