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
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template. Among its nodes are the attribute table and the nodes for each
 * attribute's signature, name, type, multiplicity and description note.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Used only in the catch blocks, to log a failure before it is wrapped.
     */
    private final ILogService logger;
    /**
     * Read by every eval method to begin and end production and to count output. If it is null,
     * the first call on it throws inside a try block and is rethrown as a TemplateNodeException.
     */
    private IActivationContext genCtx;
    /**
     * A LinkedHashMap keeps insertion order. The locals named parameters in the eval methods hide
     * this field, so the settings made there go to each node and not into this map.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

    /**
     * Attribute table
     */
    private void evalN157(final CallerContext ctx) throws TemplateNodeException {
        // Builds the table node, opens it, lets evalN214 produce its content, then closes it. Only
        // headerTitle0 and headerTitle1 get text, which matches columnIndex 0 and 1 used by
        // evalN215 and evalN216.
        try {
            // This template node will generate a table with a user-defined number of rows and columns
            final ITemplateNode node = new TemplateNode(
                    "07701da5-0745-46c7-b7cd-5a4f51d0a6dc",
                    "Attribute table",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                    "");
            // Hides the field of the same name, so each setter below configures only this table
            // node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // nbLines (could be modified by users)
            parameters.setIntegerValue("nbLines", 2);

            // horizontal (could be modified by users)
            parameters.setBooleanValue("horizontal", true);

            // caption (could be modified by users)
            parameters.setStringValue("caption", getI18nString("07701da5-0745-46c7-b7cd-5a4f51d0a6dc.caption"));

            // tableWithHeader (could be modified by users)
            parameters.setBooleanValue("tableWithHeader", true);

            // headerAlignment (could be modified by users)
            parameters.setStringValue("headerAlignment", "CENTER");

            // tableAlignment (could be modified by users)
            parameters.setStringValue("tableAlignment", "BOTH");

            // tableStyle (could be modified by users)
            parameters.setStringValue("tableStyle", "ListeclaireAccent1");

            // headerTitle0 (could be modified by users)
            parameters.setStringValue("headerTitle0", getI18nString("07701da5-0745-46c7-b7cd-5a4f51d0a6dc.headerTitle0"));

            // headerTitle1 (could be modified by users)
            parameters.setStringValue("headerTitle1", getI18nString("07701da5-0745-46c7-b7cd-5a4f51d0a6dc.headerTitle1"));

            // headerTitle2 (could be modified by users)
            parameters.setStringValue("headerTitle2", "");

            // headerTitle3 (could be modified by users)
            parameters.setStringValue("headerTitle3", "");

            // headerTitle4 (could be modified by users)
            parameters.setStringValue("headerTitle4", "");

            // headerTitle5 (could be modified by users)
            parameters.setStringValue("headerTitle5", "");

            // headerTitle6 (could be modified by users)
            parameters.setStringValue("headerTitle6", "");

            // headerTitle7 (could be modified by users)
            parameters.setStringValue("headerTitle7", "");

            // headerTitle8 (could be modified by users)
            parameters.setStringValue("headerTitle8", "");

            // headerTitle9 (could be modified by users)
            parameters.setStringValue("headerTitle9", "");

            // headerTitle10 (could be modified by users)
            parameters.setStringValue("headerTitle10", "");

            // headerTitle11 (could be modified by users)
            parameters.setStringValue("headerTitle11", "");

            // headerTitle12 (could be modified by users)
            parameters.setStringValue("headerTitle12", "");

            // headerTitle13 (could be modified by users)
            parameters.setStringValue("headerTitle13", "");

            // headerTitle14 (could be modified by users)
            parameters.setStringValue("headerTitle14", "");

            // headerTitle15 (could be modified by users)
            parameters.setStringValue("headerTitle15", "");

            // headerTitle16 (could be modified by users)
            parameters.setStringValue("headerTitle16", "");

            // headerTitle17 (could be modified by users)
            parameters.setStringValue("headerTitle17", "");

            // headerTitle18 (could be modified by users)
            parameters.setStringValue("headerTitle18", "");

            // headerTitle19 (could be modified by users)
            parameters.setStringValue("headerTitle19", "");

            // headerTitle20 (could be modified by users)
            parameters.setStringValue("headerTitle20", "");

            // headerTitle21 (could be modified by users)
            parameters.setStringValue("headerTitle21", "");

            // headerTitle22 (could be modified by users)
            parameters.setStringValue("headerTitle22", "");

            // headerTitle23 (could be modified by users)
            parameters.setStringValue("headerTitle23", "");

            // headerTitle24 (could be modified by users)
            parameters.setStringValue("headerTitle24", "");

            // headerTitle25 (could be modified by users)
            parameters.setStringValue("headerTitle25", "");

            // headerTitle26 (could be modified by users)
            parameters.setStringValue("headerTitle26", "");

            // headerTitle27 (could be modified by users)
            parameters.setStringValue("headerTitle27", "");

            // headerTitle28 (could be modified by users)
            parameters.setStringValue("headerTitle28", "");

            // headerTitle29 (could be modified by users)
            parameters.setStringValue("headerTitle29", "");

            // headerTitle30 (could be modified by users)
            parameters.setStringValue("headerTitle30", "");

            // headerTitle31 (could be modified by users)
            parameters.setStringValue("headerTitle31", "");

            // headerTitle32 (could be modified by users)
            parameters.setStringValue("headerTitle32", "");

            // headerTitle33 (could be modified by users)
            parameters.setStringValue("headerTitle33", "");

            // headerTitle34 (could be modified by users)
            parameters.setStringValue("headerTitle34", "");

            // headerTitle35 (could be modified by users)
            parameters.setStringValue("headerTitle35", "");

            // headerTitle36 (could be modified by users)
            parameters.setStringValue("headerTitle36", "");

            // headerTitle37 (could be modified by users)
            parameters.setStringValue("headerTitle37", "");

            // headerTitle38 (could be modified by users)
            parameters.setStringValue("headerTitle38", "");

            // headerTitle39 (could be modified by users)
            parameters.setStringValue("headerTitle39", "");

            // headerTitle40 (could be modified by users)
            parameters.setStringValue("headerTitle40", "");

            // headerTitle41 (could be modified by users)
            parameters.setStringValue("headerTitle41", "");

            // headerTitle42 (could be modified by users)
            parameters.setStringValue("headerTitle42", "");

            // headerTitle43 (could be modified by users)
            parameters.setStringValue("headerTitle43", "");

            // headerTitle44 (could be modified by users)
            parameters.setStringValue("headerTitle44", "");

            // headerTitle45 (could be modified by users)
            parameters.setStringValue("headerTitle45", "");

            // headerTitle46 (could be modified by users)
            parameters.setStringValue("headerTitle46", "");

            // headerTitle47 (could be modified by users)
            parameters.setStringValue("headerTitle47", "");

            // headerTitle48 (could be modified by users)
            parameters.setStringValue("headerTitle48", "");

            // headerTitle49 (could be modified by users)
            parameters.setStringValue("headerTitle49", "");

            // Create Iteration Context
            final IterationContext childCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the production behavior
            final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Call begin production handler
            nodeBehavior.beginProduction(genCtx, childCtx);
            // Process children of this node
            evalN214(new CallerContext(genCtx, childCtx, childCtx.getInput(), childCtx.getIndex(), childCtx.getMaxIndex()));
            // Call end production handler
            if (nodeBehavior.endProduction(genCtx, childCtx)) {
                // The count grows only when endProduction reports true. A node that returns false
                // leaves it unchanged.
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // A failure already wrapped by a nested node passes up unchanged, so the reported node
            // id stays that of the innermost node that failed and it is logged only once.
            throw e;
        } catch (final Exception e) {
            // Only failures that are not yet a TemplateNodeException reach this point, so each one
            // is logged at the node where it first occurred.
            logger.error(e);
            // Wraps with this node's id and the template name. A ClassCastException from the
            // IterationContextImpl cast, or a null genCtx, also ends up here.
            throw new TemplateNodeException("07701da5-0745-46c7-b7cd-5a4f51d0a6dc", "AnalysisAndDesign", e);
        }
    }

    /**
     * Attributes
     */
    private void evalN214(final CallerContext ctx) throws TemplateNodeException {
        // Navigates, unsorted, from the input classifier to its owned attributes. It then calls
        // the two cell nodes once for each attribute still in the list after filterNoDoc. An empty
        // list produces no cells.
        try {
            // This navigation node will navigate from the classifier to the class' owned attributes 
            final ITemplateNode node = new TemplateNode(
                    "39147bcd-9d45-4b75-9696-b08cad6e0de2",
                    "Attributes",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this navigation
            // node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // sort (could be modified by users)
            parameters.setBooleanValue("sort", false);

            // sequenceMode (could be modified by users)
            parameters.setBooleanValue("sequenceMode", true);

            // inputType (could be modified by users)
            parameters.setMetaclassValue("inputType", Classifier.class);

            // outputType (could be modified by users)
            parameters.setMetaclassValue("outputType", Attribute.class);

            // inputStereotype (could be modified by users)
            parameters.setStringValue("inputStereotype", "None");

            // relation (could be modified by users)
            parameters.setStringValue("relation", "OwnedAttribute");

            // outputStereotype (could be modified by users)
            parameters.setStringValue("outputStereotype", "None");

            // Create Iteration Context
            final IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the navigation behavior
            final INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // Call navigate function
            final List<? extends MObject> objects = nodeBehavior.navigate(genCtx, iterCtx);
            // Filter out elements marked NODOC
            filterNoDoc(objects);
            // Process navigation results
            for (int i = 0; i < objects.size(); i++) {
                // The signature cell (column 0) and the description cell (column 1) run for the
                // same attribute with the same index, so each attribute fills both cells in that
                // order. Swapping the two calls changes the order in which the cells are produced.
                evalN215(new CallerContext(genCtx, iterCtx, objects.get(i), i, objects.size()));
                // Receives the attribute itself, not anything navigated inside the signature cell,
                // because both calls take objects.get(i) from this loop.
                evalN216(new CallerContext(genCtx, iterCtx, objects.get(i), i, objects.size()));
            }
        } catch (final TemplateNodeException e) {
            // Passes nested failures up unchanged, keeping the innermost node id.
            throw e;
        } catch (final Exception e) {
            // Logged here only when the failure started in this node, for example in navigate or
            // filterNoDoc.
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("39147bcd-9d45-4b75-9696-b08cad6e0de2", "AnalysisAndDesign", e);
        }
    }

    /**
     * Attribute signature
     */
    private void evalN215(final CallerContext ctx) throws TemplateNodeException {
        // Opens the cell at columnIndex 0. Everything the five children write lands between
        // beginProduction and endProduction.
        try {
            // This table cell template node will generate a signature string from the attribute's name, multiplicity and type
            final ITemplateNode node = new TemplateNode(
                    "f38c8a56-73f2-47c9-b4fb-6da83e0594e7",
                    "Attribute signature",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this cell node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // alignment (could be modified by users)
            parameters.setStringValue("alignment", "LEFT");

            // characterStyle (could be modified by users)
            parameters.setStringValue("characterStyle", "None");

            // paragraphStyle (could be modified by users)
            parameters.setStringValue("paragraphStyle", "Normal");

            // text (could be modified by users)
            parameters.setStringValue("text", getI18nString("f38c8a56-73f2-47c9-b4fb-6da83e0594e7.text"));

            // insertionEnabled (could be modified by users)
            parameters.setBooleanValue("insertionEnabled", true);

            // columnIndex (could be modified by users)
            parameters.setIntegerValue("columnIndex", 0);

            // bookmark (could be modified by users)
            parameters.setBooleanValue("bookmark", false);

            // Create Iteration Context
            final IterationContext childCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the production behavior
            final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Call begin production handler
            nodeBehavior.beginProduction(genCtx, childCtx);
            // Process children of this node
            final CallerContext callerCtx = new CallerContext(genCtx, childCtx, childCtx.getInput(), childCtx.getIndex(), childCtx.getMaxIndex());
            // The five children write into one cell in call order: name, separator, multiplicity,
            // space, type. Reordering these calls reorders the signature text.
            evalN217(callerCtx);
            evalN218(callerCtx);
            evalN219(callerCtx);
            evalN220(callerCtx);
            // If the type navigation returns an empty list, nothing follows the space, so the cell
            // ends after the multiplicity and the space.
            evalN221(callerCtx);
            // Call end production handler
            if (nodeBehavior.endProduction(genCtx, childCtx)) {
                // Counted only when endProduction reports true.
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Passes failures from the five children up unchanged.
            throw e;
        } catch (final Exception e) {
            // Reached only for failures raised by this cell node itself.
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("f38c8a56-73f2-47c9-b4fb-6da83e0594e7", "AnalysisAndDesign", e);
        }
    }

    /**
     * Attribute name
     */
    private void evalN217(final CallerContext ctx) throws TemplateNodeException {
        // A leaf node. No child is evaluated between beginProduction and endProduction, so its
        // output depends on the parameters set below.
        try {
            // This character node will print a particular string
            final ITemplateNode node = new TemplateNode(
                    "037f3f31-b769-4115-8c05-38036fc3e556",
                    "Attribute name",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // characterStyle (could be modified by users)
            parameters.setStringValue("characterStyle", "None");

            // text (could be modified by users)
            parameters.setStringValue("text", getI18nString("037f3f31-b769-4115-8c05-38036fc3e556.text"));

            // Create Iteration Context
            final IterationContext childCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the production behavior
            final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Call begin production handler
            nodeBehavior.beginProduction(genCtx, childCtx);
            // Process children of this node
            final CallerContext callerCtx = new CallerContext(genCtx, childCtx, childCtx.getInput(), childCtx.getIndex(), childCtx.getMaxIndex());
            // Call end production handler
            if (nodeBehavior.endProduction(genCtx, childCtx)) {
                // Counted only when endProduction reports true.
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("037f3f31-b769-4115-8c05-38036fc3e556", "AnalysisAndDesign", e);
        }
    }

    /**
     * :
     */
    private void evalN218(final CallerContext ctx) throws TemplateNodeException {
        // The separator between name and multiplicity. Its position depends on the call order in
        // evalN215.
        try {
            // This character node will print a particular string
            final ITemplateNode node = new TemplateNode(
                    "20acefc1-dc29-4408-b043-2e01a97dbe26",
                    ":",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // characterStyle (could be modified by users)
            parameters.setStringValue("characterStyle", "None");

            // text (could be modified by users)
            parameters.setStringValue("text", getI18nString("20acefc1-dc29-4408-b043-2e01a97dbe26.text"));

            // Create Iteration Context
            final IterationContext childCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the production behavior
            final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Call begin production handler
            nodeBehavior.beginProduction(genCtx, childCtx);
            // Process children of this node
            final CallerContext callerCtx = new CallerContext(genCtx, childCtx, childCtx.getInput(), childCtx.getIndex(), childCtx.getMaxIndex());
            // Call end production handler
            if (nodeBehavior.endProduction(genCtx, childCtx)) {
                // Counted only when endProduction reports true.
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("20acefc1-dc29-4408-b043-2e01a97dbe26", "AnalysisAndDesign", e);
        }
    }

    /**
     * Multiplicity
     */
    private void evalN219(final CallerContext ctx) throws TemplateNodeException {
        // Prints for the attribute passed in by evalN215, third in the signature order.
        try {
            // This character node will print the element's multiplicity
            final ITemplateNode node = new TemplateNode(
                    "4212e3ee-0584-4d0b-bd60-53c6180b9516",
                    "Multiplicity",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // characterStyle (could be modified by users)
            parameters.setStringValue("characterStyle", "None");

            // text (could be modified by users)
            parameters.setStringValue("text", getI18nString("4212e3ee-0584-4d0b-bd60-53c6180b9516.text"));

            // Create Iteration Context
            final IterationContext childCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the production behavior
            final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Call begin production handler
            nodeBehavior.beginProduction(genCtx, childCtx);
            // Process children of this node
            final CallerContext callerCtx = new CallerContext(genCtx, childCtx, childCtx.getInput(), childCtx.getIndex(), childCtx.getMaxIndex());
            // Call end production handler
            if (nodeBehavior.endProduction(genCtx, childCtx)) {
                // Counted only when endProduction reports true.
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("4212e3ee-0584-4d0b-bd60-53c6180b9516", "AnalysisAndDesign", e);
        }
    }

    /**
     * Space character
     */
    private void evalN220(final CallerContext ctx) throws TemplateNodeException {
        // Fourth in the signature order. It sits between the multiplicity and the type, and it is
        // printed even when the type navigation finds nothing.
        try {
            // This character node will print a particular string
            final ITemplateNode node = new TemplateNode(
                    "a8b8441f-6cf7-4c30-a61a-edbb5b0fe1db",
                    "Space character",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // characterStyle (could be modified by users)
            parameters.setStringValue("characterStyle", "None");

            // text (could be modified by users)
            parameters.setStringValue("text", getI18nString("a8b8441f-6cf7-4c30-a61a-edbb5b0fe1db.text"));

            // Create Iteration Context
            final IterationContext childCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the production behavior
            final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Call begin production handler
            nodeBehavior.beginProduction(genCtx, childCtx);
            // Process children of this node
            final CallerContext callerCtx = new CallerContext(genCtx, childCtx, childCtx.getInput(), childCtx.getIndex(), childCtx.getMaxIndex());
            // Call end production handler
            if (nodeBehavior.endProduction(genCtx, childCtx)) {
                // Counted only when endProduction reports true.
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("a8b8441f-6cf7-4c30-a61a-edbb5b0fe1db", "AnalysisAndDesign", e);
        }
    }

    /**
     * Attribute type
     */
    private void evalN221(final CallerContext ctx) throws TemplateNodeException {
        // Runs inside the signature cell. It navigates from the attribute to its type with
        // GeneralClass as the output metaclass, and each element left after filterNoDoc is printed
        // by evalN222 in list order.
        try {
            // This navigation node will navigate from the Attribute to its Type
            final ITemplateNode node = new TemplateNode(
                    "729f7472-a8e2-438d-a392-272e33937c2e",
                    "Attribute type",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this navigation
            // node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // sort (could be modified by users)
            parameters.setBooleanValue("sort", false);

            // sequenceMode (could be modified by users)
            parameters.setBooleanValue("sequenceMode", true);

            // inputType (could be modified by users)
            parameters.setMetaclassValue("inputType", Attribute.class);

            // outputType (could be modified by users)
            parameters.setMetaclassValue("outputType", GeneralClass.class);

            // inputStereotype (could be modified by users)
            parameters.setStringValue("inputStereotype", "None");

            // relation (could be modified by users)
            parameters.setStringValue("relation", "Type");

            // outputStereotype (could be modified by users)
            parameters.setStringValue("outputStereotype", "None");

            // Create Iteration Context
            final IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the navigation behavior
            final INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // Call navigate function
            final List<? extends MObject> objects = nodeBehavior.navigate(genCtx, iterCtx);
            // Filter out elements marked NODOC
            filterNoDoc(objects);
            // Process navigation results
            for (int i = 0; i < objects.size(); i++) {
                // The index and size passed here come from the type list, not from the attribute
                // loop in evalN214.
                evalN222(new CallerContext(genCtx, iterCtx, objects.get(i), i, objects.size()));
            }
        } catch (final TemplateNodeException e) {
            // Passes nested failures up unchanged, keeping the innermost node id.
            throw e;
        } catch (final Exception e) {
            // Reached only when the failure started in this node, for example in navigate or
            // filterNoDoc.
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("729f7472-a8e2-438d-a392-272e33937c2e", "AnalysisAndDesign", e);
        }
    }

    /**
     * Attribute type name
     */
    private void evalN222(final CallerContext ctx) throws TemplateNodeException {
        // Prints for one navigated type. It runs once for each element of the list built in
        // evalN221.
        try {
            // This character node will print a particular string
            final ITemplateNode node = new TemplateNode(
                    "d85ad068-8996-4620-8968-ce1b211b8459",
                    "Attribute type name",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // characterStyle (could be modified by users)
            parameters.setStringValue("characterStyle", "None");

            // text (could be modified by users)
            parameters.setStringValue("text", getI18nString("d85ad068-8996-4620-8968-ce1b211b8459.text"));

            // Create Iteration Context
            final IterationContext childCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the production behavior
            final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Call begin production handler
            nodeBehavior.beginProduction(genCtx, childCtx);
            // Process children of this node
            final CallerContext callerCtx = new CallerContext(genCtx, childCtx, childCtx.getInput(), childCtx.getIndex(), childCtx.getMaxIndex());
            // Call end production handler
            if (nodeBehavior.endProduction(genCtx, childCtx)) {
                // Counted only when endProduction reports true.
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("d85ad068-8996-4620-8968-ce1b211b8459", "AnalysisAndDesign", e);
        }
    }

    /**
     * Attribute description cell
     */
    private void evalN216(final CallerContext ctx) throws TemplateNodeException {
        // Opens the cell at columnIndex 1 with insertionEnabled false. Its content comes only from
        // evalN223.
        try {
            // This table cell template node holds the attribute's description
            final ITemplateNode node = new TemplateNode(
                    "77bf2ccc-2153-4b5e-87b1-e3ed83cb528c",
                    "Attribute description cell",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this cell node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // alignment (could be modified by users)
            parameters.setStringValue("alignment", "BOTH");

            // characterStyle (could be modified by users)
            parameters.setStringValue("characterStyle", "None");

            // paragraphStyle (could be modified by users)
            parameters.setStringValue("paragraphStyle", "Normal");

            // text (could be modified by users)
            parameters.setStringValue("text", "");

            // insertionEnabled (could be modified by users)
            parameters.setBooleanValue("insertionEnabled", false);

            // columnIndex (could be modified by users)
            parameters.setIntegerValue("columnIndex", 1);

            // bookmark (could be modified by users)
            parameters.setBooleanValue("bookmark", false);

            // Create Iteration Context
            final IterationContext childCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the production behavior
            final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Call begin production handler
            nodeBehavior.beginProduction(genCtx, childCtx);
            // Process children of this node
            final CallerContext callerCtx = new CallerContext(genCtx, childCtx, childCtx.getInput(), childCtx.getIndex(), childCtx.getMaxIndex());
            // The input is the attribute passed from evalN214, so the notes looked up belong to
            // that attribute.
            evalN223(callerCtx);
            // Call end production handler
            if (nodeBehavior.endProduction(genCtx, childCtx)) {
                // Counted only when endProduction reports true.
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Passes failures from the note navigation up unchanged.
            throw e;
        } catch (final Exception e) {
            // Reached only for failures raised by this cell node itself.
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("77bf2ccc-2153-4b5e-87b1-e3ed83cb528c", "AnalysisAndDesign", e);
        }
    }

    /**
     * "description" note
     */
    private void evalN223(final CallerContext ctx) throws TemplateNodeException {
        // Looks up the notes named "description" on the input element, unsorted. Each match left
        // after filterNoDoc becomes one evalN224 call, and with no match this node adds nothing to
        // the cell.
        try {
            // This navigation node will navigate from the model element to its named Notes
            final ITemplateNode node = new TemplateNode(
                    "49b39fa9-76ce-41a1-8899-2f15e1b6c5a0",
                    "\"description\" note",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this navigation
            // node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // sort (could be modified by users)
            parameters.setBooleanValue("sort", false);

            // sequenceMode (could be modified by users)
            parameters.setBooleanValue("sequenceMode", true);

            // inputType (could be modified by users)
            parameters.setMetaclassValue("inputType", ModelElement.class);

            // outputType (could be modified by users)
            parameters.setMetaclassValue("outputType", Note.class);

            // noteName (could be modified by users)
            parameters.setStringValue("noteName", "description");

            // Create Iteration Context
            final IterationContext iterCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the navigation behavior
            final INavigationBehavior nodeBehavior = (INavigationBehavior)node.getType().getNodeBehavior(node);
            // Call navigate function
            final List<? extends MObject> objects = nodeBehavior.navigate(genCtx, iterCtx);
            // Filter out elements marked NODOC
            filterNoDoc(objects);
            // Process navigation results
            for (int i = 0; i < objects.size(); i++) {
                // Each note gets its own index and the size of the filtered list.
                evalN224(new CallerContext(genCtx, iterCtx, objects.get(i), i, objects.size()));
            }
        } catch (final TemplateNodeException e) {
            // Passes nested failures up unchanged, keeping the innermost node id.
            throw e;
        } catch (final Exception e) {
            // Reached only when the failure started in this node, for example in navigate or
            // filterNoDoc.
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("49b39fa9-76ce-41a1-8899-2f15e1b6c5a0", "AnalysisAndDesign", e);
        }
    }

    /**
     * "description" note content
     */
    private void evalN224(final CallerContext ctx) throws TemplateNodeException {
        // Produces one paragraph per note passed in by evalN223. It is a leaf node, so nothing is
        // evaluated between begin and end.
        try {
            // This paragraph node will print the content of the iterated note
            final ITemplateNode node = new TemplateNode(
                    "01a3ffa8-306b-4079-b532-fdafd1dfe947",
                    "\"description\" note content",
                    // Node type
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            // Hides the field of the same name, so these settings apply only to this paragraph
            // node.
            final Parameters parameters = node.getParameters();

            // Parameter valued from configuration UI

            // characterStyle (could be modified by users)
            parameters.setStringValue("characterStyle", "None");

            // paragraphStyle (could be modified by users)
            parameters.setStringValue("paragraphStyle", "Normal");

            // text (could be modified by users)
            parameters.setStringValue("text", getI18nString("01a3ffa8-306b-4079-b532-fdafd1dfe947.text"));

            // ignore_missing (could be modified by users)
            parameters.setBooleanValue("ignore_missing", false);

            // bookmark (could be modified by users)
            parameters.setBooleanValue("bookmark", false);

            // missing_replacement (could be modified by users)
            parameters.setStringValue("missing_replacement", getI18nString(""));

            // Create Iteration Context
            final IterationContext childCtx = ((IterationContextImpl) ctx.getParentCtx()).createSubContext(ctx, node);
            // Obtain the production behavior
            final IProductionBehavior nodeBehavior = (IProductionBehavior)node.getType().getNodeBehavior(node);
            // Call begin production handler
            nodeBehavior.beginProduction(genCtx, childCtx);
            // Process children of this node
            final CallerContext callerCtx = new CallerContext(genCtx, childCtx, childCtx.getInput(), childCtx.getIndex(), childCtx.getMaxIndex());
            // Call end production handler
            if (nodeBehavior.endProduction(genCtx, childCtx)) {
                // Counted only when endProduction reports true.
                genCtx.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Rethrown as is.
            throw e;
        } catch (final Exception e) {
            // Reached only for failures raised by this paragraph node itself.
            logger.error(e);
            // Wraps with this node's id and the template name.
            throw new TemplateNodeException("01a3ffa8-306b-4079-b532-fdafd1dfe947", "AnalysisAndDesign", e);
        }
    }

}
