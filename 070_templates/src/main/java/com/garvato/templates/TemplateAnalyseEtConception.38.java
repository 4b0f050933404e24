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
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Port;
import org.modelio.metamodel.uml.statik.ProvidedInterface;
import org.modelio.metamodel.uml.statik.RequiredInterface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template that writes a table of a classifier's ports, one row per port. Column 0 holds
 * the port name; columns 1 and 2 hold the interfaces reached through the Provided and the Required
 * relations. Each method builds one node and is named after its place in the template tree:
 * m16_1_1_2 is the second child of m16_1_1. That suffix is also the id put into any
 * TemplateNodeException the method raises.
 */
public class TemplateAnalyseEtConception implements ITemplate {

    /**
     * Shared by every node this template creates and the holder of the production count.
     */
    private final ActivationContext activationContext;
    /**
     * Receives every exception other than TemplateNodeException before it is wrapped and rethrown.
     */
    private final DocumentPublisherLogService logger;


    /**
     * Table node for the classifier. Only header titles 0 to 2 carry text and every other header
     * title is set empty. The row navigation runs between beginProduction and endProduction, so
     * everything it produces falls between the table's two production phases. The caption,
     * including its "$Name" placeholder, is set as a literal string here.
     */
    private void m16_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            // The node type is named by a string, so a wrong name is not caught at compile time.
            // Any failure when the type is resolved below is wrapped with this method's id.
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            // All nodes of this template share activationContext, which also holds the production
            // count incremented after endProduction.
            current_node.setContext(activationContext);

            // parameter: 'headerTitle19' = ''
            current_node.setParameter("headerTitle19", "");

            // parameter: 'headerTitle18' = ''
            current_node.setParameter("headerTitle18", "");

            // parameter: 'headerTitle17' = ''
            current_node.setParameter("headerTitle17", "");

            // parameter: 'headerTitle16' = ''
            current_node.setParameter("headerTitle16", "");

            // parameter: 'headerTitle39' = ''
            current_node.setParameter("headerTitle39", "");

            // parameter: 'headerTitle38' = ''
            current_node.setParameter("headerTitle38", "");

            // parameter: 'headerTitle36' = ''
            current_node.setParameter("headerTitle36", "");

            // parameter: 'headerTitle10' = ''
            current_node.setParameter("headerTitle10", "");

            // parameter: 'headerTitle37' = ''
            current_node.setParameter("headerTitle37", "");

            // parameter: 'headerTitle11' = ''
            current_node.setParameter("headerTitle11", "");

            // parameter: 'headerTitle34' = ''
            current_node.setParameter("headerTitle34", "");

            // parameter: 'headerTitle35' = ''
            current_node.setParameter("headerTitle35", "");

            // parameter: 'headerTitle32' = ''
            current_node.setParameter("headerTitle32", "");

            // parameter: 'headerTitle14' = ''
            current_node.setParameter("headerTitle14", "");

            // parameter: 'headerTitle33' = ''
            current_node.setParameter("headerTitle33", "");

            // parameter: 'headerTitle0' = 'Nom'
            current_node.setParameter("headerTitle0", "Nom");

            // parameter: 'tableWithHeader' = 'true'
            current_node.setParameter("tableWithHeader", true);

            // parameter: 'headerTitle15' = ''
            current_node.setParameter("headerTitle15", "");

            // parameter: 'headerTitle30' = ''
            current_node.setParameter("headerTitle30", "");

            // parameter: 'headerTitle1' = 'Fourni'
            current_node.setParameter("headerTitle1", "Fourni");

            // parameter: 'headerTitle12' = ''
            current_node.setParameter("headerTitle12", "");

            // parameter: 'headerTitle31' = ''
            current_node.setParameter("headerTitle31", "");

            // parameter: 'headerTitle2' = 'Requiert'
            current_node.setParameter("headerTitle2", "Requiert");

            // parameter: 'headerTitle13' = ''
            current_node.setParameter("headerTitle13", "");

            // parameter: 'headerTitle3' = ''
            current_node.setParameter("headerTitle3", "");

            // parameter: 'headerTitle4' = ''
            current_node.setParameter("headerTitle4", "");

            // parameter: 'headerAlignment' = 'CENTER'
            current_node.setParameter("headerAlignment", "CENTER");

            // parameter: 'headerTitle5' = ''
            current_node.setParameter("headerTitle5", "");

