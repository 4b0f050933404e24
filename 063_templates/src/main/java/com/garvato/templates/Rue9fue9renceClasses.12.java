package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.behavior.activity.IActivity;
import com.garvato.modelio.api.model.uml.behavior.common.IBehavior;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.INameSpace;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class Rue9fue9renceClasses implements ITemplate {
    /**
     * The log4j logger.
     */
    private Logger logger;

    /**
     * The activation context for this template.
     */
    private ActivationContext activationContext;

    /**
     * 
     * Corresponds to the rule 10_1_1_1_2.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_1_2(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Every exception other than TemplateNodeException is wrapped with this rule's id and the
        // template name, so a failure deep in the engine can be traced back to rule 10_1_1_1_2; a
        // TemplateNodeException raised by a child rule passes through unchanged and keeps the id
        // of the rule that actually failed.
        try {
            /* Get node for rule 10_1_1_1_2 */
            NodeInstance navRule10_1_1_1_2 = new NodeInstance();
            navRule10_1_1_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            /* Initialize the NodeInstance */
            navRule10_1_1_1_2.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule10_1_1_1_2.setInputMetaclass(IModelTree.class);
            // Parameter outputMetaClass
                navRule10_1_1_1_2.setOutputMetaclass(IModelTree.class);
            
            // Parameter sort
            navRule10_1_1_1_2.setParameter("sort", false);
            
            // Parameter outputStereotype
            navRule10_1_1_1_2.setParameter("outputStereotype", "None");
            
            // Parameter relation
            navRule10_1_1_1_2.setParameter("relation", "Owner");
            
            // Parameter sequenceMode
            navRule10_1_1_1_2.setParameter("sequenceMode", true);
            
            // Parameter inputStereotype
            navRule10_1_1_1_2.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule10_1_1_1_2.getNodeType().getNodeBehavior();
            // The navigation node is built from scratch on every call, so its parameters hold only
            // for this one navigation; "Owner" walks from an IModelTree to its owner, and
            // sequenceMode is true so results come back as an ordered list rather than a set.
            AbstractList<IElement> results = navBehavior.navigate(navRule10_1_1_1_2, parent, position, size, iterationContext);
            // filterNodoc works on the list in place, so it must run before the loop reads
            // results.size(); entries it drops are never given a context and never reach rule
            // 10_1_1_1_2_1.
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Enter children */
                m10_1_1_1_2_1(results.get(i), i, results.size(), iterationContext);

                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            // Rethrown as is so the innermost rule id is kept and not replaced by this rule's id.
            throw e;
        } catch (Exception e) {
            // The cause is logged only at debug level; the wrapped exception carries just the
            // localized message, so the stack trace is lost unless debug logging is on.
            logger.debug(e);
            // The second argument is the template's display name and must keep its accented
            // spelling, since it is what the error message shows rather than the class name.
            throw new TemplateNodeException(
                    "10_1_1_1_2",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_1_2_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_1_2_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // A production rule with no navigation: it writes once for the element it receives and
        // does not push any iteration context of its own.
        try {
            /* Get node for rule 10_1_1_1_2_1 */
            NodeInstance prodRule10_1_1_1_2_1 = new NodeInstance();
            // The node type is looked up by this fully qualified name at run time, so a rename of
            // CharacterType breaks this rule only when the template is run, not when it is
            // compiled.
            prodRule10_1_1_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            /* Initialize the NodeInstance */
            prodRule10_1_1_1_2_1.setContext(activationContext);

            // Parameter text
                prodRule10_1_1_1_2_1.setParameter("text", ".");
            
            // Parameter characterStyle
            prodRule10_1_1_1_2_1.setParameter("characterStyle", "Emphaseple");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule10_1_1_1_2_1.getNodeType().getNodeBehavior();
            // beginProduction and endProduction must stay paired on the same NodeInstance and the
            // same iterationContext; the text "." is written with character style "Emphaseple",
            // which must exist in the output document's styles.
            prodBehavior.beginProduction(prodRule10_1_1_1_2_1, parent, position, size, iterationContext);
            // The production count goes up only when endProduction reports that something was
            // really produced, so the count reflects written output and not the number of rule
            // visits.
            if (prodBehavior.endProduction(prodRule10_1_1_1_2_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_1_2_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_1_3.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_1_3(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes the current element's name; "$Name" is a placeholder filled from the element
        // passed in as parent, so the caller must pass the element whose name is wanted.
        try {
            /* Get node for rule 10_1_1_1_3 */
            NodeInstance prodRule10_1_1_1_3 = new NodeInstance();
            prodRule10_1_1_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            /* Initialize the NodeInstance */
            prodRule10_1_1_1_3.setContext(activationContext);

            // Parameter text
                prodRule10_1_1_1_3.setParameter("text", "$Name");
            
            // Parameter characterStyle
            prodRule10_1_1_1_3.setParameter("characterStyle", "Emphaseple");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule10_1_1_1_3.getNodeType().getNodeBehavior();
            // Same pairing rule as the other production nodes: begin and end on the same node
            // instance, end deciding whether the count is raised.
            prodBehavior.beginProduction(prodRule10_1_1_1_3, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule10_1_1_1_3, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_1_3",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_2.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_2(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Same navigation as rule 10_1_1_1_2 (IModelTree to its owner, unsorted, in sequence), but
        // its only child writes the separator "." for each owner found.
        try {
            /* Get node for rule 10_1_1_2 */
            NodeInstance navRule10_1_1_2 = new NodeInstance();
            navRule10_1_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            /* Initialize the NodeInstance */
            navRule10_1_1_2.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule10_1_1_2.setInputMetaclass(IModelTree.class);
            // Parameter outputMetaClass
                navRule10_1_1_2.setOutputMetaclass(IModelTree.class);
            
            // Parameter sort
            navRule10_1_1_2.setParameter("sort", false);
            
            // Parameter outputStereotype
            navRule10_1_1_2.setParameter("outputStereotype", "None");
            
            // Parameter relation
            navRule10_1_1_2.setParameter("relation", "Owner");
            
            // Parameter sequenceMode
            navRule10_1_1_2.setParameter("sequenceMode", true);
            
            // Parameter inputStereotype
            navRule10_1_1_2.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule10_1_1_2.getNodeType().getNodeBehavior();
            // position and size describe this rule's place among its caller's results and are
            // handed to the navigation node unchanged; the loop below passes its own index and the
            // filtered list size to the child instead.
            AbstractList<IElement> results = navBehavior.navigate(navRule10_1_1_2, parent, position, size, iterationContext);
            // Filtering happens before the loop, so the size handed to the child is the count
            // after filtering, e.g. 3 owners with 1 filtered out gives size 2 and positions 0 and
            // 1.
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Enter children */
                m10_1_1_2_1(results.get(i), i, results.size(), iterationContext);

                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_2",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_2_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_2_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes a single "." in the "Emphaseple" character style, used between the owner and name
        // parts of a reference.
        try {
            /* Get node for rule 10_1_1_2_1 */
            NodeInstance prodRule10_1_1_2_1 = new NodeInstance();
            prodRule10_1_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            /* Initialize the NodeInstance */
            prodRule10_1_1_2_1.setContext(activationContext);

            // Parameter text
                prodRule10_1_1_2_1.setParameter("text", ".");
            
            // Parameter characterStyle
            prodRule10_1_1_2_1.setParameter("characterStyle", "Emphaseple");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule10_1_1_2_1.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(prodRule10_1_1_2_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule10_1_1_2_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_2_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 10_1_1_3.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m10_1_1_3(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes "$Name" for the element received, in the same character style as the separator so
        // the whole reference reads as one emphasized run.
        try {
            /* Get node for rule 10_1_1_3 */
            NodeInstance prodRule10_1_1_3 = new NodeInstance();
            prodRule10_1_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");

            /* Initialize the NodeInstance */
            prodRule10_1_1_3.setContext(activationContext);

            // Parameter text
                prodRule10_1_1_3.setParameter("text", "$Name");
            
            // Parameter characterStyle
            prodRule10_1_1_3.setParameter("characterStyle", "Emphaseple");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule10_1_1_3.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(prodRule10_1_1_3, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule10_1_1_3, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "10_1_1_3",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        /* Rule 11 */

        /* Enter rule 11 children */
        try {
            // Rule 11 has no node of its own; it only forwards the same parent, position, size and
            // context to rule 11_1, and the catch below relabels non-template failures from that
            // call with id "11".
            m11_1(parent, position, size, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Lists the behaviors owned by a namespace through "OwnedBehavior"; parent must be an
        // INameSpace, and each behavior found is handled by rules 11_1_1 to 11_1_1_4 in that
        // order.
        try {
            /* Get node for rule 11_1 */
            NodeInstance navRule11_1 = new NodeInstance();
            navRule11_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            /* Initialize the NodeInstance */
            navRule11_1.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1.setInputMetaclass(INameSpace.class);
            // Parameter outputMetaClass
                navRule11_1.setOutputMetaclass(IBehavior.class);
            
            // Parameter sort
            navRule11_1.setParameter("sort", false);
            
            // Parameter outputStereotype
            navRule11_1.setParameter("outputStereotype", "None");
            
            // Parameter relation
            navRule11_1.setParameter("relation", "OwnedBehavior");
            
            // Parameter sequenceMode
            navRule11_1.setParameter("sequenceMode", true);
            
            // Parameter inputStereotype
            navRule11_1.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1.getNodeType().getNodeBehavior();
            // The output metaclass is IBehavior, so later rules that need an activity must filter
            // again; rule 11_1_1 does that.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Rule 11_1 */
                /* Enter rule 11_1 children */
                IElement parent_m11_1 = results.get(i);

                // The four children run in this fixed order for each behavior and each gets the
                // same position and size, so reordering these calls reorders the generated
                // sections.
                m11_1_1(parent_m11_1, i, results.size(), iterationContext);
                m11_1_2(parent_m11_1, i, results.size(), iterationContext);
                m11_1_3(parent_m11_1, i, results.size(), iterationContext);
                m11_1_4(parent_m11_1, i, results.size(), iterationContext);
                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // A filter node, not a relation walk: it keeps from its input only elements of type
        // IActivity; the empty nameFilter does not restrict by name.
        try {
            /* Get node for rule 11_1_1 */
            NodeInstance navRule11_1_1 = new NodeInstance();
            navRule11_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");

            /* Initialize the NodeInstance */
            navRule11_1_1.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1_1.setInputMetaclass(IActivity.class);
            // Parameter outputMetaClass
                navRule11_1_1.setOutputMetaclass(IActivity.class);
            
            // Parameter sort
            navRule11_1_1.setParameter("sort", false);
            
            // Parameter nameFilter
            navRule11_1_1.setParameter("nameFilter", "");
            
            // Parameter sequenceMode
            navRule11_1_1.setParameter("sequenceMode", true);
            
            // Parameter parentFilterStereotype
            navRule11_1_1.setParameter("parentFilterStereotype", "None");
            
            // Parameter inputStereotype
            navRule11_1_1.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1_1.getNodeType().getNodeBehavior();
            // For a behavior that is not an activity this list is empty after filtering, so none
            // of rules 11_1_1_1 to 11_1_1_4 run for it and nothing is written.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1_1, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Rule 11_1_1 */
                /* Enter rule 11_1_1 children */
                IElement parent_m11_1_1 = results.get(i);

                // Per activity the output is a heading, its description notes, a paragraph with
                // empty text, then its diagrams, in exactly this order.
                m11_1_1_1(parent_m11_1_1, i, results.size(), iterationContext);
                m11_1_1_2(parent_m11_1_1, i, results.size(), iterationContext);
                m11_1_1_3(parent_m11_1_1, i, results.size(), iterationContext);
                m11_1_1_4(parent_m11_1_1, i, results.size(), iterationContext);
                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes a heading paragraph "Activité" followed by the activity name in quotes, using the
        // "Soustitre" paragraph style.
        try {
            /* Get node for rule 11_1_1_1 */
            NodeInstance prodRule11_1_1_1 = new NodeInstance();
            prodRule11_1_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_1.setContext(activationContext);

            // Parameter text
                prodRule11_1_1_1.setParameter("text", "Activité \"$Name\"");
            
            // Parameter paragraphStyle
            prodRule11_1_1_1.setParameter("paragraphStyle", "Soustitre");
            
            // Parameter characterStyle
            prodRule11_1_1_1.setParameter("characterStyle", "None");
            
            // Parameter removeEmptyParagraph
            prodRule11_1_1_1.setParameter("removeEmptyParagraph", false);
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_1.getNodeType().getNodeBehavior();
            // The embedded quotes in the text are escaped Java quotes and appear literally in the
            // document around the name.
            prodBehavior.beginProduction(prodRule11_1_1_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_2.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_2(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            /* Get node for rule 11_1_1_2 */
            NodeInstance navRule11_1_1_2 = new NodeInstance();
            // Collects notes of type "description" attached to the element; an element with no
            // such note gives an empty list, so no description paragraph is written.
            navRule11_1_1_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

            /* Initialize the NodeInstance */
            navRule11_1_1_2.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1_1_2.setInputMetaclass(IModelElement.class);
            // Parameter outputMetaClass
                navRule11_1_1_2.setOutputMetaclass(INote.class);
            
            // Parameter noteName
            navRule11_1_1_2.setParameter("noteName", "description");
            
            // Parameter sort
            navRule11_1_1_2.setParameter("sort", false);
            
            // Parameter sequenceMode
            navRule11_1_1_2.setParameter("sequenceMode", true);
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1_1_2.getNodeType().getNodeBehavior();
            // The note list is in sequence mode, so several description notes are written in model
            // order, one paragraph each.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1_1_2, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Enter children */
                m11_1_1_2_1(results.get(i), i, results.size(), iterationContext);

                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_2",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_2_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_2_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            /* Get node for rule 11_1_1_2_1 */
            NodeInstance prodRule11_1_1_2_1 = new NodeInstance();
            // One paragraph per note, filled from the note's "$Content".
            prodRule11_1_1_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_2_1.setContext(activationContext);

            // Parameter text
                prodRule11_1_1_2_1.setParameter("text", "$Content");
            
            // Parameter paragraphStyle
            prodRule11_1_1_2_1.setParameter("paragraphStyle", "Normal");
            
            // Parameter characterStyle
            prodRule11_1_1_2_1.setParameter("characterStyle", "None");
            
            // Parameter removeEmptyParagraph
            prodRule11_1_1_2_1.setParameter("removeEmptyParagraph", false);
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_2_1.getNodeType().getNodeBehavior();
            // removeEmptyParagraph is false, so a note with empty content still yields an empty
            // "Normal" paragraph.
            prodBehavior.beginProduction(prodRule11_1_1_2_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_2_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_2_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_3.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_3(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Always writes a paragraph with empty text; since removeEmptyParagraph is false it is
        // kept, giving a blank line between the description and the diagrams.
        try {
            /* Get node for rule 11_1_1_3 */
            NodeInstance prodRule11_1_1_3 = new NodeInstance();
            prodRule11_1_1_3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_3.setContext(activationContext);

            // Parameter text
                prodRule11_1_1_3.setParameter("text", "");
            
            // Parameter paragraphStyle
            prodRule11_1_1_3.setParameter("paragraphStyle", "Normal");
            
            // Parameter characterStyle
            prodRule11_1_1_3.setParameter("characterStyle", "None");
            
            // Parameter removeEmptyParagraph
            prodRule11_1_1_3.setParameter("removeEmptyParagraph", false);
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_3.getNodeType().getNodeBehavior();
            prodBehavior.beginProduction(prodRule11_1_1_3, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_3, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_3",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_4.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_4(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        try {
            /* Get node for rule 11_1_1_4 */
            NodeInstance navRule11_1_1_4 = new NodeInstance();
            // Walks from an activity to the diagrams it holds via the "product" relation; the
            // input metaclass must match the IActivity elements handed over by rule 11_1_1.
            navRule11_1_1_4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");

            /* Initialize the NodeInstance */
            navRule11_1_1_4.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1_1_4.setInputMetaclass(IActivity.class);
            // Parameter outputMetaClass
                navRule11_1_1_4.setOutputMetaclass(IAbstractDiagram.class);
            
            // Parameter sort
            navRule11_1_1_4.setParameter("sort", false);
            
            // Parameter outputStereotype
            navRule11_1_1_4.setParameter("outputStereotype", "None");
            
            // Parameter relation
            navRule11_1_1_4.setParameter("relation", "product");
            
            // Parameter sequenceMode
            navRule11_1_1_4.setParameter("sequenceMode", true);
            
            // Parameter inputStereotype
            navRule11_1_1_4.setParameter("inputStereotype", "None");
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1_1_4.getNodeType().getNodeBehavior();
            // An activity with no diagrams yields an empty list, so neither the picture nor the
            // diagram description is written.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1_1_4, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Rule 11_1_1_4 */
                /* Enter rule 11_1_1_4 children */
                IElement parent_m11_1_1_4 = results.get(i);

                // The diagram image comes first and its description notes follow it, for each
                // diagram in turn.
                m11_1_1_4_1(parent_m11_1_1_4, i, results.size(), iterationContext);
                m11_1_1_4_2(parent_m11_1_1_4, i, results.size(), iterationContext);
                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_4",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_4_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_4_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Inserts the diagram as an image in a "Normal" paragraph with the diagram's name as
        // caption.
        try {
            /* Get node for rule 11_1_1_4_1 */
            NodeInstance prodRule11_1_1_4_1 = new NodeInstance();
            prodRule11_1_1_4_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_4_1.setContext(activationContext);

            // Parameter paragraphStyle
            prodRule11_1_1_4_1.setParameter("paragraphStyle", "Normal");
            
            // Parameter caption
                prodRule11_1_1_4_1.setParameter("caption", "$Name");
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_4_1.getNodeType().getNodeBehavior();
            // The diagram passed as parent is what gets rendered; the caller must pass an
            // IAbstractDiagram here.
            prodBehavior.beginProduction(prodRule11_1_1_4_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_4_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_4_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_4_2.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_4_2(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Same note lookup as rule 11_1_1_2, applied to the diagram instead of the activity, so a
        // diagram's own "description" notes follow its picture.
        try {
            /* Get node for rule 11_1_1_4_2 */
            NodeInstance navRule11_1_1_4_2 = new NodeInstance();
            navRule11_1_1_4_2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");

            /* Initialize the NodeInstance */
            navRule11_1_1_4_2.setContext(this.activationContext);

            // Parameter inputMetaClass
                navRule11_1_1_4_2.setInputMetaclass(IModelElement.class);
            // Parameter outputMetaClass
                navRule11_1_1_4_2.setOutputMetaclass(INote.class);
            
            // Parameter noteName
            navRule11_1_1_4_2.setParameter("noteName", "description");
            
            // Parameter sort
            navRule11_1_1_4_2.setParameter("sort", false);
            
            // Parameter sequenceMode
            navRule11_1_1_4_2.setParameter("sequenceMode", true);
            

            /* Navigate */
            INavigationBehavior navBehavior = (INavigationBehavior) navRule11_1_1_4_2.getNodeType().getNodeBehavior();
            // Filtering before the loop keeps the size handed to the child equal to the number of
            // notes actually written.
            AbstractList<IElement> results = navBehavior.navigate(navRule11_1_1_4_2, parent, position, size, iterationContext);
            filterNodoc(results);

            /* For each element returned by the navigation node */
            for (int i = 0; i < results.size(); i++) {
                /* Add new context */
                iterationContext.addContext(new IterationContext(results.get(i)));

                /* Enter children */
                m11_1_1_4_2_1(results.get(i), i, results.size(), iterationContext);

                /* Remove added context */
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_4_2",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

    /**
     * 
     * Corresponds to the rule 11_1_1_4_2_1.
     * 
     * @param parent
     *            the parent
     * @param position
     *            the position in the parent node
     * @param size
     *            the number of results in the parent node
     * @param iterationContext
     *            the iteration context
     * @throws TemplateNodeException
     *             the template node exception
     */
    private void m11_1_1_4_2_1(
            IElement parent,
            int position,
            int size,
            IterationContext iterationContext) throws TemplateNodeException {
        // Writes each diagram description note's content as a "Normal" paragraph; an empty note
        // still produces an empty paragraph because removeEmptyParagraph is false.
        try {
            /* Get node for rule 11_1_1_4_2_1 */
            NodeInstance prodRule11_1_1_4_2_1 = new NodeInstance();
            prodRule11_1_1_4_2_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");

            /* Initialize the NodeInstance */
            prodRule11_1_1_4_2_1.setContext(activationContext);

            // Parameter text
                prodRule11_1_1_4_2_1.setParameter("text", "$Content");
            
            // Parameter paragraphStyle
            prodRule11_1_1_4_2_1.setParameter("paragraphStyle", "Normal");
            
            // Parameter characterStyle
            prodRule11_1_1_4_2_1.setParameter("characterStyle", "None");
            
            // Parameter removeEmptyParagraph
            prodRule11_1_1_4_2_1.setParameter("removeEmptyParagraph", false);
            

            /* Enter the production node */
            IProductionBehavior prodBehavior = (IProductionBehavior) prodRule11_1_1_4_2_1.getNodeType().getNodeBehavior();
            // The production count is raised only when endProduction returns true, matching the
            // other production rules.
            prodBehavior.beginProduction(prodRule11_1_1_4_2_1, parent, position, size, iterationContext);
            if (prodBehavior.endProduction(prodRule11_1_1_4_2_1, iterationContext)) {
                /* Increase the number of production */
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(
                    "11_1_1_4_2_1",
                    "RéférenceClasses",
                    e.getLocalizedMessage());
        }
    }

}
