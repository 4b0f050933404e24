/*
 * Builds one part of a generated document by walking a model element through a fixed tree of
 * document-publisher nodes. Each method creates one node, sets its parameters, and then either
 * produces output or navigates to related elements. Production methods call beginProduction, run
 * any child methods, then call endProduction. They bump the shared activation context's production
 * count only when endProduction returns true. Navigation methods fetch related elements and pass
 * the list to filterNodoc. For each element they push an IterationContext, call the child with the
 * element, its index and the list size, then pop it.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate as a set of private node methods. Each method takes the element being
 * processed, its index and count in the enclosing iteration, and the IterationContext stack shared
 * down the call tree. The m6_1_7 methods emit a diagram captioned with the element's name and one
 * paragraph per description note. The m6_1_9 chain emits a table headed Nom and Description, with
 * one pass per owned operation of an interface.
 */
public class TemplateAnalyseEtConception implements ITemplate {

    /**
     * Receives every exception that is not already a TemplateNodeException, just before it is
     * wrapped. The wrapper is built from the message text only, so this log entry is where the
     * original exception and its stack trace are kept.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Passed to every NodeInstance built here through setContext, and holds the production count.
     * Each production method increments it at most once, after its own endProduction returns true,
     * so a node whose end reports false leaves the count unchanged.
     */
    private final ActivationContext activationContext;

