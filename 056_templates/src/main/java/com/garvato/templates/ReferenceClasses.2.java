/*
 * Builds part of a published document from a UML model by configuring document-publisher nodes in
 * code. Each method creates one NodeInstance, names its node type by a class-name string, sets
 * parameters, and then either produces output or navigates to target elements. Navigation methods
 * pass the targets through filterNodoc, then for each target push an IterationContext, call child
 * methods with the target's index and the list size as position and count, and pop the context.
 * Production methods run any child calls between beginProduction and endProduction and raise the
 * shared production count when endProduction returns true. Every method rethrows
 * TemplateNodeException as it is, and logs and wraps any other exception in a new one tagged with
 * its own node id.
 */
package com.garvato.templates;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.DataType;
import org.modelio.metamodel.uml.statik.Enumeration;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Document template.
 */
public class ReferenceClasses implements ITemplate {
	/**
	 * Shared by every node this class builds: each NodeInstance receives it through setContext,
	 * and each production method increments its production count, so the count grows across all
	 * methods and elements in one run.
	 */
	private final ActivationContext activationContext;
    /**
     * Receives the full exception object of any failure that is not already a
     * TemplateNodeException. The rethrown exception keeps only the localized message, so this log
     * entry is where the original exception is recorded.
     */
    private final ILogService logger;


