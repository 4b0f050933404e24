/*
 * Generates part of a document by building template nodes in code and running them against the
 * model. Each evalN method creates one node with a fixed identifier and type, sets its parameters,
 * and derives a sub-context from the caller's parent iteration context. It then either produces
 * content (begin, optional children, end) or navigates to a list of model elements and calls child
 * methods once per element. The chain from evalN565 builds a table, walks an Enumeration's owned
 * operations, and fills a cell per operation with the return type, several label texts and the
 * operation's parameters. All methods share the genCtx field and the logger, and wrap unexpected
 * failures in a TemplateNodeException tagged with the failing node's identifier.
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
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.metamodel.uml.statik.Parameter;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The eval methods reach one another only through direct calls, so the call nesting matches the
 * nesting of template nodes: a child method runs between its parent's begin and end production.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Final, so it is fixed when the object is built; every eval method's catch block logs to it
     * before wrapping a failure.
     */
    private final ILogService logger;

    /**
     * Keeps entries in insertion order. Inside each eval method a local variable with the same
     * name shadows this field, so the setter calls there configure the node's own Parameters, not
     * this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Activation context shared by every eval method. It is passed to beginProduction,
     * endProduction and navigate, it goes into each CallerContext, and its production count is
     * raised after each endProduction that returns true. It has to be set before any eval method
     * runs; if it is null, the resulting NullPointerException is caught, logged and wrapped like
     * any other failure.
     */
    private IActivationContext genCtx;

    /**
     * Produces one character node, labelled as the description note content, with character style
     * None. Its text comes from getI18nString with a key made of the node identifier plus ".text".
     * The node has no children, so end production follows begin production directly.
     */
    private void evalN572(CallerContext context)
            throws TemplateNodeException {
        try {

            // The identifier passed here is also used as the prefix of the string key below and as
            // the node reference in the wrapped exception. If it changes, all three must change
            // together.
            ITemplateNode node = new TemplateNode(
                    "08649785-099a-4da6-8c94-3f5f6bd1e390",
                    "\"description\" note content",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("text", getI18nString("08649785-099a-4da6-8c94-3f5f6bd1e390.text"));

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior and call begin production
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // beginProduction must come before endProduction on the same sub-context. Any child
            // nodes would be evaluated between the two calls, as evalN565 does with evalN573.
            nodeBehavior.beginProduction(this.genCtx, subContext);

            CallerContext currentCtx = new CallerContext(this.genCtx,
                    subContext,
                    subContext.getInput(),
                    subContext.getIndex(),
                    subContext.getMaxIndex());

            // End production
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                // The shared count rises only when endProduction returns true, so a false result
                // leaves genCtx's count unchanged for this node.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // A failure already wrapped by a nested eval method is passed on unchanged. The
            // exception therefore keeps the identifier of the innermost failing node instead of
            // being wrapped again at each level.
            throw e;
        } catch (Exception e) {
            // Any other exception lands here and is logged once before wrapping. This includes a
            // ClassCastException from the context or behavior casts and errors raised inside the
            // publisher calls.
            logger.error(e);
            // Wrapped with this node's identifier and the template name, so the caller can tell
            // which node failed.
            throw new TemplateNodeException("08649785-099a-4da6-8c94-3f5f6bd1e390", "AnalysisAndDesign", e);
        }
    }
    /**
     * Produces the table node. Between its begin and end production it runs evalN573, so
     * everything produced for each operation is nested inside this table.
     */
    private void evalN565(CallerContext context)
            throws TemplateNodeException {
        try {

            // The table has headers enabled. Only headerTitle0 and headerTitle1 get text, through
            // getI18nString keys built from this identifier.
            ITemplateNode node = new TemplateNode(
                    "b87f52e1-0b0b-49c3-9f68-6e77b3fcb6ef",
                    "Operation table",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setIntegerValue("nbLines", 2);
            parameters.setBooleanValue("horizontal", true);
            parameters.setStringValue("caption", getI18nString("b87f52e1-0b0b-49c3-9f68-6e77b3fcb6ef.caption"));
            parameters.setBooleanValue("tableWithHeader", true);
            parameters.setStringValue("headerAlignment", "CENTER");
            parameters.setStringValue("tableAlignment", "BOTH");
            parameters.setStringValue("tableStyle", "ListeclaireAccent1");
            parameters.setStringValue("headerTitle0", getI18nString("b87f52e1-0b0b-49c3-9f68-6e77b3fcb6ef.headerTitle0"));
            parameters.setStringValue("headerTitle1", getI18nString("b87f52e1-0b0b-49c3-9f68-6e77b3fcb6ef.headerTitle1"));
            // Each slot from headerTitle2 to headerTitle49 is given an explicit empty string, so
            // all fifty title slots, numbered 0 to 49, have a value on this node.
            parameters.setStringValue("headerTitle2", "");
            parameters.setStringValue("headerTitle3", "");
            parameters.setStringValue("headerTitle4", "");
            parameters.setStringValue("headerTitle5", "");
            parameters.setStringValue("headerTitle6", "");
            parameters.setStringValue("headerTitle7", "");
            parameters.setStringValue("headerTitle8", "");
            parameters.setStringValue("headerTitle9", "");
            parameters.setStringValue("headerTitle10", "");
            parameters.setStringValue("headerTitle11", "");
            parameters.setStringValue("headerTitle12", "");
            parameters.setStringValue("headerTitle13", "");
            parameters.setStringValue("headerTitle14", "");
            parameters.setStringValue("headerTitle15", "");
            parameters.setStringValue("headerTitle16", "");
            parameters.setStringValue("headerTitle17", "");
            parameters.setStringValue("headerTitle18", "");
            parameters.setStringValue("headerTitle19", "");
            parameters.setStringValue("headerTitle20", "");
            parameters.setStringValue("headerTitle21", "");
            parameters.setStringValue("headerTitle22", "");
            parameters.setStringValue("headerTitle23", "");
            parameters.setStringValue("headerTitle24", "");
            parameters.setStringValue("headerTitle25", "");
            parameters.setStringValue("headerTitle26", "");
            parameters.setStringValue("headerTitle27", "");
            parameters.setStringValue("headerTitle28", "");
            parameters.setStringValue("headerTitle29", "");
            parameters.setStringValue("headerTitle30", "");
            parameters.setStringValue("headerTitle31", "");
            parameters.setStringValue("headerTitle32", "");
            parameters.setStringValue("headerTitle33", "");
            parameters.setStringValue("headerTitle34", "");
            parameters.setStringValue("headerTitle35", "");
            parameters.setStringValue("headerTitle36", "");
            parameters.setStringValue("headerTitle37", "");
            parameters.setStringValue("headerTitle38", "");
            parameters.setStringValue("headerTitle39", "");
            parameters.setStringValue("headerTitle40", "");
            parameters.setStringValue("headerTitle41", "");
            parameters.setStringValue("headerTitle42", "");
            parameters.setStringValue("headerTitle43", "");
            parameters.setStringValue("headerTitle44", "");
            parameters.setStringValue("headerTitle45", "");
            parameters.setStringValue("headerTitle46", "");
            parameters.setStringValue("headerTitle47", "");
            parameters.setStringValue("headerTitle48", "");
            parameters.setStringValue("headerTitle49", "");

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior and call begin production
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Begin production runs before the child navigation, so whatever evalN573 produces is
            // nested inside this table.
            nodeBehavior.beginProduction(this.genCtx, subContext);

            // Next nodes
            CallerContext currentCtx = new CallerContext(this.genCtx,
                    subContext,
                    subContext.getInput(),
                    subContext.getIndex(),
                    subContext.getMaxIndex());

            // The child's context copies input, index and max index from this table's sub-context,
            // so evalN573 navigates from the same model element the table was produced for.
            evalN573(currentCtx);

            // End production
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                // endProduction runs after evalN573 returns, including when that navigation found
                // no elements and produced nothing.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b87f52e1-0b0b-49c3-9f68-6e77b3fcb6ef", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node that takes an Enumeration input and follows the OwnedOperation relation to
     * Operation elements. It filters the result with filterNoDoc and, for each remaining
     * operation, calls evalN574 and then evalN575. It produces no content itself, so it has no
     * begin or end production and does not change the production count.
     */
    private void evalN573(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "2bf94b08-ec09-4f35-be52-575684826d5a",
                    "Get operations",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setBooleanValue("sort", false);
            // With sort set to false, the loop below visits elements in the order navigate returns
            // them.
            parameters.setBooleanValue("sequenceMode", true);
            // Input type Enumeration, output type Operation and relation OwnedOperation together
            // describe the single hop this node takes from the caller's element.
            parameters.setMetaclassValue("inputType", Enumeration.class);
            parameters.setMetaclassValue("outputType", Operation.class);
            parameters.setStringValue("inputStereotype", "None");
            parameters.setStringValue("relation", "OwnedOperation");
            parameters.setStringValue("outputStereotype", "None");

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior, navigate and build list
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // The loop runs over this list after filterNoDoc has been called on it. Both the loop
            // bound and the max index handed to children are the list size at that point.
            List<MObject> list = nodeBehavior.navigate(this.genCtx, subContext);

            // Filter list
            filterNoDoc(list);

            // Iterate over the list elements
            for(int i=0;i <list.size();i++) {
                CallerContext currentCtx;

                // Each child call gets a fresh CallerContext holding the element, its position i
                // and the list size. For three operations, the calls get indices 0, 1 and 2, each
                // with a max index of 3.
                currentCtx = new CallerContext(this.genCtx,
                        subContext,
                        list.get(i),
                        i,
                        list.size());
                // For each element, evalN574 runs before evalN575, and both finish before the next
                // element starts. An empty list means neither is called.
                evalN574(currentCtx);

                // A new CallerContext is built rather than the previous one reused, so each child
                // call has its own context object carrying the same element, index and size.
                currentCtx = new CallerContext(this.genCtx,
                        subContext,
                        list.get(i),
                        i,
                        list.size());
                evalN575(currentCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2bf94b08-ec09-4f35-be52-575684826d5a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces the table cell for one operation. Between begin and end production it evaluates six
     * children in a fixed order: evalN576, evalN577, evalN578, evalN579, evalN580 and evalN581.
     * All six share one context derived from this cell's sub-context.
     */
    private void evalN574(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "e00f0116-ab02-4b70-95a6-4fd4bb32f2e6",
                    "",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setStringValue("alignment", "LEFT");
            parameters.setStringValue("characterStyle", "None");
            parameters.setStringValue("paragraphStyle", "Normal");
            // As in the other production nodes, the key is this node's identifier followed by
            // ".text".
            parameters.setStringValue("text", getI18nString("e00f0116-ab02-4b70-95a6-4fd4bb32f2e6.text"));
            parameters.setBooleanValue("insertionEnabled", true);
            // Column index 0 is passed to the table cell behavior. The enclosing table in evalN565
            // sets header texts only for title slots 0 and 1.
            parameters.setIntegerValue("columnIndex", 0);
            parameters.setBooleanValue("bookmark", false);

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior and call begin production
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // The cell begins before its children, so their output is nested in this cell.
            nodeBehavior.beginProduction(this.genCtx, subContext);

            // Next nodes
            CallerContext currentCtx = new CallerContext(this.genCtx,
                    subContext,
                    subContext.getInput(),
                    subContext.getIndex(),
                    subContext.getMaxIndex());

            // Unlike the navigation loops, these six calls share a single CallerContext. Each of
            // them works on the same operation, index and size taken from this cell's sub-context.
            evalN576(currentCtx);

            // evalN577, labelled Operation Name, runs after the return-type branch in evalN576.
            evalN577(currentCtx);

            // evalN578 and evalN579 then add the nodes labelled space and "(" in that order.
            evalN578(currentCtx);

            evalN579(currentCtx);

            // evalN580 calls evalN585 once per parameter it reaches through the IO relation. It
            // runs after the "(" node and before evalN581.
            evalN580(currentCtx);

            evalN581(currentCtx);

            // End production
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                // Counted only if the cell's endProduction returns true, as in the other
                // production nodes.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e00f0116-ab02-4b70-95a6-4fd4bb32f2e6", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node that goes from an Operation along the Return relation to Parameter elements.
     * For each one left after filterNoDoc, it calls evalN582. If the operation yields no such
     * element, nothing is produced for this branch.
     */
    private void evalN576(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "f7a13860-2440-45ea-ba4d-b54de0add123",
                    "Get return parameter",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Operation.class);
            parameters.setMetaclassValue("outputType", Parameter.class);
            parameters.setStringValue("inputStereotype", "None");
            // Changing only this relation, with the same input and output types, gives the
            // navigation in evalN580, which uses IO instead.
            parameters.setStringValue("relation", "Return");
            parameters.setStringValue("outputStereotype", "None");

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior, navigate and build list
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // Navigation and filtering follow the same pattern as in evalN573. Here the input is
            // the operation passed down from the cell in evalN574.
            List<MObject> list = nodeBehavior.navigate(this.genCtx, subContext);

            // Filter list
            filterNoDoc(list);

            // Iterate over the list elements
            for(int i=0;i <list.size();i++) {
                CallerContext currentCtx;

                // Each return parameter gets its own context with its index and the size of the
                // filtered list.
                currentCtx = new CallerContext(this.genCtx,
                        subContext,
                        list.get(i),
                        i,
                        list.size());
                // evalN582 runs once per element, in the order navigate returned them.
                evalN582(currentCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f7a13860-2440-45ea-ba4d-b54de0add123", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node that goes from a Parameter along the Type relation to GeneralClass elements.
     * For each one kept by filterNoDoc, it calls evalN583 and then evalN584, so each type is
     * followed by the node labelled space.
     */
    private void evalN582(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "4bce314c-526a-4f6a-9229-e10ca9f9bb26",
                    "Get type",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Parameter.class);
            parameters.setMetaclassValue("outputType", GeneralClass.class);
            parameters.setStringValue("inputStereotype", "None");
            // The relation named Type leads from the parameter to its type, as declared by the
            // output metaclass GeneralClass.
            parameters.setStringValue("relation", "Type");
            parameters.setStringValue("outputStereotype", "None");

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior, navigate and build list
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // The filtered list's size becomes the max index in each child context. For one type,
            // evalN583 and evalN584 each run once, with index 0 and max index 1.
            List<MObject> list = nodeBehavior.navigate(this.genCtx, subContext);

            // Filter list
            filterNoDoc(list);

            // Iterate over the list elements
            for(int i=0;i <list.size();i++) {
                CallerContext currentCtx;

                currentCtx = new CallerContext(this.genCtx,
                        subContext,
                        list.get(i),
                        i,
                        list.size());
                // evalN583 runs for an element before evalN584 for the same element.
                evalN583(currentCtx);

                // A fresh context is built for evalN584, with the same element, index and size as
                // the one given to evalN583.
                currentCtx = new CallerContext(this.genCtx,
                        subContext,
                        list.get(i),
                        i,
                        list.size());
                evalN584(currentCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4bce314c-526a-4f6a-9229-e10ca9f9bb26", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces the character node labelled Parameter type, with character style Policepardfaut and
     * text from its own string key. The element it works on is the type handed down by evalN582.
     * It has no children.
     */
    private void evalN583(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "56ff8d5e-bfe6-4ab8-8b62-200b87583e41",
                    "Parameter type",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setStringValue("characterStyle", "Policepardfaut");
            // Same key scheme as the other nodes: this node's identifier plus ".text".
            parameters.setStringValue("text", getI18nString("56ff8d5e-bfe6-4ab8-8b62-200b87583e41.text"));

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior and call begin production
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Begin and end production run back to back because this node has no children.
            nodeBehavior.beginProduction(this.genCtx, subContext);

            CallerContext currentCtx = new CallerContext(this.genCtx,
                    subContext,
                    subContext.getInput(),
                    subContext.getIndex(),
                    subContext.getMaxIndex());

            // End production
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                // Counted only when endProduction returns true.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("56ff8d5e-bfe6-4ab8-8b62-200b87583e41", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces a character node labelled space, with style None and text from its own key. It runs
     * after each type produced by evalN583.
     */
    private void evalN584(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "34943ba4-6c7b-42ec-877a-dac6d93f861f",
                    "space",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setStringValue("characterStyle", "None");
            // The key differs from the one in evalN578 even though both nodes share a label,
            // because each key is built from the node's own identifier.
            parameters.setStringValue("text", getI18nString("34943ba4-6c7b-42ec-877a-dac6d93f861f.text"));

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior and call begin production
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Begin and end production run back to back here as well.
            nodeBehavior.beginProduction(this.genCtx, subContext);

            CallerContext currentCtx = new CallerContext(this.genCtx,
                    subContext,
                    subContext.getInput(),
                    subContext.getIndex(),
                    subContext.getMaxIndex());

            // End production
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                // Each type from evalN582 can add up to two to the count: one from evalN583 and
                // one from this node.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("34943ba4-6c7b-42ec-877a-dac6d93f861f", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces the character node labelled Operation Name, with style None and text from its own
     * key. Its input is the operation that evalN574 received from the loop in evalN573.
     */
    private void evalN577(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "af17797e-e0b6-4fe7-a800-af257b2083b1",
                    "Operation Name",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setStringValue("characterStyle", "None");
            // The text is taken entirely from the key built from this node's identifier; nothing
            // else is set on the node.
            parameters.setStringValue("text", getI18nString("af17797e-e0b6-4fe7-a800-af257b2083b1.text"));

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior and call begin production
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // No children, so end production follows at once.
            nodeBehavior.beginProduction(this.genCtx, subContext);

            CallerContext currentCtx = new CallerContext(this.genCtx,
                    subContext,
                    subContext.getInput(),
                    subContext.getIndex(),
                    subContext.getMaxIndex());

            // End production
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                // Counted only when endProduction returns true.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("af17797e-e0b6-4fe7-a800-af257b2083b1", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces a second node labelled space, with its own identifier and therefore its own string
     * key, separate from evalN584's. evalN574 calls it right after evalN577.
     */
    private void evalN578(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "d0b79c67-8f30-49ee-b4c1-621d5042cf8a",
                    "space",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setStringValue("characterStyle", "None");
            // The key uses this identifier plus ".text".
            parameters.setStringValue("text", getI18nString("d0b79c67-8f30-49ee-b4c1-621d5042cf8a.text"));

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior and call begin production
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // No children, so end production follows at once.
            nodeBehavior.beginProduction(this.genCtx, subContext);

            CallerContext currentCtx = new CallerContext(this.genCtx,
                    subContext,
                    subContext.getInput(),
                    subContext.getIndex(),
                    subContext.getMaxIndex());

            // End production
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                // Counted only when endProduction returns true.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d0b79c67-8f30-49ee-b4c1-621d5042cf8a", "AnalysisAndDesign", e);
        }
    }

    /**
     * Produces the character node labelled "(" with style None. In evalN574 it runs right after
     * evalN578 and just before evalN580.
     */
    private void evalN579(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "37487c94-973c-4012-a179-8d8b00caed49",
                    "(",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setStringValue("characterStyle", "None");
            // As in the other character nodes, the text comes from getI18nString, not from the
            // label passed to the TemplateNode constructor.
            parameters.setStringValue("text", getI18nString("37487c94-973c-4012-a179-8d8b00caed49.text"));

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior and call begin production
            IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // No children, so end production follows at once.
            nodeBehavior.beginProduction(this.genCtx, subContext);

            CallerContext currentCtx = new CallerContext(this.genCtx,
                    subContext,
                    subContext.getInput(),
                    subContext.getIndex(),
                    subContext.getMaxIndex());

            // End production
            if (nodeBehavior.endProduction(this.genCtx, subContext)) {
                // Counted only when endProduction returns true.
                this.genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("37487c94-973c-4012-a179-8d8b00caed49", "AnalysisAndDesign", e);
        }
    }

    /**
     * Navigation node that goes from an Operation along the IO relation to Parameter elements,
     * filters them with filterNoDoc, and passes each one to evalN585. For an operation with two
     * such parameters, evalN585 is called with index 0 and then 1, each time with max index 2.
     */
    private void evalN580(CallerContext context)
            throws TemplateNodeException {
        try {

            ITemplateNode node = new TemplateNode(
                    "b3903490-5ac6-4ef5-81f7-78f41965afe9",
                    "Get parameters",
                    NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");

            // Get context node parameters
            Parameters parameters = node.getParameters();

            // Set parameters
            parameters.setBooleanValue("sort", false);
            parameters.setBooleanValue("sequenceMode", true);
            parameters.setMetaclassValue("inputType", Operation.class);
            parameters.setMetaclassValue("outputType", Parameter.class);
            parameters.setStringValue("inputStereotype", "None");
            // Only this relation sets it apart from evalN576, which uses Return with the same
            // input and output types.
            parameters.setStringValue("relation", "IO");
            parameters.setStringValue("outputStereotype", "None");

            // Create iteration sub-context
            IterationContext subContext = ((IterationContextImpl) context.getParentCtx()).createSubContext(context, node);

            // Get context node behavior, navigate and build list
            INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // The input is the operation from the shared cell context in evalN574, the same one
            // used by the Operation Name node.
            List<MObject> list = nodeBehavior.navigate(this.genCtx, subContext);

            // Filter list
            filterNoDoc(list);

            // Iterate over the list elements
            for(int i=0;i <list.size();i++) {
                CallerContext currentCtx;

                // Each parameter gets its own context holding the element, its position and the
                // filtered list size.
                currentCtx = new CallerContext(this.genCtx,
                        subContext,
                        list.get(i),
                        i,
                        list.size());
                // One call per parameter, in the order navigate returned them, since sort is off.
                // An empty list produces nothing between the "(" node and evalN581.
                evalN585(currentCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b3903490-5ac6-4ef5-81f7-78f41965afe9", "AnalysisAndDesign", e);
        }
    }


}
