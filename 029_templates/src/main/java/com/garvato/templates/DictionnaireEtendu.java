/*
 * Builds a French glossary document from dictionary model elements by assembling, on each call, a
 * fixed tree of document-generation nodes and running it depth first. The constructor registers
 * the node types with the shared NodeManager and fills one ActivationContext with the template's
 * user parameters. activate stores the run's format, mode, content and revisions in that same
 * context, then for each input element writes a dictionary section, sections for the dictionaries
 * a finder reaches from it, and a term index. Production methods configure a fresh NodeInstance,
 * call beginProduction, run child producers, then endProduction, and add to the shared production
 * count when that returns true. Navigation methods ask a navigation behavior for related elements,
 * drop those stereotyped nodoc, and push one IterationContext per remaining element around the
 * child call; failures surface as TemplateNodeException with a per-method code string.
 */
package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.analyst.IDictionary;
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertySet;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.IPropertyValueSet;
import com.garvato.modelio.api.model.analyst.ITerm;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType;
import com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType;
import com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType;
import com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType;
import com.garvato.templateeditor.newNodes.production.SectionNode.SectionType;
import com.garvato.templateeditor.newNodes.production.TableCell.TableCellType;
import com.garvato.templateeditor.newNodes.production.TableNode.TableType;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Implements ITemplate through a fixed cascade of private producer methods, each building one
 * node. The call nesting of those methods sets the nesting of sections, paragraphs, tables and
 * characters in the output, so moving a call moves the produced content.
 */
public class DictionnaireEtendu implements ITemplate {
    /**
     * Assigned in the constructor from DocumentPublisherLogger; used for the start and end
     * timestamps of activate and to record, at debug level, every non-template exception before it
     * is wrapped.
     */
    private Logger logger;
    /**
     * One context per template instance, created in the constructor and handed to every
     * NodeInstance built here through setContext. It carries the ten template parameters, the
     * per-run settings written at the start of activate, and the production count that every
     * endProduction returning true increments; nothing shown resets that count between two
     * activations of the same instance.
     */
    private ActivationContext activationContext;

    // Charging the nodes
    private void loadAllNodes() {
        // NodeManager is a process-wide singleton, so this registration runs again for every
        // template constructed. The producer methods name node types by class-name strings; each
        // type those strings name (Root, Section, Paragraph, Table, TableCell, Reference,
        // Character, Diagram, ExternDocument, SmartFinder, SmartNavigation, NoteNavigation,
        // ExternDocumentNavigation) appears in the list below.
        NodeManager manager = NodeManager.getInstance();
        // A staging list only: sixteen node types are added, then each is wrapped in its own
        // NodeInstance and registered, in the order added.
        AbstractList<INodeType> nodes = new ArrayList<INodeType>();
        // Register all the nodes
        nodes.add(new RootType());
        nodes.add(new ReferenceType());
        nodes.add(new TableCellType());
        nodes.add(new SmartFinderType());
        nodes.add(new TableType());
        nodes.add(new ParagraphType());
        nodes.add(new DiagramType());
        nodes.add(new DummyNodeType());
        nodes.add(new ProcedureType());
        nodes.add(new SmartNavigationType());
        nodes.add(new ExternDocumentNavigationType());
        nodes.add(new ExternDocumentType());
        nodes.add(new SectionType());
        nodes.add(new NoteNavigationType());
        nodes.add(new NodeCallType());
        nodes.add(new CharacterType());
        // Add node types to the NodeManager
        for (INodeType nodeType : nodes) {
            // Each type gets a new NodeInstance wrapper at registration; these wrappers are
            // distinct from the NodeInstance objects the producer methods create for every node
            // they emit.
            manager.registerNode(new NodeInstance(nodeType));
        }
    }

    /**
     * Removes, in place, every element of the list that is a model element carrying the nodoc
     * stereotype; elements that are not IModelElement are always kept. The list passed in must
     * accept remove. Example: [A(nodoc), B, A(nodoc)] gives a copy of three entries; the first A
     * removes the first A, leaving [B, A]; B is kept; the second A removes the remaining A,
     * leaving [B], so duplicates are removed once per occurrence.
     */
    protected void filterNodoc(AbstractList<IElement> objects) {
        // Iterating over a copy lets the loop remove from the original list without a
        // ConcurrentModificationException; removing while iterating objects itself would fail on
        // the next step.
        AbstractList<IElement> needRemoving = new ArrayList<IElement>(objects);
        for (IElement obj : needRemoving) {
            if (obj instanceof IModelElement) {
                IModelElement elt = (IModelElement) obj;
                if (elt.isStereotyped("nodoc")) {
                    // remove(Object) drops the first equal entry, not necessarily the one at the
                    // current copy position; since each occurrence in the copy triggers one
                    // removal, the count of removals still matches.
                    objects.remove(obj);
                }
            }
        }
    }

    /**
     * Node types are registered before anything else so that they are in place before any
     * activation; the logger and context follow, and the ten parameters are added with their
     * display descriptions and default values.
     */
    public DictionnaireEtendu() {
        loadAllNodes();
        logger = DocumentPublisherLogger.getInstance();
        // A fresh context per template instance; the parameters below are added in order, Title
        // first and TOC Depth last, and are what getParameter and getParameters read back.
        activationContext = new ActivationContext();
        // Add the Template Parameters
        activationContext.addParameter(new TemplateParameter("Title",
                "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject",
                "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category",
                "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status",
                "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author",
                "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version",
                "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company",
                "Document company", "ExampleCorp"));
        activationContext.addParameter(new TemplateParameter("Address",
                "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright",
                "Document copyright", ""));
        // The only parameter with a numeric meaning, yet its default is stored as the string "3";
        // any consumer must parse it. The name contains a space, so lookups must use "TOC Depth"
        // exactly.
        activationContext
                .addParameter(new TemplateParameter("TOC Depth",
                        "Maximum depth of the table of contents", "3"));
    }

