/*
 * Builds the class sections of a document and an annex on operations by chaining
 * document-publisher nodes. Each method configures one NodeInstance. A production node (section,
 * paragraph, list, reference, character or diagram) is opened with beginProduction, filled by
 * nested calls and closed with endProduction. A navigation node instead returns a list of model
 * elements, which the method iterates: it pushes an IterationContext for each element onto the
 * shared parentContext, calls the next step with the element's index and the list size, then pops
 * it. All nodes share one activationContext, whose production count rises each time endProduction
 * returns true, and unexpected exceptions are logged and rewrapped with an identifier naming the
 * step that failed.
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
import org.modelio.metamodel.diagrams.ClassDiagram;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.Stereotype;
import org.modelio.metamodel.uml.statik.Generalization;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.metamodel.uml.statik.Operation;
import org.modelio.vcore.smkernel.mapi.MObject;

/*
 * Template building the document sections for classes and the operations
 * annex, and navigating the related elements of each class (parents,
 * stereotypes, diagrams, notes).
 */
public class ReferenceClasses implements ITemplate {

	/**
	 * Shared by every node built here through setContext, and holding the production count that is
	 * raised after each endProduction call that returns true.
	 */
	private final ActivationContext activationContext;
	/**
	 * Used only in the catch paths, to record an unexpected exception before it is wrapped in a
	 * TemplateNodeException.
	 */
	private final ILogService logger;

	/**
	 * Write a class section and its content
	 * @param parameter
	 * @param rank
	 * @param parentItemCount
	 * @param parentContext
	 * @throws TemplateNodeException
	 */
	private void m1_1_2_3_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // The section is opened before the content call and closed after it, so everything m2
        // produces lands inside this section; moving the m2 call outside the begin/end pair would
        // put that content outside the section.
        try {
            // Same style, title and flags as the section built in m1_1_2_4_1; the two methods
            // differ only in the content method called inside the section.
            NodeInstance sectionNode = new NodeInstance();
            // The node type is chosen by this fully qualified type-class string, and getNodeType
            // below resolves its behavior from it, so a wrong string only shows up at run time as
            // an exception wrapped under id 1_1_2_3_1.
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(this.activationContext);
            sectionNode.setBookmark(true);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "$Class \"$Name\"");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            // The cast assumes the resolved type is a production node; any other behavior type
            // raises ClassCastException, which the generic catch logs and wraps.
            IProductionBehavior sectionBehavior = (IProductionBehavior) sectionNode.getNodeType()
                    .getNodeBehavior();

            // Beginning of the production of the SectionNode
            sectionBehavior.beginProduction(sectionNode, parameter, rank, parentItemCount, parentContext);

