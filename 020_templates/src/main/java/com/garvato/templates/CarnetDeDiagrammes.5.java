/*
 * Builds part of a diagram catalogue document by driving publisher template nodes over a model
 * tree. Each method configures one NodeInstance, gets its behavior, then either produces output
 * around its child calls (beginProduction, children, endProduction) or navigates to a list of
 * model objects and calls one child per object inside a pushed iteration context. Output order
 * follows call order: for communication diagrams and for deployment diagrams, each entry gets a
 * titled section holding description notes, an empty paragraph and the diagram image. The
 * deployment and m9 groups first open a bulleted list before their sections. Every method turns
 * unexpected exceptions into a TemplateNodeException tagged with its node id.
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

/**
 * Each node is created fresh on every call, so the only state kept across calls is in the two
 * fields below.
 */
public class CarnetDeDiagrammes implements ITemplate {
    /**
     * Shared by every node this class builds: each NodeInstance is bound to it, and it receives
     * every increment of the production count.
     */
    private final ActivationContext activationContext;
    /**
     * Receives each non-template exception before it is wrapped and rethrown, so the original
     * stack trace is kept only in the log.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Emits a reference for self using the '$Name' token; it has no children, so the production
     * count rises by at most one per call.
     */
    private void m7_1_1_1_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // ReferenceNode.ReferenceType
            NodeInstance n = new NodeInstance();
            // The node type is chosen by its fully qualified class name as a string, so a typo
            // here only fails when getNodeType resolves it at run time.
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            n.setContext(activationContext);
            n.setParameter("text", "$Name");
            // The cast assumes the named type has a production behavior; otherwise the
            // ClassCastException is caught below and wrapped.
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            // endProduction reports whether anything was actually produced, and only then is the
            // shared count incremented.
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            // Any other exception is logged and replaced by a TemplateNodeException carrying this
            // node's id "7_1_1_1_1", the template name and only the exception's localized message.
            logger.error(ex);
            throw new TemplateNodeException("7_1_1_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Finds the communication diagrams under self and emits one section per diagram by calling
     * m7_2_1 for each result, in the order the navigation returns them.
     */
    private void m7_2(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // SmartFinderNode.SmartFinderType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            n.setContext(activationContext);
            // Input and output metaclasses restrict the search: start from a ModelTree and collect
            // only CommunicationDiagram objects.
            n.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
            n.setOutputMetaclass(org.modelio.metamodel.diagrams.CommunicationDiagram.class);
            // Results are sorted, and every stereotype filter is set to "None", so no stereotype
            // narrows the search.
            n.setParameter("sort", true);
            n.setParameter("outputStereotype", "None");
            n.setParameter("sequenceMode", true);
            n.setParameter("parentFilterStereotype", "None");
            n.setParameter("inputStereotype", "None");
            INavigationBehavior b = (INavigationBehavior)n.getNodeType().getNodeBehavior();
            // The caller's numero and total are handed to navigate, but the children below get a
            // fresh numbering based on this result list.
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> results = b.navigate(n, self, numero, total, iterationContext);
            // filterNodoc receives the same list the loop reads, so the loop sees the list as it
            // stands after this call.
            filterNodoc(results);
            // results.size() is read after filtering; with three diagrams the child is called with
            // numero 0, 1, 2 and total 3, so numero is zero-based here.
            for (int cpt = 0; cpt < results.size(); cpt++) {
                // The diagram is pushed as the current iteration context before its child runs, so
                // nested nodes see it as the current element.
                iterationContext.addContext(new IterationContext(results.get(cpt)));
                m7_2_1(results.get(cpt), cpt, results.size(), iterationContext);
                // Popping after each child keeps the context stack at its starting depth between
                // iterations.
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_2", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Wraps one communication diagram in a bookmarked, numbered section titled from
     * "[Communication]: $Name"; all child output lands inside the section because it is produced
     * between beginProduction and endProduction.
     */
    private void m7_2_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // SectionNode.SectionType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            n.setContext(activationContext);
            // Bookmarking the section lets references elsewhere in the document point to it.
            n.setBookmark(true);
            n.setParameter("startOnNewPage", true);
            n.setParameter("text", "[Communication]: $Name");
            // removeEmptySection is on; whether a section with no child output is dropped is
            // decided by the section behavior, not here.
            n.setParameter("removeEmptySection", true);
            n.setParameter("sectionStyle", "Titre n+1");
            n.setParameter("numbering", true);
            n.setParameter("showIcon", false);
            n.setParameter("alternativeText", "");
            // The section's begin and end bracket the four child calls, so moving a child outside
            // them would place its output outside the section.
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            // m13 is called first, with the same self and numbering as this section.
            m13(self, numero, total, iterationContext);
            // Then the description notes, an empty paragraph, and finally the diagram itself, in
            // that fixed order.
            m7_2_1_2(self, numero, total, iterationContext);
            m7_2_1_3(self, numero, total, iterationContext);
            m7_2_1_4(self, numero, total, iterationContext);
            // The count is incremented for the section itself, separately from whatever its
            // children counted.
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_2_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Lists the notes attached to self that are selected with the name "description" and emits
     * each as a paragraph through m7_2_1_2_1.
     */
    private void m7_2_1_2(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // NoteNavigationNode.NoteNavigationType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            n.setContext(activationContext);
            n.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            n.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            // Only notes selected by this name are returned; other notes on the element are not
            // visited.
            n.setParameter("noteName", "description");
            // Notes are left unsorted, so they come out in the order the navigation returns them.
            n.setParameter("sort", false);
            n.setParameter("sequenceMode", true);
            INavigationBehavior b = (INavigationBehavior)n.getNodeType().getNodeBehavior();
            // self is the diagram handed down from the section, accepted here because the input
            // metaclass is ModelElement.
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> results = b.navigate(n, self, numero, total, iterationContext);
            filterNodoc(results);
            // Each note becomes the iteration element for its paragraph, with numero counting from
            // 0 among the notes.
            for (int cpt = 0; cpt < results.size(); cpt++) {
                iterationContext.addContext(new IterationContext(results.get(cpt)));
                m7_2_1_2_1(results.get(cpt), cpt, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_2_1_2", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Emits the current note's content as a paragraph in the "Texte" style.
     */
    private void m7_2_1_2_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // ParagraphNode.ParagraphType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            n.setContext(activationContext);
            // '$Content' is passed as a token; the text itself is produced by the paragraph
            // behavior from self, which here is the note.
            n.setParameter("text", "$Content");
            n.setParameter("paragraphStyle", "Texte");
            n.setParameter("characterStyle", "Policepardfaut");
            // removeEmptyParagraph is false, so a note with empty content is still handed to the
            // behavior as a paragraph.
            n.setParameter("removeEmptyParagraph", false);
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_2_1_2_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Emits one paragraph with empty text in the "Normal" style, placed between the notes and the
     * diagram.
     */
    private void m7_2_1_3(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // ParagraphNode.ParagraphType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            n.setContext(activationContext);
            // The empty text together with removeEmptyParagraph false is what makes this paragraph
            // a spacer rather than content.
            n.setParameter("text", "");
            n.setParameter("paragraphStyle", "Normal");
            n.setParameter("characterStyle", "Policepardfaut");
            n.setParameter("removeEmptyParagraph", false);
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_2_1_3", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Emits the diagram image of self, the diagram chosen by the enclosing navigation, with an
     * empty caption.
     */
    private void m7_2_1_4(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // DiagramNode.DiagramType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            n.setContext(activationContext);
            n.setParameter("paragraphStyle", "Normal");
            // hasProduced is set to false on each fresh node, so every call starts from that
            // value.
            n.setParameter("hasProduced", false);
            n.setParameter("caption", "");
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            // No children run between begin and end, so the image is the node's only output.
            b.beginProduction(n, self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("7_2_1_4", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Groups the deployment diagram output: first a bulleted list of diagram references, then one
     * section per deployment diagram.
     */
    private void m8(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // The list comes first so it precedes all sections in the document.
            m8_1(self, numero, total, iterationContext);
            // m8_2 repeats the same deployment-diagram search that the list used, so the list
            // entries and the sections follow the same results order.
            m8_2(self, numero, total, iterationContext);
        } catch (TemplateNodeException templateNodeException) {
            // A failure inside either child keeps that child's node id instead of being relabelled
            // "8".
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            // Only exceptions that are not TemplateNodeException get the id "8" here.
            throw new TemplateNodeException("8", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Opens a bulleted list and fills it with one item per deployment diagram found under self.
     */
    private void m8_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // ListNode.ListType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            n.setContext(activationContext);
            // start is true, so this node begins a list rather than continuing one.
            n.setParameter("start", true);
            n.setParameter("listStyle", "Bullet");
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            // The list is opened before m8_1_1 runs so every item it produces falls inside this
            // list.
            b.beginProduction(n, self, numero, total, iterationContext);
            // Items come from a navigation child, so an empty search leaves the list with no
            // items.
            m8_1_1(self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Searches self's model tree for deployment diagrams and turns each into one list item through
     * m8_1_1_1.
     */
    private void m8_1_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // SmartFinderNode.SmartFinderType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            n.setContext(activationContext);
            n.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
            // Unlike the communication search, the output type here is DeploymentDiagram; the
            // other search settings are the same.
            n.setOutputMetaclass(org.modelio.metamodel.diagrams.DeploymentDiagram.class);
            n.setParameter("sort", true);
            n.setParameter("outputStereotype", "None");
            n.setParameter("sequenceMode", true);
            n.setParameter("parentFilterStereotype", "None");
            n.setParameter("inputStereotype", "None");
            INavigationBehavior b = (INavigationBehavior)n.getNodeType().getNodeBehavior();
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> results = b.navigate(n, self, numero, total, iterationContext);
            filterNodoc(results);
            for (int cpt = 0; cpt < results.size(); cpt++) {
                iterationContext.addContext(new IterationContext(results.get(cpt)));
                // Each diagram gets its zero-based position and the result count, e.g. 0 of 2 and
                // 1 of 2 for two diagrams.
                m8_1_1_1(results.get(cpt), cpt, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Produces one list item for the current diagram, whose only content is the reference emitted
     * by m8_1_1_1_1.
     */
    private void m8_1_1_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // ListItemNode.ListItemType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListItemNode.ListItemType");
            n.setContext(activationContext);
            // The item's own text is empty; its visible content comes from the child reference.
            n.setParameter("text", "");
            n.setParameter("paragraphStyle", "Paragraphedeliste");
            n.setParameter("characterStyle", "Policepardfaut");
            // Level 0 keeps every item at the top level of the bulleted list.
            n.setParameter("listLevel", 0);
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            // The reference is produced between the item's begin and end, so it appears inside the
            // item.
            m8_1_1_1_1(self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_1_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Emits the '$Name' reference for the current deployment diagram inside its list item, like
     * m7_1_1_1_1 but under node id "8_1_1_1_1".
     */
    private void m8_1_1_1_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // ReferenceNode.ReferenceType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            n.setContext(activationContext);
            n.setParameter("text", "$Name");
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_1_1_1_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Runs the same deployment-diagram search as m8_1_1, but emits a full section per result
     * through m8_2_1 instead of a list item.
     */
    private void m8_2(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // SmartFinderNode.SmartFinderType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            n.setContext(activationContext);
            n.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelTree.class);
            // Any change to these search settings should be mirrored in m8_1_1 to keep the list
            // and the sections listing the same diagrams.
            n.setOutputMetaclass(org.modelio.metamodel.diagrams.DeploymentDiagram.class);
            n.setParameter("sort", true);
            n.setParameter("outputStereotype", "None");
            n.setParameter("sequenceMode", true);
            n.setParameter("parentFilterStereotype", "None");
            n.setParameter("inputStereotype", "None");
            INavigationBehavior b = (INavigationBehavior)n.getNodeType().getNodeBehavior();
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> results = b.navigate(n, self, numero, total, iterationContext);
            filterNodoc(results);
            for (int cpt = 0; cpt < results.size(); cpt++) {
                iterationContext.addContext(new IterationContext(results.get(cpt)));
                // Each section receives its diagram as self and its index within this result list
                // as numero.
                m8_2_1(results.get(cpt), cpt, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_2", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Builds the section for one deployment diagram; its structure matches m7_2_1 except for the
     * title prefix and the node ids.
     */
    private void m8_2_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // SectionNode.SectionType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            n.setContext(activationContext);
            n.setBookmark(true);
            n.setParameter("startOnNewPage", true);
            // The section title is made from the literal prefix followed by the '$Name' token for
            // the diagram.
            n.setParameter("text", "[Déploiment]: $Name");
            n.setParameter("removeEmptySection", true);
            n.setParameter("sectionStyle", "Titre n+1");
            n.setParameter("numbering", true);
            n.setParameter("showIcon", false);
            n.setParameter("alternativeText", "");
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            // As in the communication section, m13 runs before the notes, spacer and diagram, all
            // inside this section.
            m13(self, numero, total, iterationContext);
            m8_2_1_2(self, numero, total, iterationContext);
            m8_2_1_3(self, numero, total, iterationContext);
            m8_2_1_4(self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_2_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Collects the notes selected by the name "description" on the current deployment diagram and
     * produces one paragraph each through m8_2_1_2_1.
     */
    private void m8_2_1_2(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // NoteNavigationNode.NoteNavigationType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            n.setContext(activationContext);
            n.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            n.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            n.setParameter("noteName", "description");
            n.setParameter("sort", false);
            n.setParameter("sequenceMode", true);
            INavigationBehavior b = (INavigationBehavior)n.getNodeType().getNodeBehavior();
            List<? extends org.modelio.vcore.smkernel.mapi.MObject> results = b.navigate(n, self, numero, total, iterationContext);
            filterNodoc(results);
            for (int cpt = 0; cpt < results.size(); cpt++) {
                iterationContext.addContext(new IterationContext(results.get(cpt)));
                // Every note is pushed as the iteration element while its paragraph is produced,
                // then popped.
                m8_2_1_2_1(results.get(cpt), cpt, results.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_2_1_2", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the content of one description note of a deployment diagram in the "Texte" style.
     */
    private void m8_2_1_2_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // ParagraphNode.ParagraphType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            n.setContext(activationContext);
            n.setParameter("text", "$Content");
            n.setParameter("paragraphStyle", "Texte");
            n.setParameter("characterStyle", "Policepardfaut");
            n.setParameter("removeEmptyParagraph", false);
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_2_1_2_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Adds an empty "Normal" paragraph between the deployment diagram's notes and its image.
     */
    private void m8_2_1_3(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // ParagraphNode.ParagraphType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            n.setContext(activationContext);
            n.setParameter("text", "");
            n.setParameter("paragraphStyle", "Normal");
            n.setParameter("characterStyle", "Policepardfaut");
            n.setParameter("removeEmptyParagraph", false);
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_2_1_3", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Places the current deployment diagram's image at the end of its section with no caption.
     */
    private void m8_2_1_4(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // DiagramNode.DiagramType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            n.setContext(activationContext);
            n.setParameter("paragraphStyle", "Normal");
            n.setParameter("hasProduced", false);
            n.setParameter("caption", "");
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("8_2_1_4", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Runs m9_1 and then m9_2 on the same self and numbering, so m9_1's list comes before m9_2's
     * output.
     */
    private void m9(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // m9_1 opens a bulleted list and fills it through m9_1_1.
            m9_1(self, numero, total, iterationContext);
            // m9_2 starts only after m9_1 returns, so if m9_1 throws, m9_2 never runs.
            m9_2(self, numero, total, iterationContext);
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            throw new TemplateNodeException("9", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }

    /**
     * Opens a new bulleted list and produces its contents by calling m9_1_1 between the list's
     * begin and end.
     */
    private void m9_1(org.modelio.vcore.smkernel.mapi.MObject self, int numero, int total, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // ListNode.ListType
            NodeInstance n = new NodeInstance();
            n.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ListNode.ListType");
            n.setContext(activationContext);
            n.setParameter("start", true);
            n.setParameter("listStyle", "Bullet");
            IProductionBehavior b = (IProductionBehavior)n.getNodeType().getNodeBehavior();
            b.beginProduction(n, self, numero, total, iterationContext);
            // m9_1_1 gets the caller's self, numero and total unchanged, since this node does not
            // navigate.
            m9_1_1(self, numero, total, iterationContext);
            if(b.endProduction(n, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException templateNodeException) {
            throw templateNodeException;
        } catch (Exception ex) {
            logger.error(ex);
            // The id "9_1" in the wrapped exception points to this list node.
            throw new TemplateNodeException("9_1", "CarnetDeDiagrammes", ex.getLocalizedMessage());
        }
    }
}
