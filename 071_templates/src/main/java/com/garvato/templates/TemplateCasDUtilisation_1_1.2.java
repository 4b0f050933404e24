/*
 * Generates part of a French-language document from a UML model by building document-publisher
 * nodes one at a time. Each private method creates one node (a section, a paragraph or a model
 * navigation), sets its type class and parameters, and runs that node's behaviour against the
 * current model element. A section's children are produced between its beginProduction and
 * endProduction calls. Navigation methods find related elements (packages stereotyped "subsystem",
 * notes named "summary" or "description"), pass them through filterNodoc, and call a child method
 * once per element while that element is pushed on the shared IterationContext. All methods share
 * activationContext, whose production count rises whenever endProduction returns true.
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
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose numbered private methods each build one node of the document tree; a method's
 * numeric suffix is also the identifier put into any TemplateNodeException it raises.
 */
public class TemplateCasDUtilisation_1_1 implements ITemplate {
    /**
     * Shared by every node this template builds: each NodeInstance is bound to it, and its
     * production count is incremented once per node whose endProduction reports true.
     */
    private final ActivationContext activationContext;

    /**
     * Receives the original exception before it is replaced by a TemplateNodeException, since the
     * rewrapped exception keeps only the localized message and not the stack trace.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Emits a fixed introductory paragraph in "Normal" style saying that use cases are grouped by
     * actor. It has no children, so beginProduction is followed directly by endProduction.
     */
    private void m1_1_3_1(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            // The node type is resolved from this class-name string by getNodeType, so it must be
            // set before the behaviour is fetched further down.
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            // The context is bound before production so that the node works on the same shared
            // context that tracks the production count.
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Les cas d'utilisation sont regroupés ci-dessous par acteur. Certains cas d'utilisation peuvent figurer plusieurs fois s'ils mettent en jeu plusieurs acteurs.");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            // The cast holds only because the type set above is a production type. If a navigation
            // type were set here, the ClassCastException would land in the generic catch below and
            // be rewrapped with id "1_1_3_1".
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            // The count is incremented only when endProduction returns true. A node that began but
            // reports false leaves the count unchanged.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            // Template exceptions are rethrown untouched so that the identifier of the innermost
            // failing node survives. Without this clause the generic catch would rewrap them with
            // this method's id instead.
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            // Any other failure is turned into a template exception tagged with this node's id and
            // the template name, keeping only the localized message.
            throw new TemplateNodeException("1_1_3_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered "Sous-systèmes" section, then fills it with an introductory paragraph
     * followed by whatever m4 produces, all for the same element, position and count this method
     * received.
     */
    private void m1_1_4(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "Sous-systèmes");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            // Children run after beginProduction and before endProduction so that their output is
            // nested inside this section. Calling them in this order puts the introductory text
            // ahead of m4's output.
            this.m1_1_4_1(selfElement, relativePosition, relativeCount, iterationContext);
            this.m4(selfElement, relativePosition, relativeCount, iterationContext);
            // The section's own production is counted only after all its children have finished,
            // so a child's failure skips this increment.
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_4", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf paragraph introducing the subsystem list. It is called only from m1_1_4, inside that
     * section.
     */
    private void m1_1_4_1(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Le système est décomposé en différent sous-systèmes dont la liste se trouve ci-dessous.");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_4_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered "Cas d'utilisation par sous-systèmes" section. Its introductory paragraph
     * comes first, then m5's output, both nested inside the section.
     */
    private void m1_1_5(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "Cas d'utilisation par sous-systèmes");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            // Introductory text is produced before m5 so that it heads the section. Swapping these
            // calls would place it after m5's content.
            this.m1_1_5_1(selfElement, relativePosition, relativeCount, iterationContext);
            this.m5(selfElement, relativePosition, relativeCount, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_5", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf paragraph explaining that the section lists use cases per subsystem. It is called only
     * from m1_1_5.
     */
    private void m1_1_5_1(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Cette section donne pour chaque sous-système la liste des cas d'utilisation correspondant. Le détail de chaque cas d'utilisation est décrit dans la suite du document.");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_5_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered "Cas d'utilisation et scénarii" section, containing an explanatory
     * paragraph followed by m7's output.
     */
    private void m1_1_6(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "Cas d'utilisation et scénarii");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            // The paragraph is produced before m7 so that it introduces the table text it refers
            // to.
            this.m1_1_6_1(selfElement, relativePosition, relativeCount, iterationContext);
            this.m7(selfElement, relativePosition, relativeCount, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_6", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf paragraph describing the scenario table. Its text is a fixed French string passed
     * verbatim as the "text" parameter.
     */
    private void m1_1_6_1(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Chaque cas d'utilisation peut être illustré par un ensemble de scénarii. La table ci-dessous liste pour chaque cas d'utilisation les scénarii correspondant. Les cas d'utilisation les plus prioritaires comportent le plus de scénariii et ces scénarii sont les plus aboutis. Les scénarii sont décrits plus loin dans la suite du document.");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1_6_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node. Starting from any Element, it asks the smart finder for Package results
     * stereotyped "subsystem" without sorting, then builds one subsystem section per package
     * found. It produces nothing itself, and if no package is found no section is emitted.
     */
    private void m1_2(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            // The input metaclass is the general Element, so any model element can be the starting
            // point, while the output is narrowed to Package to match m1_2_1, which expects a
            // package.
            nodeInstance.setInputMetaclass(Element.class);
            nodeInstance.setOutputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "subsystem");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            
            // The cast to INavigationBehavior matches the SmartFinder navigation type set above.
            // navigate returns the found elements rather than producing output.
            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();final List<? extends MObject> outputElements = behavior.navigate(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            // The list size is read only after filterNodoc, so the positions and counts passed to
            // children reflect the list as it stands after that call.
            this.filterNodoc(outputElements);
            // Each child receives its index and the list size as its relative position and count.
            // For example, with three packages m1_2_1 is called with (p0, 0, 3), (p1, 1, 3) and
            // (p2, 2, 3), replacing the position and count this method received.
            for (int i = 0; i < outputElements.size(); i++) {
            // The found package is pushed as the current iteration element before its subtree
            // runs, so nested nodes see it as the innermost context.
            iterationContext.addContext(new IterationContext(outputElements.get(i)));
            this.m1_2_1(outputElements.get(i), i, outputElements.size(), iterationContext);
            // Pops the context pushed above, after m1_2_1 returns normally, so the next package
            // starts from the same context depth as the first.
            iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_2", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Builds one subsystem section, starting on a new page with style "Titre n-1". Its heading
     * text carries the $Name token, and the section's behaviour receives the current package as
     * selfElement. The section then holds the package's summary notes, its description notes,
     * m10's output and m9's output, in that order.
     */
    private void m1_2_1(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            // Unlike the other sections in this template, each subsystem section is set to begin
            // on a new page.
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Sous-système $Name - Cas d'utilisation");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n-1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            // The fixed order summary, description, m10, m9 is the order in which these blocks
            // appear inside the section. All four receive the same package, position and count.
            this.m1_2_1_1(selfElement, relativePosition, relativeCount, iterationContext);
            this.m1_2_1_2(selfElement, relativePosition, relativeCount, iterationContext);
            this.m10(selfElement, relativePosition, relativeCount, iterationContext);
            this.m9(selfElement, relativePosition, relativeCount, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_2_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the subsystem package to its notes named "summary", unsorted, and emits one
     * paragraph per note found. With no such note this produces nothing.
     */
    private void m1_2_1_1(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            // The input metaclass is Package because this method is reached only from m1_2_1,
            // which runs with a subsystem package as selfElement.
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            
            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();final List<? extends MObject> outputElements = behavior.navigate(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            this.filterNodoc(outputElements);
            // Same push, recurse and pop pattern as the subsystem loop. Each note becomes
            // selfElement for its paragraph, with the note's index and the list size as position
            // and count.
            for (int i = 0; i < outputElements.size(); i++) {
            iterationContext.addContext(new IterationContext(outputElements.get(i)));
            this.m1_2_1_1_1(outputElements.get(i), i, outputElements.size(), iterationContext);
            iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_2_1_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one paragraph whose text is the $Content token, produced against the current note,
     * with empty paragraphs not removed.
     */
    private void m1_2_1_1_1(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_2_1_1_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Same navigation as m1_2_1_1 but for notes named "description", so the description paragraphs
     * follow the summary ones inside the subsystem section.
     */
    private void m1_2_1_2(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            
            final INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();final List<? extends MObject> outputElements = behavior.navigate(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            this.filterNodoc(outputElements);
            // Each description note is pushed on the iteration context while its paragraph is
            // produced, then popped before moving on to the next note.
            for (int i = 0; i < outputElements.size(); i++) {
            iterationContext.addContext(new IterationContext(outputElements.get(i)));
            this.m1_2_1_2_1(outputElements.get(i), i, outputElements.size(), iterationContext);
            iterationContext.removeContext();
            }
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_2_1_2", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph for one description note, configured identically to the summary note paragraph
     * apart from the id used in its exception.
     */
    private void m1_2_1_2_1(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);
            
            final IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();behavior.beginProduction(nodeInstance, selfElement, relativePosition, relativeCount, iterationContext);
            if (behavior.endProduction(nodeInstance, iterationContext)) {
                this.activationContext.incrementProductionCount();}
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_2_1_2_1", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Builds no node of its own. It calls m2_1 with the same arguments, and only rewraps
     * non-template failures from that call with id "2".
     */
    private void m2(final MObject selfElement, final int relativePosition, final int relativeCount, final IterationContext iterationContext) throws TemplateNodeException {
        try {
            // A TemplateNodeException from m2_1 passes through unchanged. Any other exception is
            // logged and replaced by one tagged "2".
            this.m2_1(selfElement, relativePosition, relativeCount, iterationContext);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2", "TemplateCasDUtilisation_1_1", e.getLocalizedMessage());
        }
    }

}
