/*
 * Generates a glossary document for dictionaries by walking each root element and driving
 * document-publisher nodes directly from Java. The constructor registers the node types and
 * declares ten document parameters in one shared ActivationContext. activate then configures that
 * context, opens a root node and calls produceElement for each root element. Every produce method
 * builds a NodeInstance bound to that same context and does one of two things: it navigates to
 * child elements, drops nodoc-tagged ones and loops over the rest with a pushed IterationContext,
 * or it produces output between beginProduction and endProduction, with its children produced in
 * between so they nest. For each dictionary the chain emits a numbered section with description
 * notes and external documents, an inline list of term references, its diagrams and a section per
 * owned term, then recurses into nested dictionaries, rewrapping failures with a code that names
 * the step.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.PropertyNavigationNode.PropertyNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.analyst.AnalystItem;
import org.modelio.metamodel.analyst.Dictionary;
import org.modelio.metamodel.analyst.Term;
import org.modelio.metamodel.diagrams.AbstractDiagram;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate: the getters expose the parameters, name and description, and activate runs
 * the fixed node tree formed by the private produce methods below.
 */
public class TemplateDictionnaires_1_1 implements ITemplate {

    /**
     * Single context shared by every NodeInstance this template creates. It holds the declared
     * parameters, the format, mode, custom parts and revisions set in activate, the Jython engine
     * used for macros, and the production counter that a true endProduction result increments.
     */
    private final ActivationContext activationContext;
    /**
     * Taken from the module's static log service in the constructor; used for the start and end
     * messages of activate and to record every exception before it is rewrapped.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Registers one NodeInstance for each of sixteen node types with the NodeManager singleton;
     * every type class name later passed to setNodeTypeClass in this class is among them. It runs
     * from the constructor, so each new template instance registers them again.
     */
    private void loadAllNodes() {
        final NodeManager nodeManager = NodeManager.getInstance();

        final List<INodeType> nodeTypes = new ArrayList<>();
        nodeTypes.add(new ExternDocumentType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new ProcedureType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new CharacterType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new PropertyNavigationType());
        nodeTypes.add(new ExternDocumentNavigationType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new CommaSeparatedListType());
        nodeTypes.add(new DummyNodeType());
        nodeTypes.add(new RootType());

        for (final INodeType type : nodeTypes) {
            nodeManager.registerNode(new NodeInstance(type));
        }
    }

    /**
     * Removes in place every element carrying the nodoc tag of the ModelerModule, so the caller's
     * loop sees only the remaining elements and uses the filtered size as its loop count. Objects
     * that are not ModelElement instances are always kept, and the list passed in is itself
     * changed rather than a new one returned.
     */
    protected void filterNodoc(final List<? extends MObject> list) {
        // Iterates over a copy because removing from the list being walked by a for-each loop
        // would throw ConcurrentModificationException. With duplicates, each copy entry triggers
        // one remove of the first equal element, so two entries of one tagged element are both
        // removed.
        final List<MObject> candidates = new ArrayList<>(list);
        for (final MObject o : candidates) {
            // The instanceof test guards the cast, since only ModelElement offers isTagged.
            if (o instanceof ModelElement && ((ModelElement) o).isTagged("ModelerModule", "nodoc")) {
                list.remove(o);
            }
        }
    }

    /**
     * Evaluates the classpath resource macros.py in the context's Jython engine so that what it
     * defines exists before any node is produced. Any exception from loading or evaluating is
     * caught and dropped, so generation goes on without the macros and nothing is logged.
     */
    private void initJythonMacros() {
        try {
            final String macroWrapperAsString = this.loadMacroFile();
            // A missing resource gives null and an empty file gives an empty string; in both cases
            // nothing is evaluated.
            if (macroWrapperAsString != null && macroWrapperAsString.isEmpty() == false) {
                // Runs on each activate call, so the script is evaluated again every time a
                // document is generated.
                this.activationContext.getJythonEngine().eval(macroWrapperAsString);
            }
        } catch (final Exception e) {
        }
    }