    /**
     * Produces a reference node whose text parameter is the $Name token for the given element.
     * Object, position and count go to beginProduction unchanged. Its node id "1_1_1_1_1_1_1" goes
     * into any wrapped exception, so a failure here can be told apart from failures in its sibling
     * nodes.
     */
    private void m1_1_1_1_1_1_1(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            // The node type is named by a fully qualified class-name string, so it is resolved
            // only at run time, when getNodeType is called, and is not checked by the compiler.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);

            // The string is passed verbatim. Any expansion of the dollar-prefixed token is left to
            // the node type.
            nodeInstance.setParameter("text", "$Name");

            // The cast assumes the named node type supplies a production behavior. A mismatch
            // would throw ClassCastException, which is not a TemplateNodeException, so the generic
            // catch below would log it and wrap it.
            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // beginProduction must come before endProduction on the same nodeInstance and context.
            // Between the two calls is where a production method runs its children, if it has any.
            productionBehavior.beginProduction(nodeInstance, object, position, count, context);
            // The production count changes only when endProduction returns true. A false result
            // leaves the count as it was and is not treated as an error.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            // Logging happens before wrapping because the new exception is built from the message
            // alone, and the cause and stack trace would otherwise be lost.
            this.logger.error(e);
            // The node id and the template name "ReferenceClasses" identify the failing node. An
            // outer method that catches this exception passes it through untouched, so the
            // innermost failing node's id is the one that reaches the caller.
            throw new TemplateNodeException("1_1_1_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a character run in no character style whose text is " ($Class". The parenthesis opened
     * here has its counterpart in the ")" run emitted by m1_1_1_1_1_1_4.
     */
    private void m1_1_1_1_1_1_2(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("characterStyle", "None");
            // The leading space and the opening parenthesis are literal characters of the
            // parameter. Only the $Class part is a token.
            nodeInstance.setParameter("text", " ($Class");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, object, position, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a ModelElement to Stereotype elements over the relation named "Extension".
     * For each stereotype left after filterNodoc, it produces one list entry through
     * m1_1_1_1_1_1_3_1.
     */
    private void m1_1_1_1_1_1_3(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The input and output metaclasses declare what the navigation maps between:
            // ModelElement in, Stereotype out.
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Stereotype.class);

            // sequenceMode is true and sort is false, so the targets keep the order in which
            // navigate returns them, and the list entries are produced in that order.
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sort", false);
            // The relation name is a plain string parameter, so a misspelled name is not caught by
            // the compiler.
            nodeInstance.setParameter("relation", "Extension");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The current element's position and count are forwarded to navigate. The returned
            // list then supplies the positions for the loop below.
            final List<? extends MObject> targetElements = navigationBehavior.navigate(nodeInstance, object, position, count, context);
            // filterNodoc receives the list before the loop first reads its size, so each child's
            // count reflects the list as it stands after that call.
            this.filterNodoc(targetElements);

            // The index and the list size become the child's position and count. For three
            // stereotypes the child is called with (0,3), (1,3) and (2,3).
            for (int i = 0; i < targetElements.size(); i++) {
                // Add temporary sub-context for each target element
                final IterationContext newContext = new IterationContext(targetElements.get(i));
                // A new IterationContext for this target is pushed onto the caller's context just
                // before the child runs and popped just after. Each child call therefore runs with
                // exactly one extra level for its own target, and the next target does not see the
                // previous one's level.
                context.addContext(newContext);
                // The element passed in is the stereotype, not the element that owns it, so tokens
                // in the child node are produced against the stereotype.
                m1_1_1_1_1_1_3_1(targetElements.get(i), i, targetElements.size(), context);
                // Remove the temporary sub-context after production
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one entry of a comma-separated list for a single stereotype. Its position and count
     * are the enclosing loop's index and list size, which is the information available to the node
     * for placing separators.
     */
    private void m1_1_1_1_1_1_3_1(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("characterStyle", "None");
            // The separators are literal strings: " - " (space, hyphen, space) to start, "," with
            // no space between entries, and an empty string to end, so no trailing text is
            // configured after the last entry.
            nodeInstance.setParameter("startSeparator", " - ");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("endSeparator", "");
            nodeInstance.setParameter("separator", ",");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, object, position, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_1_1_3_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the literal ")" in no character style. This run has no token, so its text is the same
     * for every element.
     */
    private void m1_1_1_1_1_1_4(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("text", ")");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, object, position, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_1_1_4", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a table cell at column index 1 with paragraph style Normal, left alignment and
     * empty text of its own. Its content comes from m1_1_1_1_1_2_1, which is called while the
     * cell's production is open.
     */
    private void m1_1_1_1_1_2(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setBookmark(true);

            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("characterStyle", "None");
            // The column index is the fixed value 1 for every element that reaches this method.
            nodeInstance.setParameter("columnIndex", 1);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("alignment", "LEFT");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, object, position, count, context);
            // The child call sits after beginProduction and before endProduction. Moving it
            // outside that window would run it after the cell's production had ended.
            m1_1_1_1_1_2_1(object, position, count, context);
            // The count is raised only after the child has finished. If the child throws, the
            // count for this cell is never incremented.
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a ModelElement to Note elements, with the noteName parameter set to
     * "summary", and produces each note's content through m1_1_1_1_1_2_1_1. When the filtered list
     * is empty, the loop runs zero times and the enclosing cell gets no child output from here.
     */
    private void m1_1_1_1_1_2_1(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);

            nodeInstance.setParameter("sequenceMode", true);
            // The note name is matched as a literal parameter value, so renaming the note in the
            // model or here breaks the match on the other side.
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targetElements = navigationBehavior.navigate(nodeInstance, object, position, count, context);
            this.filterNodoc(targetElements);

            for (int i = 0; i < targetElements.size(); i++) {
                // Add temporary sub-context for each target element
                final IterationContext newContext = new IterationContext(targetElements.get(i));
                context.addContext(newContext);
                // Position and count here are the note's index among the filtered notes. They are
                // not the owning element's position in its own list.
                m1_1_1_1_1_2_1_1(targetElements.get(i), i, targetElements.size(), context);
                // Remove the temporary sub-context after production
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the $Content token of a single note as a character run in no character style. The
     * object is the Note from the enclosing loop, not the element that owns the note.
     */
    private void m1_1_1_1_1_2_1_1(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("characterStyle", "None");
            // Only the note itself is passed, so the token is resolved against the note's own
            // data.
            nodeInstance.setParameter("text", "$Content");

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, object, position, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_1_2_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Filters the input down to DataType elements. For each element kept, it calls m1_1_1_1_1_1
     * and then m1_1_1_1_1_2, both with that element's index and the list size.
     */
    private void m1_1_1_1_2(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            // The input and output metaclasses are the same, so this node narrows by type rather
            // than moving to related elements.
            nodeInstance.setInputMetaclass(DataType.class);
            nodeInstance.setOutputMetaclass(DataType.class);

            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("sort", false);
            // Every filter node in this class uses the same settings: inputStereotype and
            // parentFilterStereotype set to the literal "None", sort false, and an empty
            // nameFilter. The filters differ only in their metaclass and their children.
            nodeInstance.setParameter("nameFilter", "");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targetElements = navigationBehavior.navigate(nodeInstance, object, position, count, context);
            this.filterNodoc(targetElements);

            for (int i = 0; i < targetElements.size(); i++) {
                // Add temporary sub-context for each target element
                final IterationContext newContext = new IterationContext(targetElements.get(i));
                context.addContext(newContext);
                // The order is fixed: m1_1_1_1_1_1 runs before m1_1_1_1_1_2 for each element, and
                // both run under the same pushed sub-context.
                m1_1_1_1_1_1(targetElements.get(i), i, targetElements.size(), context);
                // The same position and count are handed to both calls, so the two children see
                // the element at the same index within the same list size.
                m1_1_1_1_1_2(targetElements.get(i), i, targetElements.size(), context);
                // Remove the temporary sub-context after production
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Works like the DataType filter, but keeps Interface elements and feeds each one to the same
     * two child methods in the same order.
     */
    private void m1_1_1_1_3(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            // Interface is used as both the input and the output metaclass, which makes this a
            // pure type filter.
            nodeInstance.setInputMetaclass(Interface.class);
            nodeInstance.setOutputMetaclass(Interface.class);

            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targetElements = navigationBehavior.navigate(nodeInstance, object, position, count, context);
            this.filterNodoc(targetElements);

            for (int i = 0; i < targetElements.size(); i++) {
                // Add temporary sub-context for each target element
                final IterationContext newContext = new IterationContext(targetElements.get(i));
                context.addContext(newContext);
                // These are the same pair of calls as for DataType and Class elements, so a change
                // to them affects all three filters.
                m1_1_1_1_1_1(targetElements.get(i), i, targetElements.size(), context);
                m1_1_1_1_1_2(targetElements.get(i), i, targetElements.size(), context);
                // Remove the temporary sub-context after production
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Works like the other two filters, but keeps UML Class elements and feeds each one to the
     * same two child methods.
     */
    private void m1_1_1_1_4(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            // The fully qualified name is needed because a bare Class would mean java.lang.Class,
            // which is always imported.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);

            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targetElements = navigationBehavior.navigate(nodeInstance, object, position, count, context);
            this.filterNodoc(targetElements);

            for (int i = 0; i < targetElements.size(); i++) {
                // Add temporary sub-context for each target element
                final IterationContext newContext = new IterationContext(targetElements.get(i));
                context.addContext(newContext);
                // This is the third place that calls this pair of methods. Each element is handled
                // by m1_1_1_1_1_1 first and by m1_1_1_1_1_2 second.
                m1_1_1_1_1_1(targetElements.get(i), i, targetElements.size(), context);
                m1_1_1_1_1_2(targetElements.get(i), i, targetElements.size(), context);
                // Remove the temporary sub-context after production
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_1_1_4", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Starting from a ModelTree, finds GeneralClass elements and, for each one found, runs four
     * branches in a fixed order: m1_1_2_1, m1_1_2_2, m1_1_2_3 and m1_1_2_4.
     */
    private void m1_1_2(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            // The input is the ModelTree passed in as object, and the output metaclass
            // GeneralClass is the element type that the four branches receive.
            nodeInstance.setInputMetaclass(ModelTree.class);
            nodeInstance.setOutputMetaclass(GeneralClass.class);

            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("parentFilterStereotype", "None");
            // This is the only navigation in the class with sort set to true. Every other
            // navigation keeps the order that navigate returns.
            nodeInstance.setParameter("sort", true);

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targetElements = navigationBehavior.navigate(nodeInstance, object, position, count, context);
            // Sorting is done by the finder before filterNodoc runs, and the loop then uses the
            // list in the order it has after both steps.
            this.filterNodoc(targetElements);

            for (int i = 0; i < targetElements.size(); i++) {
                // Add temporary sub-context for each target element
                final IterationContext newContext = new IterationContext(targetElements.get(i));
                context.addContext(newContext);
                // All four branches get the same element, position and count. They run one after
                // another within a single push and pop of the sub-context.
                m1_1_2_1(targetElements.get(i), i, targetElements.size(), context);
                m1_1_2_2(targetElements.get(i), i, targetElements.size(), context);
                m1_1_2_3(targetElements.get(i), i, targetElements.size(), context);
                m1_1_2_4(targetElements.get(i), i, targetElements.size(), context);
                // Remove the temporary sub-context after production
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Keeps Enumeration elements and opens a section for each one through m1_1_2_1_1, passing the
     * element's index and the list size.
     */
    private void m1_1_2_1(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            // Enumeration is used as both the input and the output metaclass, so this step selects
            // by type only.
            nodeInstance.setInputMetaclass(Enumeration.class);
            nodeInstance.setOutputMetaclass(Enumeration.class);

            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targetElements = navigationBehavior.navigate(nodeInstance, object, position, count, context);
            this.filterNodoc(targetElements);

            for (int i = 0; i < targetElements.size(); i++) {
                // Add temporary sub-context for each target element
                final IterationContext newContext = new IterationContext(targetElements.get(i));
                context.addContext(newContext);
                // The section method receives the filtered enumeration, so its title tokens are
                // produced against that element.
                m1_1_2_1_1(targetElements.get(i), i, targetElements.size(), context);
                // Remove the temporary sub-context after production
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a numbered section with a bookmark for a single element. The section starts on a
     * new page and has the title "$Class \"$Name\"", with the name inside escaped double quotes.
     * m5 runs while the section's production is open.
     */
    private void m1_1_2_1_1(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setBookmark(true);

            // The style name "Titre n+1" is passed literally as a parameter value.
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("text", "$Class \"$Name\"");
            nodeInstance.setParameter("alternativeText", "");
            nodeInstance.setParameter("startOnNewPage", true);
            // removeEmptySection is true and showIcon is false. The same values are used by the
            // section node in m1_1_2_2_1.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("showIcon", false);

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, object, position, count, context);
            // m5 runs after beginProduction and before endProduction, with the same object,
            // position and count as the section.
            m5(object, position, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_2_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Keeps DataType elements and opens a section for each one through m1_1_2_2_1. The filter
     * settings are the same as in the Enumeration branch; only the metaclass differs.
     */
    private void m1_1_2_2(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            // This metaclass is the same as the one used by m1_1_1_1_2, but here each element gets
            // a section instead of the pair of calls.
            nodeInstance.setInputMetaclass(DataType.class);
            nodeInstance.setOutputMetaclass(DataType.class);

            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targetElements = navigationBehavior.navigate(nodeInstance, object, position, count, context);
            this.filterNodoc(targetElements);

            for (int i = 0; i < targetElements.size(); i++) {
                // Add temporary sub-context for each target element
                final IterationContext newContext = new IterationContext(targetElements.get(i));
                context.addContext(newContext);
                // Each data type's index and the list size become the section's position and
                // count.
                m1_1_2_2_1(targetElements.get(i), i, targetElements.size(), context);
                // Remove the temporary sub-context after production
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_2_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Has the same section parameters as m1_1_2_1_1. The two methods differ only in their node id
     * and in calling m4 instead of m5 while the section is open.
     */
    private void m1_1_2_2_1(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setBookmark(true);

            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("text", "$Class \"$Name\"");
            nodeInstance.setParameter("alternativeText", "");
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("showIcon", false);

            final IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, object, position, count, context);
            // m4 runs between beginProduction and endProduction, with the same object, position
            // and count as the section.
            m4(object, position, count, context);
            if (productionBehavior.endProduction(nodeInstance, context)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_2_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Keeps Interface elements and passes each one to m1_1_2_3_1 under its own pushed sub-context.
     */
    private void m1_1_2_3(final MObject object, final int position, final int count, final IterationContext context) throws TemplateNodeException {
    	try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(this.activationContext);
            // Interface is used as both the input and the output metaclass, which matches the
            // filter used by m1_1_1_1_3.
            nodeInstance.setInputMetaclass(Interface.class);
            nodeInstance.setOutputMetaclass(Interface.class);

            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");

            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> targetElements = navigationBehavior.navigate(nodeInstance, object, position, count, context);
            this.filterNodoc(targetElements);

            for (int i = 0; i < targetElements.size(); i++) {
                // Add temporary sub-context for each target element
                final IterationContext newContext = new IterationContext(targetElements.get(i));
                context.addContext(newContext);
                // The child receives the interface together with its index and the size of the
                // filtered list.
                m1_1_2_3_1(targetElements.get(i), i, targetElements.size(), context);
                // Remove the temporary sub-context after production
                context.removeContext();
            }
        } catch (final TemplateNodeException e) {
            // Pass-through
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_2_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

}
