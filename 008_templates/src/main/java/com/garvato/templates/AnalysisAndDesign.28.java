/*
 * Builds part of a document publisher template that writes a paragraph holding a reference, and a
 * two-column table with one row per owned attribute of the current classifier. Each evalN method
 * creates one template node with fixed parameters and opens a sub-iteration context from its
 * caller. A production node then starts production, evaluates its children in a fixed order and
 * ends production. A navigation node instead computes a list of model elements and runs its
 * children once per element. All methods share genCtx and logger, and they pass position down
 * through CallerContext objects that carry the current element, its index and the list size.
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
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose private evalN methods form a call tree: evalN367 and evalN309 are the roots shown
 * here, and each method calls only its own children.
 */
public class AnalysisAndDesign implements ITemplate {

    /**
     * Template parameters by name; the LinkedHashMap keeps them in insertion order.
     */
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<String, TemplateParameter>();

    /**
     * Activation context shared by every evalN method for production calls and the production
     * count, so it must be assigned before any node is evaluated.
     */
    private IActivationContext genCtx;
    /**
     * Receives every exception that is not already a TemplateNodeException, just before it is
     * wrapped and rethrown.
     */
    private final ILogService logger;

    /**
     * Produces a Normal-style paragraph whose only child is the reference node from evalN368; the
     * paragraph is opened before the reference and closed after it, so the reference lands inside
     * it.
     */
    private void evalN367(CallerContext callerCtx) throws TemplateNodeException {
        try {
            // The node type is looked up by its fully qualified type name through the NodeManager
            // singleton, and the node id given here is reused in the i18n keys and in the
            // exception below.
            ITemplateNode node = new TemplateNode("f7b0b490-3124-4a74-aa70-9b7fa57905c7", "", NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            final Parameters args = node.getParameters();
            args.setStringValue("characterStyle", "Policepardfaut");
            args.setStringValue("paragraphStyle", "Normal");
            // The text key is the node id plus ".text", the same pattern every node in this class
            // uses for its translatable strings.
            args.setStringValue("text", getI18nString("f7b0b490-3124-4a74-aa70-9b7fa57905c7" + ".text"));
            // With ignore_missing false, the missing_replacement value set next is supplied for
            // the case where the paragraph text cannot be resolved.
            args.setBooleanValue("ignore_missing", false);
            args.setBooleanValue("bookmark", false);
            args.setStringValue("missing_replacement", getI18nString(""));

            // The caller's parent context must be an IterationContextImpl; if it is not, the
            // ClassCastException falls into the generic catch and is logged and wrapped.
            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // beginProduction must come before the children are evaluated, and endProduction after
            // them, so that child output nests inside this node's output.
            behavior.beginProduction(genCtx, iterCtx);
            // The child context keeps the same input element, index and maximum index, so the
            // children work on the same model element as this paragraph.
            CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            evalN368(childCtx);
            // The shared production count rises only when endProduction reports true. If a child
            // throws, endProduction is skipped and the count is unchanged.
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is passed up unchanged, so it keeps the
            // id of the innermost node that failed rather than being rewrapped with this node's
            // id.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Any other failure is wrapped with this node's id and the template name
            // "AnalysisAndDesign", which tells the caller which node broke.
            throw new TemplateNodeException("f7b0b490-3124-4a74-aa70-9b7fa57905c7", "AnalysisAndDesign", e);
        }

    }

    /**
     * Leaf reference node with no children: it sets a text and a fixed reference id, then runs the
     * same begin/end production cycle as the paragraph.
     */
    private void evalN368(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("0b28081f-cf2f-4096-a7f6-194fda49771e", "", NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"),
                    "");
            final Parameters args = node.getParameters();
            args.setStringValue("text", getI18nString("0b28081f-cf2f-4096-a7f6-194fda49771e" + ".text"));
            args.setStringValue("reference", "284923e9-d662-425d-b127-73998f044fd7");

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, iterCtx);
            new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("0b28081f-cf2f-4096-a7f6-194fda49771e", "AnalysisAndDesign", e);
        }

    }

    /**
     * Produces the attribute table; the rows come from the evalN369 navigation that runs between
     * beginProduction and endProduction.
     */
    private void evalN309(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("f620221a-1e97-4501-8a0a-a9d32959540f", "Attribute table for Class",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                    "");
            final Parameters args = node.getParameters();
            // The two columns declared here match the columnIndex values 0 and 1 used by the cells
            // in evalN370 and evalN371.
            args.setIntegerValue("nbLines", 2);
            args.setBooleanValue("horizontal", true);
            args.setStringValue("caption", getI18nString("f620221a-1e97-4501-8a0a-a9d32959540f" + ".caption"));
            // With tableWithHeader true, the header titles below form the first row.
            args.setBooleanValue("tableWithHeader", true);
            args.setStringValue("headerAlignment", "CENTER");
            args.setStringValue("tableAlignment", "BOTH");
            args.setStringValue("tableStyle", "ListeclaireAccent1");
            // Only headerTitle0 and headerTitle1 get translated strings. The other 48 slots, up to
            // headerTitle49, are set to empty because the table has just two columns.
            args.setStringValue("headerTitle0", getI18nString("f620221a-1e97-4501-8a0a-a9d32959540f" + ".headerTitle0"));
            args.setStringValue("headerTitle1", getI18nString("f620221a-1e97-4501-8a0a-a9d32959540f" + ".headerTitle1"));
            args.setStringValue("headerTitle2", "");
            args.setStringValue("headerTitle3", "");
            args.setStringValue("headerTitle4", "");
            args.setStringValue("headerTitle5", "");
            args.setStringValue("headerTitle6", "");
            args.setStringValue("headerTitle7", "");
            args.setStringValue("headerTitle8", "");
            args.setStringValue("headerTitle9", "");
            args.setStringValue("headerTitle10", "");
            args.setStringValue("headerTitle11", "");
            args.setStringValue("headerTitle12", "");
            args.setStringValue("headerTitle13", "");
            args.setStringValue("headerTitle14", "");
            args.setStringValue("headerTitle15", "");
            args.setStringValue("headerTitle16", "");
            args.setStringValue("headerTitle17", "");
            args.setStringValue("headerTitle18", "");
            args.setStringValue("headerTitle19", "");
            args.setStringValue("headerTitle20", "");
            args.setStringValue("headerTitle21", "");
            args.setStringValue("headerTitle22", "");
            args.setStringValue("headerTitle23", "");
            args.setStringValue("headerTitle24", "");
            args.setStringValue("headerTitle25", "");
            args.setStringValue("headerTitle26", "");
            args.setStringValue("headerTitle27", "");
            args.setStringValue("headerTitle28", "");
            args.setStringValue("headerTitle29", "");
            args.setStringValue("headerTitle30", "");
            args.setStringValue("headerTitle31", "");
            args.setStringValue("headerTitle32", "");
            args.setStringValue("headerTitle33", "");
            args.setStringValue("headerTitle34", "");
            args.setStringValue("headerTitle35", "");
            args.setStringValue("headerTitle36", "");
            args.setStringValue("headerTitle37", "");
            args.setStringValue("headerTitle38", "");
            args.setStringValue("headerTitle39", "");
            args.setStringValue("headerTitle40", "");
            args.setStringValue("headerTitle41", "");
            args.setStringValue("headerTitle42", "");
            args.setStringValue("headerTitle43", "");
            args.setStringValue("headerTitle44", "");
            args.setStringValue("headerTitle45", "");
            args.setStringValue("headerTitle46", "");
            args.setStringValue("headerTitle47", "");
            args.setStringValue("headerTitle48", "");
            args.setStringValue("headerTitle49", "");

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, iterCtx);
            CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            // Runs the navigation that emits one row of cells per attribute; it is the only child,
            // so an empty navigation result leaves the table with no attribute cells.
            evalN369(childCtx);
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("f620221a-1e97-4501-8a0a-a9d32959540f", "AnalysisAndDesign", e);
        }

    }

    /**
     * Navigates from the current classifier to its attributes and, for each one, produces the
     * signature cell and then the description cell.
     */
    private void evalN369(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("eb734e8c-f58f-4750-ba17-8e15df38bbaf", "Attributes",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            final Parameters args = node.getParameters();
            // With sort false, the attributes are used in the order the navigation returns them.
            args.setBooleanValue("sort", false);
            args.setBooleanValue("sequenceMode", true);
            // inputType Classifier, relation OwnedAttribute and outputType Attribute tell the
            // navigation to follow the classifier's owned attributes; "None" leaves both ends
            // unfiltered by stereotype.
            args.setMetaclassValue("inputType", Classifier.class);
            args.setMetaclassValue("outputType", Attribute.class);
            args.setStringValue("inputStereotype", "None");
            args.setStringValue("relation", "OwnedAttribute");
            args.setStringValue("outputStereotype", "None");

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            // The navigation behavior returns a raw List, and each element is cast to MObject when
            // its child context is built.
            final List selectedObjects = ((INavigationBehavior) node.getType().getNodeBehavior(node))
                    .navigate(genCtx, iterCtx);
            // filterNoDoc receives the list before the loop reads its size, so the rows follow the
            // list as it stands after that call.
            filterNoDoc(selectedObjects);
            // With three attributes, i runs 0, 1, 2 with maximum 3, giving the calls evalN370,
            // evalN371 for the first attribute, then the same pair for the second and third. With
            // an empty list, no cell is evaluated.
            for (int i = 0; i < selectedObjects.size(); i++) {
                // The signature cell, column 0, must be evaluated before the description cell,
                // column 1, for the same attribute, so each pair forms one row.
                evalN370(new CallerContext(genCtx, iterCtx, (MObject) selectedObjects.get(i), i,
                        selectedObjects.size()));
                evalN371(new CallerContext(genCtx, iterCtx, (MObject) selectedObjects.get(i), i,
                        selectedObjects.size()));
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("eb734e8c-f58f-4750-ba17-8e15df38bbaf", "AnalysisAndDesign", e);
        }

    }

    /**
     * Column-0 cell that writes the attribute signature by evaluating, in order, the name, ":",
     * the multiplicity, a space and the type name.
     */
    private void evalN370(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("c8827ecf-5bc2-4b0d-9772-6544c4235825", "Attribute signature",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            final Parameters args = node.getParameters();
            args.setStringValue("alignment", "LEFT");
            args.setStringValue("characterStyle", "None");
            args.setStringValue("paragraphStyle", "Normal");
            args.setStringValue("text", getI18nString("c8827ecf-5bc2-4b0d-9772-6544c4235825" + ".text"));
            // insertionEnabled true, together with columnIndex 0, ties this cell to the first
            // column; the description cell uses false and column 1.
            args.setBooleanValue("insertionEnabled", true);
            args.setIntegerValue("columnIndex", 0);
            args.setBooleanValue("bookmark", false);

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, iterCtx);
            CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            // The order of these five calls is the order of the text in the cell, for example
            // name, ":", multiplicity, space, type. Reordering them reorders the printed
            // signature.
            evalN372(childCtx);
            evalN373(childCtx);
            evalN374(childCtx);
            evalN375(childCtx);
            evalN376(childCtx);
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("c8827ecf-5bc2-4b0d-9772-6544c4235825", "AnalysisAndDesign", e);
        }

    }

    /**
     * Character node that writes the attribute name in the signature cell; it is a leaf with a
     * translatable text.
     */
    private void evalN372(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("164e1fc1-dc71-4c88-a1b4-32badbd759cd", "Attribute name",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            final Parameters args = node.getParameters();
            args.setStringValue("characterStyle", "None");
            args.setStringValue("text", getI18nString("164e1fc1-dc71-4c88-a1b4-32badbd759cd" + ".text"));

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, iterCtx);
            new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("164e1fc1-dc71-4c88-a1b4-32badbd759cd", "AnalysisAndDesign", e);
        }

    }

    /**
     * Character node that writes the separator between the attribute name and its multiplicity.
     */
    private void evalN373(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("d478293a-3898-4d4f-b806-bb16d2555d35", ":", NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            final Parameters args = node.getParameters();
            args.setStringValue("characterStyle", "None");
            args.setStringValue("text", getI18nString("d478293a-3898-4d4f-b806-bb16d2555d35" + ".text"));

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, iterCtx);
            new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("d478293a-3898-4d4f-b806-bb16d2555d35", "AnalysisAndDesign", e);
        }

    }

    /**
     * Character node that writes the attribute's multiplicity after the separator.
     */
    private void evalN374(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("1b8b5699-9206-4dd7-a84c-02911f0e2618", "Multiplicity", NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            final Parameters args = node.getParameters();
            args.setStringValue("characterStyle", "None");
            args.setStringValue("text", getI18nString("1b8b5699-9206-4dd7-a84c-02911f0e2618" + ".text"));

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, iterCtx);
            new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1b8b5699-9206-4dd7-a84c-02911f0e2618", "AnalysisAndDesign", e);
        }

    }

    /**
     * Character node that writes the spacing between the multiplicity and the type name.
     */
    private void evalN375(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("6c11214e-51b3-4834-9e0e-b98b3e7f3095", "Space character", NodeManager
                    .getInstance()
                    .getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            final Parameters args = node.getParameters();
            args.setStringValue("characterStyle", "None");
            args.setStringValue("text", getI18nString("6c11214e-51b3-4834-9e0e-b98b3e7f3095" + ".text"));

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, iterCtx);
            new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6c11214e-51b3-4834-9e0e-b98b3e7f3095", "AnalysisAndDesign", e);
        }

    }

    /**
     * Navigates from the attribute to its type and writes the type's name once for each element
     * found.
     */
    private void evalN376(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("4d2bc641-d9cd-457b-ae95-38817c3a4972", "Attribute type",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            final Parameters args = node.getParameters();
            args.setBooleanValue("sort", false);
            args.setBooleanValue("sequenceMode", true);
            args.setMetaclassValue("inputType", Attribute.class);
            args.setMetaclassValue("outputType", GeneralClass.class);
            args.setStringValue("inputStereotype", "None");
            // relation Type, from Attribute to GeneralClass, follows the attribute's type; with
            // sequenceMode true, as in evalN369, the results are handled as a sequence.
            args.setStringValue("relation", "Type");
            args.setStringValue("outputStereotype", "None");

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            final List selectedObjects = ((INavigationBehavior) node.getType().getNodeBehavior(node))
                    .navigate(genCtx, iterCtx);
            // As in evalN369, the list is passed to filterNoDoc before it is iterated.
            filterNoDoc(selectedObjects);
            // If the navigation yields no GeneralClass, no type name is written and the signature
            // ends after the space. With one type, evalN377 runs once with index 0 and maximum 1.
            for (int i = 0; i < selectedObjects.size(); i++) {
                final CallerContext childCtx = new CallerContext(genCtx, iterCtx, (MObject) selectedObjects.get(i), i,
                        selectedObjects.size());
                evalN377(childCtx);
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4d2bc641-d9cd-457b-ae95-38817c3a4972", "AnalysisAndDesign", e);
        }

    }

    /**
     * Leaf character node, evaluated once per navigated type, that writes the type name into the
     * signature cell.
     */
    private void evalN377(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("00629af1-931a-4fb9-80b9-2461fd16c170", "Attribute type name",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType"),
                    "");
            final Parameters args = node.getParameters();
            args.setStringValue("characterStyle", "None");
            args.setStringValue("text", getI18nString("00629af1-931a-4fb9-80b9-2461fd16c170" + ".text"));

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, iterCtx);
            new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("00629af1-931a-4fb9-80b9-2461fd16c170", "AnalysisAndDesign", e);
        }

    }

    /**
     * Column-1 cell of an attribute row; its content comes entirely from its child evalN378, which
     * is evaluated inside the begin/end production cycle.
     */
    private void evalN371(CallerContext callerCtx) throws TemplateNodeException {
        try {
            ITemplateNode node = new TemplateNode("b5ef900c-0eb9-4bfd-9a06-62d64f5dea85", "Attribute description cell",
                    NodeManager
                            .getInstance()
                            .getType(
                                    "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            final Parameters args = node.getParameters();
            // The BOTH alignment sets the description text's alignment, where the signature cell
            // uses LEFT.
            args.setStringValue("alignment", "BOTH");
            args.setStringValue("characterStyle", "None");
            args.setStringValue("paragraphStyle", "Normal");
            // The cell's own text is empty and insertion is disabled, so only what evalN378
            // produces appears in this cell.
            args.setStringValue("text", "");
            args.setBooleanValue("insertionEnabled", false);
            args.setIntegerValue("columnIndex", 1);
            args.setBooleanValue("bookmark", false);

            IterationContext iterCtx = ((IterationContextImpl) callerCtx.getParentCtx())
                    .createSubContext(callerCtx, node);
            IProductionBehavior behavior = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behavior.beginProduction(genCtx, iterCtx);
            CallerContext childCtx = new CallerContext(genCtx, iterCtx, iterCtx.getInput(), iterCtx.getIndex(),
                    iterCtx.getMaxIndex());
            // The child context carries the same attribute, index and maximum as this cell, so
            // evalN378 works on the same attribute as the row.
            evalN378(childCtx);
            if (behavior.endProduction(genCtx, iterCtx)) {
                genCtx.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("b5ef900c-0eb9-4bfd-9a06-62d64f5dea85", "AnalysisAndDesign", e);
        }

    }

}