            // parameter: 'headerTitle6' = ''
            current_node.setParameter("headerTitle6", "");

            // parameter: 'headerTitle7' = ''
            current_node.setParameter("headerTitle7", "");

            // parameter: 'headerTitle8' = ''
            current_node.setParameter("headerTitle8", "");

            // parameter: 'headerTitle9' = ''
            current_node.setParameter("headerTitle9", "");

            // parameter: 'headerTitle49' = ''
            current_node.setParameter("headerTitle49", "");

            // parameter: 'nbLines' = '3'
            current_node.setParameter("nbLines", 3);

            // parameter: 'tableStyle' = 'ListeclaireAccent1'
            current_node.setParameter("tableStyle", "ListeclaireAccent1");

            // parameter: 'caption' = 'Ports de "$Name"'
            current_node.setParameter("caption", "Ports de \"$Name\"");

            // parameter: 'headerTitle28' = ''
            current_node.setParameter("headerTitle28", "");

            // parameter: 'headerTitle27' = ''
            current_node.setParameter("headerTitle27", "");

            // parameter: 'headerTitle29' = ''
            current_node.setParameter("headerTitle29", "");

            // parameter: 'headerTitle23' = ''
            current_node.setParameter("headerTitle23", "");

            // parameter: 'headerTitle24' = ''
            current_node.setParameter("headerTitle24", "");

            // parameter: 'headerTitle25' = ''
            current_node.setParameter("headerTitle25", "");

            // parameter: 'headerTitle26' = ''
            current_node.setParameter("headerTitle26", "");

            // parameter: 'headerTitle20' = ''
            current_node.setParameter("headerTitle20", "");

            // parameter: 'headerTitle40' = ''
            current_node.setParameter("headerTitle40", "");

            // parameter: 'headerTitle21' = ''
            current_node.setParameter("headerTitle21", "");

            // parameter: 'horizontal' = 'true'
            current_node.setParameter("horizontal", true);

            // parameter: 'headerTitle22' = ''
            current_node.setParameter("headerTitle22", "");

            // parameter: 'tableAlignment' = 'BOTH'
            current_node.setParameter("tableAlignment", "BOTH");

            // parameter: 'headerTitle42' = ''
            current_node.setParameter("headerTitle42", "");

            // parameter: 'headerTitle41' = ''
            current_node.setParameter("headerTitle41", "");

            // parameter: 'headerTitle44' = ''
            current_node.setParameter("headerTitle44", "");

            // parameter: 'headerTitle43' = ''
            current_node.setParameter("headerTitle43", "");

            // parameter: 'headerTitle46' = ''
            current_node.setParameter("headerTitle46", "");

            // parameter: 'headerTitle45' = ''
            current_node.setParameter("headerTitle45", "");

            // parameter: 'headerTitle48' = ''
            current_node.setParameter("headerTitle48", "");

