/*
 * Walks a Modelio model through chained private blocks that each configure a NodeInstance on the
 * shared activationContext, then navigate or produce. A navigating block asks its node behavior
 * for a list of elements and passes it to filterNodoc. For each element still in the list, it
 * pushes an IterationContext, calls its child blocks with that element, its index and the list
 * size, then pops the context. A producing block calls beginProduction, may run nested blocks,
 * then calls endProduction, and raises the shared production count when that returns true.
 * TemplateNodeException passes up unchanged; other exceptions are logged and rethrown as
 * TemplateNodeException carrying the catching block's id.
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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate. The only state the blocks share is the activationContext, which every
 * NodeInstance is bound to and whose production count the producing blocks raise, and the logger,
 * which records a failure before it is wrapped.
 */
public class TemplateAnalyseEtConception implements ITemplate {

    /**
     * Activation context associated with this template.
     */
    private final ActivationContext activationContext;
    /**
     * Log service of this template.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Bloc de noeud du template.
     **/
    private void m11_1_1_2(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // The try covers node setup, navigation and the child loop. A non-TemplateNodeException
        // raised by this block's own steps is reported under id 11_1_1_2, while a child's failure
        // keeps the child's id.
        try {

            // Navigation
            final NodeInstance nodeInstance1_1_2 = new NodeInstance();
            // The node type is named by a fully qualified class-name string, so the compiler
            // cannot catch a wrong name. Any resulting failure surfaces only when getNodeType
            // runs, inside this try.
            nodeInstance1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            // Every NodeInstance in this class is bound to the same activationContext object,
            // which is also the counter the producing blocks increment.
            nodeInstance1_1_2.setContext(this.activationContext);

            // Both sides are ModelTree, and the relation parameter below is "Owner", so this
            // navigation is configured to follow Owner from one ModelTree element to another.
            nodeInstance1_1_2.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
            nodeInstance1_1_2.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
            // Parameters are plain Boolean or String values under fixed keys. Here sorting is off
            // and both stereotype filters are given the string "None", the same values every
            // navigation block in this class uses.
            nodeInstance1_1_2.setParameter("sort", false);
            nodeInstance1_1_2.setParameter("outputStereotype", "None");
            nodeInstance1_1_2.setParameter("relation", "Owner");
            nodeInstance1_1_2.setParameter("sequenceMode", true);
            nodeInstance1_1_2.setParameter("inputStereotype", "None");

            // The cast only holds when the node type named above has a navigation behavior.
            // Otherwise a ClassCastException is thrown, which the generic catch logs and wraps
            // with id 11_1_1_2.
            final INavigationBehavior nodeBehavior1_1_2 = (INavigationBehavior) nodeInstance1_1_2.getNodeType().getNodeBehavior();
            // navigate receives the caller's element, index and count unchanged, together with the
            // context stack as it stands on entry. The loop below reads the list size after
            // filterNodoc. For example, if navigate returns 4 owners and 3 remain, the child runs
            // with indices 0, 1 and 2 and a count of 3 each time.
            final List<MObject> resultElementList1_1_2 = nodeBehavior1_1_2.navigate(nodeInstance1_1_2, element, iterationIndex, iterationCount, context);
            // filtrage Nodoc
            filterNodoc(resultElementList1_1_2);
            // navigation vers enfants
            for (int index1_1_2 = 0; index1_1_2 < resultElementList1_1_2.size(); index1_1_2++) {

                // Création du context courant
                context.addContext(new IterationContext(resultElementList1_1_2.get(index1_1_2)));

                // Appel du bloc enfant
                this.m11_1_1_2_1(resultElementList1_1_2.get(index1_1_2), index1_1_2, resultElementList1_1_2.size(), context);

                // The pop balances the push made at the top of this iteration, so the stack is
                // back to its entry depth before the next owner is pushed. With three owners, that
                // is three pushes and three pops.
                context.removeContext();

            }

        }
        catch (final TemplateNodeException exception) {
            // Rethrown as is, so the id set by whichever block first wrapped the failure reaches
            // the caller instead of being overwritten at each level.
            throw exception;
        }
        catch (final Exception exception) {
            // The full exception is logged here because the TemplateNodeException built next
            // receives only its localized message text. Java returns null for that text when the
            // exception was created without a message.
            this.logger.error(exception);
            // The arguments are this block's id string, the template class name and the message.
            // Together they locate the failing block among the many that share this catch pattern.
            throw new TemplateNodeException("11_1_1_2", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m11_1_1_2_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Producing block run once per owner found by m11_1_1_2, with that owner as element and
        // the index and count that loop supplied.
        try {

            // Production
            final NodeInstance nodeInstance1_1_2_1 = new NodeInstance();
            // Uses a CharacterNode type with a fixed text, unlike the ReferenceNode blocks in this
            // class, which all pass the $Name token.
            nodeInstance1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance1_1_2_1.setContext(this.activationContext);

            // The text is the literal "." with no $Name token, so every owner produces the same
            // text in the character style "Emphaseple", whatever its name.
            nodeInstance1_1_2_1.setParameter("text", ".");
            nodeInstance1_1_2_1.setParameter("characterStyle", "Emphaseple");
            // The cast to IProductionBehavior must match a production node type; a mismatch is
            // caught below and reported under id 11_1_1_2_1.
            final IProductionBehavior nodeBehavior1_1_2_1 = (IProductionBehavior) nodeInstance1_1_2_1.getNodeType().getNodeBehavior();
            // beginProduction and endProduction are called as a pair on the same instance and
            // context, with nothing run between them in this block.
            nodeBehavior1_1_2_1.beginProduction(nodeInstance1_1_2_1, element, iterationIndex, iterationCount, context);
            // Only a true result raises the shared counter. If three owners each get a true
            // endProduction, this block adds 3 to the production count across the loop in
            // m11_1_1_2.
            if (nodeBehavior1_1_2_1.endProduction(nodeInstance1_1_2_1, context)) {
                this.activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException exception) {
            // Same rule as every block here: an already wrapped failure keeps its original block
            // id.
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            // The id 11_1_1_2_1 separates a failure in this character block from one in its
            // navigating parent, which uses 11_1_1_2.
            throw new TemplateNodeException("11_1_1_2_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m11_1_1_3(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Producing block with no navigation of its own: it writes a reference for the element it
        // is given, at the index and count its caller passed.
        try {

            // Production
            final NodeInstance nodeInstance1_1_3 = new NodeInstance();
            // ReferenceNode type, the same one m12_1_1, m12_2_1, m12_4_1 and m12_5_1 use for their
            // $Name text.
            nodeInstance1_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance1_1_3.setContext(this.activationContext);

            // Référencement champ Modelio
            nodeInstance1_1_3.setParameter("text", "$Name");
            // As in the other producing blocks, a node type without a production behavior fails
            // this cast and is reported under id 11_1_1_3.
            final IProductionBehavior nodeBehavior1_1_3 = (IProductionBehavior) nodeInstance1_1_3.getNodeType().getNodeBehavior();
            // No nested blocks run between begin and end, so this reference holds only its own
            // $Name text.
            nodeBehavior1_1_3.beginProduction(nodeInstance1_1_3, element, iterationIndex, iterationCount, context);
            if (nodeBehavior1_1_3.endProduction(nodeInstance1_1_3, context)) {
                this.activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            // The id 11_1_1_3 is the only thing that tells this block's failures apart from the
            // other ReferenceNode blocks, which share the same setup.
            throw new TemplateNodeException("11_1_1_3", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Dispatcher with no node of its own. It hands the same element, index, count and context
        // to five filter blocks in a fixed order: Class, DataType, Enumeration, Interface, then
        // Package.
        try {

            // Appel des blocs enfants
            this.m12_1(element, iterationIndex, iterationCount, context);
            // Each call starts only after the previous one returns. A TemplateNodeException from
            // one of them skips every later call in this list.
            this.m12_2(element, iterationIndex, iterationCount, context);
            this.m12_3(element, iterationIndex, iterationCount, context);
            this.m12_4(element, iterationIndex, iterationCount, context);
            // Last of the five. No call passes a result to the next, so their order here decides
            // only the order in which their output is produced.
            this.m12_5(element, iterationIndex, iterationCount, context);

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            // Failures from the five callees normally arrive already wrapped with the callee's id
            // and take the branch above. Id 12 marks failures raised in this dispatcher's own
            // frame.
            throw new TemplateNodeException("12", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Navigates from the element with a FilterNode configured for Class, then calls m12_1_1
        // once for each element the navigation returns and filterNodoc leaves.
        try {

            // Navigation
            final NodeInstance nodeInstance1_1 = new NodeInstance();
            // m12_2 to m12_5 repeat this block exactly except for the metaclass set on both sides.
            nodeInstance1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance1_1.setContext(this.activationContext);

            // The same metaclass is set for input and output, as in the other four filter blocks
            // called from m12.
            nodeInstance1_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance1_1.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            nodeInstance1_1.setParameter("sort", false);
            nodeInstance1_1.setParameter("nameFilter", "");
            // sequenceMode is true here, as it is in every navigation block of this class.
            nodeInstance1_1.setParameter("sequenceMode", true);
            nodeInstance1_1.setParameter("parentFilterStereotype", "None");
            nodeInstance1_1.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior1_1 = (INavigationBehavior) nodeInstance1_1.getNodeType().getNodeBehavior();
            // For example, if navigate returns two classes and filterNodoc leaves both, m12_1_1
            // runs twice, with index 0 and 1 and a count of 2.
            final List<MObject> resultElementList1_1 = nodeBehavior1_1.navigate(nodeInstance1_1, element, iterationIndex, iterationCount, context);
            // filtrage Nodoc
            filterNodoc(resultElementList1_1);
            // navigation vers enfants
            for (int index1_1 = 0; index1_1 < resultElementList1_1.size(); index1_1++) {

                // Création du context courant
                context.addContext(new IterationContext(resultElementList1_1.get(index1_1)));

                // Appel du bloc enfant
                this.m12_1_1(resultElementList1_1.get(index1_1), index1_1, resultElementList1_1.size(), context);

                // This pop must stay after the child call so that m12_1_1 sees the current class
                // on top of the context stack.
                context.removeContext();

            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            // Id 12_1 distinguishes this filter's setup failures from those of the four sibling
            // filters.
            throw new TemplateNodeException("12_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_1_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Writes a reference for one class handed over by m12_1, using the index and count of that
        // loop.
        try {

            // Production
            final NodeInstance nodeInstance1_1_1 = new NodeInstance();
            // ReferenceNode again, matching m11_1_1_3. The reference text below is passed as the
            // literal token $Name, and any substitution happens inside the node behavior, not
            // here.
            nodeInstance1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance1_1_1.setContext(this.activationContext);

            // Référencement champ Modelio
            nodeInstance1_1_1.setParameter("text", "$Name");
            final IProductionBehavior nodeBehavior1_1_1 = (IProductionBehavior) nodeInstance1_1_1.getNodeType().getNodeBehavior();
            nodeBehavior1_1_1.beginProduction(nodeInstance1_1_1, element, iterationIndex, iterationCount, context);
            // The count rises only when endProduction returns true, once per class at most.
            if (nodeBehavior1_1_1.endProduction(nodeInstance1_1_1, context)) {
                this.activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_2(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Same filter pattern as m12_1, with DataType as the metaclass; each element that remains
        // goes to m12_2_1.
        try {

            // Navigation
            final NodeInstance nodeInstance1_2 = new NodeInstance();
            nodeInstance1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance1_2.setContext(this.activationContext);

            // DataType on both sides; this is the only change from m12_1.
            nodeInstance1_2.setInputMetaclass(org.modelio.metamodel.uml.statik.DataType.class);
            nodeInstance1_2.setOutputMetaclass(org.modelio.metamodel.uml.statik.DataType.class);
            nodeInstance1_2.setParameter("sort", false);
            nodeInstance1_2.setParameter("nameFilter", "");
            nodeInstance1_2.setParameter("sequenceMode", true);
            nodeInstance1_2.setParameter("parentFilterStereotype", "None");
            nodeInstance1_2.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior1_2 = (INavigationBehavior) nodeInstance1_2.getNodeType().getNodeBehavior();
            // For example, with no data types returned, the loop never runs, m12_2_1 is never
            // called, and the context stack is left untouched.
            final List<MObject> resultElementList1_2 = nodeBehavior1_2.navigate(nodeInstance1_2, element, iterationIndex, iterationCount, context);
            // filtrage Nodoc
            filterNodoc(resultElementList1_2);
            // navigation vers enfants
            for (int index1_2 = 0; index1_2 < resultElementList1_2.size(); index1_2++) {

                // Création du context courant
                context.addContext(new IterationContext(resultElementList1_2.get(index1_2)));

                // Appel du bloc enfant
                this.m12_2_1(resultElementList1_2.get(index1_2), index1_2, resultElementList1_2.size(), context);

                // Balances the push for this data type before the next iteration or the return.
                context.removeContext();

            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_2_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Reference for one data type found by m12_2, built the same way as m12_1_1.
        try {

            // Production
            final NodeInstance nodeInstance1_2_1 = new NodeInstance();
            nodeInstance1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance1_2_1.setContext(this.activationContext);

            // Référencement champ Modelio
            nodeInstance1_2_1.setParameter("text", "$Name");
            final IProductionBehavior nodeBehavior1_2_1 = (IProductionBehavior) nodeInstance1_2_1.getNodeType().getNodeBehavior();
            nodeBehavior1_2_1.beginProduction(nodeInstance1_2_1, element, iterationIndex, iterationCount, context);
            // Same counting rule as the other producing blocks: only a true endProduction counts.
            if (nodeBehavior1_2_1.endProduction(nodeInstance1_2_1, context)) {
                this.activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_2_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_3(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Same filter pattern as m12_1, with Enumeration as the metaclass; each element that
        // remains goes to m12_3_1.
        try {

            // Navigation
            final NodeInstance nodeInstance1_3 = new NodeInstance();
            nodeInstance1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance1_3.setContext(this.activationContext);

            // Enumeration on both sides; the rest of the configuration matches m12_1.
            nodeInstance1_3.setInputMetaclass(org.modelio.metamodel.uml.statik.Enumeration.class);
            nodeInstance1_3.setOutputMetaclass(org.modelio.metamodel.uml.statik.Enumeration.class);
            nodeInstance1_3.setParameter("sort", false);
            nodeInstance1_3.setParameter("nameFilter", "");
            nodeInstance1_3.setParameter("sequenceMode", true);
            nodeInstance1_3.setParameter("parentFilterStereotype", "None");
            nodeInstance1_3.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior1_3 = (INavigationBehavior) nodeInstance1_3.getNodeType().getNodeBehavior();
            // The index and size passed on come from the list after filterNodoc, not from what
            // navigate first returned.
            final List<MObject> resultElementList1_3 = nodeBehavior1_3.navigate(nodeInstance1_3, element, iterationIndex, iterationCount, context);
            // filtrage Nodoc
            filterNodoc(resultElementList1_3);
            // navigation vers enfants
            for (int index1_3 = 0; index1_3 < resultElementList1_3.size(); index1_3++) {

                // Création du context courant
                context.addContext(new IterationContext(resultElementList1_3.get(index1_3)));

                // Appel du bloc enfant
                this.m12_3_1(resultElementList1_3.get(index1_3), index1_3, resultElementList1_3.size(), context);

                // Pop after each enumeration so that m12_4, which runs next, starts with the stack
                // depth m12 had on entry.
                context.removeContext();

            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_3", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_3_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Unlike its four sibling leaves, this block writes the enumeration's $Name through a
        // CharacterNode instead of a ReferenceNode.
        try {

            // Production
            final NodeInstance nodeInstance1_3_1 = new NodeInstance();
            // CharacterNode type, as in m11_1_1_2_1, but here with the $Name token as text and
            // character style "None".
            nodeInstance1_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance1_3_1.setContext(this.activationContext);

            nodeInstance1_3_1.setParameter("text", "$Name");
            nodeInstance1_3_1.setParameter("characterStyle", "None");
            final IProductionBehavior nodeBehavior1_3_1 = (IProductionBehavior) nodeInstance1_3_1.getNodeType().getNodeBehavior();
            nodeBehavior1_3_1.beginProduction(nodeInstance1_3_1, element, iterationIndex, iterationCount, context);
            // One count per enumeration whose endProduction returns true.
            if (nodeBehavior1_3_1.endProduction(nodeInstance1_3_1, context)) {
                this.activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_3_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_4(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Same filter pattern as m12_1, with Interface as the metaclass; each element that remains
        // goes to m12_4_1.
        try {

            // Navigation
            final NodeInstance nodeInstance1_4 = new NodeInstance();
            nodeInstance1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance1_4.setContext(this.activationContext);

            // Interface on both sides; the rest of the configuration matches m12_1.
            nodeInstance1_4.setInputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
            nodeInstance1_4.setOutputMetaclass(org.modelio.metamodel.uml.statik.Interface.class);
            nodeInstance1_4.setParameter("sort", false);
            nodeInstance1_4.setParameter("nameFilter", "");
            nodeInstance1_4.setParameter("sequenceMode", true);
            nodeInstance1_4.setParameter("parentFilterStereotype", "None");
            nodeInstance1_4.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior1_4 = (INavigationBehavior) nodeInstance1_4.getNodeType().getNodeBehavior();
            final List<MObject> resultElementList1_4 = nodeBehavior1_4.navigate(nodeInstance1_4, element, iterationIndex, iterationCount, context);
            // filtrage Nodoc
            filterNodoc(resultElementList1_4);
            // navigation vers enfants
            for (int index1_4 = 0; index1_4 < resultElementList1_4.size(); index1_4++) {

                // Création du context courant
                context.addContext(new IterationContext(resultElementList1_4.get(index1_4)));

                // Appel du bloc enfant
                this.m12_4_1(resultElementList1_4.get(index1_4), index1_4, resultElementList1_4.size(), context);

                // Balances the push for this interface; the context stack is back to its entry
                // depth when m12_5 starts.
                context.removeContext();

            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_4", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_4_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Reference for one interface found by m12_4, configured exactly like m12_1_1.
        try {

            // Production
            final NodeInstance nodeInstance1_4_1 = new NodeInstance();
            nodeInstance1_4_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance1_4_1.setContext(this.activationContext);

            // Référencement champ Modelio
            nodeInstance1_4_1.setParameter("text", "$Name");
            final IProductionBehavior nodeBehavior1_4_1 = (IProductionBehavior) nodeInstance1_4_1.getNodeType().getNodeBehavior();
            nodeBehavior1_4_1.beginProduction(nodeInstance1_4_1, element, iterationIndex, iterationCount, context);
            if (nodeBehavior1_4_1.endProduction(nodeInstance1_4_1, context)) {
                this.activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_4_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_5(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Last of the five filters m12 calls, with Package as the metaclass; each element that
        // remains goes to m12_5_1.
        try {

            // Navigation
            final NodeInstance nodeInstance1_5 = new NodeInstance();
            nodeInstance1_5.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance1_5.setContext(this.activationContext);

            // Package on both sides; the rest of the configuration matches m12_1.
            nodeInstance1_5.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance1_5.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance1_5.setParameter("sort", false);
            nodeInstance1_5.setParameter("nameFilter", "");
            nodeInstance1_5.setParameter("sequenceMode", true);
            nodeInstance1_5.setParameter("parentFilterStereotype", "None");
            nodeInstance1_5.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior1_5 = (INavigationBehavior) nodeInstance1_5.getNodeType().getNodeBehavior();
            final List<MObject> resultElementList1_5 = nodeBehavior1_5.navigate(nodeInstance1_5, element, iterationIndex, iterationCount, context);
            // filtrage Nodoc
            filterNodoc(resultElementList1_5);
            // navigation vers enfants
            for (int index1_5 = 0; index1_5 < resultElementList1_5.size(); index1_5++) {

                // Création du context courant
                context.addContext(new IterationContext(resultElementList1_5.get(index1_5)));

                // Appel du bloc enfant
                this.m12_5_1(resultElementList1_5.get(index1_5), index1_5, resultElementList1_5.size(), context);

                // After the last iteration the stack is as m12 passed it, so nothing pushed here
                // leaks to the caller on a normal return.
                context.removeContext();

            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_5", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m12_5_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Reference for one package found by m12_5, configured exactly like m12_1_1.
        try {

            // Production
            final NodeInstance nodeInstance1_5_1 = new NodeInstance();
            nodeInstance1_5_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance1_5_1.setContext(this.activationContext);

            // Référencement champ Modelio
            nodeInstance1_5_1.setParameter("text", "$Name");
            final IProductionBehavior nodeBehavior1_5_1 = (IProductionBehavior) nodeInstance1_5_1.getNodeType().getNodeBehavior();
            nodeBehavior1_5_1.beginProduction(nodeInstance1_5_1, element, iterationIndex, iterationCount, context);
            if (nodeBehavior1_5_1.endProduction(nodeInstance1_5_1, context)) {
                this.activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("12_5_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m13(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Wrapper with a single child and no node of its own. Its failures carry id 13, while
        // those of m13_1 carry 13_1.
        try {

            // Appel des blocs enfants
            this.m13_1(element, iterationIndex, iterationCount, context);

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m13_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Uses a SmartFinder node to collect Operation elements starting from the given element,
        // then runs m13_1_1 for each operation left after filterNodoc.
        try {

            // Navigation
            final NodeInstance nodeInstance1_1 = new NodeInstance();
            // SmartFinderNode type, unlike the FilterNode and SmartNavigationNode types used by
            // the other navigation blocks.
            nodeInstance1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance1_1.setContext(this.activationContext);

            // Input is the general Element metaclass and output is Operation, so unlike the filter
            // blocks the two sides differ.
            nodeInstance1_1.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Element.class);
            nodeInstance1_1.setOutputMetaclass(org.modelio.metamodel.uml.statik.Operation.class);
            nodeInstance1_1.setParameter("sort", false);
            nodeInstance1_1.setParameter("outputStereotype", "None");
            nodeInstance1_1.setParameter("sequenceMode", true);
            nodeInstance1_1.setParameter("parentFilterStereotype", "None");
            nodeInstance1_1.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior1_1 = (INavigationBehavior) nodeInstance1_1.getNodeType().getNodeBehavior();
            // For example, if three operations remain after filtering, m13_1_1 runs three times
            // with indices 0 to 2 and a count of 3.
            final List<MObject> resultElementList1_1 = nodeBehavior1_1.navigate(nodeInstance1_1, element, iterationIndex, iterationCount, context);
            // filtrage Nodoc
            filterNodoc(resultElementList1_1);
            // navigation vers enfants
            for (int index1_1 = 0; index1_1 < resultElementList1_1.size(); index1_1++) {

                // Création du context courant
                context.addContext(new IterationContext(resultElementList1_1.get(index1_1)));

                // Appel du bloc enfant
                this.m13_1_1(resultElementList1_1.get(index1_1), index1_1, resultElementList1_1.size(), context);

                // Pops the operation pushed for this iteration before the next operation is
                // pushed.
                context.removeContext();

            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m13_1_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // From each operation, follows the OwnedBehavior relation to Behavior elements. For every
        // behavior left after filterNodoc, it runs four child blocks in a row under one context
        // push.
        try {

            // Navigation
            final NodeInstance nodeInstance1_1_1 = new NodeInstance();
            // SmartNavigationNode, as in m11_1_1_2, but following OwnedBehavior instead of Owner.
            nodeInstance1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance1_1_1.setContext(this.activationContext);

            nodeInstance1_1_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Operation.class);
            // The output metaclass is Behavior while the input is Operation, so the four children
            // receive Behavior elements.
            nodeInstance1_1_1.setOutputMetaclass(org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior.class);
            nodeInstance1_1_1.setParameter("sort", false);
            nodeInstance1_1_1.setParameter("outputStereotype", "None");
            nodeInstance1_1_1.setParameter("relation", "OwnedBehavior");
            nodeInstance1_1_1.setParameter("sequenceMode", true);
            nodeInstance1_1_1.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior1_1_1 = (INavigationBehavior) nodeInstance1_1_1.getNodeType().getNodeBehavior();
            final List<MObject> resultElementList1_1_1 = nodeBehavior1_1_1.navigate(nodeInstance1_1_1, element, iterationIndex, iterationCount, context);
            // filtrage Nodoc
            filterNodoc(resultElementList1_1_1);
            // navigation vers enfants
            for (int index1_1_1 = 0; index1_1_1 < resultElementList1_1_1.size(); index1_1_1++) {

                // Création du context courant
                context.addContext(new IterationContext(resultElementList1_1_1.get(index1_1_1)));

                // Variables de la navigation
                final MObject element1_1_1 = resultElementList1_1_1.get(index1_1_1);

                // Appel des blocs enfants

                this.m13_1_1_1(element1_1_1, index1_1_1, resultElementList1_1_1.size(), context);

                // All four children get the same element, index and count, and see the same
                // context on top, because the push happens once before them and the pop once after
                // them.
                this.m13_1_1_2(element1_1_1, index1_1_1, resultElementList1_1_1.size(), context);

                this.m13_1_1_3(element1_1_1, index1_1_1, resultElementList1_1_1.size(), context);

                // Fourth and last child. The pop below has to stay after it so that it still runs
                // with this behavior's context on top.
                this.m13_1_1_4(element1_1_1, index1_1_1, resultElementList1_1_1.size(), context);

                // One pop for the single push of this iteration, however many children ran.
                context.removeContext();

            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m13_1_1_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Narrows the behaviors passed in by m13_1_1 to Activity, then opens a section for each
        // through m13_1_1_1_1.
        try {

            // Navigation
            final NodeInstance nodeInstance1_1_1_1 = new NodeInstance();
            nodeInstance1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            nodeInstance1_1_1_1.setContext(this.activationContext);

            // Activity on both sides. A behavior of another metaclass is expected to yield no
            // section here; only the returned list drives the loop.
            nodeInstance1_1_1_1.setInputMetaclass(org.modelio.metamodel.uml.behavior.activityModel.Activity.class);
            nodeInstance1_1_1_1.setOutputMetaclass(org.modelio.metamodel.uml.behavior.activityModel.Activity.class);
            nodeInstance1_1_1_1.setParameter("sort", false);
            nodeInstance1_1_1_1.setParameter("nameFilter", "");
            nodeInstance1_1_1_1.setParameter("sequenceMode", true);
            nodeInstance1_1_1_1.setParameter("parentFilterStereotype", "None");
            nodeInstance1_1_1_1.setParameter("inputStereotype", "None");

            final INavigationBehavior nodeBehavior1_1_1_1 = (INavigationBehavior) nodeInstance1_1_1_1.getNodeType().getNodeBehavior();
            // For example, if an operation owns one activity and one other behavior, and navigate
            // returns only the activity, the section block runs once with index 0 and count 1.
            final List<MObject> resultElementList1_1_1_1 = nodeBehavior1_1_1_1.navigate(nodeInstance1_1_1_1, element, iterationIndex, iterationCount, context);
            // filtrage Nodoc
            filterNodoc(resultElementList1_1_1_1);
            // navigation vers enfants
            for (int index1_1_1_1 = 0; index1_1_1_1 < resultElementList1_1_1_1.size(); index1_1_1_1++) {

                // Création du context courant
                context.addContext(new IterationContext(resultElementList1_1_1_1.get(index1_1_1_1)));

                // Appel du bloc enfant
                this.m13_1_1_1_1(resultElementList1_1_1_1.get(index1_1_1_1), index1_1_1_1, resultElementList1_1_1_1.size(), context);

                // Balances the push for this activity so the other children of m13_1_1 run with
                // the behavior's context on top again.
                context.removeContext();

            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            throw new TemplateNodeException("13_1_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

    /**
     * Bloc de noeud du template.
     **/
    private void m13_1_1_1_1(final MObject element, final int iterationIndex, final int iterationCount, final IterationContext context) throws TemplateNodeException {
        // Opens a section for one activity, runs three nested blocks, and only then closes the
        // section. The nested output is produced between the section's begin and end.
        try {

            // Production
            final NodeInstance nodeInstance1_1_1_1_1 = new NodeInstance();
            // SectionNode type, the only section in this class. It is also the only node given a
            // bookmark, through the setBookmark call below.
            nodeInstance1_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance1_1_1_1_1.setContext(this.activationContext);
            // Generate a bookmark
            nodeInstance1_1_1_1_1.setBookmark(true);

            // Section settings: no new page, numbered, no icon, style "Titre n+1", and an empty
            // alternative text. The title set below puts $Name inside literal double quotes, which
            // are escaped in the Java string.
            nodeInstance1_1_1_1_1.setParameter("startOnNewPage", false);
            // Référencement champ Modelio
            nodeInstance1_1_1_1_1.setParameter("text", "Activité \"$Name\"");
            // removeEmptySection is passed as true; what counts as empty is decided by the section
            // behavior, not by this code.
            nodeInstance1_1_1_1_1.setParameter("removeEmptySection", true);
            nodeInstance1_1_1_1_1.setParameter("sectionStyle", "Titre n+1");
            nodeInstance1_1_1_1_1.setParameter("numbering", true);
            nodeInstance1_1_1_1_1.setParameter("showIcon", false);
            nodeInstance1_1_1_1_1.setParameter("alternativeText", "");
            final IProductionBehavior nodeBehavior1_1_1_1_1 = (IProductionBehavior) nodeInstance1_1_1_1_1.getNodeType().getNodeBehavior();
            // beginProduction has to come before the three nested calls and endProduction after
            // them, because that ordering is what places their output between the section's start
            // and end.
            nodeBehavior1_1_1_1_1.beginProduction(nodeInstance1_1_1_1_1, element, iterationIndex, iterationCount, context);

            // The nested calls receive this block's element, index and count unchanged, and no
            // context is pushed for them.
            this.m13_1_1_1_1_1(element, iterationIndex, iterationCount, context);

            this.m13_1_1_1_1_2(element, iterationIndex, iterationCount, context);

            // Third and last nested call. endProduction runs only after all three have returned,
            // and is skipped if any of them throws.
            this.m13_1_1_1_1_3(element, iterationIndex, iterationCount, context);

            // The section is counted once, after the nested calls have returned and raised the
            // count for their own productions.
            if (nodeBehavior1_1_1_1_1.endProduction(nodeInstance1_1_1_1_1, context)) {
                this.activationContext.incrementProductionCount();
            }

        }
        catch (final TemplateNodeException exception) {
            throw exception;
        }
        catch (final Exception exception) {
            this.logger.error(exception);
            // Id 13_1_1_1_1 reports failures from this section's own setup or from its begin and
            // end calls. Failures wrapped by the nested blocks keep their own ids.
            throw new TemplateNodeException("13_1_1_1_1", "TemplateAnalyseEtConception", exception.getLocalizedMessage());
        }
    }

}