    /**
     * Produces a single diagram node for modelElement, with no child nodes. Begin and end run back
     * to back, and the caller's index and count are passed through unchanged. The $Name caption
     * text goes to the behavior together with the element, so the caption follows whichever
     * element the caller supplies.
     */
    private void m6_1_7_1(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            // The type class must be set before getNodeType is called further down, because the
            // behavior cast to IProductionBehavior is taken from that type.
            nodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            // The node is bound to the shared activation context before its parameters are set, as
            // in every method here.
            nodeInstance.setContext(this.activationContext);
            String paragraphStyle = ("Normal");
            nodeInstance.setParameter("paragraphStyle", paragraphStyle);
            // isMapSpecified is passed as false even though a mapping script is still supplied as
            // a parameter a few lines below; both are handed over regardless.
            boolean isMapSpecified = (false);
            nodeInstance.setParameter("isMapSpecified", isMapSpecified);
            String resizingPolicy = ("DOCUMENT");
            nodeInstance.setParameter("resizingPolicy", resizingPolicy);
            boolean hasProduced = (false);
            nodeInstance.setParameter("hasProduced", hasProduced);
            // The script is stored as text with CRLF line breaks. It defines getMapping(self, elt,
            // diagram) and returns elt unchanged, so the mapping for each element shown on the
            // diagram is that same element.
            String mapping = ("# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            nodeInstance.setParameter("mapping", mapping);
            String caption = ("$Name");
            nodeInstance.setParameter("caption", caption);
            // The cast holds only while the type class above names a production node. A navigation
            // type here would raise ClassCastException, which the generic catch turns into a
            // TemplateNodeException tagged 6_1_7_1.
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            // endProduction's result decides whether this node counts as produced; a false result
            // skips the increment but is not treated as an error.
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // Any other failure is logged with its full exception and then rethrown with this
            // node's id and the class name, so callers only ever see TemplateNodeException.
            this.logger.error(e);
            throw new TemplateNodeException("6_1_7_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Navigates from a model element to its notes named description, then emits one paragraph per
     * note. For example, if navigation returns two notes, m6_1_7_2_1 runs twice, with index 0 then
     * 1 and count 2, each time with that note on top of the context stack. No output is produced
     * here directly, so the production count is never touched by this method.
     */
    private void m6_1_7_2(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The input and output metaclasses declare that this node consumes a ModelElement and
            // yields Note objects; the loop below treats the results as plain MObject.
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            // noteName selects notes by the name description. The sort flag is off, and
            // sequenceMode is on.
            String noteName = ("description");
            nodeInstance.setParameter("noteName", noteName);
            boolean sort = (false);
            nodeInstance.setParameter("sort", sort);
            boolean sequenceMode = (true);
            nodeInstance.setParameter("sequenceMode", sequenceMode);
            // The behavior is cast to INavigationBehavior; the node type class set above must name
            // a navigation node for this cast to hold.
            INavigationBehavior beh = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> list = beh.navigate(nodeInstance, modelElement, iterationCurrentIndex,
                    iterationMaxIndex, context);
            // The list is handed to filterNodoc before any iteration starts, and nothing else
            // touches it between that call and the loop.
            filterNodoc(list);
            // The bound list.size() is read on every pass, after filterNodoc has run. The count
            // handed to the child is the size, not the last index: for three notes the indices are
            // 0, 1 and 2, and the count is 3.
            for (int idx = 0; idx < list.size(); idx++) {
                // New Context for / navigation
                IterationContext newContext = new IterationContext(list.get(idx));
                // The new context for this note is pushed before the child runs and popped right
                // after it, so the stack depth after the loop matches the depth on entry.
                context.addContext(newContext);

                // The note itself becomes the child's model element, replacing the element this
                // method navigated from.
                m6_1_7_2_1(list.get(idx), idx, list.size(), context);

                // Pop context of / navigation
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_7_2", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Emits one paragraph for the note it receives. The $Content text goes to the behavior along
     * with that note, so the paragraph follows the note's content. Like every leaf production
     * method here, it calls begin and then end with nothing in between.
     */
    private void m6_1_7_2_1(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
                    .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            // $Content is passed as literal text; the production behavior gets the note as
            // modelElement alongside it.
            String text = ("$Content");
            nodeInstance.setParameter("text", text);
            String paragraphStyle = ("Normal");
            nodeInstance.setParameter("paragraphStyle", paragraphStyle);
            String characterStyle = ("None");
            nodeInstance.setParameter("characterStyle", characterStyle);
            boolean removeEmptyParagraph = (false);
            nodeInstance.setParameter("removeEmptyParagraph", removeEmptyParagraph);
            // Same production sequence as the other leaves: begin, end, then count once if end
            // returns true.
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The id 6_1_7_2_1 lets a failure in a paragraph be told apart from a failure in the
            // navigation above it, which uses 6_1_7_2.
            throw new TemplateNodeException("6_1_7_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Opens a table for the given element, fills it through m6_1_9_1 while the table is open, then
     * closes it. The table counts as one production, however many rows its children emit. For an
     * interface with three operations, the table node is begun once and ended once, and m6_1_9_1
     * makes three passes in between.
     */
    private void m6_1_9(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);
            // Fifty header titles, headerTitle0 through headerTitle49, are all set. Only
            // headerTitle0 (Nom) and headerTitle1 (Description) are non-empty; every other one is
            // the empty string.
            String headerTitle19 = ("");
            nodeInstance.setParameter("headerTitle19", headerTitle19);
            String headerTitle18 = ("");
            nodeInstance.setParameter("headerTitle18", headerTitle18);
            String headerTitle17 = ("");
            nodeInstance.setParameter("headerTitle17", headerTitle17);
            String headerTitle16 = ("");
            nodeInstance.setParameter("headerTitle16", headerTitle16);
            String headerTitle39 = ("");
            nodeInstance.setParameter("headerTitle39", headerTitle39);
            String headerTitle38 = ("");
            nodeInstance.setParameter("headerTitle38", headerTitle38);
            String headerTitle36 = ("");
            nodeInstance.setParameter("headerTitle36", headerTitle36);
            String headerTitle10 = ("");
            nodeInstance.setParameter("headerTitle10", headerTitle10);
            String headerTitle37 = ("");
            nodeInstance.setParameter("headerTitle37", headerTitle37);
            String headerTitle11 = ("");
            nodeInstance.setParameter("headerTitle11", headerTitle11);
            String headerTitle34 = ("");
            nodeInstance.setParameter("headerTitle34", headerTitle34);
            String headerTitle35 = ("");
            nodeInstance.setParameter("headerTitle35", headerTitle35);
            String headerTitle32 = ("");
            nodeInstance.setParameter("headerTitle32", headerTitle32);
            String headerTitle14 = ("");
            nodeInstance.setParameter("headerTitle14", headerTitle14);
            String headerTitle33 = ("");
            nodeInstance.setParameter("headerTitle33", headerTitle33);
            String headerTitle0 = ("Nom");
            nodeInstance.setParameter("headerTitle0", headerTitle0);
            // tableWithHeader is true, so the two non-empty titles above are meant for a header
            // row.
            boolean tableWithHeader = (true);
            nodeInstance.setParameter("tableWithHeader", tableWithHeader);
            String headerTitle15 = ("");
            nodeInstance.setParameter("headerTitle15", headerTitle15);
            String headerTitle30 = ("");
            nodeInstance.setParameter("headerTitle30", headerTitle30);
            String headerTitle1 = ("Description");
            nodeInstance.setParameter("headerTitle1", headerTitle1);
            String headerTitle12 = ("");
            nodeInstance.setParameter("headerTitle12", headerTitle12);
            String headerTitle31 = ("");
            nodeInstance.setParameter("headerTitle31", headerTitle31);
            String headerTitle2 = ("");
            nodeInstance.setParameter("headerTitle2", headerTitle2);
            String headerTitle13 = ("");
            nodeInstance.setParameter("headerTitle13", headerTitle13);
            String headerTitle3 = ("");
            nodeInstance.setParameter("headerTitle3", headerTitle3);
            String headerTitle4 = ("");
            nodeInstance.setParameter("headerTitle4", headerTitle4);
            String headerAlignment = ("CENTER");
            nodeInstance.setParameter("headerAlignment", headerAlignment);
            String headerTitle5 = ("");
            nodeInstance.setParameter("headerTitle5", headerTitle5);
            String headerTitle6 = ("");
            nodeInstance.setParameter("headerTitle6", headerTitle6);
            String headerTitle7 = ("");
            nodeInstance.setParameter("headerTitle7", headerTitle7);
            String headerTitle8 = ("");
            nodeInstance.setParameter("headerTitle8", headerTitle8);
            String headerTitle9 = ("");
            nodeInstance.setParameter("headerTitle9", headerTitle9);
            String headerTitle49 = ("");
            nodeInstance.setParameter("headerTitle49", headerTitle49);
            int nbLines = (2);
            nodeInstance.setParameter("nbLines", nbLines);
            // The table and caption styles are passed by name as plain strings; nothing here
            // checks that such a style exists.
            String tableStyle = ("ListeclaireAccent1");
            nodeInstance.setParameter("tableStyle", tableStyle);
            // The caption puts $Name in escaped double quotes, so the element's name appears
            // quoted after the fixed words before it.
            String caption = ("Opérations de l'interface \"$Name\"");
            nodeInstance.setParameter("caption", caption);
            String headerTitle28 = ("");
            nodeInstance.setParameter("headerTitle28", headerTitle28);
            String headerTitle27 = ("");
            nodeInstance.setParameter("headerTitle27", headerTitle27);
            String headerTitle29 = ("");
            nodeInstance.setParameter("headerTitle29", headerTitle29);
            String headerTitle23 = ("");
            nodeInstance.setParameter("headerTitle23", headerTitle23);
            String headerTitle24 = ("");
            nodeInstance.setParameter("headerTitle24", headerTitle24);
            String headerTitle25 = ("");
            nodeInstance.setParameter("headerTitle25", headerTitle25);
            String headerTitle26 = ("");
            nodeInstance.setParameter("headerTitle26", headerTitle26);
            String headerTitle20 = ("");
            nodeInstance.setParameter("headerTitle20", headerTitle20);
            String headerTitle40 = ("");
            nodeInstance.setParameter("headerTitle40", headerTitle40);
            String headerTitle21 = ("");
            nodeInstance.setParameter("headerTitle21", headerTitle21);
            // horizontal and tableAlignment are passed as plain parameters alongside the header
            // settings; nothing in this method reads them back.
            boolean horizontal = (true);
            nodeInstance.setParameter("horizontal", horizontal);
            String headerTitle22 = ("");
            nodeInstance.setParameter("headerTitle22", headerTitle22);
            String tableAlignment = ("BOTH");
            nodeInstance.setParameter("tableAlignment", tableAlignment);
            String headerTitle42 = ("");
            nodeInstance.setParameter("headerTitle42", headerTitle42);
            String headerTitle41 = ("");
            nodeInstance.setParameter("headerTitle41", headerTitle41);
            String headerTitle44 = ("");
            nodeInstance.setParameter("headerTitle44", headerTitle44);
            String headerTitle43 = ("");
            nodeInstance.setParameter("headerTitle43", headerTitle43);
            String headerTitle46 = ("");
            nodeInstance.setParameter("headerTitle46", headerTitle46);
            String headerTitle45 = ("");
            nodeInstance.setParameter("headerTitle45", headerTitle45);
            String headerTitle48 = ("");
            nodeInstance.setParameter("headerTitle48", headerTitle48);
            String headerTitle47 = ("");
            nodeInstance.setParameter("headerTitle47", headerTitle47);
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // The table must be begun before m6_1_9_1 runs, so that the cells produced by its
            // children are created while this table node is open.
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            // The child gets this method's own element, index and count, not fresh values; the
            // per-operation indices are created one level further down.
            m6_1_9_1(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            // The table is ended only after every row has been produced. An exception in a row
            // skips this call and the count increment, and travels up to the caller.
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Navigates from the table's element along OwnedOperation to its operations. For each
     * operation, it runs the two row methods in order: m6_1_9_1_1 for the cell at column index 0,
     * then m6_1_9_1_2. Both run under the same pushed context and receive the same index and
     * count.
     */
    private void m6_1_9_1(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The input metaclass is Interface, so m6_1_9 is expected to be called with an
            // interface as its element.
            nodeInstance.setInputMetaclass(Interface.class);
            nodeInstance.setOutputMetaclass(Operation.class);
            boolean sort = (false);
            nodeInstance.setParameter("sort", sort);
            String outputStereotype = ("None");
            nodeInstance.setParameter("outputStereotype", outputStereotype);
            // relation selects which association is followed: OwnedOperation here, and Return,
            // Type and IO in the deeper navigation nodes.
            String relation = ("OwnedOperation");
            nodeInstance.setParameter("relation", relation);
            boolean sequenceMode = (true);
            nodeInstance.setParameter("sequenceMode", sequenceMode);
            String inputStereotype = ("None");
            nodeInstance.setParameter("inputStereotype", inputStereotype);
            INavigationBehavior beh = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> list = beh.navigate(nodeInstance, modelElement, iterationCurrentIndex,
                    iterationMaxIndex, context);
            // Operations are filtered by filterNodoc before they become rows, so the count passed
            // to each row is the filtered list's size.
            filterNodoc(list);
            for (int idx = 0; idx < list.size(); idx++) {
                // New Context for / navigation
                IterationContext newContext = new IterationContext(list.get(idx));
                context.addContext(newContext);

                // The operation is read once into a local variable, so both row methods are
                // guaranteed to receive the same element for the same index.
                MObject modelElement1 = list.get(idx);
                m6_1_9_1_1(modelElement1, idx, list.size(), context);
                // This call runs after the column-0 cell for the same operation has been fully
                // begun and ended.
                m6_1_9_1_2(modelElement1, idx, list.size(), context);

                // Pop context of / navigation
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Builds the cell at column index 0 for one operation. The cell's own text is empty, and its
     * content comes from six child methods run between begin and end, in this order: return type,
     * operation name, a space, an opening parenthesis, the parameter list, then m6_1_9_1_1_6. Take
     * an operation named find whose return parameter is typed Item, with $Name giving each name.
     * The first four children emit Item, a space, find, a space and (, so the cell reads "Item
     * find (" before the parameters.
     */
    private void m6_1_9_1_1(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            // insertionEnabled is true while text is empty, so the cell's visible content comes
            // from its child nodes rather than from this node's own text.
            boolean insertionEnabled = (true);
            nodeInstance.setParameter("insertionEnabled", insertionEnabled);
            String alignment = ("LEFT");
            nodeInstance.setParameter("alignment", alignment);
            String text = ("");
            nodeInstance.setParameter("text", text);
            String paragraphStyle = ("Normal");
            nodeInstance.setParameter("paragraphStyle", paragraphStyle);
            String characterStyle = ("None");
            nodeInstance.setParameter("characterStyle", characterStyle);
            // columnIndex 0 places this cell in the first column, under the header Nom.
            int columnIndex = (0);
            nodeInstance.setParameter("columnIndex", columnIndex);
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            // Each child receives the operation as modelElement; no context is pushed here, so all
            // six share the context pushed in m6_1_9_1.
            m6_1_9_1_1_1(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            m6_1_9_1_1_2(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            m6_1_9_1_1_3(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            m6_1_9_1_1_4(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            // The parameter list is produced after the opening parenthesis; swapping these calls
            // would reorder the text inside the cell.
            m6_1_9_1_1_5(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            m6_1_9_1_1_6(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Navigates from the operation along Return to its return parameter and passes each result to
     * m6_1_9_1_1_1_1. If navigation yields an empty list, nothing is emitted for the return type,
     * and the cell starts with the operation name.
     */
    private void m6_1_9_1_1_1(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Input Operation and output Parameter match the element handed down from the cell and
            // the element handed on to the type navigation.
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Parameter.class);
            boolean sort = (false);
            nodeInstance.setParameter("sort", sort);
            String outputStereotype = ("None");
            nodeInstance.setParameter("outputStereotype", outputStereotype);
            String relation = ("Return");
            nodeInstance.setParameter("relation", relation);
            boolean sequenceMode = (true);
            nodeInstance.setParameter("sequenceMode", sequenceMode);
            String inputStereotype = ("None");
            nodeInstance.setParameter("inputStereotype", inputStereotype);
            INavigationBehavior beh = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> list = beh.navigate(nodeInstance, modelElement, iterationCurrentIndex,
                    iterationMaxIndex, context);
            filterNodoc(list);
            for (int idx = 0; idx < list.size(); idx++) {
                // New Context for / navigation
                IterationContext newContext = new IterationContext(list.get(idx));
                // The return parameter goes on top of the context stack while its type is looked
                // up, and comes off again before m6_1_9_1_1_2 runs.
                context.addContext(newContext);

                m6_1_9_1_1_1_1(list.get(idx), idx, list.size(), context);

                // Pop context of / navigation
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // A failure while navigating the return is reported under id 6_1_9_1_1_1, even though
            // the operation name and the rest of the cell come from sibling methods.
            throw new TemplateNodeException("6_1_9_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Navigates from a parameter along Type to its type element, then emits the type name followed
     * by a single space. Each type found gets its own name and space, in list order. If the
     * parameter has no type in the list, no name and no trailing space appear.
     */
    private void m6_1_9_1_1_1_1(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Here modelElement is the return Parameter pushed by the caller, not the operation,
            // so Type is followed from the parameter.
            nodeInstance.setInputMetaclass(Parameter.class);
            nodeInstance.setOutputMetaclass(GeneralClass.class);
            boolean sort = (false);
            nodeInstance.setParameter("sort", sort);
            String outputStereotype = ("None");
            nodeInstance.setParameter("outputStereotype", outputStereotype);
            String relation = ("Type");
            nodeInstance.setParameter("relation", relation);
            boolean sequenceMode = (true);
            nodeInstance.setParameter("sequenceMode", sequenceMode);
            String inputStereotype = ("None");
            nodeInstance.setParameter("inputStereotype", inputStereotype);
            INavigationBehavior beh = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> list = beh.navigate(nodeInstance, modelElement, iterationCurrentIndex,
                    iterationMaxIndex, context);
            filterNodoc(list);
            // As in the other loops, the count passed on is the list size, so a single type gives
            // index 0 and count 1.
            for (int idx = 0; idx < list.size(); idx++) {
                // New Context for / navigation
                IterationContext newContext = new IterationContext(list.get(idx));
                context.addContext(newContext);

                // Both character nodes receive the same type element, so the space that follows a
                // type name belongs to the same pass as that name.
                MObject modelElement1 = list.get(idx);
                // The name comes before the space; reversing these calls would put a leading space
                // before the type and run the type name into the operation name.
                m6_1_9_1_1_1_1_1(modelElement1, idx, list.size(), context);
                m6_1_9_1_1_1_1_2(modelElement1, idx, list.size(), context);

                // Pop context of / navigation
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Emits the type's name as a character run inside the open cell. $Name is handed over together
     * with the type element, so the text follows the type rather than the operation. The run uses
     * the character style named Policepardfaut.
     */
    private void m6_1_9_1_1_1_1_1(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            String text = ("$Name");
            nodeInstance.setParameter("text", text);
            // This is the one character run in the return-type branch with a named character
            // style; the space after it uses None.
            String characterStyle = ("Policepardfaut");
            nodeInstance.setParameter("characterStyle", characterStyle);
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The id names this exact leaf, so a failure while writing the type name is not
            // reported against the table or the cell.
            throw new TemplateNodeException("6_1_9_1_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Emits a single space after a type name. Because it runs inside the per-type loop, the space
     * appears only when a type was found. This keeps the type and the operation name apart, as in
     * "Item find".
     */
    private void m6_1_9_1_1_1_1_2(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // The text is exactly one space, not an empty string.
            String text = (" ");
            nodeInstance.setParameter("text", text);
            String characterStyle = ("None");
            nodeInstance.setParameter("characterStyle", characterStyle);
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Emits the operation's name. The element here is the operation passed down by m6_1_9_1_1, so
     * $Name is resolved against the operation and not the interface that owns the table.
     */
    private void m6_1_9_1_1_2(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // Same $Name text as the type-name node, but with characterStyle None instead of the
            // named style.
            String text = ("$Name");
            nodeInstance.setParameter("text", text);
            String characterStyle = ("None");
            nodeInstance.setParameter("characterStyle", characterStyle);
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Emits the single space between the operation name and the opening parenthesis. It runs once
     * per cell, whether or not a return type was produced.
     */
    private void m6_1_9_1_1_3(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            String text = (" ");
            nodeInstance.setParameter("text", text);
            String characterStyle = ("None");
            nodeInstance.setParameter("characterStyle", characterStyle);
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Emits the opening parenthesis. This method does not navigate, so the parenthesis is produced
     * even for an operation whose IO navigation finds no parameters.
     */
    private void m6_1_9_1_1_4(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // The parenthesis is a character run of its own, so the parameter entries that follow
            // are appended after it in the same cell.
            String text = ("(");
            nodeInstance.setParameter("text", text);
            String characterStyle = ("None");
            nodeInstance.setParameter("characterStyle", characterStyle);
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Navigates from the operation along IO to its parameters and creates one comma-separated list
     * entry for each one. With three IO parameters, m6_1_9_1_1_5_1 runs with indices 0, 1 and 2
     * and count 3, each time with that parameter on top of the context stack.
     */
    private void m6_1_9_1_1_5(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Operation.class);
            nodeInstance.setOutputMetaclass(Parameter.class);
            boolean sort = (false);
            nodeInstance.setParameter("sort", sort);
            String outputStereotype = ("None");
            nodeInstance.setParameter("outputStereotype", outputStereotype);
            // The IO relation is separate from Return, which is handled by m6_1_9_1_1_1, so the
            // return parameter is listed by that method rather than here.
            String relation = ("IO");
            nodeInstance.setParameter("relation", relation);
            boolean sequenceMode = (true);
            nodeInstance.setParameter("sequenceMode", sequenceMode);
            String inputStereotype = ("None");
            nodeInstance.setParameter("inputStereotype", inputStereotype);
            INavigationBehavior beh = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            List<? extends MObject> list = beh.navigate(nodeInstance, modelElement, iterationCurrentIndex,
                    iterationMaxIndex, context);
            // Parameters are filtered before iteration, so both the indices and the count reflect
            // only the parameters left after filterNodoc.
            filterNodoc(list);
            for (int idx = 0; idx < list.size(); idx++) {
                // New Context for / navigation
                IterationContext newContext = new IterationContext(list.get(idx));
                context.addContext(newContext);

                // Each parameter, its position and the list size are passed on; the list node
                // below gets no other information about the parameters around it.
                m6_1_9_1_1_5_1(list.get(idx), idx, list.size(), context);

                // Pop context of / navigation
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Builds one entry of a comma-separated list for a single parameter, with separator "," and
     * empty start and end separators. It is begun, filled by three child methods in order, then
     * ended, and it counts once if end returns true. For the middle of three parameters, it
     * receives index 1 and count 3 from m6_1_9_1_1_5.
     */
    private void m6_1_9_1_1_5_1(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            // The entry's own text is empty, so what appears for the parameter comes from the
            // three children run between begin and end.
            String text = ("");
            nodeInstance.setParameter("text", text);
            String startSeparator = ("");
            nodeInstance.setParameter("startSeparator", startSeparator);
            String characterStyle = ("Policepardfaut");
            nodeInstance.setParameter("characterStyle", characterStyle);
            String separator = (",");
            nodeInstance.setParameter("separator", separator);
            String endSeparator = ("");
            nodeInstance.setParameter("endSeparator", endSeparator);
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            // Begin takes the parameter's index and count, which are the values the list behavior
            // is given for this entry.
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            // The parameter-passing run is produced first; the other two children of this entry
            // run after it and in the order written.
            m6_1_9_1_1_5_1_1(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            m6_1_9_1_1_5_1_2(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            m6_1_9_1_1_5_1_3(modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Failures inside the list entry are tagged 6_1_9_1_1_5_1, separately from the IO
            // navigation's id 6_1_9_1_1_5.
            throw new TemplateNodeException("6_1_9_1_1_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }

    /**
     * Emits $ParameterPassing followed by a trailing space, in the Emphaseple character style. The
     * text is handed over with the parameter as modelElement, so it follows that parameter. The
     * trailing space is part of the same text, so whatever the next child emits is separated from
     * it without a separate space node.
     */
    private void m6_1_9_1_1_5_1_1(MObject modelElement, int iterationCurrentIndex, int iterationMaxIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass(
                    "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            // The trailing space sits inside the string itself, unlike the return-type branch,
            // which adds its space with a separate node.
            String text = ("$ParameterPassing ");
            nodeInstance.setParameter("text", text);
            String characterStyle = ("Emphaseple");
            nodeInstance.setParameter("characterStyle", characterStyle);
            IProductionBehavior beh = ((IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior());
            beh.beginProduction(nodeInstance, modelElement, iterationCurrentIndex, iterationMaxIndex, context);
            if (beh.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_9_1_1_5_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage()); //$NON-NLS-1$
        }
    }
}