            // parameter: 'headerTitle47' = ''
            current_node.setParameter("headerTitle47", "");

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);

            // Run sub-nodes.
            m16_1_1(current_element, rank, total_rank, context);

            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                // The production count rises only when endProduction reports true, not on every
                // call. Nested nodes each add their own count to the same activation context.
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            // TemplateNodeException is caught before the generic handler and rethrown unchanged.
            // An error raised deep in the tree therefore keeps its own node id (for instance
            // "16_1_1_3_1_1_1_2") and is not rewrapped as "16_1" by each enclosing method on the
            // way up.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Only the localized message goes into the new exception. The original exception and
            // its stack trace reach only the logger on the previous line, so keep that call if the
            // trace is needed.
            throw new TemplateNodeException("16_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the classifier through the InternalStructure relation, keeping only Port
     * results, and fills one row per port. sort is false, so rows follow the order navigate
     * returns.
     */
    private void m16_1_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            current_node.setContext(activationContext);

            // parameter: 'outputStereotype' = 'None'
            current_node.setParameter("outputStereotype", "None");

            // parameter: 'relation' = 'InternalStructure'
            current_node.setParameter("relation", "InternalStructure");

            // parameter: 'sequenceMode' = 'true'
            current_node.setParameter("sequenceMode", true);

            // parameter: 'inputStereotype' = 'None'
            current_node.setParameter("inputStereotype", "None");

            // parameter: 'inputMetaClass' = 'org.modelio.metamodel.uml.statik.Classifier'
            current_node.setInputMetaclass(Classifier.class);

            // parameter: 'sort' = 'false'
            current_node.setParameter("sort", false);

            // parameter: 'outputMetaClass' = 'org.modelio.metamodel.uml.statik.Port'
            current_node.setOutputMetaclass(Port.class);

            // Retrieve node behavior.
            final INavigationBehavior node_behavior = (INavigationBehavior) current_node.getNodeType().getNodeBehavior();

            // The null initializer is always replaced by the navigate result before use.
            List<? extends MObject> selected_elements = null;
            int selected_elements_count;

            // Select the sub elements.
            selected_elements = node_behavior.navigate(current_node, current_element, rank, total_rank, context);

            // The return value of filterNodoc is not used, so any filtering shows up only as
            // changes to selected_elements itself. The size is read afterwards, so total_rank and
            // the ranks passed down count only the elements that remain.
            filterNodoc(selected_elements);

            // If navigate returns null, size() throws NullPointerException. The generic handler
            // logs it and rewraps it with id "16_1_1".
            selected_elements_count = selected_elements.size();

            // One iteration per port, which is one table row. rank is the zero-based position and
            // total_rank the filtered count: three ports give ranks 0, 1 and 2 with total 3. With
            // no ports the body never runs and the table gets no data rows.
            for (int iterRes1 = 0; iterRes1 < selected_elements_count; iterRes1++) {
                // Create a new context pointing to the sub element.
                context.addContext(new IterationContext(selected_elements.get(iterRes1)));
                // The parameter is overwritten so the three cell methods below receive the port
                // rather than the classifier. From here on, current_element no longer refers to
                // the table's input.
                current_element = selected_elements.get(iterRes1);// sub element selected.

                // run sub-nodes of navigateSub action step.
                m16_1_1_1(current_element, iterRes1, selected_elements_count, context);
                // Cells are produced in column order 0, 1, 2, matching the columnIndex each cell
                // method sets.
                m16_1_1_2(current_element, iterRes1, selected_elements_count, context);
                m16_1_1_3(current_element, iterRes1, selected_elements_count, context);

                // restore context by removing context pointing to the sub element.
                context.removeContext();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell, filled from its own "$Name" text for the port. insertionEnabled is true only
     * in this cell. The other two cells set it false and get their content from sub-nodes instead.
     */
    private void m16_1_1_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            current_node.setContext(activationContext);

            // parameter: 'insertionEnabled' = 'true'
            current_node.setParameter("insertionEnabled", true);

            // parameter: 'alignment' = 'LEFT'
            current_node.setParameter("alignment", "LEFT");

            // parameter: 'text' = '$Name'
            current_node.setParameter("text", "$Name");

            // parameter: 'paragraphStyle' = 'Normal'
            current_node.setParameter("paragraphStyle", "Normal");

            // parameter: 'characterStyle' = 'None'
            current_node.setParameter("characterStyle", "None");

            // parameter: 'columnIndex' = '0'
            current_node.setParameter("columnIndex", 0);

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);


            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell with no text of its own. Its content comes from the provided-interface
     * navigation run between its two production phases.
     */
    private void m16_1_1_2(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            current_node.setContext(activationContext);

            // parameter: 'insertionEnabled' = 'false'
            current_node.setParameter("insertionEnabled", false);

            // parameter: 'alignment' = 'LEFT'
            current_node.setParameter("alignment", "LEFT");

            // parameter: 'text' = ''
            current_node.setParameter("text", "");

            // parameter: 'paragraphStyle' = 'Normal'
            current_node.setParameter("paragraphStyle", "Normal");

            // parameter: 'characterStyle' = 'None'
            current_node.setParameter("characterStyle", "None");

            // parameter: 'columnIndex' = '1'
            current_node.setParameter("columnIndex", 1);

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);

            // Run sub-nodes.
            m16_1_1_2_1(current_element, rank, total_rank, context);

            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * From the port, navigates the Provided relation to ProvidedInterface elements. Each one
     * becomes a paragraph inside the column 1 cell.
     */
    private void m16_1_1_2_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            current_node.setContext(activationContext);

            // parameter: 'outputStereotype' = 'None'
            current_node.setParameter("outputStereotype", "None");

            // parameter: 'relation' = 'Provided'
            current_node.setParameter("relation", "Provided");

            // parameter: 'sequenceMode' = 'true'
            current_node.setParameter("sequenceMode", true);

            // parameter: 'inputStereotype' = 'None'
            current_node.setParameter("inputStereotype", "None");

            // parameter: 'inputMetaClass' = 'org.modelio.metamodel.uml.statik.Port'
            current_node.setInputMetaclass(Port.class);

            // parameter: 'sort' = 'false'
            current_node.setParameter("sort", false);

            // parameter: 'outputMetaClass' = 'org.modelio.metamodel.uml.statik.ProvidedInterface'
            current_node.setOutputMetaclass(ProvidedInterface.class);

            // Retrieve node behavior.
            final INavigationBehavior node_behavior = (INavigationBehavior) current_node.getNodeType().getNodeBehavior();

            List<? extends MObject> selected_elements = null;
            int selected_elements_count;

            // Select the sub elements.
            selected_elements = node_behavior.navigate(current_node, current_element, rank, total_rank, context);

            filterNodoc(selected_elements);

            selected_elements_count = selected_elements.size();

            // rank here is the position among this port's provided interfaces, not the row rank.
            // The sub element is passed directly instead of through current_element, which gives
            // the callee the same argument.
            for (int iterRes1 = 0; iterRes1 < selected_elements_count; iterRes1++) {
                // Create a new context pointing to the sub element.
                context.addContext(new IterationContext(selected_elements.get(iterRes1)));

                // run sub-nodes of navigateSub action step.
                m16_1_1_2_1_1(selected_elements.get(iterRes1), iterRes1, selected_elements_count, context);

                // restore context by removing context pointing to the sub element.
                context.removeContext();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per provided interface. Its text is empty and removeEmptyParagraph is false,
     * so the paragraph is kept even when neither sub-node writes anything.
     */
    private void m16_1_1_2_1_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            current_node.setContext(activationContext);

            // parameter: 'text' = ''
            current_node.setParameter("text", "");

            // parameter: 'paragraphStyle' = 'Normal'
            current_node.setParameter("paragraphStyle", "Normal");

            // parameter: 'characterStyle' = 'None'
            current_node.setParameter("characterStyle", "None");

            // parameter: 'removeEmptyParagraph' = 'false'
            current_node.setParameter("removeEmptyParagraph", false);

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);

            // Run sub-nodes.
            m16_1_1_2_1_1_1(current_element, rank, total_rank, context);
            // Runs after the interface navigation and receives the ProvidedInterface, not an
            // Interface, because current_element is not reassigned in this method.
            m16_1_1_2_1_1_2(current_element, rank, total_rank, context);

            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * From a ProvidedInterface, navigates the ProvidedElement relation to Interface elements and
     * writes "$Class " followed by a reference for each.
     */
    private void m16_1_1_2_1_1_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            current_node.setContext(activationContext);

            // parameter: 'outputStereotype' = 'None'
            current_node.setParameter("outputStereotype", "None");

            // parameter: 'relation' = 'ProvidedElement'
            current_node.setParameter("relation", "ProvidedElement");

            // parameter: 'sequenceMode' = 'true'
            current_node.setParameter("sequenceMode", true);

            // parameter: 'inputStereotype' = 'None'
            current_node.setParameter("inputStereotype", "None");

            // parameter: 'inputMetaClass' = 'org.modelio.metamodel.uml.statik.ProvidedInterface'
            current_node.setInputMetaclass(ProvidedInterface.class);

            // parameter: 'sort' = 'false'
            current_node.setParameter("sort", false);

            // parameter: 'outputMetaClass' = 'org.modelio.metamodel.uml.statik.Interface'
            current_node.setOutputMetaclass(Interface.class);

            // Retrieve node behavior.
            final INavigationBehavior node_behavior = (INavigationBehavior) current_node.getNodeType().getNodeBehavior();

            List<? extends MObject> selected_elements = null;
            int selected_elements_count;

            // Select the sub elements.
            selected_elements = node_behavior.navigate(current_node, current_element, rank, total_rank, context);

            filterNodoc(selected_elements);

            selected_elements_count = selected_elements.size();

            for (int iterRes1 = 0; iterRes1 < selected_elements_count; iterRes1++) {
                // Create a new context pointing to the sub element.
                context.addContext(new IterationContext(selected_elements.get(iterRes1)));
                // Reassigned so that both the character node and the reference node receive the
                // Interface.
                current_element = selected_elements.get(iterRes1);// sub element selected.

                // run sub-nodes of navigateSub action step.
                m16_1_1_2_1_1_1_1(current_element, iterRes1, selected_elements_count, context);
                // Runs second, so the reference follows the class text within the same paragraph.
                m16_1_1_2_1_1_1_2(current_element, iterRes1, selected_elements_count, context);

                // restore context by removing context pointing to the sub element.
                context.removeContext();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * The trailing space in "$Class " separates this text from the reference written next.
     */
    private void m16_1_1_2_1_1_1_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            current_node.setContext(activationContext);

            // parameter: 'text' = '$Class '
            current_node.setParameter("text", "$Class ");

            // parameter: 'characterStyle' = 'None'
            current_node.setParameter("characterStyle", "None");

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);


            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Reference node for the Interface, with "$Name" as its text.
     */
    private void m16_1_1_2_1_1_1_2(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            current_node.setContext(activationContext);

            // parameter: 'text' = '$Name'
            current_node.setParameter("text", "$Name");

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);


            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list node with "," as separator and empty start and end separators. It has
     * no sub-nodes and works on the element it is given, here the ProvidedInterface.
     */
    private void m16_1_1_2_1_1_2(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            current_node.setContext(activationContext);

            // parameter: 'text' = ''
            current_node.setParameter("text", "");

            // parameter: 'startSeparator' = ''
            current_node.setParameter("startSeparator", "");

            // parameter: 'characterStyle' = 'None'
            current_node.setParameter("characterStyle", "None");

            // parameter: 'separator' = ','
            current_node.setParameter("separator", ",");

            // parameter: 'endSeparator' = ''
            current_node.setParameter("endSeparator", "");

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);


            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_2_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Column 2 cell with the same shape as column 1, filled from the Required relation instead of
     * Provided.
     */
    private void m16_1_1_3(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            current_node.setContext(activationContext);

            // parameter: 'insertionEnabled' = 'false'
            current_node.setParameter("insertionEnabled", false);

            // parameter: 'alignment' = 'LEFT'
            current_node.setParameter("alignment", "LEFT");

            // parameter: 'text' = ''
            current_node.setParameter("text", "");

            // parameter: 'paragraphStyle' = 'Normal'
            current_node.setParameter("paragraphStyle", "Normal");

            // parameter: 'characterStyle' = 'None'
            current_node.setParameter("characterStyle", "None");

            // parameter: 'columnIndex' = '2'
            current_node.setParameter("columnIndex", 2);

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);

            // Run sub-nodes.
            m16_1_1_3_1(current_element, rank, total_rank, context);

            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * From the port, navigates the Required relation to RequiredInterface elements. Each one
     * becomes a paragraph inside the column 2 cell.
     */
    private void m16_1_1_3_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            current_node.setContext(activationContext);

            // parameter: 'outputStereotype' = 'None'
            current_node.setParameter("outputStereotype", "None");

            // parameter: 'relation' = 'Required'
            current_node.setParameter("relation", "Required");

            // parameter: 'sequenceMode' = 'true'
            current_node.setParameter("sequenceMode", true);

            // parameter: 'inputStereotype' = 'None'
            current_node.setParameter("inputStereotype", "None");

            // parameter: 'inputMetaClass' = 'org.modelio.metamodel.uml.statik.Port'
            current_node.setInputMetaclass(Port.class);

            // parameter: 'sort' = 'false'
            current_node.setParameter("sort", false);

            // parameter: 'outputMetaClass' = 'org.modelio.metamodel.uml.statik.RequiredInterface'
            current_node.setOutputMetaclass(RequiredInterface.class);

            // Retrieve node behavior.
            final INavigationBehavior node_behavior = (INavigationBehavior) current_node.getNodeType().getNodeBehavior();

            List<? extends MObject> selected_elements = null;
            int selected_elements_count;

            // Select the sub elements.
            selected_elements = node_behavior.navigate(current_node, current_element, rank, total_rank, context);

            filterNodoc(selected_elements);

            selected_elements_count = selected_elements.size();

            // rank here is the position among this port's required interfaces, not the row rank.
            for (int iterRes1 = 0; iterRes1 < selected_elements_count; iterRes1++) {
                // Create a new context pointing to the sub element.
                context.addContext(new IterationContext(selected_elements.get(iterRes1)));

                // run sub-nodes of navigateSub action step.
                m16_1_1_3_1_1(selected_elements.get(iterRes1), iterRes1, selected_elements_count, context);

                // restore context by removing context pointing to the sub element.
                context.removeContext();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per required interface, with the same settings as the provided side.
     * removeEmptyParagraph is false, so empty paragraphs are kept.
     */
    private void m16_1_1_3_1_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            current_node.setContext(activationContext);

            // parameter: 'text' = ''
            current_node.setParameter("text", "");

            // parameter: 'paragraphStyle' = 'Normal'
            current_node.setParameter("paragraphStyle", "Normal");

            // parameter: 'characterStyle' = 'None'
            current_node.setParameter("characterStyle", "None");

            // parameter: 'removeEmptyParagraph' = 'false'
            current_node.setParameter("removeEmptyParagraph", false);

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);

            // Run sub-nodes.
            m16_1_1_3_1_1_1(current_element, rank, total_rank, context);
            // Receives the RequiredInterface, not an Interface, because current_element is not
            // reassigned in this method.
            m16_1_1_3_1_1_2(current_element, rank, total_rank, context);

            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_3_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * From a RequiredInterface, navigates the RequiredElement relation to Interface elements. Each
     * gets "$Class " and a reference.
     */
    private void m16_1_1_3_1_1_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            current_node.setContext(activationContext);

            // parameter: 'outputStereotype' = 'None'
            current_node.setParameter("outputStereotype", "None");

            // parameter: 'relation' = 'RequiredElement'
            current_node.setParameter("relation", "RequiredElement");

            // parameter: 'sequenceMode' = 'true'
            current_node.setParameter("sequenceMode", true);

            // parameter: 'inputStereotype' = 'None'
            current_node.setParameter("inputStereotype", "None");

            // parameter: 'inputMetaClass' = 'org.modelio.metamodel.uml.statik.RequiredInterface'
            current_node.setInputMetaclass(RequiredInterface.class);

            // parameter: 'sort' = 'false'
            current_node.setParameter("sort", false);

            // parameter: 'outputMetaClass' = 'org.modelio.metamodel.uml.statik.Interface'
            current_node.setOutputMetaclass(Interface.class);

            // Retrieve node behavior.
            final INavigationBehavior node_behavior = (INavigationBehavior) current_node.getNodeType().getNodeBehavior();

            List<? extends MObject> selected_elements = null;
            int selected_elements_count;

            // Select the sub elements.
            selected_elements = node_behavior.navigate(current_node, current_element, rank, total_rank, context);

            filterNodoc(selected_elements);

            selected_elements_count = selected_elements.size();

            for (int iterRes1 = 0; iterRes1 < selected_elements_count; iterRes1++) {
                // Create a new context pointing to the sub element.
                context.addContext(new IterationContext(selected_elements.get(iterRes1)));
                // Reassigned so that both children receive the Interface rather than the
                // RequiredInterface.
                current_element = selected_elements.get(iterRes1);// sub element selected.

                // run sub-nodes of navigateSub action step.
                m16_1_1_3_1_1_1_1(current_element, iterRes1, selected_elements_count, context);
                m16_1_1_3_1_1_1_2(current_element, iterRes1, selected_elements_count, context);

                // restore context by removing context pointing to the sub element.
                context.removeContext();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_3_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same "$Class " text as on the provided side. The trailing space separates it from the
     * reference that follows.
     */
    private void m16_1_1_3_1_1_1_1(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            current_node.setContext(activationContext);

            // parameter: 'text' = '$Class '
            current_node.setParameter("text", "$Class ");

            // parameter: 'characterStyle' = 'None'
            current_node.setParameter("characterStyle", "None");

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);


            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_3_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Reference node for the required Interface, with "$Name" as its text.
     */
    private void m16_1_1_3_1_1_1_2(MObject current_element, int rank, int total_rank, IterationContext context) throws TemplateNodeException {
        try {
            // create and configure node instance.
            NodeInstance current_node = new NodeInstance();
            current_node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            current_node.setContext(activationContext);

            // parameter: 'text' = '$Name'
            current_node.setParameter("text", "$Name");

            // Retrieve node behavior.
            final IProductionBehavior node_behavior = (IProductionBehavior) current_node.getNodeType().getNodeBehavior();

            // First phase of production (can have side-effects).
            node_behavior.beginProduction(current_node, current_element, rank, total_rank, context);


            // Second phase of production (can have side-effects).
            if (node_behavior.endProduction(current_node, context)) {
                activationContext.incrementProductionCount();
            }
            return;
        }
        catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("16_1_1_3_1_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
