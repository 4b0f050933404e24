/*
 * Builds one part of a Document Publisher template as a tree of fixed nodes, each evalN method
 * creating a single node, setting its parameters and running it against the model element held in
 * its caller context. Production nodes open output with beginProduction, run any child nodes in
 * between, and close with endProduction, bumping the shared production count when that returns
 * true. Navigation nodes compute a list of model objects, pass it through filterNoDoc, and call
 * their child nodes once per object with its index and the list size. The operation table walks
 * from an interface to its owned operations and, for each one, builds a signature cell from the
 * return type, the name and spacing nodes.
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
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every evalN method reads the shared genCtx and logger fields, and each one reports its own
 * failure as a TemplateNodeException tagged with its node id and the template name used here.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Used only in the generic catch branches, to log an unexpected exception before it is
     * wrapped.
     */
    private final ILogService logger;
    /**
     * Not final: every node passes it to its behavior and to child CallerContexts, and production
     * nodes call incrementProductionCount on it.
     */
    private IActivationContext genCtx;
    /**
     * A LinkedHashMap keeps template parameters in the order they were put, so iterating it gives
     * that same order.
     */
    private final Map<String,TemplateParameter> parameters = new LinkedHashMap<>();

    // ******************************************************* Node Diagram generation
    private void evalN176(CallerContext context) throws TemplateNodeException {
        // The whole node setup and run sit inside the try, so a failure at any step, including the
        // type lookup, is reported under this node's id.
        try {
            // The node type is looked up by fully qualified name from the NodeManager singleton;
            // the id string also prefixes this node's i18n keys, so the caption is read under that
            // id followed by ".caption".
            final ITemplateNode node = new TemplateNode("78fb9dff-bb36-4fbf-83e0-7cf81aecb61b", "Diagram generation", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setStringValue("paragraphStyle", "Normal");
            _nodeParams.setStringValue("caption", getI18nString("78fb9dff-bb36-4fbf-83e0-7cf81aecb61b.caption"));
            // Both flags start false, so the mapping script below is stored while isMapSpecified
            // still says no mapping is set.
            _nodeParams.setBooleanValue("hasProduced", false);
            _nodeParams.setBooleanValue("isMapSpecified", false);
            // The script text defines getMapping returning the element it receives unchanged, so a
            // hyperlink computed from it would point back to that same diagram element.
            _nodeParams.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n" +
                    "# It must return a valid element, or 'None'.\r\n" +
                    "# elt the element reprensented in the diagram.\r\n" +
                    "# diagram the diagram the element is unmasked in.\r\n" +
                    "def getMapping(self, elt, diagram):\r\n" +
                    "\treturn elt\r\n" +
                    "");
            _nodeParams.setStringValue("resizingPolicy", "DOCUMENT");

            // The cast needs the caller's parent context to be an IterationContextImpl; any other
            // implementation raises ClassCastException, which the generic catch logs and wraps.
            // The sub-context binds this node to the caller's element and position.
            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            // The behavior's interface depends on the node type; production types such as this
            // diagram type are handled through IProductionBehavior.
            final IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // No child nodes run between beginProduction and endProduction here, so the diagram is
            // the node's whole output.
            behavior.beginProduction(genCtx, subCtx);
            final CallerContext childCtx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // The count grows only when endProduction reports true, so a node that produced
            // nothing leaves the total unchanged.
            if ( behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException x) {
            // Rethrown as is so an error raised deep in the tree keeps the id of the node that
            // failed rather than being rewrapped by every ancestor.
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            // Any other exception is wrapped with this node's id and the template name, giving one
            // exception type to callers.
            throw new TemplateNodeException("78fb9dff-bb36-4fbf-83e0-7cf81aecb61b", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node "description" note
    private void evalN177(CallerContext context) throws TemplateNodeException {
        try {
            // A navigation node: it produces no output itself, only a list of elements for its
            // child to work on.
            final ITemplateNode node = new TemplateNode("3d5167d3-866a-486b-bf81-4a4d532efb62", "\"description\" note", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setBooleanValue("sort", false);
            _nodeParams.setBooleanValue("sequenceMode", true);
            // Configured to start from any ModelElement and yield Note objects named
            // "description".
            _nodeParams.setMetaclassValue("inputType", ModelElement.class);
            _nodeParams.setMetaclassValue("outputType", Note.class);
            _nodeParams.setStringValue("noteName", "description");

            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // The list is computed from the element held by subCtx, the caller's current element.
            final List<MObject> result = behavior.navigate(genCtx, subCtx);
            // The loop reads result.size() only after this call, so any element filterNoDoc
            // removes from the list is neither visited nor counted in the size handed to the
            // child.
            filterNoDoc(result);
            // Each note becomes the input of one paragraph; two notes give calls with (note0, 0,
            // 2) and (note1, 1, 2), and an empty list produces no paragraph at all.
            for (int i = 0; i < result.size(); i++)
                evalN178(new CallerContext(genCtx, subCtx, result.get(i), i, result.size()));
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            // Wrapped under the navigation node's id, distinct from the id of the paragraph it
            // drives.
            throw new TemplateNodeException("3d5167d3-866a-486b-bf81-4a4d532efb62", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node "description" note content

    private void evalN178(CallerContext context) throws TemplateNodeException {
        try {
            // Paragraph node run once per description note, with that note as its input.
            final ITemplateNode node = new TemplateNode("8327625e-bcaf-47fa-9a5a-37f3f4b7a827", "\"description\" note content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setStringValue("characterStyle", "None");
            _nodeParams.setStringValue("paragraphStyle", "Normal");
            // Text comes from the key made of this node's id followed by ".text".
            _nodeParams.setStringValue("text", getI18nString("8327625e-bcaf-47fa-9a5a-37f3f4b7a827.text"));
            // With ignore_missing false, the missing_replacement value set below is the one
            // configured for this paragraph.
            _nodeParams.setBooleanValue("ignore_missing", false);
            _nodeParams.setBooleanValue("bookmark", false);
            _nodeParams.setStringValue("missing_replacement", getI18nString(""));

            // The sub-context is built from the note handed in by evalN177, so the paragraph works
            // on that note.
            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Like the diagram node, begin and end run back to back with no children in between.
            behavior.beginProduction(genCtx, subCtx);
            final CallerContext childCtx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // Only a true result from endProduction adds to the production count.
            if ( behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            // Errors are tagged with this paragraph's id, not the id of the navigation that called
            // it.
            throw new TemplateNodeException("8327625e-bcaf-47fa-9a5a-37f3f4b7a827", "AnalysisAndDesign", x);
        }

    }



    /**
     * Creates no node of its own and passes the caller's context straight on, so evalN179 sees the
     * same element, index and size.
     */
    private void evalN155(CallerContext context) throws TemplateNodeException {
        evalN179(context);
    }

    // ******************************************************* Node Operation table
    private void evalN156(CallerContext context) throws TemplateNodeException {
        try {
            // Table node whose rows come from the operation navigation run inside it.
            final ITemplateNode node = new TemplateNode("2762abab-8c8d-4de9-a895-a7e42a4bc18f", "Operation table", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"), "");
            final Parameters _nodeParams = node.getParameters();

            // The table is set to two lines and laid out horizontally.
            _nodeParams.setIntegerValue("nbLines", 2);
            _nodeParams.setBooleanValue("horizontal", true);
            _nodeParams.setStringValue("caption", getI18nString("2762abab-8c8d-4de9-a895-a7e42a4bc18f.caption"));
            // A header row is requested, with its titles centred; the table itself uses
            // tableAlignment BOTH and style ListeclaireAccent1.
            _nodeParams.setBooleanValue("tableWithHeader", true);
            _nodeParams.setStringValue("headerAlignment", "CENTER");
            _nodeParams.setStringValue("tableAlignment", "BOTH");
            _nodeParams.setStringValue("tableStyle", "ListeclaireAccent1");
            // Only the first two header titles are localized, read under this node's id followed
            // by ".headerTitle0" and ".headerTitle1".
            _nodeParams.setStringValue("headerTitle0", getI18nString("2762abab-8c8d-4de9-a895-a7e42a4bc18f.headerTitle0"));
            _nodeParams.setStringValue("headerTitle1", getI18nString("2762abab-8c8d-4de9-a895-a7e42a4bc18f.headerTitle1"));
            // Titles 2 through 49 are all set empty, so of the fifty header slots, 0 to 49, only
            // two carry text.
            _nodeParams.setStringValue("headerTitle2", "");
            _nodeParams.setStringValue("headerTitle3", "");
            _nodeParams.setStringValue("headerTitle4", "");
            _nodeParams.setStringValue("headerTitle5", "");
            _nodeParams.setStringValue("headerTitle6", "");
            _nodeParams.setStringValue("headerTitle7", "");
            _nodeParams.setStringValue("headerTitle8", "");
            _nodeParams.setStringValue("headerTitle9", "");
            _nodeParams.setStringValue("headerTitle10", "");
            _nodeParams.setStringValue("headerTitle11", "");
            _nodeParams.setStringValue("headerTitle12", "");
            _nodeParams.setStringValue("headerTitle13", "");
            _nodeParams.setStringValue("headerTitle14", "");
            _nodeParams.setStringValue("headerTitle15", "");
            _nodeParams.setStringValue("headerTitle16", "");
            _nodeParams.setStringValue("headerTitle17", "");
            _nodeParams.setStringValue("headerTitle18", "");
            _nodeParams.setStringValue("headerTitle19", "");
            _nodeParams.setStringValue("headerTitle20", "");
            _nodeParams.setStringValue("headerTitle21", "");
            _nodeParams.setStringValue("headerTitle22", "");
            _nodeParams.setStringValue("headerTitle23", "");
            _nodeParams.setStringValue("headerTitle24", "");
            _nodeParams.setStringValue("headerTitle25", "");
            _nodeParams.setStringValue("headerTitle26", "");
            _nodeParams.setStringValue("headerTitle27", "");
            _nodeParams.setStringValue("headerTitle28", "");
            _nodeParams.setStringValue("headerTitle29", "");
            _nodeParams.setStringValue("headerTitle30", "");
            _nodeParams.setStringValue("headerTitle31", "");
            _nodeParams.setStringValue("headerTitle32", "");
            _nodeParams.setStringValue("headerTitle33", "");
            _nodeParams.setStringValue("headerTitle34", "");
            _nodeParams.setStringValue("headerTitle35", "");
            _nodeParams.setStringValue("headerTitle36", "");
            _nodeParams.setStringValue("headerTitle37", "");
            _nodeParams.setStringValue("headerTitle38", "");
            _nodeParams.setStringValue("headerTitle39", "");
            _nodeParams.setStringValue("headerTitle40", "");
            _nodeParams.setStringValue("headerTitle41", "");
            _nodeParams.setStringValue("headerTitle42", "");
            _nodeParams.setStringValue("headerTitle43", "");
            _nodeParams.setStringValue("headerTitle44", "");
            _nodeParams.setStringValue("headerTitle45", "");
            _nodeParams.setStringValue("headerTitle46", "");
            _nodeParams.setStringValue("headerTitle47", "");
            _nodeParams.setStringValue("headerTitle48", "");
            _nodeParams.setStringValue("headerTitle49", "");

            // The sub-context ties the table to the interface held by the caller.
            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // The table is opened before evalN180 runs, so every cell produced for the operations
            // lands inside it.
            behavior.beginProduction(genCtx, subCtx);
            final CallerContext childCtx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // childCtx carries the same input, index and max index as subCtx, so the navigation
            // starts from the same interface.
            evalN180(childCtx);
            // Closing after the child runs means the table is counted once however many operations
            // it holds.
            if ( behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            throw new TemplateNodeException("2762abab-8c8d-4de9-a895-a7e42a4bc18f", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node Get operations

    private void evalN180(CallerContext context) throws TemplateNodeException {
        try {
            // Smart navigation follows a named model relation from the input element.
            final ITemplateNode node = new TemplateNode("d3e75cbc-708a-4a3a-9871-169ac77b4596", "Get operations", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setBooleanValue("sort", false);
            _nodeParams.setBooleanValue("sequenceMode", true);
            // Goes from an Interface through the OwnedOperation relation to its Operation
            // elements; "None" leaves the input and output stereotypes unset.
            _nodeParams.setMetaclassValue("inputType", Interface.class);
            _nodeParams.setMetaclassValue("outputType", Operation.class);
            _nodeParams.setStringValue("inputStereotype", "None");
            _nodeParams.setStringValue("relation", "OwnedOperation");
            _nodeParams.setStringValue("outputStereotype", "None");

            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            final List<MObject> result = behavior.navigate(genCtx, subCtx);
            // As with the notes, the size used below is read after this call.
            filterNoDoc(result);
            // Both calls get a new CallerContext with the same operation, index and size; evalN181
            // fills the column 0 cell before evalN182 runs for that operation.
            for (int i = 0; i < result.size(); i++) {
                evalN181(new CallerContext(genCtx, subCtx, result.get(i), i, result.size()));
                evalN182(new CallerContext(genCtx, subCtx, result.get(i), i, result.size()));
            }
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            throw new TemplateNodeException("d3e75cbc-708a-4a3a-9871-169ac77b4596", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node operation signature cell

    private void evalN181(CallerContext context) throws TemplateNodeException {
        try {
            // Table cell node with an empty label; its text and its child nodes make up the
            // operation's signature.
            final ITemplateNode node = new TemplateNode("55245b25-06a1-4717-889d-fca505e4c2f7", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"), "");
            final Parameters _nodeParams = node.getParameters();

            // Cell content is left aligned, with Normal paragraph style and no extra character
            // style.
            _nodeParams.setStringValue("alignment", "LEFT");
            _nodeParams.setStringValue("characterStyle", "None");
            _nodeParams.setStringValue("paragraphStyle", "Normal");
            // Cell text is read under this node's id followed by ".text".
            _nodeParams.setStringValue("text", getI18nString("55245b25-06a1-4717-889d-fca505e4c2f7.text"));
            // insertionEnabled is on for this cell.
            _nodeParams.setBooleanValue("insertionEnabled", true);
            // Column index 0 puts the signature in the first column of the row.
            _nodeParams.setIntegerValue("columnIndex", 0);
            _nodeParams.setBooleanValue("bookmark", false);

            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // The cell is opened first so the character nodes called below write into it.
            behavior.beginProduction(genCtx, subCtx);
            final CallerContext childCtx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // The children run in this fixed order inside the open cell, so their text appears in
            // call order: return type pieces from evalN183 first, then the name from evalN184,
            // then the text of the node labelled space from evalN185, then the rest.
            evalN183(childCtx);
            evalN184(childCtx);
            evalN185(childCtx);
            evalN186(childCtx);
            evalN187(childCtx);
            evalN188(childCtx);
            // The cell is closed only after all six children have written into it.
            if ( behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            throw new TemplateNodeException("55245b25-06a1-4717-889d-fca505e4c2f7", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node Get return parameter
    private void evalN183(CallerContext context) throws TemplateNodeException {
        try {
            // Navigation run inside the signature cell, with the current operation as its input.
            final ITemplateNode node = new TemplateNode("492d689c-6e37-42d2-ae4b-069f0ec01c98", "Get return parameter", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setBooleanValue("sort", false);
            _nodeParams.setBooleanValue("sequenceMode", true);
            // Follows the Return relation from the Operation to its return Parameter.
            _nodeParams.setMetaclassValue("inputType", Operation.class);
            _nodeParams.setMetaclassValue("outputType", Parameter.class);
            _nodeParams.setStringValue("inputStereotype", "None");
            _nodeParams.setStringValue("relation", "Return");
            _nodeParams.setStringValue("outputStereotype", "None");

            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            final List<MObject> result = behavior.navigate(genCtx, subCtx);
            filterNoDoc(result);
            // An operation with no return parameter yields an empty list, so evalN189 never runs
            // and neither the type nor its following space node appears; the cell then starts
            // directly with the operation name.
            for (int i = 0; i < result.size(); i++)
                evalN189(new CallerContext(genCtx, subCtx, result.get(i), i, result.size()));
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            throw new TemplateNodeException("492d689c-6e37-42d2-ae4b-069f0ec01c98", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node Get type

    private void evalN189(CallerContext context) throws TemplateNodeException {
        try {
            // Runs once per return parameter, taking that parameter as input.
            final ITemplateNode node = new TemplateNode("f3b2f57f-8353-462f-a7cb-587f2cd06d80", "Get type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setBooleanValue("sort", false);
            _nodeParams.setBooleanValue("sequenceMode", true);
            // Follows the Type relation from the Parameter to a GeneralClass.
            _nodeParams.setMetaclassValue("inputType", Parameter.class);
            _nodeParams.setMetaclassValue("outputType", GeneralClass.class);
            _nodeParams.setStringValue("inputStereotype", "None");
            _nodeParams.setStringValue("relation", "Type");
            _nodeParams.setStringValue("outputStereotype", "None");

            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final INavigationBehavior behavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            final List<MObject> result = behavior.navigate(genCtx, subCtx);
            filterNoDoc(result);
            // For each type found, evalN190 writes the type text and evalN191 then writes the
            // space node's text, so both come before the operation name in the cell.
            for (int i = 0; i < result.size(); i++) {
                evalN190(new CallerContext(genCtx, subCtx, result.get(i), i, result.size()));
                evalN191(new CallerContext(genCtx, subCtx, result.get(i), i, result.size()));
            }
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            throw new TemplateNodeException("f3b2f57f-8353-462f-a7cb-587f2cd06d80", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node Parameter type
    private void evalN190(CallerContext context) throws TemplateNodeException {
        try {
            // Character node: writes inline text into the cell already open, using character style
            // Policepardfaut.
            final ITemplateNode node = new TemplateNode("4e130f3c-1cd5-495a-b998-284c14b42125", "Parameter type", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setStringValue("characterStyle", "Policepardfaut");
            // Text comes from the key made of this node's id followed by ".text", with the type
            // element as its input.
            _nodeParams.setStringValue("text", getI18nString("4e130f3c-1cd5-495a-b998-284c14b42125.text"));

            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Begin and end run back to back, since a character run has no children.
            behavior.beginProduction(genCtx, subCtx);
            final CallerContext childCtx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            if ( behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            throw new TemplateNodeException("4e130f3c-1cd5-495a-b998-284c14b42125", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node space
    private void evalN191(CallerContext context) throws TemplateNodeException {
        try {
            // Character node labelled space, run right after the type text for each type found.
            final ITemplateNode node = new TemplateNode("42f301c0-eee8-40b6-88ff-4dc467321896", "space", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setStringValue("characterStyle", "None");
            // Its text is looked up under this node's id followed by ".text", like the other
            // character nodes.
            _nodeParams.setStringValue("text", getI18nString("42f301c0-eee8-40b6-88ff-4dc467321896.text"));

            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subCtx);
            final CallerContext childCtx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // Counted in the production total only when endProduction returns true, as with the
            // other nodes.
            if ( behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            throw new TemplateNodeException("42f301c0-eee8-40b6-88ff-4dc467321896", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node Operation Name
    private void evalN184(CallerContext context) throws TemplateNodeException {
        try {
            // Character node whose input is the operation itself, since evalN181 hands its own
            // input on through childCtx.
            final ITemplateNode node = new TemplateNode("86662ec3-3736-4b0a-a821-821d68dea8a6", "Operation Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setStringValue("characterStyle", "None");
            // Text is read under this node's id followed by ".text" and written with no extra
            // character style.
            _nodeParams.setStringValue("text", getI18nString("86662ec3-3736-4b0a-a821-821d68dea8a6.text"));

            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Written after any return type text, because evalN181 calls evalN183 before this
            // node.
            behavior.beginProduction(genCtx, subCtx);
            final CallerContext childCtx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            if ( behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            throw new TemplateNodeException("86662ec3-3736-4b0a-a821-821d68dea8a6", "AnalysisAndDesign", x);
        }

    }

    // ******************************************************* Node space
    private void evalN185(CallerContext context) throws TemplateNodeException {
        try {
            // Second node labelled space, called right after the operation name and before
            // evalN186.
            final ITemplateNode node = new TemplateNode("801ddc60-c8b2-427e-a854-11ce1bb5f8af", "space", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"), "");
            final Parameters _nodeParams = node.getParameters();

            _nodeParams.setStringValue("characterStyle", "None");
            // Its i18n key uses this node's own id, separate from the space node written after the
            // type.
            _nodeParams.setStringValue("text", getI18nString("801ddc60-c8b2-427e-a854-11ce1bb5f8af.text"));

            final IterationContext subCtx = ((IterationContextImpl)context.getParentCtx()).createSubContext(context, node);

            final IProductionBehavior behavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, subCtx);
            final CallerContext childCtx = new CallerContext(genCtx, subCtx, subCtx.getInput(), subCtx.getIndex(), subCtx.getMaxIndex());
            // As elsewhere, only a true result from endProduction adds to the production count.
            if ( behavior.endProduction(genCtx, subCtx))
                genCtx.incrementProductionCount();
        } catch (final TemplateNodeException x) {
            throw x;
        } catch (final Exception x) {
            logger.error(x);
            // Errors here carry this node's id, so each of the two space nodes can be told apart
            // in a failure report.
            throw new TemplateNodeException("801ddc60-c8b2-427e-a854-11ce1bb5f8af", "AnalysisAndDesign", x);
        }

    }


}