            // Writing content in the section
            m2(parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the SectionNode
            if (sectionBehavior.endProduction(sectionNode, parentContext)) {
                // Only a true return from endProduction is counted, so the count tracks sections
                // actually reported as produced rather than sections attempted.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            // Rethrown untouched so an error from a nested step keeps its own step identifier
            // instead of being rewrapped under this one.
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The first argument names this step, the second the template class, and the message
            // carries the cause's localized text.
            throw new TemplateNodeException("1_1_2_3_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Filter the classes to write
     * @param parameter
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m1_1_2_4(MObject parameter, int rank, int parentItemCount,
            IterationContext parentContext) throws TemplateNodeException {
        // Navigates from the parameter to Class elements and writes one class section per result,
        // in the order the navigation returns them, since sort is false.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            navigationNode.setContext(this.activationContext);
            // Input and output metaclass are both the UML Class type, written fully qualified
            // because the simple name Class would clash with java.lang.Class.
            navigationNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            navigationNode.setOutputMetaclass(org.modelio.metamodel.uml.statik.Class.class);
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");
            navigationNode.setParameter("parentFilterStereotype", "None");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("nameFilter", "");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            // The returned list goes through filterNodoc before the loop, and the loop reads its
            // size afterwards, so the rank and count each section receives reflect the list as
            // that call leaves it.
            List<? extends MObject> navigationModelElements = navigationBehavior.navigate(navigationNode,
                    parameter,
                    rank,
                    parentItemCount,
                    parentContext);
            
            // Filter nodoc
            filterNodoc(navigationModelElements);

            // With three classes, m1_1_2_4_1 is called with (c0, 0, 3), then (c1, 1, 3), then (c2,
            // 2, 3), each under its own pushed IterationContext.
            for (int i = 0; i < navigationModelElements.size(); i++) {
                // Pushing the element's context before the child call and popping it right after
                // brings the context back to the same depth at the start of every iteration.
                parentContext.addContext(new IterationContext(navigationModelElements.get(i)));
                m1_1_2_4_1(navigationModelElements.get(i), i, navigationModelElements.size(),
                        parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Identifier 1_1_2_4 covers only failures in this navigation step itself; failures in
            // the class sections arrive already wrapped as TemplateNodeException under their own
            // identifiers.
            throw new TemplateNodeException("1_1_2_4", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Write a class section and its content
     * @param parameter
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m1_1_2_4_1(MObject parameter, int rank, int parentItemCount,
            IterationContext parentContext) throws TemplateNodeException {
        // Mirrors m1_1_2_3_1 parameter for parameter, except that the section content comes from
        // m3 instead of m2.
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(this.activationContext);
            sectionNode.setBookmark(true);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "$Class \"$Name\"");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior sectionBehavior = (IProductionBehavior) sectionNode.getNodeType()
                    .getNodeBehavior();

            // Beginning of the production of the SectionNode
            sectionBehavior.beginProduction(sectionNode, parameter, rank, parentItemCount, parentContext);

            // Writing content in the section
            m3(parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the SectionNode
            if (sectionBehavior.endProduction(sectionNode, parentContext)) {
                // Counted only when the section behavior reports that it produced output.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The identifier 1_1_2_4_1 lets a reported failure be told apart from the
            // identical-looking section in m1_1_2_3_1.
            throw new TemplateNodeException("1_1_2_4_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Write the operations' behaviors in an Annex
     * @param parameter
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m1_2(MObject parameter, int rank, int parentItemCount,
            IterationContext parentContext) throws TemplateNodeException {
        // Opens the annex section around m1_2_1, which finds the operations reachable from the
        // parameter and writes each one.
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(this.activationContext);
            // Uses "Titre n" rather than the "Titre n+1" of the class sections, and unlike them
            // sets no bookmark.
            sectionNode.setParameter("sectionStyle", "Titre n");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "Annexe - Comportement des op\u00e9rations");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior sectionBehavior = (IProductionBehavior) sectionNode.getNodeType()
                    .getNodeBehavior();

            // Beginning of the production of the SectionNode
            sectionBehavior.beginProduction(sectionNode, parameter, rank, parentItemCount, parentContext);

            // Writing content in the section
            m1_2_1(parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the SectionNode
            if (sectionBehavior.endProduction(sectionNode, parentContext)) {
                // Counted only on a true return from endProduction, as for the class sections.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Wrapped under 1_2; errors already raised as TemplateNodeException by m1_2_1 pass
            // through with their own identifier.
            throw new TemplateNodeException("1_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Find the operations and write the details of each one
     * @param parameter
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m1_2_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Uses a SmartFinder node, from a ModelTree input to Operation outputs, instead of the
        // SmartNavigation nodes used to follow a class's relations.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(ModelTree.class);
            navigationNode.setOutputMetaclass(Operation.class);
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("parentFilterStereotype", "None");
            // sort is true here and false in every other navigation in this template, so
            // operations come in the node's sorted order rather than model order.
            navigationNode.setParameter("sort", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationModelElements = navigationBehavior.navigate(navigationNode,
                    parameter,
                    rank,
                    parentItemCount,
                    parentContext);
            
            // Filter nodoc
            filterNodoc(navigationModelElements);

            // Each operation is handed to m9 with its index and the list size, under its own
            // pushed context; e.g. two operations give (o0, 0, 2) then (o1, 1, 2).
            for (int i = 0; i < navigationModelElements.size(); i++) {
                parentContext.addContext(new IterationContext(navigationModelElements.get(i)));
                m9(navigationModelElements.get(i), i, navigationModelElements.size(),
                        parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 1_2_1 marks failures of the operation search itself.
            throw new TemplateNodeException("1_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Write the content of a class section
     * @param parameter
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // The content steps run in a fixed sequence, and that sequence is the order in which their
        // output appears in the class section, so reordering the calls reorders the document.
        try {

            m10(parameter, rank, parentItemCount, parentContext);

            // Writing list of parent classes
            m2_2(parameter, rank, parentItemCount, parentContext);

            // Writing list of stereotypes
            m2_3(parameter, rank, parentItemCount, parentContext);

            m12(parameter, rank, parentItemCount, parentContext);

            // m2_5 writes the class diagrams and their notes between the output of m12 and that of
            // m6.
            m2_5(parameter, rank, parentItemCount, parentContext);

            m6(parameter, rank, parentItemCount, parentContext);
            m7(parameter, rank, parentItemCount, parentContext);
            m8(parameter, rank, parentItemCount, parentContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The identifier "2" only covers exceptions raised here that are not
            // TemplateNodeException; those from the children arrive already wrapped with their own
            // identifiers.
            throw new TemplateNodeException("2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph which lists the parent classes
     * @param parameter the class
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_2(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Wraps the parent-class list in a paragraph whose own text is empty, so its content is
        // whatever m2_2_1 produces between begin and end.
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(this.activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "");
            paragraphNode.setParameter("removeEmptyParagraph", true);
            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphNode.getNodeType()
                    .getNodeBehavior();

            // Beginning of the production of the ParagraphNode
            paragraphBehavior.beginProduction(paragraphNode, parameter, rank, parentItemCount, parentContext);

            // Writing content in the paragraph
            m2_2_1(parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the ParagraphNode
            if (paragraphBehavior.endProduction(paragraphNode, parentContext)) {
                // Counted only when the paragraph behavior reports that it produced output.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // Wrapped under 2_2 so a failure in building this paragraph is told apart from one in
            // the stereotype paragraph, 2_3.
            throw new TemplateNodeException("2_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * List the parent classes
     * @param parameter the class node
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_2_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // First hop of the parent lookup: follows the Parent relation from the element to its
        // Generalization links, then writes a list for each link.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(Interface.class);
            navigationNode.setOutputMetaclass(Generalization.class);
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("relation", "Parent");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationModelElements = navigationBehavior.navigate(navigationNode,
                    parameter,
                    rank,
                    parentItemCount,
                    parentContext);
            
            // Filter nodoc
            filterNodoc(navigationModelElements);

            // With two generalizations, m2_2_1_1 runs twice, with ranks 0 and 1 and count 2, and
            // that rank and count travel on to the list node's beginProduction.
            for (int i = 0; i < navigationModelElements.size(); i++) {
                parentContext.addContext(new IterationContext(navigationModelElements.get(i)));
                m2_2_1_1(navigationModelElements.get(i), i, navigationModelElements.size(),
                        parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_2_1 marks failures of the Generalization navigation.
            throw new TemplateNodeException("2_2_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Parent classes list
     * @param parameter the generalization
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_2_1_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Called once for each generalization, it opens a comma-separated list node and writes the
        // supertype references inside it via m2_2_1_1_1.
        try {
            NodeInstance listNode = new NodeInstance();
            listNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            listNode.setContext(this.activationContext);
            listNode.setParameter("characterStyle", "Policepardfaut");
            listNode.setParameter("startSeparator", "H\u00e9rite de: ");
            listNode.setParameter("text", "");
            listNode.setParameter("endSeparator", "");
            listNode.setParameter("separator", ",");
            IProductionBehavior listBehavior = (IProductionBehavior) listNode.getNodeType().getNodeBehavior();

            // Beginning of the production of the CommaSeparatedListNode
            listBehavior.beginProduction(listNode, parameter, rank, parentItemCount, parentContext);

            // Writing content in the list
            m2_2_1_1_1(parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the CommaSeparatedListNode
            if (listBehavior.endProduction(listNode, parentContext)) {
                // Counted only when the list behavior reports that it produced output.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_2_1_1 marks failures of the list node.
            throw new TemplateNodeException("2_2_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Navigate from a generalization to its super type
     * @param parameter the generalization 
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_2_1_1_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Second hop of the parent lookup: follows SuperType from one Generalization to the parent
        // element, whose output metaclass is given as Interface.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(Generalization.class);
            navigationNode.setOutputMetaclass(Interface.class);
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("relation", "SuperType");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationModelElements = navigationBehavior.navigate(navigationNode,
                    parameter,
                    rank,
                    parentItemCount,
                    parentContext);
            
            // Filter nodoc
            filterNodoc(navigationModelElements);

            // Each parent found is pushed as context and passed to m2_2_1_1_1_1, whose rank and
            // count now refer to this inner list, not to the generalization loop.
            for (int i = 0; i < navigationModelElements.size(); i++) {
                parentContext.addContext(new IterationContext(navigationModelElements.get(i)));
                m2_2_1_1_1_1(navigationModelElements.get(i), i, navigationModelElements.size(),
                        parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_2_1_1_1 marks failures of the SuperType navigation.
            throw new TemplateNodeException("2_2_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Write a reference to the parent class
     * @param parameter the parent class
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_2_1_1_1_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Leaf step with no nested content: it begins and ends a reference node for the parent
        // element, with $Name as its text.
        try {
            NodeInstance referenceNode = new NodeInstance();
            referenceNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            referenceNode.setContext(this.activationContext);
            referenceNode.setParameter("text", "$Name");
            IProductionBehavior referenceBehavior = (IProductionBehavior) referenceNode.getNodeType()
                    .getNodeBehavior();

            // Beginning of the production of the ReferenceNode
            referenceBehavior.beginProduction(referenceNode, parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the ReferenceNode
            if (referenceBehavior.endProduction(referenceNode, parentContext)) {
                // Counted only when the reference behavior reports that it produced output.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The identifier 2_2_1_1_1_1 is the deepest in the parent-class chain.
            throw new TemplateNodeException("2_2_1_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Writes a paragraph which lists the stereotypes
     * @param parameter the class
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_3(MObject parameter, int rank, int parentItemCount,
            IterationContext parentContext) throws TemplateNodeException {
        // Same paragraph setup as m2_2, but wrapping the stereotype list produced by m2_3_1.
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(this.activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "");
            paragraphNode.setParameter("removeEmptyParagraph", true);
            IProductionBehavior paragraphBehavior = (IProductionBehavior) paragraphNode.getNodeType()
                    .getNodeBehavior();

            // Beginning of the production of the ParagraphNode
            paragraphBehavior.beginProduction(paragraphNode, parameter, rank, parentItemCount, parentContext);

            // Writing content in the paragraph
            m2_3_1(parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the ParagraphNode
            if (paragraphBehavior.endProduction(paragraphNode, parentContext)) {
                // Counted only when the paragraph behavior reports that it produced output.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_3 marks failures of the stereotype paragraph.
            throw new TemplateNodeException("2_3", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Navigate to the stereotypes of the class
     * @param parameter the class
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_3_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Follows the Extension relation from the element to its Stereotype objects, in model
        // order since sort is false.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(Interface.class);
            navigationNode.setOutputMetaclass(Stereotype.class);
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("relation", "Extension");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationModelElements = navigationBehavior.navigate(navigationNode,
                    parameter,
                    rank,
                    parentItemCount,
                    parentContext);
            
            // Filter nodoc
            filterNodoc(navigationModelElements);

            // For stereotypes A and B, m2_3_1_1 is called with (A, 0, 2) then (B, 1, 2), each
            // under its own pushed context.
            for (int i = 0; i < navigationModelElements.size(); i++) {
                parentContext.addContext(new IterationContext(navigationModelElements.get(i)));
                m2_3_1_1(navigationModelElements.get(i), i, navigationModelElements.size(),
                        parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_3_1 marks failures of the Extension navigation.
            throw new TemplateNodeException("2_3_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * This node produces the stereotypes list
     * @param parameter the stereotype
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_3_1_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Opens a comma-separated list labelled "Stéréotypes: " and writes the stereotype's name
        // inside it through m2_3_1_1_1.
        try {
            NodeInstance listNode = new NodeInstance();
            listNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            listNode.setContext(this.activationContext);
            listNode.setParameter("characterStyle", "Policepardfaut");
            listNode.setParameter("startSeparator", "St\u00e9r\u00e9otypes: ");
            listNode.setParameter("text", "");
            listNode.setParameter("endSeparator", "");
            listNode.setParameter("separator", ",");
            IProductionBehavior listBehavior = (IProductionBehavior) listNode.getNodeType().getNodeBehavior();

            // Beginning of the production of the CommaSeparatedListNode
            listBehavior.beginProduction(listNode, parameter, rank, parentItemCount, parentContext);

            // Writing content in the list
            m2_3_1_1_1(parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the CommaSeparatedListNode
            if (listBehavior.endProduction(listNode, parentContext)) {
                // Counted only when the list behavior reports that it produced output.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_3_1_1 marks failures of the stereotype list node.
            throw new TemplateNodeException("2_3_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * This node writes the stereotype name
     * @param parameter
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_3_1_1_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Writes the name as a plain character run, unlike the parent classes, which are written
        // through a ReferenceNode.
        try {
            NodeInstance characterNode = new NodeInstance();
            characterNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            characterNode.setContext(this.activationContext);
            characterNode.setParameter("characterStyle", "Policepardfaut");
            characterNode.setParameter("text", "$Name");
            IProductionBehavior characterBehavior = (IProductionBehavior) characterNode.getNodeType()
                    .getNodeBehavior();

            // Beginning of the production of the CharacterNode
            characterBehavior.beginProduction(characterNode, parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the CharacterNode
            if (characterBehavior.endProduction(characterNode, parentContext)) {
                // Counted only when the character behavior reports that it produced output.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_3_1_1_1 marks failures while writing the stereotype name.
            throw new TemplateNodeException("2_3_1_1_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Write all diagrams linked to the class
     * @param parameter
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_5(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Follows the Product relation from the element to its ClassDiagram objects; for each
        // diagram it writes the picture and then its notes.
        try {
            NodeInstance navigationNode = new NodeInstance();
            navigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode.setContext(this.activationContext);
            navigationNode.setInputMetaclass(Interface.class);
            navigationNode.setOutputMetaclass(ClassDiagram.class);
            navigationNode.setParameter("sequenceMode", true);
            navigationNode.setParameter("inputStereotype", "None");
            navigationNode.setParameter("outputStereotype", "None");
            navigationNode.setParameter("sort", false);
            navigationNode.setParameter("relation", "Product");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationModelElements = navigationBehavior.navigate(navigationNode,
                    parameter,
                    rank,
                    parentItemCount,
                    parentContext);
            
            // Filter nodoc
            filterNodoc(navigationModelElements);

            for (int i = 0; i < navigationModelElements.size(); i++) {
                parentContext.addContext(new IterationContext(navigationModelElements.get(i)));
                // Both calls run under the same pushed diagram context and receive the same rank
                // and count; m2_5_1 comes first, so each diagram precedes its notes in the output.
                m2_5_1(navigationModelElements.get(i), i, navigationModelElements.size(), parentContext);
                m2_5_2(navigationModelElements.get(i), i, navigationModelElements.size(),
                        parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_5 marks failures of the diagram navigation.
            throw new TemplateNodeException("2_5", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Write the relevant information about a diagram
     * @param parameter
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_5_1(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Leaf production step that emits one diagram, with $Name as its caption.
        try {
            NodeInstance diagramNode = new NodeInstance();
            diagramNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            diagramNode.setContext(this.activationContext);
            diagramNode.setParameter("paragraphStyle", "Normal");
            // The mapping parameter holds script source, with lines joined by \r\n, that defines
            // getMapping and returns elt unchanged, so each element shown maps to itself.
            diagramNode.setParameter("mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n"
                            + "# It must return a valid element, or 'None'.\r\n"
                            + "# elt the element reprensented in the diagram.\r\n"
                            + "# diagram the diagram the element is unmasked in.\r\n"
                            + "def getMapping(self, elt, diagram):\r\n" + "\treturn elt\r\n" + "");
            diagramNode.setParameter("resizingPolicy", "DOCUMENT");
            diagramNode.setParameter("isMapSpecified", false);
            diagramNode.setParameter("caption", "$Name");
            diagramNode.setParameter("hasProduced", false);
            IProductionBehavior diagramBehavior = (IProductionBehavior) diagramNode.getNodeType()
                    .getNodeBehavior();

            // Beginning of the production of the DiagramNode
            diagramBehavior.beginProduction(diagramNode, parameter, rank, parentItemCount, parentContext);

            // Ending of the production of the DiagramNode
            if (diagramBehavior.endProduction(diagramNode, parentContext)) {
                // Counted only when the diagram behavior reports that it produced output.
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_5_1 marks failures while producing a diagram.
            throw new TemplateNodeException("2_5_1", "ReferenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Write notes linked to the diagram
     * @param parameter
     * @param rank
     * @param parentItemCount
     * @param parentContext
     * @throws TemplateNodeException
     */
    private void m2_5_2(MObject parameter, int rank, int parentItemCount, IterationContext parentContext)
            throws TemplateNodeException {
        // Navigates from the diagram, taken here as a ModelElement, to its Note objects, selecting
        // them by the note name "description", and writes each one through m2_5_2_1.
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(this.activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "description");
            noteNavigationNode.setParameter("sort", false);
            INavigationBehavior noteNavigationBehavior = (INavigationBehavior) noteNavigationNode.getNodeType()
                    .getNodeBehavior();

            List<? extends MObject> navigationModelElements = noteNavigationBehavior.navigate(noteNavigationNode,
                    parameter,
                    rank,
                    parentItemCount,
                    parentContext);
            
            // Filter nodoc
            filterNodoc(navigationModelElements);

            // Ranks start at 0 within the notes of this one diagram; the diagram's own position
            // lives in the context pushed by m2_5.
            for (int i = 0; i < navigationModelElements.size(); i++) {
                parentContext.addContext(new IterationContext(navigationModelElements.get(i)));
                m2_5_2_1(navigationModelElements.get(i), i, navigationModelElements.size(), parentContext);
                parentContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            this.logger.error(e);
            // The step identifier 2_5_2 marks failures of the note navigation for a diagram.
            throw new TemplateNodeException("2_5_2", "ReferenceClasses", e.getLocalizedMessage());
        }
    }
}