    /**
     * Delegates the lookup to the activation context; names match the exact strings registered in
     * the constructor, case and spaces included. What an unknown name yields depends on
     * ActivationContext.
     */
    public com.garvato.documentpublisher.api.template.TemplateParameter getParameter(
            String parameterName) {
        return activationContext.getParameter(parameterName);
    }

    /**
     * Delegates to the activation context, which holds the ten parameters registered by the
     * constructor.
     */
    public AbstractList<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Lines are separated by a bare carriage return here, while the copy placed on the root node
     * in activate uses carriage return plus line feed; the two texts carry the same sentences and
     * must be edited together to stay alike.
     */
    public String getTemplateDescription() {
        String str = "";
        str += "Objectif: Glossaire d'un domaine de modèle.\r";
        str += "Applicable sur: Dictionnaires.\r";
        str += "Quand: Au début d'un projet.\r";
        str += "\r";
        str += "Peut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.\r";
        str += "Plus détaillé que le Dictionnaire Simple.";
        return str;

    }

    /**
     * The same string is passed as the component name of every TemplateNodeException thrown by
     * this class.
     */
    public String getTemplateName() {
        return "DictionnaireEtendu";
    }

    /**
     * Runs the whole template once over the given elements. The run settings are stored in the
     * shared context first, then a root node is configured and driven once per element, with each
     * element's full content produced between the root's per-element beginProduction and the next
     * one. Returns true on success; every failure leaves as a TemplateNodeException, never as a
     * false result.
     */
    public boolean activate(
            String baseFile,
            String targetFile,
            AbstractList<IModelElement> elements,
            GenerationMode mode,
            Target format,
            int titleLevel,
            AbstractList<DocumentContent> documentContent,
            AbstractList<Revision> revisions)
            throws TemplateNodeException, FormatNotImplementedException {
        // Logged at info level before any setting changes, so a failing run still leaves its start
        // time in the log.
        logger.info("DictionnaireEtendu activated at " + Calendar.getInstance().getTime());
        try {
            // These four values go into the shared context before any node is created, so every
            // node built during this run sees the same format, mode, content list and revisions
            // through its context.
            activationContext.setTargetFormat(format);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(documentContent);
            activationContext.setRevisions(revisions);
            // Both locals start null; the node is assigned just below and the context is
            // reassigned for each input element.
            NodeInstance currentNode = null;
            IterationContext currentContext = null;
            // Root Node ---------------------------------------------------------
            currentNode = new NodeInstance();
            // Identifies the node type by fully qualified class name; the later cast of its
            // behavior to RootBehavior requires this string to name the root type.
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
            currentNode.setContext(activationContext);
            // Fixed metadata parameters of the root node; apart from the two paths set at the end,
            // they do not depend on the arguments of activate.
            currentNode.setParameter("releaseNotes", "");
            currentNode.setParameter("creationDate",
                    "Fri Feb 29 11:03:18 CET 2008");
            // Same sentences as getTemplateDescription but joined with carriage return plus line
            // feed; the root node receives this text as its description parameter.
            String description = "";
            description += "Objectif: Glossaire d'un domaine de modèle.\r\n";
            description += "Applicable sur: Dictionnaires.\r\n";
            description += "Quand: Au début d'un projet.\r\n";
            description += "\r\n";
            description += "Peut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.\r\n";
            description += "Plus détaillé que le Dictionnaire Simple.";

            currentNode.setParameter("description", description);
            // An opaque constant string is passed unchanged as the root node's templateparameters
            // value; it is not built from the context parameters added in the constructor, so
            // editing those does not change it.
            currentNode.setParameter("templateparameters",
                    "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
            currentNode.setParameter("modificationDate",
                    "Wed May 18 10:46:51 CEST 2011");
            // Empty path placeholders; the caller's real paths are set for the same keys further
            // down.
            currentNode.setParameter("baseFile", "");
            currentNode.setParameter("targetFile", "");
            currentNode.setParameter("version", "1.0.0");

            // The caller's paths are set after the empty placeholders, so the last values set for
            // these two keys are the ones passed to activate; keep this order.
            currentNode.setParameter("targetFile", targetFile);
            currentNode.setParameter("baseFile", baseFile);
            // Fin Root Node --------------------------------------
            // Call the first node
            int count = elements.size();
            // The behavior is fetched once and reused for every input element, together with the
            // single root node instance.
            RootBehavior nodeBehavior = (RootBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            for (int i = 0; i < count; i++) {
                // A new top-level context per input element; titleLevel is stored only in this
                // context, and nested contexts pushed later by the navigation methods are added
                // onto it with addContext.
                currentContext = new IterationContext(elements.get(i));
                IElement currentElt = elements.get(i);
                currentContext.setParameter("titleLevel", titleLevel);
                // The root's beginProduction runs before the element's content is produced, once
                // per element. Example: with three elements it is called with index and count (0,
                // 3), (1, 3) and (2, 3), each time followed by produceElement for that element.
                nodeBehavior.beginProduction(currentNode, currentElt, i, count,
                        currentContext);
                this.produceElement(currentElt, i, count, currentContext);
            }
            // endProduction runs once after the loop, with a null context because no element
            // context applies at that point; it runs even when elements is empty and the loop body
            // never ran.
            if (nodeBehavior.endProduction(currentNode, null)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            // Rethrown unchanged so the code set by the innermost failing method reaches the
            // caller instead of being replaced by "1".
            throw ex;
        } catch (Exception ex) {
            // Any other exception is logged at debug level and wrapped; only its localized
            // message, which may be null, is passed to TemplateNodeException, so the stack trace
            // survives only in this debug log.
            logger.debug(ex);
            throw new TemplateNodeException("1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
        // Reached only when no exception escaped; logs the completion time at info level.
        logger.info("DictionnaireEtendu completed at"
                + Calendar.getInstance().getTime());
        return true;
    }

    /**
     * Writes everything for one top-level element, in three steps: its own dictionary section,
     * then sections for dictionaries a finder reaches from it, then the term index. The index
     * therefore follows all dictionary sections of this element. The top-level element goes to
     * produceDictionary with no extra context push, while each sub-dictionary gets its own pushed
     * context.
     */
    private void produceElement(IElement currentElt, int currentIndex,
                                int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            this.produceDictionary(currentElt, currentIndex, nbIndex, context);
            this
                    .produceSubDictionaries(currentElt, currentIndex, nbIndex,
                            context);
            this.produceTermIndex(currentElt, currentIndex, nbIndex, context);
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Finds dictionaries related to the current element with a SmartFinder node and writes one
     * dictionary section for each remaining after nodoc filtering. produceDictionary does not
     * itself call this method, so how deep the nesting in the output reaches depends only on what
     * the finder returns here.
     */
    private void produceSubDictionaries(IElement currentElt, int currentIndex,
                                        int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each ISmartFinder (null, )

            currentNode = new NodeInstance();
            // Node type chosen by class-name string; the cast of its behavior to
            // INavigationBehavior below requires a navigation type here.
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            // Input and output are both IDictionary, so dictionaries are searched for starting
            // from a dictionary.
            currentNode.setInputMetaclass(IDictionary.class);
            currentNode.setOutputMetaclass(IDictionary.class);
            // Unsorted, so sections appear in the order navigate returns; this is unlike the term
            // index finder, which sorts.
            currentNode.setParameter("sort", false);
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            // navigate receives the current element with its index and count from the caller and
            // returns a list that filterNodoc then shrinks in place.
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // Indexes and counts passed on come from the filtered list. Example: four dictionaries
            // found with one stereotyped nodoc gives three calls with indexes 0, 1, 2 and count 3.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                // Each found dictionary is pushed as a nested context for the duration of its
                // section and popped right after, so the context stack has the same depth after
                // each iteration as before it.
                context.addContext(newContext);
                this.produceDictionary(foundElements.get(i), i, foundElements
                        .size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            // Code "1_2" marks failures in the sub-dictionary step, except for template exceptions
            // from deeper calls, which keep their own code.
            throw new TemplateNodeException("1_2", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes the term index for one top-level element: a section that starts on a new page, titled
     * "Index des termes", holding an introductory paragraph followed by one reference paragraph
     * per term. Both children run between the section's begin and end calls, which nests them
     * inside the section.
     */
    private void produceTermIndex(IElement currentElt, int currentIndex,
                                  int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Section
            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("startOnNewPage", true);
            currentNode.setParameter("text", "Index des termes");
            // The section asks for removal when empty; what counts as empty is decided by the
            // section node type.
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("showIcon", false);
            currentNode.setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            // The index section is produced with the top-level element's index and count, not
            // those of any sub-dictionary.
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            this.produceTermIndexIntro(currentElt, currentIndex, nbIndex,
                    context);
            this.produceTermIndexEntries(currentElt, currentIndex, nbIndex,
                    context);
            // The production count grows only when endProduction reports true.
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            // Code "1_3" is the index section's own code; the intro and entries use "1_3_1" and
            // "1_3_2".
            throw new TemplateNodeException("1_3", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes one fixed French paragraph introducing the index; it contains no substitution token
     * and is produced once per index section, however many terms follow.
     */
    private void produceTermIndexIntro(IElement currentElt, int currentIndex,
                                       int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode
                    .setParameter(
                            "text",
                            "Cette section fourni un index alphabétique des termes de tous les dictionnaires décris dans les sections précédentes de ce document. Chaque terme est présenté par un lien vers sa définition.");
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            // Set false on every paragraph in this template.
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("1_3_1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Lists the terms reachable from the top-level element with a SmartFinder going from
     * IDictionary to ITerm, drops nodoc terms, and writes one index entry per term. This is the
     * only navigation in the template with sorting on, in keeping with the alphabetical index that
     * the introduction text announces.
     */
    private void produceTermIndexEntries(IElement currentElt,
                                         int currentIndex,
                                         int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each Find Elements (IDictionary, ITerm, )

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IDictionary.class);
            currentNode.setOutputMetaclass(ITerm.class);
            // Sorting here affects only the index; the term list inside each dictionary section is
            // produced unsorted.
            currentNode.setParameter("sort", true);
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("parentFilterStereotype", "None");
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // Each entry sees its term as the innermost pushed context, and its index and count
            // within the filtered, sorted list.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceTermIndexEntry(foundElements.get(i), i, foundElements
                        .size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("1_3_2", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes one index entry: a paragraph whose own text is empty, in the "Sansinterligne" style,
     * whose visible content is the reference produced between its begin and end calls.
     */
    private void produceTermIndexEntry(IElement currentElt, int currentIndex,
                                       int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            // Empty text on purpose: the term name comes from the nested reference node, not from
            // this paragraph.
            currentNode.setParameter("text", "");
            currentNode.setParameter("paragraphStyle", "Sansinterligne");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            // rootElt and currentElt_1 both refer to the same term; the bare block only limits the
            // alias's scope.
            IElement rootElt = currentElt;
 {
                IElement currentElt_1 = rootElt;
                this.produceTermIndexEntryName(currentElt_1, currentIndex,
                        nbIndex, context);
            }
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("1_3_2_1", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Writes a reference node carrying the $Name token for the term. The term-name paragraphs
     * written in the dictionary sections are the only nodes in this template with a bookmark set.
     */
    private void produceTermIndexEntryName(IElement currentElt,
                                           int currentIndex,
                                           int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Insertion

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            currentNode.setContext(activationContext);
            // Only the text parameter is set for the reference; anything else the node needs comes
            // from the element and context.
            currentNode.setParameter("text", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("1_3_2_1_1", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Thin wrapper around the dictionary section; its only role is to wrap non-template failures
     * with code "2". It is used both for top-level elements and for each sub-dictionary.
     */
    private void produceDictionary(IElement currentElt, int currentIndex,
                                   int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            this.produceDictionarySection(currentElt, currentIndex, nbIndex,
                    context);
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes one dictionary section that starts on a new page, titled "Dictionnaire pour $Name",
     * with three subsections in fixed order: description, properties, terms. Reordering the three
     * calls below reorders them in the output.
     */
    private void produceDictionarySection(IElement currentElt,
                                          int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Section

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("startOnNewPage", true);
            // The title mixes literal French text with the $Name token; the other section titles
            // in this template are plain text.
            currentNode.setParameter("text", "Dictionnaire pour $Name");
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("showIcon", false);
            currentNode.setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            // All three subsection producers receive the dictionary with the same index and count
            // the section got.
            this.produceDescriptionSection(currentElt, currentIndex, nbIndex,
                    context);
            this.produceDictionaryPropertiesSection(currentElt, currentIndex,
                    nbIndex, context);
            this.produceTermsSection(currentElt, currentIndex, nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes the "Description" subsection of a dictionary: its text, its description notes, its
     * description extern documents and its diagrams, in that order. It is the only section in this
     * template styled "Titre n+1"; the properties and terms sections use "Titre n" though they are
     * nested at the same depth.
     */
    private void produceDescriptionSection(IElement currentElt,
                                           int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Section

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            // Unlike the enclosing dictionary section, this subsection continues on the current
            // page.
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("text", "Description");
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("sectionStyle", "Titre n+1");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("showIcon", false);
            currentNode.setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            // The four children run in a fixed order, which fixes their order within the
            // subsection.
            this.produceDescriptionText(currentElt, currentIndex, nbIndex,
                    context);
            this.produceDescriptionNotes(currentElt, currentIndex, nbIndex,
                    context);
            this.produceDescriptionExternDocuments(currentElt, currentIndex,
                    nbIndex, context);
            this.produceDescriptionDiagrams(currentElt, currentIndex, nbIndex,
                    context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes the dictionary's $Text as one paragraph in the "Texte" style.
     */
    private void produceDescriptionText(IElement currentElt, int currentIndex,
                                        int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Text");
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            // The paragraph is kept even when the text resolves to nothing.
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1_1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Finds notes named "description" on the element with a note-navigation node and writes each
     * one's content as a paragraph. Input is IModelElement, so the same setup would accept any
     * model element, not only dictionaries.
     */
    private void produceDescriptionNotes(IElement currentElt,
                                         int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each Find Notes

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IModelElement.class);
            currentNode.setOutputMetaclass(INote.class);
            // Only notes with this name are selected; the same name is used for every note
            // navigation in this template.
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // One paragraph per remaining note, in the unsorted order navigate returns; with no
            // notes nothing is written.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceDescriptionNoteContent(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1_2", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes one note's $Content as a paragraph in the "Texte" style with the default character
     * style.
     */
    private void produceDescriptionNoteContent(IElement currentElt,
                                               int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1_2_1", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Finds extern documents named "description" on a dictionary and inserts each one. Terms use
     * two such navigations, by "description" and by "term"; dictionaries use only this one.
     */
    private void produceDescriptionExternDocuments(IElement currentElt,
                                                   int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each ExternDocumentNavigationNode

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IDictionary.class);
            currentNode.setOutputMetaclass(IExternDocument.class);
            currentNode.setParameter("sort", false);
            // The extern-document filter is by this name; documents with other names are not found
            // here.
            currentNode.setParameter("externDocName", "description");
            currentNode.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // Each found document is pushed as context and inserted with its index and count in
            // the filtered list.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceExternDocument(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1_3", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Inserts one extern document; no node parameters are set, so the output depends only on the
     * element and the shared context.
     */
    private void produceExternDocument(IElement currentElt, int currentIndex,
                                       int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // ExternDocument

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            currentNode.setContext(activationContext);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1_3_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Finds static diagrams carrying the dictionary_diagram stereotype through the product
     * relation and writes each diagram immediately followed by its description notes. Example:
     * diagrams D1 and D2 give D1, notes of D1, D2, notes of D2, not both diagrams first.
     */
    private void produceDescriptionDiagrams(IElement currentElt,
                                            int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each Find IDiagram with Dictionary Stereotype (null, )

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IDictionary.class);
            currentNode.setOutputMetaclass(IStaticDiagram.class);
            currentNode.setParameter("sort", false);
            // Only diagrams with this output stereotype are kept by the navigation; nodoc
            // filtering then applies on top.
            currentNode.setParameter("outputStereotype", "dictionary_diagram");
            currentNode.setParameter("relation", "product");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                // rootElt and currentElt_1 alias the same diagram; the block only scopes the
                // alias, and both children receive the same index and count.
                IElement rootElt = foundElements.get(i);
 {
                    IElement currentElt_1 = rootElt;
                    this.produceDiagram(currentElt_1, i, foundElements.size(),
                            context);
                    this.produceDiagramNotes(currentElt_1, i, foundElements
                            .size(), context);
                }
                // Popped only after both the diagram and its notes are written, so the notes see
                // the diagram as their innermost context.
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1_4", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Writes one diagram in the "Normal" paragraph style with the $Name token as its caption.
     */
    private void produceDiagram(IElement currentElt, int currentIndex,
                                int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Diagram

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("caption", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1_4_1", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Finds notes named "description" on a diagram and writes each as a paragraph; input is
     * IStaticDiagram here, unlike the model-element note navigations used elsewhere.
     */
    private void produceDiagramNotes(IElement currentElt, int currentIndex,
                                     int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each Notes named "description" on the diagram

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IStaticDiagram.class);
            currentNode.setOutputMetaclass(INote.class);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // One paragraph per remaining note, in navigation order.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceDiagramNoteContent(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1_4_2", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Writes a diagram note's $Content; like the term diagram notes, it uses character style
     * "None" where the other note paragraphs use "Policepardfaut".
     */
    private void produceDiagramNoteContent(IElement currentElt,
                                           int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "None");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_1_4_2_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the "Propriétés du dictionnaire" subsection: a fixed introductory paragraph, the
     * dictionary's description notes, then one table per property set typing the dictionary.
     */
    private void produceDictionaryPropertiesSection(IElement currentElt,
                                                    int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Section

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("text", "Propriétés du dictionnaire");
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("showIcon", false);
            currentNode.setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            this.producePropertiesText(currentElt, currentIndex, nbIndex,
                    context);
            // This note navigation is configured like the one in the description subsection and
            // receives the same dictionary, so the same description notes are written in both
            // subsections.
            this.produceDictionaryNotes(currentElt, currentIndex, nbIndex,
                    context);
            // Property tables come last, after the intro and notes.
            this.produceDictionaryProperties(currentElt, currentIndex, nbIndex,
                    context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes a fixed French sentence introducing the property definitions; it has no tokens and is
     * written even when no property set follows.
     */
    private void producePropertiesText(IElement currentElt, int currentIndex,
                                       int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode
                    .setParameter(
                            "text",
                            "Cette section présente la définition des propriétés attachées au dictionnaire.");
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2_1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Finds notes named "description" on the dictionary and writes each as a paragraph in the
     * properties subsection.
     */
    private void produceDictionaryNotes(IElement currentElt, int currentIndex,
                                        int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each Notes named "description"

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IModelElement.class);
            currentNode.setOutputMetaclass(INote.class);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // Each note is pushed as context only while its paragraph is written.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceDictionaryNoteContent(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2_2", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes one dictionary note's $Content in the "Texte" style.
     */
    private void produceDictionaryNoteContent(IElement currentElt,
                                              int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2_2_1", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Follows the Type relation from the dictionary to its property sets and writes one table per
     * set remaining after nodoc filtering; with no set, no table is written.
     */
    private void produceDictionaryProperties(IElement currentElt,
                                             int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // ISmartNavigation with Type (IPropertySet, )

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IDictionary.class);
            currentNode.setOutputMetaclass(IPropertySet.class);
            currentNode.setParameter("sort", false);
            currentNode.setParameter("outputStereotype", "None");
            // The relation name selects which link the navigation follows; this one differs from
            // the Owned relation used for terms and properties.
            currentNode.setParameter("relation", "Type");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                // Each property set gets its own table, with the set as the innermost pushed
                // context.
                this.produceDictionaryPropertiesTable(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2_3", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Writes one property table for a property set, then fills it through the nested property
     * producers between its begin and end calls. All fifty header titles, numbered 0 to 49, are
     * set to the empty string while the table still asks for a header.
     */
    private void produceDictionaryPropertiesTable(IElement currentElt,
                                                  int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Table

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("headerTitle39", "");
            currentNode.setParameter("headerTitle38", "");
            currentNode.setParameter("headerTitle36", "");
            currentNode.setParameter("headerTitle37", "");
            currentNode.setParameter("headerTitle34", "");
            currentNode.setParameter("headerTitle35", "");
            currentNode.setParameter("headerTitle32", "");
            // A header row is requested though every header title is empty.
            currentNode.setParameter("tableWithHeader", true);
            currentNode.setParameter("headerTitle33", "");
            currentNode.setParameter("headerTitle30", "");
            currentNode.setParameter("headerTitle31", "");
            currentNode.setParameter("headerAlignment", "CENTER");
            currentNode.setParameter("tableStyle", "ListeclaireAccent1");
            currentNode.setParameter("headerTitle28", "");
            currentNode.setParameter("headerTitle27", "");
            currentNode.setParameter("headerTitle29", "");
            currentNode.setParameter("headerTitle23", "");
            currentNode.setParameter("headerTitle24", "");
            currentNode.setParameter("headerTitle25", "");
            currentNode.setParameter("headerTitle26", "");
            currentNode.setParameter("headerTitle20", "");
            // Set alongside nbLines; the cells produced below only use column indexes 0 and 1.
            currentNode.setParameter("horizontal", true);
            currentNode.setParameter("headerTitle21", "");
            currentNode.setParameter("headerTitle22", "");
            currentNode.setParameter("headerTitle19", "");
            currentNode.setParameter("headerTitle18", "");
            currentNode.setParameter("headerTitle17", "");
            currentNode.setParameter("headerTitle16", "");
            currentNode.setParameter("headerTitle10", "");
            currentNode.setParameter("headerTitle11", "");
            currentNode.setParameter("headerTitle14", "");
            currentNode.setParameter("headerTitle15", "");
            currentNode.setParameter("headerTitle0", "");
            currentNode.setParameter("headerTitle12", "");
            currentNode.setParameter("headerTitle1", "");
            currentNode.setParameter("headerTitle13", "");
            currentNode.setParameter("headerTitle2", "");
            currentNode.setParameter("headerTitle3", "");
            currentNode.setParameter("headerTitle4", "");
            currentNode.setParameter("headerTitle5", "");
            currentNode.setParameter("headerTitle6", "");
            currentNode.setParameter("headerTitle7", "");
            currentNode.setParameter("headerTitle8", "");
            currentNode.setParameter("headerTitle9", "");
            currentNode.setParameter("headerTitle49", "");
            // nbLines is 2, matching the two column indexes 0 and 1 used by the property cells.
            currentNode.setParameter("nbLines", 2);
            currentNode.setParameter("caption", "");
            currentNode.setParameter("headerTitle40", "");
            currentNode.setParameter("tableAlignment", "CENTER");
            currentNode.setParameter("headerTitle42", "");
            currentNode.setParameter("headerTitle41", "");
            currentNode.setParameter("headerTitle44", "");
            currentNode.setParameter("headerTitle43", "");
            currentNode.setParameter("headerTitle46", "");
            currentNode.setParameter("headerTitle45", "");
            currentNode.setParameter("headerTitle48", "");
            currentNode.setParameter("headerTitle47", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            // rootElt and currentElt_1 alias the same property set; the block only scopes the
            // alias.
            IElement rootElt = currentElt;
 {
                IElement currentElt_1 = rootElt;
                // The table's own index and count are passed down to the property navigation
                // unchanged.
                this.produceProperties(currentElt_1, currentIndex, nbIndex,
                        context);
            }
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2_3_1", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Follows the Owned relation from a property set to its properties and, for each, writes a
     * name cell followed by cells for the property's description notes. The name and note cells
     * for one property are produced together before the next property starts.
     */
    private void produceProperties(IElement currentElt, int currentIndex,
                                   int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // ISmartNavigation with Owned (IProperty, )

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IPropertySet.class);
            currentNode.setOutputMetaclass(IProperty.class);
            currentNode.setParameter("sort", false);
            currentNode.setParameter("outputStereotype", "None");
            // Owned here selects the properties of the set.
            currentNode.setParameter("relation", "Owned");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                // Both cell producers receive the same property, index and count; the block only
                // scopes the alias.
                IElement rootElt = foundElements.get(i);
 {
                    IElement currentElt_1 = rootElt;
                    this.producePropertyName(currentElt_1, i,
                            foundElements.size(), context);
                    this.producePropertyNotes(currentElt_1, i, foundElements
                            .size(), context);
                }
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2_3_1_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes one property name as the $Name token into column 0, left aligned, in the "Normal"
     * paragraph style.
     */
    private void producePropertyName(IElement currentElt, int currentIndex,
                                     int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Cell

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("alignment", "LEFT");
            currentNode.setParameter("text", "$Name");
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            // Column 0 holds names; note content goes to column 1.
            currentNode.setParameter("columnIndex", 0);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2_3_1_1_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Finds notes named "description" on a property and writes each one as a column-1 cell.
     */
    private void producePropertyNotes(IElement currentElt, int currentIndex,
                                      int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each Notes named "description"

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IModelElement.class);
            currentNode.setOutputMetaclass(INote.class);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // The cell count per property follows the note count: a property with no description
            // note gets no column-1 cell, and one with two notes gets two.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.producePropertyNoteContent(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2_3_1_1_2",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes one property note's $Content as a left-aligned table cell in column 1.
     */
    private void producePropertyNoteContent(IElement currentElt,
                                            int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Cell

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("insertionEnabled", true);
            currentNode.setParameter("alignment", "LEFT");
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            // Column 1 pairs with the name cell in column 0 written just before for the same
            // property.
            currentNode.setParameter("columnIndex", 1);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_2_3_1_1_2_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the "Liste des termes" subsection, continuing on the current page, and fills it with
     * one block per term of the dictionary.
     */
    private void produceTermsSection(IElement currentElt, int currentIndex,
                                     int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Section

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("startOnNewPage", false);
            currentNode.setParameter("text", "Liste des termes");
            currentNode.setParameter("removeEmptySection", true);
            currentNode.setParameter("sectionStyle", "Titre n");
            currentNode.setParameter("numbering", true);
            currentNode.setParameter("showIcon", false);
            currentNode.setParameter("alternativeText", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            // All term blocks are nested inside this section because they run between its begin
            // and end calls.
            this.produceTerms(currentElt, currentIndex, nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Follows the Owned relation from a dictionary to its terms, unsorted, and for each term
     * writes seven parts in fixed order: name, definition, notes, extern documents named
     * description, extern documents named term, property values, diagrams.
     */
    private void produceTerms(IElement currentElt, int currentIndex,
                              int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each ISmartNavigation with Owned (ITerms, )

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IDictionary.class);
            currentNode.setOutputMetaclass(ITerm.class);
            // Unsorted, so terms follow navigation order here while the term index lists them
            // sorted.
            currentNode.setParameter("sort", false);
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("relation", "Owned");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                // All seven parts get the same term, index and count; the block only scopes the
                // alias.
                IElement rootElt = foundElements.get(i);
 {
                    IElement currentElt_1 = rootElt;
                    this.produceTermName(currentElt_1, i, foundElements.size(),
                            context);
                    this.produceTermDefinition(currentElt_1, i, foundElements
                            .size(), context);
                    this.produceTermNotes(currentElt_1, i, foundElements.size(),
                            context);
                    // Two separate extern-document passes run one after the other, so every
                    // description document of a term appears before every term document.
                    this.produceTermExternDocumentsByNameDescription(
                            currentElt_1, i, foundElements.size(), context);
                    this.produceTermExternDocumentsByNameTerm(currentElt_1, i,
                            foundElements.size(), context);
                    this.produceTermValues(currentElt_1, i, foundElements
                            .size(), context);
                    this.produceTermDiagrams(currentElt_1, i, foundElements
                            .size(), context);
                }
                // Popped after all seven parts, so each of them sees the term as the innermost
                // context.
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes the term's $Name as a paragraph in the "Soustitre" style.
     */
    private void produceTermName(IElement currentElt, int currentIndex,
                                 int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            // The only node in this template with a bookmark set; the index entries refer to the
            // same terms by reference nodes.
            currentNode.setBookmark(true);
            currentNode.setParameter("text", "$Name");
            currentNode.setParameter("paragraphStyle", "Soustitre");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_1", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the term's $Definition as a paragraph in the "Paragraphedeliste" style; the paragraph
     * is kept even when the definition is empty.
     */
    private void produceTermDefinition(IElement currentElt, int currentIndex,
                                       int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Definition");
            currentNode.setParameter("paragraphStyle", "Paragraphedeliste");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_2", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Finds notes named "description" on a term and writes each one as a paragraph after the
     * term's definition.
     */
    private void produceTermNotes(IElement currentElt, int currentIndex,
                                  int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each Notes named "description"

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IModelElement.class);
            currentNode.setOutputMetaclass(INote.class);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // One paragraph per remaining note; a term without such notes gets none.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceTermNoteContent(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_3", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Writes one term note's $Content in the "Texte" style.
     */
    private void produceTermNoteContent(IElement currentElt, int currentIndex,
                                        int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_3_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Finds extern documents named "description" on a term, with ITerm as input, and inserts each
     * one.
     */
    private void produceTermExternDocumentsByNameDescription(
            IElement currentElt, int currentIndex, int nbIndex,
            IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each ExternDocumentNavigationNode

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ITerm.class);
            currentNode.setOutputMetaclass(IExternDocument.class);
            currentNode.setParameter("sort", false);
            // Differs from the next extern-document navigation only in this name.
            currentNode.setParameter("externDocName", "description");
            currentNode.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // Each document is inserted with the term's pushed context still below its own.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceTermExternDocument(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_4", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Inserts one extern document found by description name; no node parameters are set.
     */
    private void produceTermExternDocument(IElement currentElt,
                                           int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // ExternDocument

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            currentNode.setContext(activationContext);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_4_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Finds extern documents named "term" on a term and inserts each one, after all those found by
     * description name.
     */
    private void produceTermExternDocumentsByNameTerm(IElement currentElt,
                                                      int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each ExternDocumentNavigationNode

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ITerm.class);
            currentNode.setOutputMetaclass(IExternDocument.class);
            currentNode.setParameter("sort", false);
            // This name is the only setting that separates this pass from the description pass.
            currentNode.setParameter("externDocName", "term");
            currentNode.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceTermExternDocumentByName(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_5", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Inserts one extern document found by the term name; configured the same as the
     * description-name insertion.
     */
    private void produceTermExternDocumentByName(IElement currentElt,
                                                 int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // ExternDocument

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            currentNode.setContext(activationContext);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_5_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Finds a term's static diagrams with the dictionary_diagram stereotype through the product
     * relation and writes each diagram followed by its description notes; set up like the
     * dictionary diagram search except that the input is ITerm.
     */
    private void produceTermDiagrams(IElement currentElt, int currentIndex,
                                     int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each Find IDiagram with Dictionary Stereotype (null, )

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ITerm.class);
            currentNode.setOutputMetaclass(IStaticDiagram.class);
            currentNode.setParameter("sort", false);
            currentNode.setParameter("outputStereotype", "dictionary_diagram");
            currentNode.setParameter("relation", "product");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                // The diagram and its notes share the alias, index and count; the block only
                // scopes the alias.
                IElement rootElt = foundElements.get(i);
 {
                    IElement currentElt_1 = rootElt;
                    this.produceTermDiagram(currentElt_1, i, foundElements
                            .size(), context);
                    this.produceTermDiagramNotes(currentElt_1, i, foundElements
                            .size(), context);
                }
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            // Failures in the term diagram step use code "2_1_3_1_7".
            throw new TemplateNodeException("2_1_3_1_7", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Writes one term diagram in the "Normal" style with $Name as caption, the same setup as for
     * dictionary diagrams.
     */
    private void produceTermDiagram(IElement currentElt, int currentIndex,
                                    int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Diagram

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("paragraphStyle", "Normal");
            currentNode.setParameter("caption", "$Name");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_7_1", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Finds notes named "description" on a term diagram and writes each as a paragraph right after
     * the diagram.
     */
    private void produceTermDiagramNotes(IElement currentElt,
                                         int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // For each Notes named "description" on the diagram

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IStaticDiagram.class);
            currentNode.setOutputMetaclass(INote.class);
            currentNode.setParameter("noteName", "description");
            currentNode.setParameter("sort", false);
            currentNode.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // One paragraph per remaining note, in navigation order.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceTermDiagramNoteContent(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_7_2",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes a term diagram note's $Content in the "Texte" style with character style "None".
     */
    private void produceTermDiagramNoteContent(IElement currentElt,
                                               int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Content");
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "None");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("2_1_3_1_7_2_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Thin wrapper around the term values paragraph; it only wraps non-template failures with code
     * "3". It runs after the term's extern documents and before its diagrams.
     */
    private void produceTermValues(IElement currentElt, int currentIndex,
                                   int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            this.produceTermValuesParagraph(currentElt, currentIndex, nbIndex,
                    context);
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("3", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes one paragraph per term whose own text is empty and whose content is the run of
     * character nodes produced for the term's property values between its begin and end calls. The
     * paragraph is written even when the term has no property values, since removal of empty
     * paragraphs is off.
     */
    private void produceTermValuesParagraph(IElement currentElt,
                                            int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Paragraph

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            currentNode.setContext(activationContext);
            // Empty on purpose: the text comes from the nested character nodes.
            currentNode.setParameter("text", "");
            currentNode.setParameter("paragraphStyle", "Texte");
            currentNode.setParameter("characterStyle", "Policepardfaut");
            currentNode.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            this.produceTermPropertySets(currentElt, currentIndex, nbIndex,
                    context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("3_1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Follows the Properties relation from a term to its property value sets and writes the values
     * of each set into the enclosing paragraph.
     */
    private void produceTermPropertySets(IElement currentElt,
                                         int currentIndex, int nbIndex, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // ISmartNavigation with Properties (IPropertyValueSet, )

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(ITerm.class);
            currentNode.setOutputMetaclass(IPropertyValueSet.class);
            currentNode.setParameter("sort", false);
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("relation", "Properties");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // Each value set is pushed as context while its values are written; sets are visited
            // in navigation order.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceTermPropertyValues(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("3_1_1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Follows the Value relation from a value set to its values and, for each, writes a marker,
     * the key name or names, then the value. Example: a set holding two values keyed Unit and
     * Range yields marker, "Unit : ", first value, marker, "Range : ", second value, all inside
     * the one paragraph of the term.
     */
    private void produceTermPropertyValues(IElement currentElt,
                                           int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // ISmartNavigation with Value (IPropertyValue, )

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IPropertyValueSet.class);
            currentNode.setOutputMetaclass(IPropertyValue.class);
            currentNode.setParameter("sort", false);
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("relation", "Value");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                // The three character producers share the value, index and count; the block only
                // scopes the alias.
                IElement rootElt = foundElements.get(i);
 {
                    IElement currentElt_1 = rootElt;
                    this.produceTermPropertyValueMarker(currentElt_1, i,
                            foundElements.size(), context);
                    this.produceTermPropertyKeys(currentElt_1, i, foundElements
                            .size(), context);
                    this.produceTermPropertyValue(currentElt_1, i,
                            foundElements.size(), context);
                }
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("3_1_1_1", "DictionnaireEtendu", ex
                    .getLocalizedMessage());
        }
    }

    /**
     * Writes a character node with empty text in the "Emphaseple" style; it opens each property
     * value, before the key name.
     */
    private void produceTermPropertyValueMarker(IElement currentElt,
                                                int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Character

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "");
            currentNode.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("3_1_1_1_1", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Follows the Key relation from a property value to its property and writes each key's name;
     * if nodoc filtering removes the key, the value follows the marker with no name.
     */
    private void produceTermPropertyKeys(IElement currentElt,
                                         int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // ISmartNavigation with Key (IProperty, )

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            currentNode.setContext(activationContext);
            currentNode.setInputMetaclass(IPropertyValue.class);
            currentNode.setOutputMetaclass(IProperty.class);
            currentNode.setParameter("sort", false);
            currentNode.setParameter("outputStereotype", "None");
            currentNode.setParameter("relation", "Key");
            currentNode.setParameter("sequenceMode", true);
            currentNode.setParameter("inputStereotype", "None");
            INavigationBehavior nodeBehavior = (INavigationBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            AbstractList<IElement> foundElements = nodeBehavior.navigate(
                    currentNode, currentElt, currentIndex, nbIndex, context);
            this.filterNodoc(foundElements);
            // Each key is pushed as context while its name is written.
            for (int i = 0; i < foundElements.size(); i++) {
                IterationContext newContext = new IterationContext(
                        foundElements.get(i));
                context.addContext(newContext);
                this.produceTermPropertyKeyName(foundElements.get(i), i,
                        foundElements.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("3_1_1_1_2", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

    /**
     * Writes a key's $Name followed by a literal " : " in the "Emphaseple" style, so the value
     * written next follows the separator in the same paragraph.
     */
    private void produceTermPropertyKeyName(IElement currentElt,
                                            int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Character

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Name : ");
            currentNode.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("3_1_1_1_2_1",
                    "DictionnaireEtendu", ex.getLocalizedMessage());
        }
    }

    /**
     * Writes the property value's $Value in the "Accentuation" style; this is the last part of
     * each value and follows the key names.
     */
    private void produceTermPropertyValue(IElement currentElt,
                                          int currentIndex, int nbIndex, IterationContext context)
            throws TemplateNodeException {
        try {
            NodeInstance currentNode = null;
            // Character

            currentNode = new NodeInstance();
            currentNode
                    .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            currentNode.setContext(activationContext);
            currentNode.setParameter("text", "$Value");
            currentNode.setParameter("characterStyle", "Accentuation");
            IProductionBehavior nodeBehavior = (IProductionBehavior) currentNode
                    .getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(currentNode, currentElt, currentIndex,
                    nbIndex, context);
            if (nodeBehavior.endProduction(currentNode, context)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.debug(ex);
            throw new TemplateNodeException("3_1_1_1_3", "DictionnaireEtendu",
                    ex.getLocalizedMessage());
        }
    }

}
