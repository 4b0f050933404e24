/*
 * Builds part of a document publishing template as a tree of nodes. Each private eval method
 * creates one node with fixed parameters, runs it and then calls the methods for its children.
 * Navigation nodes query the model from the current input and call one child method per returned
 * element, passing that element's index and the list size. Production nodes open output, evaluate
 * their children with an inner context, then close it, and count one production when closing
 * returns true. One chain starts at the section built by evalN4: it lists the activity diagrams
 * found from a model tree, each entry referencing the per-diagram section node, and then emits one
 * such section per diagram with its description notes. All methods share the generation context in
 * genCtx and wrap unexpected failures in a TemplateNodeException that carries the failing node's
 * UUID.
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
import org.modelio.metamodel.diagrams.ActivityDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The node tree is fixed in code: a node's child methods run in the order they appear in its body,
 * and that order sets the order of output in the document.
 */
public class DiagramNotebook implements ITemplate {
    /**
     * Receives every unexpected exception before it is wrapped, so the original cause is logged
     * even though callers only see the TemplateNodeException.
     */
    private final ILogService logger;

    /**
     * Generation context.
     */
    private IActivationContext genCtx;

    /**
     * List of template parameters.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Evaluates the node with UUID 340df967-20ce-4dfe-95e2-8d5c57421b42 'Description Note of Diagram'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN31(CallerContext context) throws TemplateNodeException {
        // Every eval method here follows the same failure contract: a TemplateNodeException from a
        // child passes through untouched, so the UUID of the deepest failing node survives, while
        // any other exception is logged and wrapped with this node's UUID.
        try {
            // Note navigation node. Its type is looked up by class name in the NodeManager
            // singleton on every call, so each evaluation builds a fresh node object.
            ITemplateNode node = new TemplateNode("340df967-20ce-4dfe-95e2-8d5c57421b42", "Description Note of Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            // This local named parameters hides the template field of the same name, so the
            // setters below configure only this node and leave the template's parameter map
            // untouched.
            Parameters parameters = node.getParameters();
            // Sorting is off, so the notes keep the order in which the navigation yields them.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "description");
            // The sub context is derived from the parent iteration context and this node. The cast
            // needs that parent to be an IterationContextImpl; otherwise the ClassCastException
            // falls into the generic catch below and is wrapped.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // Navigation runs against the shared generation context and the new sub context, and
            // returns the model objects to iterate over.
            List<? extends MObject> outElements = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, iterationCtx);
            // filterNoDoc is applied to the list before the loop reads it. The loop re-reads
            // size() on each pass, so it sees the list as that call left it.
            filterNoDoc(outElements);
            // One evalN34 call per note. With three notes the children get indices 0, 1 and 2 and
            // a maximum of 3; an empty list produces nothing.
            for (int outElementIndex = 0; outElementIndex < outElements.size(); outElementIndex++) {
                evalN34(new CallerContext(this.genCtx, iterationCtx, outElements.get(outElementIndex), outElementIndex, outElements.size()));
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            // Logged here because only the wrapper propagates. The template name DiagramNotebook
            // tags where the failure arose.
            this.logger.error(e);
            throw new TemplateNodeException("340df967-20ce-4dfe-95e2-8d5c57421b42", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID 0ce93629-edf6-442e-94bf-180d033a07c5 'Note Content'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN34(CallerContext context) throws TemplateNodeException {
        try {
            // Paragraph production node that writes text for the current note input.
            ITemplateNode node = new TemplateNode("0ce93629-edf6-442e-94bf-180d033a07c5", "Note Content", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Texte");
            // The text is fetched by a key built from this node's UUID and the parameter name, the
            // same convention every node in this template follows. The UUID therefore appears in
            // two separate literals, which must be edited together.
            parameters.setStringValue("text", getI18nString("0ce93629-edf6-442e-94bf-180d033a07c5.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            // The sub context is built the same way as in the navigation methods, with the same
            // cast requirement on the parent context.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction must come before any child evaluation and endProduction after it, so
            // any nested output falls between the two calls.
            productionBehavior.beginProduction(this.genCtx, iterationCtx);
            CallerContext innerContext = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());


            // Only a true result from endProduction raises the production count kept on the shared
            // generation context.
            if (productionBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            // Same logging and wrapping as in every other node, tagged with this node's UUID.
            this.logger.error(e);
            throw new TemplateNodeException("0ce93629-edf6-442e-94bf-180d033a07c5", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID ccb17788-c6fd-4b25-bcda-728b847b02a6 'SautDeLigne'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN32(CallerContext context) throws TemplateNodeException {
        try {
            // Paragraph node with the Normal paragraph style. It calls no child methods, so
            // nothing runs between beginProduction and endProduction.
            ITemplateNode node = new TemplateNode("ccb17788-c6fd-4b25-bcda-728b847b02a6", "SautDeLigne", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Normal");
            // Text key follows the UUID-plus-parameter-name convention.
            parameters.setStringValue("text", getI18nString("ccb17788-c6fd-4b25-bcda-728b847b02a6.text"));
            parameters.setBooleanValue("ignore_missing", false);
            parameters.setBooleanValue("bookmark", false);
            parameters.setStringValue("missing_replacement", getI18nString(""));
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationCtx);
            CallerContext innerContext = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());


            // The production count rises only when endProduction returns true.
            if (productionBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("ccb17788-c6fd-4b25-bcda-728b847b02a6", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID 79a0a37b-30b4-46bf-88c7-48e72450ee23 'Static Diagram'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN33(CallerContext context) throws TemplateNodeException {
        try {
            // Diagram production node that works on the current input element. Its caption comes
            // from the UUID-keyed string.
            ITemplateNode node = new TemplateNode("79a0a37b-30b4-46bf-88c7-48e72450ee23", "Static Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("paragraphStyle", "Normal");
            parameters.setStringValue("caption", getI18nString("79a0a37b-30b4-46bf-88c7-48e72450ee23.caption"));
            parameters.setBooleanValue("hasProduced", false);
            parameters.setBooleanValue("isMapSpecified", false);
            // The mapping holds a script whose getMapping returns the element it is given
            // unchanged, so a hyperlink computed on the diagram resolves to the element shown. It
            // is stored as a string with CRLF line endings and tab indentation.
            parameters.setStringValue("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n"); 
            // Style and policy values are plain strings, so a misspelt value is not caught at
            // compile time.
            parameters.setStringValue("resizingPolicy", "DOCUMENT");
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationCtx);
            CallerContext innerContext = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());


            if (productionBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("79a0a37b-30b4-46bf-88c7-48e72450ee23", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID 251a0754-601a-43db-8204-3fcd6408a773 'SectionActivityDiagram'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN4(CallerContext context) throws TemplateNodeException {
        try {
            // Section node that starts on a new page, is numbered and is bookmarked. Its body is
            // the diagram list followed by the per-diagram sections.
            ITemplateNode node = new TemplateNode("251a0754-601a-43db-8204-3fcd6408a773", "SectionActivityDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n");
            parameters.setStringValue("text", getI18nString("251a0754-601a-43db-8204-3fcd6408a773.text"));
            // Both the title and its missing_replacement text are looked up by keys derived from
            // this node's UUID.
            parameters.setStringValue("missing_replacement", getI18nString("251a0754-601a-43db-8204-3fcd6408a773.missing_replacement"));
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationCtx);
            // innerContext passes on this sub context together with its input, index and maximum,
            // so both children see the same element and position as this section.
            CallerContext innerContext = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
// Order matters: evalN35 emits the list first and evalN36 then emits one section per diagram, so
// the list comes before the sections.
evalN35(innerContext);
evalN36(innerContext);

            // The production count rises only when endProduction returns true, as in every
            // production node here.
            if (productionBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("251a0754-601a-43db-8204-3fcd6408a773", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID d40c6dbd-37a1-4d4a-97f8-e39ce2301026 'List of diagrams'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN35(CallerContext context) throws TemplateNodeException {
        try {
            // List production node that wraps the items emitted through its navigation child.
            ITemplateNode node = new TemplateNode("d40c6dbd-37a1-4d4a-97f8-e39ce2301026", "List of diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("start", true);
            parameters.setStringValue("listStyle", "Bullet");
            parameters.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationCtx);
            CallerContext innerContext = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
// evalN37 runs after beginProduction and before endProduction, so every item it adds lands inside
// this list. If no diagram is found, the list gets no items.
evalN37(innerContext);

            if (productionBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("d40c6dbd-37a1-4d4a-97f8-e39ce2301026", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID f8807669-c42b-4d5b-87fc-8c732b918e32 'Get All Diagrams Name'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN37(CallerContext context) throws TemplateNodeException {
        try {
            // This finder has exactly the same parameters as the one in evalN36 (input, output,
            // sort and filters), and both receive the context that evalN4 built. The list entries
            // and the sections are therefore driven by the same query, so change both together.
            ITemplateNode node = new TemplateNode("f8807669-c42b-4d5b-87fc-8c732b918e32", "Get All Diagrams Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters parameters = node.getParameters();
            // Sorting is on here, unlike in the note navigations.
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            // Input is declared as ModelTree and output as ActivityDiagram. The input is the
            // element carried by the context from evalN4.
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", ActivityDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // Navigation works as in the note nodes, but yields diagrams instead of notes.
            List<? extends MObject> outElements = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, iterationCtx);
            // filterNoDoc is applied before the loop, as in every navigation here.
            filterNoDoc(outElements);
            for (int outElementIndex = 0; outElementIndex < outElements.size(); outElementIndex++) {
                // Each diagram becomes one evalN38 list item with its index and the total count.
                // For example, four diagrams give indices 0 to 3 with a maximum of 4.
                evalN38(new CallerContext(this.genCtx, iterationCtx, outElements.get(outElementIndex), outElementIndex, outElements.size()));
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("f8807669-c42b-4d5b-87fc-8c732b918e32", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID 669e829c-0596-4c51-9b71-ae650fcc9539 'Name of diagram'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN38(CallerContext context) throws TemplateNodeException {
        try {
            // List item node for one diagram. Its content is the reference produced by evalN39.
            ITemplateNode node = new TemplateNode("669e829c-0596-4c51-9b71-ae650fcc9539", "Name of diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("characterStyle", "Policepardfaut");
            parameters.setStringValue("paragraphStyle", "Paragraphedeliste");
            parameters.setStringValue("text", getI18nString("669e829c-0596-4c51-9b71-ae650fcc9539.text"));
            // listLevel 0 places the item at the outermost level of the list opened by evalN35.
            parameters.setIntegerValue("listLevel", 0);
            parameters.setBooleanValue("bookmark", false);
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationCtx);
            CallerContext innerContext = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
// evalN39 runs between begin and end, so the reference is written inside this item.
evalN39(innerContext);

            if (productionBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("669e829c-0596-4c51-9b71-ae650fcc9539", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID 824b7ad1-08a8-4da3-afd3-72d681904038 ''.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN39(CallerContext context) throws TemplateNodeException {
        try {
            // Reference production node with an empty name. It calls no child methods.
            ITemplateNode node = new TemplateNode("824b7ad1-08a8-4da3-afd3-72d681904038", "", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("text", getI18nString("824b7ad1-08a8-4da3-afd3-72d681904038.text"));
            // The reference names the UUID given to the bookmarked section node in evalN40.
            // Changing either UUID without the other breaks the link between the list entries and
            // the sections.
            parameters.setStringValue("reference", "7bef9def-3a81-4eda-96b3-98ca14ab4f53");
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationCtx);
            CallerContext innerContext = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());


            // The production count rises only on a true result from endProduction.
            if (productionBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("824b7ad1-08a8-4da3-afd3-72d681904038", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID b2e60fcb-deea-4302-bc23-7c8222f5f28b 'Find All Activity Diagrams'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN36(CallerContext context) throws TemplateNodeException {
        try {
            // Finder paired with evalN37: its parameters are identical, but each diagram found
            // here drives a full section instead of a list item.
            ITemplateNode node = new TemplateNode("b2e60fcb-deea-4302-bc23-7c8222f5f28b", "Find All Activity Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
            Parameters parameters = node.getParameters();
            parameters.setBooleanValue("sort", true);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelTree.class);
            parameters.setMetaclassValue("outputType", ActivityDiagram.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("outputStereotype", "None");
            parameters.setStringValue("parentFilterStereotype", "None");
            parameters.setMetaclassValue("parentFilterMetaclass", Element.class);
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            // Same navigation call as in evalN37, so it returns the diagrams for the same input.
            List<? extends MObject> outElements = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, iterationCtx);
            filterNoDoc(outElements);
            for (int outElementIndex = 0; outElementIndex < outElements.size(); outElementIndex++) {
                // One evalN40 section per diagram, with its index and the total count. An empty
                // result leaves the outer section holding only its list.
                evalN40(new CallerContext(this.genCtx, iterationCtx, outElements.get(outElementIndex), outElementIndex, outElements.size()));
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            // Same wrapping contract as the other nodes, tagged with this finder's UUID.
            this.logger.error(e);
            throw new TemplateNodeException("b2e60fcb-deea-4302-bc23-7c8222f5f28b", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates the node with UUID 7bef9def-3a81-4eda-96b3-98ca14ab4f53 'NewPage'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN40(CallerContext context) throws TemplateNodeException {
        try {
            // Per-diagram section node. Its UUID is the one named as the reference target in
            // evalN39, and bookmark is enabled on it.
            ITemplateNode node = new TemplateNode("7bef9def-3a81-4eda-96b3-98ca14ab4f53", "NewPage", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
            Parameters parameters = node.getParameters();
            parameters.setStringValue("sectionStyle", "Titre n+1");
            parameters.setStringValue("text", getI18nString("7bef9def-3a81-4eda-96b3-98ca14ab4f53.text"));
            parameters.setStringValue("missing_replacement", getI18nString("7bef9def-3a81-4eda-96b3-98ca14ab4f53.missing_replacement"));
            // Like the outer section, each diagram section starts on a new page and is numbered.
            parameters.setBooleanValue("startOnNewPage", true);
            parameters.setBooleanValue("ignore_missing", true);
            parameters.setBooleanValue("numbering", true);
            parameters.setStringValue("iconMode", "NOICON");
            parameters.setStringValue("iconModule", "");
            parameters.setBooleanValue("bookmark", true);
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            IProductionBehavior productionBehavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            productionBehavior.beginProduction(this.genCtx, iterationCtx);
            // innerContext carries the diagram element, its index and the list size to the four
            // children.
            CallerContext innerContext = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(), iterationCtx.getIndex(), iterationCtx.getMaxIndex());
// Children run inside the section in this order: evalN41, the description notes from evalN42, then
// evalN43 and evalN44. Reordering these calls reorders the section's content.
evalN41(innerContext);
evalN42(innerContext);
evalN43(innerContext);
evalN44(innerContext);

            // Counted only when endProduction returns true.
            if (productionBehavior.endProduction(this.genCtx, iterationCtx)) {
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7bef9def-3a81-4eda-96b3-98ca14ab4f53", "DiagramNotebook", e);
        }
    }

    /**
     * Evaluates this node by delegating to node N22.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN41(CallerContext context) throws TemplateNodeException {
// Has no node of its own: the same caller context goes straight to evalN22, so the delegate sees
// the diagram element and its index unchanged.
evalN22(context);
    }

    /**
     * Evaluates the node with UUID f44ac386-e246-42ad-a9a9-ee354e1e615f 'Description Note of Diagram'.
     * 
     * @param context current execution context
     * @throws TemplateNodeException report it to allow node handlers to manage the failure
     */
    private void evalN42(CallerContext context) throws TemplateNodeException {
        // Same failure contract as the other eval methods, tagged with this node's UUID.
        try {
            // Same note navigation as in evalN31 but with its own UUID, and its notes go to
            // evalN45 instead of evalN34.
            ITemplateNode node = new TemplateNode("f44ac386-e246-42ad-a9a9-ee354e1e615f", "Description Note of Diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"), "");
            Parameters parameters = node.getParameters();
            // Unsorted, so notes keep the order the navigation returns.
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", ModelElement.class);
            parameters.setMetaclassValue("outputType", Note.class);
            parameters.setStringValue("noteName", "description");
            // The sub context hangs under the diagram section's iteration context, so the current
            // diagram is the input searched for notes.
            IterationContext iterationCtx = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);
            List<? extends MObject> outElements = ((INavigationBehavior) node.getType().getNodeBehavior(node)).navigate(this.genCtx, iterationCtx);
            // filterNoDoc runs on the list before iteration starts.
            filterNoDoc(outElements);
            for (int outElementIndex = 0; outElementIndex < outElements.size(); outElementIndex++) {
                // Each description note of the current diagram gets one evalN45 call. A diagram
                // without such notes yields none, and with two notes the indices are 0 and 1 with
                // a maximum of 2.
                evalN45(new CallerContext(this.genCtx, iterationCtx, outElements.get(outElementIndex), outElementIndex, outElements.size()));
            }
        } catch (TemplateNodeException e) {
        	// rethrow the node exception
            throw e;
        } catch (Exception e) {
            // Logged before wrapping, as in every node method.
            this.logger.error(e);
            throw new TemplateNodeException("f44ac386-e246-42ad-a9a9-ee354e1e615f", "DiagramNotebook", e);
        }
    }

}