    /**
     * Reads /macros.py, looked up from the classpath root through this class, as text in the
     * platform default charset. Returns null when the resource is absent; otherwise every line is
     * appended with a trailing newline, so CR LF files come back with plain newlines and a last
     * line without one gains one.
     */
    private String loadMacroFile() throws IOException {
        String macroWrapper = null;
        final InputStream inputStream = this.getClass().getResourceAsStream("/macros.py");
        if (inputStream != null) {
            final StringBuilder buf = new StringBuilder();
            // try-with-resources closes the reader and with it the stream; an IOException while
            // reading propagates to initJythonMacros, which ignores it.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    buf.append(line).append("\n");
                }
                macroWrapper = buf.toString();
            }
        }

        return macroWrapper;
    }

    /**
     * Builds the template in a fixed order: node types are registered first, then the logger and
     * the context with its ten parameters. Each TemplateParameter takes a name, a description
     * shown to the user and a default value, and getParameter looks one up by that name.
     */
    public TemplateDictionnaires_1_1() {
        this.loadAllNodes();
        this.logger = DocumentPublisherModule.logService;
        this.activationContext = new ActivationContext();
        this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "NomDuSystemeTODO"));
        this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Glossaires"));
        this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "GroupeTODO"));
        this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Préliminaire"));
        this.activationContext.addParameter(new TemplateParameter("Author", "Document author", "Auteur(s)TODO"));
        this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0TODO"));
        this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "Institut Exemple"));
        this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The default is the string 3, not a number; anything that reads TOC Depth has to parse
        // it.
        this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * This accessor and the two below delegate to the one context, so parameter values changed
     * through them are the ones activate later runs with.
     */
    @Override
    public ActivationContext getActivationContext() {
        return this.activationContext;
    }

    @Override
    public TemplateParameter getParameter(final String name) {
        return this.activationContext.getParameter(name);
    }

    @Override
    public List<TemplateParameter> getParameters() {
        return this.activationContext.getParameters();
    }

    /**
     * Builds the user-facing description by concatenation, with a bare carriage return between
     * lines; the root node's description parameter in activate holds the same text with CR LF line
     * ends.
     */
    @Override
    public String getTemplateDescription() {
        String description = "";
        description += "Basé sur le template DictionnaireEtendu fourni par Modelio. Ce template sera modifié pour les besoins de l'Institut Exemple.\r";
        description += "------\r";
        description += "\r";
        description += "Objectif: Glossaire d'un domaine de modèle.\r";
        description += "Applicable sur: Dictionnaires.\r";
        description += "Quand: Au début d'un projet.\r";
        description += "\r";
        description += "Peut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.\r";
        description += "Plus détaillé que le Dictionnaire Simple.";
        return description;
    }

    /**
     * The same name appears in the log messages of activate and as the source of every
     * TemplateNodeException raised here.
     */
    @Override
    public String getTemplateName() {
        return "TemplateDictionnaires_1_1";
    }

    /**
     * Runs the whole generation. It loads macros, stores format, mode, custom parts and revisions
     * in the shared context and opens a RootType node. For each root element it begins the root
     * node and produces that element's subtree, then ends the root node once. Returns true when it
     * finishes; exceptions inside the try leave as TemplateNodeException instead of a false
     * result.
     */
    @Override
    public boolean activate(final String baseFile, final String targetFile, final List<ModelElement> rootElements,
            final ITemplate.GenerationMode mode, final ITemplate.Target format, final int headingLevel,
            final List<ITemplate.DocumentContent> customParts, final List<Revision> revisions)
                    throws TemplateNodeException, FormatNotImplementedException {

        this.logger.info("TemplateDictionnaires_1_1 activated at " + Calendar.getInstance().getTime());
        // Import macros
        this.initJythonMacros();

        try {
            // These settings go into the shared context before any node is created, because every
            // NodeInstance made below is bound to that same context.
            this.activationContext.setTargetFormat(format);
            this.activationContext.setMode(mode);
            this.activationContext.setDocumentContent(customParts);
            this.activationContext.setRevisions(revisions);

            // The root node is configured by class name like every other node here; getNodeType()
            // then yields the type whose behaviour is cast to RootBehavior below.
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            nodeInstance.setContext(this.activationContext);
            // The parameters that follow are stored template properties handed to the root node as
            // strings, among them the description text, version 1.1 and an opaque serialized value
            // for templateparameters.
            nodeInstance.setParameter("releaseNotes", "");
            nodeInstance.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            nodeInstance.setParameter("description",
                    "Basé sur le template DictionnaireEtendu fourni par Modelio. Ce template sera modifié pour les besoins de l'Institut Exemple.\r\n------\r\n\r\nObjectif: Glossaire d'un domaine de modèle.\r\nApplicable sur: Dictionnaires.\r\nQuand: Au début d'un projet.\r\n\r\nPeut être utilisé comme un glossaire indépendant, ou imbriqué dans un autre document.\r\nPlus détaillé que le Dictionnaire Simple.");
            nodeInstance.setParameter("templateparameters",
                    "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAQTm9tRHVTeXN0ZW1lVE9ET3QADkRvY3VtZW50\r\nIHRpdGxldAAAdAAFVGl0bGVzcQB+AAIBdAAKR2xvc3NhaXJlc3QAEERvY3VtZW50IHN1YmplY3Rx\r\nAH4AB3QAB1N1YmplY3RzcQB+AAIBdAAKR3JvdXBlVE9ET3QAEURvY3VtZW50IGNhdGVnb3J5cQB+\r\nAAd0AAhDYXRlZ29yeXNxAH4AAgF0AA1QcsOpbGltaW5haXJldAAPRG9jdW1lbnQgc3RhdHVzcQB+\r\nAAd0AAZTdGF0dXNzcQB+AAIBdAANQXV0ZXVyKHMpVE9ET3QAD0RvY3VtZW50IGF1dGhvcnEAfgAH\r\ndAAGQXV0aG9yc3EAfgACAXQABzEuMFRPRE90ABBEb2N1bWVudCB2ZXJzaW9ucQB+AAd0AAdWZXJz\r\naW9uc3EAfgACAXQABElNQUd0ABBEb2N1bWVudCBjb21wYW55cQB+AAd0AAdDb21wYW55c3EAfgAC\r\nAXQAAHQAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJlc3NzcQB+AAIBcQB+AAd0ABJEb2N1\r\nbWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4AAgF0AAEzdAAmTWF4aW11bSBkZXB0\r\naCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRPQyBEZXB0aHg=");
            nodeInstance.setParameter("modificationDate", "Sat Mar 01 21:36:03 CET 2014");
            nodeInstance.setParameter("baseFile", "");
            nodeInstance.setParameter("targetFile", "");
            nodeInstance.setParameter("version", "1.1");

            // Set after the empty defaults above, so the root node receives the caller's base and
            // target file paths.
            nodeInstance.setParameter("targetFile", targetFile);
            nodeInstance.setParameter("baseFile", baseFile);

            // Inside the try, so a null rootElements list fails here and leaves as
            // TemplateNodeException code 1. An empty list skips the loop, but endProduction still
            // runs on the root node.
            final int rootCount = rootElements.size();
            // A behaviour of another class would fail this cast with ClassCastException, which the
            // generic catch turns into code 1.
            final RootBehavior parentBehavior = (RootBehavior) nodeInstance.getNodeType().getNodeBehavior();
            for (int rootLoopIndex = 0; rootLoopIndex < rootCount; rootLoopIndex++) {
                // Each root element gets a fresh IterationContext, and the heading level from the
                // caller is stored in it as titleLevel for the nodes of that subtree.
                final IterationContext elementContext = new IterationContext(rootElements.get(rootLoopIndex));
                final MObject rootElement = rootElements.get(rootLoopIndex);
                elementContext.setParameter("titleLevel", headingLevel);

                // Start production
                parentBehavior.beginProduction(nodeInstance, rootElement, rootLoopIndex, rootCount, elementContext);
                // The root node is begun with each element's index and the total count before that
                // element's subtree is produced; three roots give indexes 0, 1 and 2 with count 3.
                this.produceElement(rootElement, rootLoopIndex, rootCount, elementContext);
            }

            // End production
            if (parentBehavior.endProduction(nodeInstance, null)) {
                // The root is ended once after all elements, with a null iteration context because
                // no single element is current; only a true result counts as a production.
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            // A TemplateNodeException passes through unchanged, so the code of the step where it
            // first arose survives; any other exception is logged and wrapped with code 1. Each
            // produce method repeats this pattern with its own code.
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }

        this.logger.info("TemplateDictionnaires_1_1 completed at" + Calendar.getInstance().getTime());
        // Reached only when no exception escaped the try; a failure throws rather than returning
        // false.
        return true;
    }

    /**
     * Delegates to produceSectionTitle, which already converts its own failures to code 1_1, so
     * this level mainly passes those through.
     */
    private void produceElement(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            this.produceSectionTitle(current, loopIndex, loopCount, iterCtx);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered section in the Titre n style, titled with the $Name pattern, and fills it
     * through produceContent. The children are produced between beginProduction and endProduction
     * so they land inside this section; root elements get this style, nested dictionaries get
     * Titre n+1.
     */
    private void produceSectionTitle(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The index and count passed in are those of the root loop in activate.
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Produce subnodes
            this.produceContent(current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                // As everywhere in this class, the production counter rises only when
                // endProduction reports true.
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("1_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Fixed order for a dictionary's body: the introduction (notes, external documents, term list,
     * diagrams), then one section per owned term, then one section per nested dictionary. Called
     * for root sections and for nested dictionary sections alike, which makes the walk recursive.
     */
    private void produceContent(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            this.produceIntroduction(current, loopIndex, loopCount, iterCtx);
            this.produceSmartNavigationTerms(current, loopIndex, loopCount, iterCtx);
            this.produceNestedDictionaries(current, loopIndex, loopCount, iterCtx);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a dictionary along its OwnedTerm relation to Term elements, unsorted, drops
     * nodoc-tagged terms and produces a section for each remaining term.
     */
    private void produceSmartNavigationTerms(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            // Input and output metaclasses set where the navigation starts and what it yields,
            // here Dictionary to Term.
            nodeInstance.setInputMetaclass(Dictionary.class);
            nodeInstance.setOutputMetaclass(Term.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedTerm");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Navigate
            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // navigate yields the children of the current element; after filtering, the list's new
            // size becomes the loop count handed to each child.
            final List<? extends MObject> output = navigationBehavior.navigate(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Filter
            this.filterNodoc(output);

            // Produce subnodes
            for (int i = 0; i < output.size(); i++) {
                // Each child's IterationContext is pushed before producing it and popped right
                // after, so the next sibling and the steps after the loop see the parent context
                // again; with two terms the stack grows by one, shrinks, then grows again for the
                // second.
                iterCtx.addContext(new IterationContext(output.get(i)));
                this.produceTerm(output.get(i), i, output.size(), iterCtx);
                iterCtx.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_2", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Finds Dictionary elements from the current dictionary with the SmartFinder node and produces
     * a section for each one left after the nodoc filter. Together with produceContent this
     * recurses, ending at a dictionary for which the finder returns nothing once filtered; a
     * nodoc-tagged dictionary is skipped along with everything below it.
     */
    private void produceNestedDictionaries(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Dictionary.class);
            // Input and output are both Dictionary, which is what lets each found dictionary feed
            // the same chain again.
            nodeInstance.setOutputMetaclass(Dictionary.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            // Navigate
            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> output = navigationBehavior.navigate(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Filter
            this.filterNodoc(output);

            // Produce subnodes
            for (int i = 0; i < output.size(); i++) {
                // Same push, produce, pop pairing as for terms, so each nested dictionary runs
                // under its own context.
                iterCtx.addContext(new IterationContext(output.get(i)));
                this.produceNestedDictionarySection(output.get(i), i, output.size(), iterCtx);
                iterCtx.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_3", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Same section as produceSectionTitle but in the Titre n+1 style, followed by the full
     * produceContent body, so every nested level repeats the introduction, term sections and
     * nested-dictionary steps.
     */
    private void produceNestedDictionarySection(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The loop index and count here are the position among the sibling dictionaries found
            // by produceNestedDictionaries.
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Produce subnodes
            this.produceContent(current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("2_3_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the introductory part of a dictionary: its description notes and external documents
     * first, then the inline term list paragraph, then its diagrams with their notes.
     */
    private void produceIntroduction(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            this.produceNotesAndDocuments(current, loopIndex, loopCount, iterCtx);
            this.produceTermsHeading(current, loopIndex, loopCount, iterCtx);
            this.produceDiagrams(current, loopIndex, loopCount, iterCtx);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("3", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Delegates to produceTermsParagraph; code 4 marks this level of the node tree.
     */
    private void produceTermsHeading(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            this.produceTermsParagraph(current, loopIndex, loopCount, iterCtx);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Produces a Normal paragraph that starts with the literal text Termes : and three spaces, and
     * fills it with the term references before ending it, so references and separators run inline
     * in that one paragraph.
     */
    private void produceTermsParagraph(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "Termes :   ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Produce subnodes
            this.produceTermReferences(current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the dictionary's Terms with the SmartFinder node and sort set to true, unlike the
     * unsorted term sections. It removes nodoc-tagged terms and emits a reference followed by a
     * separator for each remaining one.
     */
    private void produceTermReferences(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Dictionary.class);
            nodeInstance.setOutputMetaclass(Term.class);
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            // Navigate
            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> output = navigationBehavior.navigate(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Filter
            this.filterNodoc(output);

            // Produce subnodes
            for (int i = 0; i < output.size(); i++) {
                // Reference then separator for each term in turn, so a separator follows the last
                // term too: for terms A and B in sorted order the paragraph reads Termes : and
                // spaces, A, three spaces, B, three spaces.
                iterCtx.addContext(new IterationContext(output.get(i)));
                this.produceTermReference(output.get(i), i, output.size(), iterCtx);
                this.produceTermSeparator(output.get(i), i, output.size(), iterCtx);
                iterCtx.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Emits a reference whose text is the $Name pattern of the current term; it has no children,
     * so begin is followed directly by end.
     */
    private void produceTermReference(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Name");

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Emits three spaces in no character style; like every node here it receives the current term
     * and its position in the loop.
     */
    private void produceTermSeparator(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "   ");
            nodeInstance.setParameter("characterStyle", "None");

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("4_1_1_2", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Delegates to produceTermSection; code 5 marks the term level.
     */
    private void produceTerm(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            this.produceTermSection(current, loopIndex, loopCount, iterCtx);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered Titre n+1 section for one term, titled by the pattern of the name, a colon
     * and the metaclass name. It fills the section with the definition paragraph, the term's
     * description notes and external documents, and the properties paragraph, in that order.
     */
    private void produceTermSection(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);
            // The only node in this class flagged as a bookmark.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "$Name : $metaclassName()");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Produce subnodes
            this.produceTermDefinition(current, loopIndex, loopCount, iterCtx);
            this.produceNotesAndDocuments(current, loopIndex, loopCount, iterCtx);
            this.produceTermDetails(current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Produces one Normal paragraph from the $Definition pattern; removeEmptyParagraph is false
     * here, as in every paragraph node of this class.
     */
    private void produceTermDefinition(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Definition");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("5_1_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Delegates to produceTermDetailsParagraph; code 6 marks the properties level.
     */
    private void produceTermDetails(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            this.produceTermDetailsParagraph(current, loopIndex, loopCount, iterCtx);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a Normal paragraph with empty text whose only content is the property lists produced
     * before it ends.
     */
    private void produceTermDetailsParagraph(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Produce subnodes
            this.produceProperties(current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the term with the property navigation node to AnalystItem elements, unsorted,
     * filters nodoc-tagged ones and produces one list node per remaining item inside the details
     * paragraph.
     */
    private void produceProperties(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.PropertyNavigationNode.PropertyNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Term.class);
            nodeInstance.setOutputMetaclass(AnalystItem.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // Navigate
            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> output = navigationBehavior.navigate(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Filter
            this.filterNodoc(output);

            // Produce subnodes
            for (int i = 0; i < output.size(); i++) {
                iterCtx.addContext(new IterationContext(output.get(i)));
                this.produceProperty(output.get(i), i, output.size(), iterCtx);
                iterCtx.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a comma-separated-list node styled Emphaseple with a spaced dash as separator and
     * empty start and end separators, then produces the name and the value inside it, in that
     * order.
     */
    private void produceProperty(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "");
            nodeInstance.setParameter("characterStyle", "Emphaseple");
            nodeInstance.setParameter("separator", " - ");
            nodeInstance.setParameter("endSeparator", "");

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Produce subnodes
            this.producePropertyName(current, loopIndex, loopCount, iterCtx);
            this.producePropertyValue(current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Character text from the $PropertyName() pattern followed by a colon and a space, in the
     * Emphaseple style.
     */
    private void producePropertyName(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$PropertyName(): ");
            nodeInstance.setParameter("characterStyle", "Emphaseple");

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Character text from the $PropertyValue() pattern in the Accentuation style, produced after
     * the name within the same list node.
     */
    private void producePropertyValue(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$PropertyValue()");
            nodeInstance.setParameter("characterStyle", "Accentuation");

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_1_1_2", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Used for both dictionaries and terms: notes first, then external documents, both navigated
     * from the current element.
     */
    private void produceNotesAndDocuments(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            this.produceNotes(current, loopIndex, loopCount, iterCtx);
            this.produceExternDocuments(current, loopIndex, loopCount, iterCtx);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the element's notes with noteName description, unsorted, filters nodoc-tagged
     * ones and writes each note's content as a paragraph.
     */
    private void produceNotes(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // Navigate
            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> output = navigationBehavior.navigate(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Filter
            this.filterNodoc(output);

            // Produce subnodes
            for (int i = 0; i < output.size(); i++) {
                iterCtx.addContext(new IterationContext(output.get(i)));
                this.produceNoteContent(output.get(i), i, output.size(), iterCtx);
                iterCtx.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Normal paragraph from the $Content pattern in the Policepardfaut character style; the
     * diagram note variant below differs only in using no character style.
     */
    private void produceNoteContent(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates to the element's external documents with externDocName description, filters
     * nodoc-tagged ones and produces each remaining one through an ExternDocumentType node.
     */
    private void produceExternDocuments(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(ExternDocument.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("externDocName", "description");
            nodeInstance.setParameter("sequenceMode", true);

            // Navigate
            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> output = navigationBehavior.navigate(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Filter
            this.filterNodoc(output);

            // Produce subnodes
            for (int i = 0; i < output.size(); i++) {
                iterCtx.addContext(new IterationContext(output.get(i)));
                this.produceExternDocument(output.get(i), i, output.size(), iterCtx);
                iterCtx.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_2", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Sets no node parameters beyond the context; begin and end receive the external document as
     * the current element.
     */
    private void produceExternDocument(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            nodeInstance.setContext(this.activationContext);

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_2_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Delegates to produceDiagramsOfElement; code 8 marks the diagram level.
     */
    private void produceDiagrams(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            this.produceDiagramsOfElement(current, loopIndex, loopCount, iterCtx);
        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the element along its Product relation to AbstractDiagram elements and
     * filters nodoc-tagged ones. For each remaining diagram it produces the diagram and then its
     * description notes, both under the diagram's pushed context.
     */
    private void produceDiagramsOfElement(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(ModelElement.class);
            nodeInstance.setOutputMetaclass(AbstractDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // Navigate
            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> output = navigationBehavior.navigate(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Filter
            this.filterNodoc(output);

            // Produce subnodes
            for (int i = 0; i < output.size(); i++) {
                // Diagram first, then its notes, so each diagram's notes follow it directly: for
                // two diagrams the order is diagram one, its notes, diagram two, its notes.
                iterCtx.addContext(new IterationContext(output.get(i)));
                this.produceDiagram(output.get(i), i, output.size(), iterCtx);
                this.produceDiagramNotes(output.get(i), i, output.size(), iterCtx);
                iterCtx.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the diagram image in a Normal paragraph with resizingPolicy DOCUMENT and a caption
     * from the $Name pattern; isMapSpecified and hasProduced start false.
     */
    private void produceDiagram(final MObject current, final int loopIndex, final int loopCount, final IterationContext iterCtx)
            throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("isMapSpecified", false);
            nodeInstance.setParameter("resizingPolicy", "DOCUMENT");
            nodeInstance.setParameter("hasProduced", false);
            // The mapping parameter holds Python source defining getMapping, which returns the
            // element it is given unchanged, so each hyperlink computed on the diagram maps to
            // that same element.
            nodeInstance
            .setParameter(
                    "mapping",
                    "# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
            nodeInstance.setParameter("caption", "$Name");

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Same note navigation as produceNotes but with AbstractDiagram as input metaclass, producing
     * each description note of the diagram just emitted.
     */
    private void produceDiagramNotes(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance
            .setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(AbstractDiagram.class);
            nodeInstance.setOutputMetaclass(Note.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);

            // Navigate
            final INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            final List<? extends MObject> output = navigationBehavior.navigate(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // Filter
            this.filterNodoc(output);

            // Produce subnodes
            for (int i = 0; i < output.size(); i++) {
                iterCtx.addContext(new IterationContext(output.get(i)));
                this.produceDiagramNoteContent(output.get(i), i, output.size(), iterCtx);
                iterCtx.removeContext();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

    /**
     * Normal paragraph from the $Content pattern with no character style, placed after its diagram
     * by the loop in produceDiagramsOfElement.
     */
    private void produceDiagramNoteContent(final MObject current, final int loopIndex, final int loopCount,
            final IterationContext iterCtx) throws TemplateNodeException {
        try {
            final NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setParameter("text", "$Content");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("removeEmptyParagraph", false);

            // Start production
            final IProductionBehavior parentBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            parentBehavior.beginProduction(nodeInstance, current, loopIndex, loopCount, iterCtx);

            // End production
            if (parentBehavior.endProduction(nodeInstance, iterCtx)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (final TemplateNodeException e) {
            throw e;
        } catch (final Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_2_1", "TemplateDictionnaires_1_1", e.getLocalizedMessage());
        }
    }

}
