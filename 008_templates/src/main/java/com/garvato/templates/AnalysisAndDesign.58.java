/*
 * Builds part of a generated document from a UML model by evaluating a chain of template nodes,
 * each private evalN method building one node with fixed parameters. Navigation nodes collect
 * model objects from their caller's input and call their child evaluators once per result, passing
 * a fresh CallerContext that holds the element, its index and the result count. Production nodes
 * (table, table cell, paragraph) call beginProduction, run any nested evaluators, then call
 * endProduction, and bump the production count only when endProduction returns true. One chain
 * iterates the Instances declared in a NameSpace and emits three cells per instance; another
 * builds a table of a Classifier's internal-structure Ports, with a cell holding one paragraph per
 * provided interface. All evaluators share the genCtx and logger fields, and errors surface as
 * TemplateNodeException.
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
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.Instance;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.metamodel.uml.statik.Port;
import org.modelio.metamodel.uml.statik.ProvidedInterface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose evaluators are chained private methods that keep no state between calls apart
 * from the fields below; every evaluator builds its node afresh on each invocation, so a cell
 * evaluated for five ports is constructed five times.
 */
public class AnalysisAndDesign implements ITemplate {
    /**
     * Written to by every generic catch block before the exception is wrapped, so the original
     * cause is recorded even though callers only see the TemplateNodeException.
     */
    private final ILogService logger;


    /**
     * Shared activation context handed to every navigate, beginProduction and endProduction call
     * and incremented after successful productions, so it has to be set before any evaluator runs.
     */
    private IActivationContext genCtx;
    // Parameters
    private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();




