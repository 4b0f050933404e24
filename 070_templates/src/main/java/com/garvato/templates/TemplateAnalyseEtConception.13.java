/*
 * Builds a document-publisher table that lists the association ends of one classifier. It does
 * this by running a tree of publisher nodes in depth-first order. Each method configures one
 * NodeInstance and looks up its behavior from the node type. A production node calls
 * beginProduction, then its child methods in a fixed order, then endProduction. A navigation node
 * filters its results and calls its children once per result. The IterationContext works as a
 * stack: a frame for each navigated element is pushed before that element's children run and
 * popped after them. Every node shares the same activationContext, and a node whose methods fail
 * throws a TemplateNodeException tagged with its own numeric id.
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
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Method names follow the call tree shown. Each method calls children whose names add one number
 * to its own, and that number string is also the id it puts into any TemplateNodeException it
 * builds.
 */
public class TemplateAnalyseEtConception implements ITemplate {

    /**
     * Every NodeInstance built here is bound to this one context through setContext. It is also
     * the counter bumped by incrementProductionCount whenever a production node reports output.
     */
    private final ActivationContext activationContext;
    /**
     * Receives only exceptions that are not already TemplateNodeException. Each one is logged
     * once, at the node where it first surfaces, before being wrapped.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Produce the table of the associations of the given element.
     * @param element The given element.
     * @param elementIndex The index of the element.
     * @param elementCount The number of elements.
     * @param context The iteration context.
     * @throws TemplateNodeException if the production fails.
     */
    private void m6_1_11(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        // The try covers the whole table node, including the child navigation. Any failure leaves
        // as a TemplateNodeException, either unchanged or newly tagged 6_1_11. Order matters:
        // beginProduction opens the table, m6_1_11_1 fills it while it is open, and only then does
        // endProduction report whether anything was produced.
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            // The node type is given as a string, not a class literal, so the compiler cannot
            // check it. The behavior used below is resolved from it through getNodeType().
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            // Binds this table node to the shared activation context, the same object whose
            // production count is raised after endProduction.
            nodeInst.setContext(this.activationContext);

            // All fifty header titles, headerTitle0 through headerTitle49, are set in this block,
            // in no numeric order. Only headerTitle0 and headerTitle1 carry text; every other
            // title is an empty string.
            nodeInst.setParameter("headerTitle19", "");
            nodeInst.setParameter("headerTitle18", "");
            nodeInst.setParameter("headerTitle17", "");
            nodeInst.setParameter("headerTitle16", "");
            nodeInst.setParameter("headerTitle39", "");
            nodeInst.setParameter("headerTitle38", "");
            nodeInst.setParameter("headerTitle36", "");
            nodeInst.setParameter("headerTitle10", "");
            nodeInst.setParameter("headerTitle37", "");
            nodeInst.setParameter("headerTitle11", "");
            nodeInst.setParameter("headerTitle34", "");
            nodeInst.setParameter("headerTitle35", "");
            nodeInst.setParameter("headerTitle32", "");
            nodeInst.setParameter("headerTitle14", "");
            nodeInst.setParameter("headerTitle33", "");
            // First column heading. The only table cell node here, m6_1_11_1_1, writes with
            // columnIndex 0, so the association-end text lands under this heading.
            nodeInst.setParameter("headerTitle0", "Name");
            // Requests a header row. The titles set around it are the text for that row.
            nodeInst.setParameter("tableWithHeader", true);
            nodeInst.setParameter("headerTitle15", "");
            nodeInst.setParameter("headerTitle30", "");
            // Second column heading. nbLines below is 2, the same as the number of non-empty
            // header titles.
            nodeInst.setParameter("headerTitle1", "Description");
            nodeInst.setParameter("headerTitle12", "");
            nodeInst.setParameter("headerTitle31", "");
            nodeInst.setParameter("headerTitle2", "");
            nodeInst.setParameter("headerTitle13", "");
            nodeInst.setParameter("headerTitle3", "");
            nodeInst.setParameter("headerTitle4", "");
            nodeInst.setParameter("headerAlignment", "CENTER");
            nodeInst.setParameter("headerTitle5", "");
            nodeInst.setParameter("headerTitle6", "");
            nodeInst.setParameter("headerTitle7", "");
            nodeInst.setParameter("headerTitle8", "");
            nodeInst.setParameter("headerTitle9", "");
            nodeInst.setParameter("headerTitle49", "");
            // Set as an integer, unlike the string and boolean parameters around it, so the value
            // type passed to setParameter differs by key.
            nodeInst.setParameter("nbLines", 2);
            nodeInst.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption holds a $Name placeholder and escaped double quotes around it. The
            // quotes are literal characters in the caption text.
            nodeInst.setParameter("caption", "Associations de l'interface \"$Name\"");
            nodeInst.setParameter("headerTitle28", "");
            nodeInst.setParameter("headerTitle27", "");
            nodeInst.setParameter("headerTitle29", "");
            nodeInst.setParameter("headerTitle23", "");
            nodeInst.setParameter("headerTitle24", "");
            nodeInst.setParameter("headerTitle25", "");
            nodeInst.setParameter("headerTitle26", "");
            nodeInst.setParameter("headerTitle20", "");
            nodeInst.setParameter("headerTitle40", "");
            nodeInst.setParameter("headerTitle21", "");
            nodeInst.setParameter("horizontal", true);
            nodeInst.setParameter("headerTitle22", "");
            // Table-level alignment, kept separate from headerAlignment above, which is set to
            // CENTER for the header row only.
            nodeInst.setParameter("tableAlignment", "BOTH");
            nodeInst.setParameter("headerTitle42", "");
            nodeInst.setParameter("headerTitle41", "");
            nodeInst.setParameter("headerTitle44", "");
            nodeInst.setParameter("headerTitle43", "");
            nodeInst.setParameter("headerTitle46", "");
            nodeInst.setParameter("headerTitle45", "");
            nodeInst.setParameter("headerTitle48", "");
            nodeInst.setParameter("headerTitle47", "");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Run the sub-processors.
            m6_1_11_1(element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // Rethrown unchanged so that the id of the deepest failing node survives. Without this
            // clause the generic catch below would rewrap it as 6_1_11 and hide where the failure
            // happened.
            throw e;
        } catch (Exception e) {
            // Logged here because the new exception gets only getLocalizedMessage() as a string,
            // not the original exception. The stack trace is visible only through this log entry.
            logger.error(e);
            // getLocalizedMessage() can return null for exceptions built without a message, and
            // that null is then passed on as the message text.
            throw new TemplateNodeException("6_1_11", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node that walks from a Classifier to its AssociationEnd objects through the
     * OwnedEnd relation. For each remaining end it pushes a frame and runs the cell node
     * m6_1_11_1_1 and then m6_1_11_1_2. For example, if navigate returns three ends and
     * filterNodoc leaves two, the loop runs twice, with elementIndex 0 and then 1 and elementCount
     * 2.
     */
    private void m6_1_11_1(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            // A navigation type rather than a production type, so its behavior is cast to
            // INavigationBehavior and nothing is counted for this node itself.
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInst.setContext(this.activationContext);
            // Declares the expected input and output metaclasses. The element handed in by m6_1_11
            // is the classifier whose table is being built.
            nodeInst.setInputMetaclass(Classifier.class);
            nodeInst.setOutputMetaclass(AssociationEnd.class);

            // No sorting is requested, so rows follow the order of the list returned by navigate
            // after filtering.
            nodeInst.setParameter("sort", false);
            nodeInst.setParameter("outputStereotype", "None");
            // The relation name is a string key, so a wrong name is not caught by the compiler.
            nodeInst.setParameter("relation", "OwnedEnd");
            nodeInst.setParameter("sequenceMode", true);
            nodeInst.setParameter("inputStereotype", "None");

            // Get the behavior.
            INavigationBehavior behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Navigate from the element.
            List<MObject> result = behavior.navigate(nodeInst, element, elementIndex, elementCount, context);
            // Filter the resulting elements.
            filterNodoc(result);
            // Process each of the resulting elements.
            for (int i = 0; i < result.size(); i++) {
                // Create the iteration context of the element.
                IterationContext iterationContext = new IterationContext(result.get(i));
                // Push the iteration context.
                context.addContext(iterationContext);
                // Run the sub-processors.
                m6_1_11_1_1(result.get(i), i, result.size(), context);
                // Runs second for the same end while that end's frame is still on the stack.
                // Swapping it with the call above would reverse what these two children produce
                // for each end.
                m6_1_11_1_2(result.get(i), i, result.size(), context);
                // Pop the iteration context.
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Passes through failures already tagged by a child node, for example 6_1_11_1_1_5,
            // without adding this node's id.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Only errors from this node's own steps are tagged with 6_1_11_1: creating the node,
            // looking up its behavior, navigating or filtering.
            throw new TemplateNodeException("6_1_11_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Production node for one table cell in column 0, run once per association end. Its own text
     * is empty; the cell's content comes from the eight child nodes, run in order between
     * beginProduction and endProduction. The first seven write, in sequence: the association's
     * $Name, "->", the end's $Name, " : ", "[$MultiplicityMin..$MultiplicityMax]", a space, and
     * then one parenthesised group per qualifier.
     */
    private void m6_1_11_1_1(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            // TableCell type, resolved from this string as with the other nodes.
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInst.setContext(this.activationContext);

            // insertionEnabled is turned on for this cell. The child nodes add their text between
            // begin and end production.
            nodeInst.setParameter("insertionEnabled", true);
            nodeInst.setParameter("alignment", "LEFT");
            nodeInst.setParameter("text", "");
            nodeInst.setParameter("paragraphStyle", "Normal");
            nodeInst.setParameter("characterStyle", "None");
            // Column 0 is the one headed "Name" by headerTitle0 in the table node.
            nodeInst.setParameter("columnIndex", 0);

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Run the sub-processors.
            m6_1_11_1_1_1(element, elementIndex, elementCount, context);
            // Each call uses the same end and the same index and count. Their order is the order
            // of the text fragments in the cell, so this arrow follows the association name
            // written by the call above.
            m6_1_11_1_1_2(element, elementIndex, elementCount, context);
            m6_1_11_1_1_3(element, elementIndex, elementCount, context);
            // The colon separates the end's name written just before from the multiplicity written
            // next.
            m6_1_11_1_1_4(element, elementIndex, elementCount, context);
            m6_1_11_1_1_5(element, elementIndex, elementCount, context);
            m6_1_11_1_1_6(element, elementIndex, elementCount, context);
            // Qualifier navigation comes after the trailing space from m6_1_11_1_1_6, so any
            // qualifier groups follow that space.
            m6_1_11_1_1_7(element, elementIndex, elementCount, context);
            m6_1_11_1_1_8(element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // A child's tagged failure stops the remaining fragment calls. For example, a failure
            // in m6_1_11_1_1_3 means m6_1_11_1_1_4 onward never run for that end.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Untagged failures in this cell node itself are reported as 6_1_11_1_1.
            throw new TemplateNodeException("6_1_11_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation from an AssociationEnd to its Association through the Association relation. For
     * each result it pushes a frame and writes that association's name via m6_1_11_1_1_1_1. If
     * filtering empties the list, no name is written and the cell starts directly with "->".
     */
    private void m6_1_11_1_1_1(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInst.setContext(this.activationContext);
            // The input here is the association end passed down from the cell node, not the
            // classifier.
            nodeInst.setInputMetaclass(AssociationEnd.class);
            nodeInst.setOutputMetaclass(Association.class);

            nodeInst.setParameter("sort", false);
            nodeInst.setParameter("outputStereotype", "None");
            // Same navigation node type as for the owned ends, differing only in relation and
            // metaclasses.
            nodeInst.setParameter("relation", "Association");
            nodeInst.setParameter("sequenceMode", true);
            nodeInst.setParameter("inputStereotype", "None");

            // Get the behavior.
            INavigationBehavior behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Navigate from the element.
            List<MObject> result = behavior.navigate(nodeInst, element, elementIndex, elementCount, context);
            // Filter the resulting elements.
            filterNodoc(result);
            // Process each of the resulting elements.
            for (int i = 0; i < result.size(); i++) {
                // Create the iteration context of the element.
                IterationContext iterationContext = new IterationContext(result.get(i));
                // Push the iteration context.
                context.addContext(iterationContext);
                // Run the sub-processors.
                m6_1_11_1_1_1_1(result.get(i), i, result.size(), context);
                // Pop the iteration context.
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Character node whose $Name text is produced while the association's frame is the top of the
     * iteration stack pushed in m6_1_11_1_1_1.
     */
    private void m6_1_11_1_1_1_1(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            // The same "$Name" text appears in m6_1_11_1_1_3. What differs is the element given to
            // beginProduction: here the association, there the end itself.
            nodeInst.setParameter("text", "$Name");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the fixed "->" between the association's name and the end's name. It has no
     * placeholder, so its text does not depend on the element.
     */
    private void m6_1_11_1_1_2(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            // The literal has no surrounding spaces, so it touches the text on both sides, as in
            // $Name->$Name.
            nodeInst.setParameter("text", "->");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes $Name for the association end itself, because the element here is the end passed in
     * by m6_1_11_1_1. No navigation frame is pushed before this call.
     */
    private void m6_1_11_1_1_3(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            // Produced after "->" and before " : ", so it forms the right-hand side of the arrow.
            nodeInst.setParameter("text", "$Name");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * The fixed " : " with a space on each side, placed between the end's name and its
     * multiplicity.
     */
    private void m6_1_11_1_1_4(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            nodeInst.setParameter("text", " : ");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Multiplicity text for the association end. It has two placeholders joined by "..", all
     * inside literal brackets.
     */
    private void m6_1_11_1_1_5(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            // The same text reappears in m6_1_11_1_1_7_1_3, where it is produced for a qualifier
            // attribute instead of the end.
            nodeInst.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * A single space written after the multiplicity and before any qualifier groups.
     */
    private void m6_1_11_1_1_6(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            nodeInst.setParameter("text", " ");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_6", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation from the association end to its qualifier Attribute objects through the Qualifier
     * relation. For each qualifier it pushes a frame and runs the list node m6_1_11_1_1_7_1. If
     * there are no qualifiers left after filtering, nothing is written here.
     */
    private void m6_1_11_1_1_7(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInst.setContext(this.activationContext);
            // Input is again the association end, so this navigation and the association
            // navigation in m6_1_11_1_1_1 start from the same element.
            nodeInst.setInputMetaclass(AssociationEnd.class);
            nodeInst.setOutputMetaclass(Attribute.class);

            nodeInst.setParameter("sort", false);
            nodeInst.setParameter("outputStereotype", "None");
            nodeInst.setParameter("relation", "Qualifier");
            nodeInst.setParameter("sequenceMode", true);
            nodeInst.setParameter("inputStereotype", "None");

            // Get the behavior.
            INavigationBehavior behavior = (INavigationBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Navigate from the element.
            List<MObject> result = behavior.navigate(nodeInst, element, elementIndex, elementCount, context);
            // Filter the resulting elements.
            filterNodoc(result);
            // Process each of the resulting elements.
            for (int i = 0; i < result.size(); i++) {
                // Create the iteration context of the element.
                IterationContext iterationContext = new IterationContext(result.get(i));
                // Push the iteration context.
                context.addContext(iterationContext);
                // Run the sub-processors.
                m6_1_11_1_1_7_1(result.get(i), i, result.size(), context);
                // Pop the iteration context.
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            // Tagged failures from a qualifier's list node end the loop early. The frame pushed
            // for that qualifier is then not popped by this method.
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list node, run once per qualifier, with "(" as start separator, "," between
     * items and ")" as end separator. Its own text is empty; the items come from the five
     * children, which write, in order: the qualifier's $Name, " : ", its multiplicity and a space.
     */
    private void m6_1_11_1_1_7_1(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInst.setContext(this.activationContext);

            nodeInst.setParameter("text", "");
            // The start, middle and end separators are set as three distinct parameters, so
            // changing one does not affect the others.
            nodeInst.setParameter("startSeparator", "(");
            nodeInst.setParameter("characterStyle", "None");
            nodeInst.setParameter("separator", ",");
            // Paired with startSeparator "(" above, so that each list is closed with ")".
            nodeInst.setParameter("endSeparator", ")");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Run the sub-processors.
            m6_1_11_1_1_7_1_1(element, elementIndex, elementCount, context);
            // Runs after the qualifier's name so that " : " separates the name from the
            // multiplicity, mirroring the layout used for the association end.
            m6_1_11_1_1_7_1_2(element, elementIndex, elementCount, context);
            m6_1_11_1_1_7_1_3(element, elementIndex, elementCount, context);
            // The space follows the multiplicity, as m6_1_11_1_1_6 does for the end.
            m6_1_11_1_1_7_1_4(element, elementIndex, elementCount, context);
            m6_1_11_1_1_7_1_5(element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Failures from this list node's own steps are reported with id 6_1_11_1_1_7_1,
            // distinct from the navigation node that calls it.
            throw new TemplateNodeException("6_1_11_1_1_7_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes $Name for the current qualifier attribute. That attribute is the element passed in by
     * the list node, whose frame was pushed in m6_1_11_1_1_7.
     */
    private void m6_1_11_1_1_7_1_1(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            nodeInst.setParameter("text", "$Name");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Fixed " : " between the qualifier's name and its multiplicity. The text is the same as in
     * m6_1_11_1_1_4, but this one sits inside the list node.
     */
    private void m6_1_11_1_1_7_1_2(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            nodeInst.setParameter("text", " : ");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Multiplicity text for the qualifier attribute. The placeholder string is identical to the
     * one used for the association end.
     */
    private void m6_1_11_1_1_7_1_3(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            nodeInst.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * A single space after the qualifier's multiplicity. It is written inside the list, before
     * that list node's endProduction runs.
     */
    private void m6_1_11_1_1_7_1_4(MObject element, int elementIndex, int elementCount, IterationContext context) throws TemplateNodeException {
        try {
            // Initialize the process node.
            NodeInstance nodeInst = new NodeInstance();
            nodeInst.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInst.setContext(this.activationContext);

            nodeInst.setParameter("text", " ");
            nodeInst.setParameter("characterStyle", "None");

            // Get the behavior.
            IProductionBehavior behavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
            // Execute the initialization.
            behavior.beginProduction(nodeInst, element, elementIndex, elementCount, context);
            // Execute the ending and get the status.
            boolean isProduced = behavior.endProduction(nodeInst, context);
            // If the process node has produce something.
            if (isProduced) {
                // Increment the productions counter.
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Untagged failures here carry the deepest id produced by this template tree,
            // 6_1_11_1_1_7_1_4.
            throw new TemplateNodeException("6_1_11_1_1_7_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