    /**
     * SmartNavigation
     */
    private void evalN749(CallerContext callerContext) throws TemplateNodeException {
        // Navigates from the caller's NameSpace input along the Declared relation to Instance
        // elements, then emits three table cells per instance in column order 0, 1, 2.
        try {
            ITemplateNode node = new TemplateNode("a74f18f3-08e5-47e4-804f-03f698b65c70", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            // The parameters are filled in on the new node before its behavior is fetched, so
            // navigate sees this configuration when it runs.
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", NameSpace.class);
            params.setMetaclassValue("outputType", Instance.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "Declared");
            params.setStringValue("outputStereotype", "None");

            // The sub-context hangs off the caller's parent iteration context; the cast needs that
            // parent to be an IterationContextImpl, and any other type throws ClassCastException,
            // which the generic handler below logs and wraps.
            IterationContext navCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            INavigationBehavior b = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<?> list = b.navigate(genCtx, navCtx);
            // The loop reads list.size() only after this call, so the index and count handed to
            // each child describe the list as it stands afterwards.
            filterNoDoc((List<? extends MObject>)list);
            // All three cells of one instance are produced before the next instance starts; for
            // three instances the cells get (0,3), then (1,3), then (2,3).
            for (int idx = 0; idx < list.size(); idx++) {
                evalN750(new CallerContext(genCtx, navCtx, (MObject) list.get(idx), idx,
                        list.size()));
                evalN751(new CallerContext(genCtx, navCtx, (MObject) list.get(idx), idx,
                        list.size()));
                evalN752(new CallerContext(genCtx, navCtx, (MObject) list.get(idx), idx,
                        list.size()));
            }
        }

        catch (TemplateNodeException e) {
            // Rethrown unchanged so the id of the node that actually failed, possibly a nested
            // one, is kept instead of being replaced by this node's id.
            throw e;

        } catch (Exception e) {
            // Any other failure, including a cast error, is logged and then wrapped with this
            // node's id and the template name.
            logger.error(e);
            throw new TemplateNodeException("a74f18f3-08e5-47e4-804f-03f698b65c70", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table Cell
     */
    private void evalN750(CallerContext callerContext) throws TemplateNodeException {
        // Column 0 cell of an instance row: a left-aligned Normal paragraph whose text comes from
        // getI18nString, keyed by this node's id plus ".text".
        try {
            ITemplateNode node = new TemplateNode("973fbe30-071d-4be8-8433-84f35d7712c3", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("973fbe30-071d-4be8-8433-84f35d7712c3.text"));
            params.setBooleanValue("insertionEnabled", true);
            params.setIntegerValue("columnIndex", 0);
            params.setBooleanValue("bookmark", false);

            IterationContext prodCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // The cell has no nested evaluators, so beginProduction and endProduction run back to
            // back.
            b.beginProduction(genCtx, prodCtx);
            CallerContext productionCallerContext = new CallerContext(genCtx, prodCtx, prodCtx.getInput(),
                    prodCtx.getIndex(), prodCtx.getMaxIndex());

            // The production count rises only when endProduction returns true; a false result
            // leaves genCtx's count unchanged.
            if (b.endProduction(genCtx, prodCtx)) {
                genCtx.incrementProductionCount();


            }
        }

        catch (TemplateNodeException e) {
            // Nested failures keep their own node id.
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("973fbe30-071d-4be8-8433-84f35d7712c3", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table Cell
     */
    private void evalN751(CallerContext callerContext) throws TemplateNodeException {
        // Column 1 cell of an instance row: its text comes from getI18nString("$Name"), and the
        // nested Base navigation runs inside it.
        try {
            ITemplateNode node = new TemplateNode("4b835952-2424-415b-97d7-a1dbe5e23648", "Table Cell",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("$Name"));
            params.setBooleanValue("insertionEnabled", true);
            params.setIntegerValue("columnIndex", 1);
            params.setBooleanValue("bookmark", false);

            IterationContext prodCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, prodCtx);
            // The nested context copies input, index and max index from prodCtx, so children see
            // the same element and position as this cell rather than a new iteration.
            CallerContext productionCallerContext = new CallerContext(genCtx, prodCtx, prodCtx.getInput(),
                    prodCtx.getIndex(), prodCtx.getMaxIndex());

            // Runs while the cell is open, between beginProduction and endProduction.
            evalN753(productionCallerContext);

            if (b.endProduction(genCtx, prodCtx)) {
                genCtx.incrementProductionCount();


            }
        }

        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4b835952-2424-415b-97d7-a1dbe5e23648", "AnalysisAndDesign", e);
        }
    }

    /**
     * SmartNavigation Metamodel Navigation
     */
    private void evalN753(CallerContext callerContext) throws TemplateNodeException {
        // Navigates from the Instance handed to the name cell along the Base relation to Element
        // results and passes each one to evalN754.
        try {
            ITemplateNode node = new TemplateNode("da48c3bd-7ab8-4b71-8b39-44f62cd33db9", "Metamodel Navigation",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", Instance.class);
            params.setMetaclassValue("outputType", Element.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "Base");
            params.setStringValue("outputStereotype", "None");

            IterationContext navCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            INavigationBehavior b = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<?> list = b.navigate(genCtx, navCtx);
            // As in the other navigations, the loop's index and count are read after this call.
            filterNoDoc((List<? extends MObject>)list);
            // Each Element is evaluated with its own position; an empty result means nothing is
            // added to the name cell from this path.
            for (int idx = 0; idx < list.size(); idx++) {
                evalN754(new CallerContext(genCtx, navCtx, (MObject) list.get(idx), idx,
                        list.size()));
            }
        }

        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            // Also wraps failures from evalN754 and evalN245, since neither catches anything
            // itself.
            throw new TemplateNodeException("da48c3bd-7ab8-4b71-8b39-44f62cd33db9", "AnalysisAndDesign", e);
        }
    }

    /**
     * Has no try/catch, so anything evalN245 throws reaches evalN753's handler, and a non-template
     * exception is then wrapped with evalN753's node id.
     */
    private void evalN754(CallerContext callerContext) throws TemplateNodeException {

        evalN245(callerContext);
    }

    /**
     * Table Cell
     */
    private void evalN752(CallerContext callerContext) throws TemplateNodeException {
        // Column 2 cell of an instance row, with text from getI18nString keyed by this node's id;
        // like the column 0 cell it has no nested evaluators.
        try {
            ITemplateNode node = new TemplateNode("be86ebca-bf1e-4e5f-932a-04466db87139", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("be86ebca-bf1e-4e5f-932a-04466db87139.text"));
            params.setBooleanValue("insertionEnabled", true);
            params.setIntegerValue("columnIndex", 2);
            params.setBooleanValue("bookmark", false);

            IterationContext prodCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, prodCtx);
            CallerContext productionCallerContext = new CallerContext(genCtx, prodCtx, prodCtx.getInput(),
                    prodCtx.getIndex(), prodCtx.getMaxIndex());

            if (b.endProduction(genCtx, prodCtx)) {
                genCtx.incrementProductionCount();


            }
        }

        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("be86ebca-bf1e-4e5f-932a-04466db87139", "AnalysisAndDesign", e);
        }
    }

    /**
     * Port table entry point: it only delegates to evalN755, and wraps non-template failures with
     * its own id, which differs from the table node's id.
     */
    private void evalN296(CallerContext callerContext) throws TemplateNodeException {
        try {

            evalN755(callerContext);
        }

        catch (TemplateNodeException e) {
            // A TemplateNodeException from the table or its cells passes through with the id of
            // the failing node.
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3daf4f14-f8dd-4937-8663-e27348d716a3", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table
     */
    private void evalN755(CallerContext callerContext) throws TemplateNodeException {
        // Builds a horizontal table with a centred header row, a localized caption and the
        // ListeclaireAccent1 style, then fills it with one row of cells per port.
        try {
            ITemplateNode node = new TemplateNode("e3b1f399-2822-45d8-8969-c471f93c1f17", "",
                    NodeManager.getInstance()
                            .getType("com.modelio.module.documentpublisher.core.impl.standard.production.table.TableType"),
                    "");
            Parameters params = node.getParameters();
            // The three localized titles headerTitle0 to headerTitle2 line up with the columnIndex
            // values 0, 1 and 2 used by the port cells; nbLines is set to the same count.
            params.setIntegerValue("nbLines", 3);
            params.setBooleanValue("horizontal", true);
            params.setStringValue("caption", getI18nString("e3b1f399-2822-45d8-8969-c471f93c1f17.caption"));
            params.setBooleanValue("tableWithHeader", true);
            params.setStringValue("headerAlignment", "CENTER");
            params.setStringValue("tableAlignment", "BOTH");
            params.setStringValue("tableStyle", "ListeclaireAccent1");
            params.setStringValue("headerTitle0", getI18nString("e3b1f399-2822-45d8-8969-c471f93c1f17.headerTitle0"));
            params.setStringValue("headerTitle1", getI18nString("e3b1f399-2822-45d8-8969-c471f93c1f17.headerTitle1"));
            params.setStringValue("headerTitle2", getI18nString("e3b1f399-2822-45d8-8969-c471f93c1f17.headerTitle2"));
            // headerTitle3 through headerTitle49 are all set to the empty string, so only the
            // first three header slots carry text.
            params.setStringValue("headerTitle3", "");
            params.setStringValue("headerTitle4", "");
            params.setStringValue("headerTitle5", "");
            params.setStringValue("headerTitle6", "");
            params.setStringValue("headerTitle7", "");
            params.setStringValue("headerTitle8", "");
            params.setStringValue("headerTitle9", "");
            params.setStringValue("headerTitle10", "");
            params.setStringValue("headerTitle11", "");
            params.setStringValue("headerTitle12", "");
            params.setStringValue("headerTitle13", "");
            params.setStringValue("headerTitle14", "");
            params.setStringValue("headerTitle15", "");
            params.setStringValue("headerTitle16", "");
            params.setStringValue("headerTitle17", "");
            params.setStringValue("headerTitle18", "");
            params.setStringValue("headerTitle19", "");
            params.setStringValue("headerTitle20", "");
            params.setStringValue("headerTitle21", "");
            params.setStringValue("headerTitle22", "");
            params.setStringValue("headerTitle23", "");
            params.setStringValue("headerTitle24", "");
            params.setStringValue("headerTitle25", "");
            params.setStringValue("headerTitle26", "");
            params.setStringValue("headerTitle27", "");
            params.setStringValue("headerTitle28", "");
            params.setStringValue("headerTitle29", "");
            params.setStringValue("headerTitle30", "");
            params.setStringValue("headerTitle31", "");
            params.setStringValue("headerTitle32", "");
            params.setStringValue("headerTitle33", "");
            params.setStringValue("headerTitle34", "");
            params.setStringValue("headerTitle35", "");
            params.setStringValue("headerTitle36", "");
            params.setStringValue("headerTitle37", "");
            params.setStringValue("headerTitle38", "");
            params.setStringValue("headerTitle39", "");
            params.setStringValue("headerTitle40", "");
            params.setStringValue("headerTitle41", "");
            params.setStringValue("headerTitle42", "");
            params.setStringValue("headerTitle43", "");
            params.setStringValue("headerTitle44", "");
            params.setStringValue("headerTitle45", "");
            params.setStringValue("headerTitle46", "");
            params.setStringValue("headerTitle47", "");
            params.setStringValue("headerTitle48", "");
            params.setStringValue("headerTitle49", "");

            IterationContext prodCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, prodCtx);
            CallerContext productionCallerContext = new CallerContext(genCtx, prodCtx, prodCtx.getInput(),
                    prodCtx.getIndex(), prodCtx.getMaxIndex());

            // Port navigation runs while the table is open, so every port row is produced before
            // endProduction closes the table.
            evalN756(productionCallerContext);

            if (b.endProduction(genCtx, prodCtx)) {
                genCtx.incrementProductionCount();


            }
        }

        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("e3b1f399-2822-45d8-8969-c471f93c1f17", "AnalysisAndDesign", e);
        }
    }

    /**
     * SmartNavigation Get Ports
     */
    private void evalN756(CallerContext callerContext) throws TemplateNodeException {
        // Navigates from the Classifier input along InternalStructure to Port elements; each port
        // gets three cell evaluators, always in the order evalN757, evalN758, evalN759.
        try {
            ITemplateNode node = new TemplateNode("5593035f-e3ab-498d-b8f4-f17c9f34c7c3", "Get Ports",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", Classifier.class);
            params.setMetaclassValue("outputType", Port.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "InternalStructure");
            params.setStringValue("outputStereotype", "None");

            IterationContext navCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            INavigationBehavior b = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<?> list = b.navigate(genCtx, navCtx);
            // The loop below reads the list only after this call.
            filterNoDoc((List<? extends MObject>)list);
            // With two ports, the loop runs evalN757, evalN758 and evalN759 for port 0 with (0,2),
            // then all three again for port 1 with (1,2); a classifier with no ports adds no rows.
            for (int idx = 0; idx < list.size(); idx++) {
                evalN757(new CallerContext(genCtx, navCtx, (MObject) list.get(idx), idx,
                        list.size()));
                evalN758(new CallerContext(genCtx, navCtx, (MObject) list.get(idx), idx,
                        list.size()));
                evalN759(new CallerContext(genCtx, navCtx, (MObject) list.get(idx), idx,
                        list.size()));
            }
        }

        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            // Wrapped with the port navigation's id, so a failure while fetching ports can be told
            // apart from a table or cell failure.
            throw new TemplateNodeException("5593035f-e3ab-498d-b8f4-f17c9f34c7c3", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table Cell
     */
    private void evalN757(CallerContext callerContext) throws TemplateNodeException {
        // Column 0 cell of a port row: a left-aligned Normal paragraph with text from
        // getI18nString, keyed by this node's id plus ".text".
        try {
            ITemplateNode node = new TemplateNode("733b1668-5788-487b-877d-322af033b3a2", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("733b1668-5788-487b-877d-322af033b3a2.text"));
            params.setBooleanValue("insertionEnabled", true);
            params.setIntegerValue("columnIndex", 0);
            params.setBooleanValue("bookmark", false);

            IterationContext prodCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, prodCtx);
            CallerContext productionCallerContext = new CallerContext(genCtx, prodCtx, prodCtx.getInput(),
                    prodCtx.getIndex(), prodCtx.getMaxIndex());

            // The count rises only when endProduction returns true.
            if (b.endProduction(genCtx, prodCtx)) {
                genCtx.incrementProductionCount();


            }
        }

        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("733b1668-5788-487b-877d-322af033b3a2", "AnalysisAndDesign", e);
        }
    }

    /**
     * Table Cell holding the provided interfaces
     */
    private void evalN758(CallerContext callerContext) throws TemplateNodeException {
        // Column 1 cell of a port row: unlike the other cells, its text is empty and
        // insertionEnabled is false, and its content is the nested provided-interface navigation.
        try {
            ITemplateNode node = new TemplateNode("9e890b4f-3092-48b9-8b41-7f228c9e29f4", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.tablecell.TableCellType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("alignment", "LEFT");
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", "");
            params.setBooleanValue("insertionEnabled", false);
            params.setIntegerValue("columnIndex", 1);
            params.setBooleanValue("bookmark", false);

            IterationContext prodCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, prodCtx);
            CallerContext productionCallerContext = new CallerContext(genCtx, prodCtx, prodCtx.getInput(),
                    prodCtx.getIndex(), prodCtx.getMaxIndex());

            // Runs evalN760 while the cell is open, so each provided interface of the port is
            // produced inside this cell.
            evalN760(productionCallerContext);

            if (b.endProduction(genCtx, prodCtx)) {
                genCtx.incrementProductionCount();


            }
        }

        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("9e890b4f-3092-48b9-8b41-7f228c9e29f4", "AnalysisAndDesign", e);
        }
    }

    /**
     * SmartNavigation Get Provided
     */
    private void evalN760(CallerContext callerContext) throws TemplateNodeException {
        // Navigates from the Port along the Provided relation to ProvidedInterface elements and
        // evaluates one paragraph per result.
        try {
            ITemplateNode node = new TemplateNode("2fa9d661-ea59-49e3-bd36-823001c5f618", "Get Provided",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType"),
                    "");
            Parameters params = node.getParameters();
            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", Port.class);
            params.setMetaclassValue("outputType", ProvidedInterface.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("relation", "Provided");
            params.setStringValue("outputStereotype", "None");

            IterationContext navCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            INavigationBehavior b = (INavigationBehavior) node.getType().getNodeBehavior(node);
            List<?> list = b.navigate(genCtx, navCtx);
            filterNoDoc((List<? extends MObject>)list);
            // A port that provides no interface yields an empty list, so the loop body never runs
            // and no paragraph is produced for it.
            for (int idx = 0; idx < list.size(); idx++) {
                evalN761(new CallerContext(genCtx, navCtx, (MObject) list.get(idx), idx,
                        list.size()));
            }
        }

        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            // Failures while listing provided interfaces are wrapped with this navigation's id,
            // not the enclosing cell's.
            throw new TemplateNodeException("2fa9d661-ea59-49e3-bd36-823001c5f618", "AnalysisAndDesign", e);
        }
    }

    /**
     * Insert text
     */
    private void evalN761(CallerContext callerContext) throws TemplateNodeException {
        // One Normal-style paragraph per provided interface, with text from getI18nString keyed by
        // this node's id; ignore_missing is false and a missing_replacement value is supplied.
        try {
            ITemplateNode node = new TemplateNode("f5fb3edf-693c-4c3b-88af-6816e9cc9b0d", "",
                    NodeManager.getInstance().getType(
                            "com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType"),
                    "");
            Parameters params = node.getParameters();
            params.setStringValue("characterStyle", "None");
            params.setStringValue("paragraphStyle", "Normal");
            params.setStringValue("text", getI18nString("f5fb3edf-693c-4c3b-88af-6816e9cc9b0d.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));

            IterationContext prodCtx = ((IterationContextImpl) callerContext.getParentCtx())
                    .createSubContext(callerContext, node);
            IProductionBehavior b = (IProductionBehavior) node.getType().getNodeBehavior(node);
            b.beginProduction(genCtx, prodCtx);
            CallerContext productionCallerContext = new CallerContext(genCtx, prodCtx, prodCtx.getInput(),
                    prodCtx.getIndex(), prodCtx.getMaxIndex());

            // evalN762 and then evalN763 run in that order with the same context, both while the
            // paragraph is open and before endProduction.
            evalN762(productionCallerContext);
            evalN763(productionCallerContext);

            if (b.endProduction(genCtx, prodCtx)) {
                // As in the other production nodes, a paragraph adds to the production count only
                // when endProduction returns true.
                genCtx.incrementProductionCount();


            }
        }

        catch (TemplateNodeException e) {
            throw e;

        } catch (Exception e) {
            logger.error(e);
            // Errors from evalN762 or evalN763 that are not TemplateNodeException are wrapped with
            // this paragraph's id.
            throw new TemplateNodeException("f5fb3edf-693c-4c3b-88af-6816e9cc9b0d", "AnalysisAndDesign", e);
        }
    }

}
