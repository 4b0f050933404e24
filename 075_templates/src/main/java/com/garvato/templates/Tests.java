/*
 * Drives the document publisher's node behaviors to build a document about test containers and
 * their tests, starting from the elements a user selects. The constructor registers the node types
 * on the shared NodeManager and fills one ActivationContext with ten document parameters. activate
 * then puts the call's target, mode, content and revisions on that context, opens a root node and
 * hands each selected element to a tree of private produce methods. A production method wraps its
 * child calls between beginProduction and endProduction. A navigation method drops nodoc-tagged
 * results and calls its children once per result, with that result pushed on the IterationContext.
 * Non-template failures are logged and rethrown as TemplateNodeException, with a code that mirrors
 * the node's place in the tree.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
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
import com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import com.modelio.module.documentpublisher.nodes.template.context.Revision;
import com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter;
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Tests document template: documents test containers and their tests.
 * Use ActivationContext to access the template parameters during the document production.
 */
public class Tests implements ITemplate {
    /** Activation context storing template parameters and other transient data */
    private final ActivationContext activationContext;
    /** Module logger */
    private final ILogService logger;

    /**
     * Load all the nodes in the NodeManager
     */
    private void loadAllNodes() {
        // NodeManager is a process-wide singleton, so the registrations made below are shared with
        // anything else that uses it rather than kept inside this template. Every node type that a
        // produce method in this class names through setNodeTypeClass, from RootType to
        // AnalystPropertyTableType, appears in the list that follows.
        final NodeManager instance = NodeManager.getInstance();

        /* Retrieve node representation */
        java.util.List<INodeType> listNodeType = new java.util.ArrayList<>();
        listNodeType.add(new ReferenceType());
        listNodeType.add(new CharacterType());
        listNodeType.add(new FilterType());
        listNodeType.add(new AnalystPropertyTableType());
        listNodeType.add(new ProcedureType());
        listNodeType.add(new SectionType());
        listNodeType.add(new CommaSeparatedListType());
        listNodeType.add(new NodeCallType());
        listNodeType.add(new DiagramType());
        listNodeType.add(new SmartFinderType());
        listNodeType.add(new ExternDocumentNavigationType());
        listNodeType.add(new DummyNodeType());
        listNodeType.add(new ExternDocumentType());
        listNodeType.add(new NoteNavigationType());
        listNodeType.add(new ParagraphType());
        listNodeType.add(new SmartNavigationType());
        listNodeType.add(new RootType());
        // The constructor is the only caller of this method in this class, so registration runs
        // once per Tests object, and creating several templates calls registerNode for these types
        // several times.
        for (final INodeType node : listNodeType) {
            instance.registerNode(new com.modelio.module.documentpublisher.nodes.model.NodeInstance(node));
        }
    }

    /**
     * Filter all nodocs elements of the input list.
     * @param elements the list to filter
     */
    protected void filterNodoc(java.util.List<? extends MObject> elements) {
        // Iterates over a copy so that removing entries from the caller's list cannot disturb the
        // loop; the list passed in must therefore support remove. Example: for [A, B tagged nodoc,
        // C] the caller's list becomes [A, C], and an empty list is left untouched.
        for (final MObject elt : new java.util.ArrayList<>(elements)) {
            // Only ModelElement instances can match the check made here, which looks for the nodoc
            // tag in the ModelerModule namespace; any other MObject in the list stays in place.
            if (elt instanceof org.modelio.metamodel.uml.infrastructure.ModelElement && ((org.modelio.metamodel.uml.infrastructure.ModelElement) elt).isTagged(
                    "ModelerModule", "nodoc")) {
                // remove(Object) drops the first entry equal to elt. If the same tagged element
                // appears twice, the copy visits it twice, so both entries are removed.
                elements.remove(elt);
            }
        }
    }

    /**
     * Init Jython macros, if any.
     */
    private void initJythonMacros() {
        // Called at the start of every activate, so the macro resource is read and evaluated again
        // for each document produced rather than once per template object.
        try {
            final String content = loadMacroFile();
            // A null result means no macros.py resource was found, and an empty string means the
            // file had no lines; both skip evaluation, so a template packaged without macros
            // produces normally.
            if (content != null && !content.isEmpty()) {
                // The whole file goes to eval as one script, through the engine held by the shared
                // activation context, before that context is configured and before any node
                // exists.
                activationContext.getJythonEngine().eval(content);
            }
            // Silently ignore any error when loading/invoking jython script.
        } catch (final Exception e) {
        }
    }

    /**
     * Load the macro file content and returns it.
     *
     * @return the macro file content or <code>null</code> if not found
     * @throws IOException
     *             if any I/O error occurs
     */
    private String loadMacroFile() throws IOException {
        // The leading slash makes Class.getResourceAsStream resolve the name from the classpath
        // root rather than from this class's package; it returns null when no such resource
        // exists, which is the not-found case below.
        final java.io.InputStream input = this.getClass().getResourceAsStream("/macros.py");
        if (input != null) {
            final StringBuilder result = new StringBuilder();
            // The try-with-resources closes the reader, and through it the resource stream, even
            // if readLine throws; that IOException still propagates to initJythonMacros. No
            // charset is given, so bytes are decoded with the platform default.
            try (final java.io.BufferedReader br = new java.io.BufferedReader(new java.io.InputStreamReader(input))) {
                String line;
                // readLine strips each line terminator and the loop appends a single newline in
                // its place, so endings are normalized and one newline always follows the last
                // line: a resource holding "x = 1\r\ny = 2" comes back as "x = 1\ny = 2\n".
                while ((line = br.readLine()) != null) {
                    result.append(line);
                    result.append("\n");
                }
            }
            // A resource with no lines at all yields the empty string, which initJythonMacros
            // skips just as it skips null.
            return result.toString();
        }
        // Reached only when the lookup returned null, so no stream was opened and none needs
        // closing.
        return null;
    }

    /**
     * Template constructor.
     *
     */
    public Tests() {
        // Node types are registered on the shared NodeManager before the logger and context are
        // set up, so they are registered before any later activate call builds nodes by type name.
        loadAllNodes();
        // The logger is taken from the DocumentPublisher module singleton's context, so this
        // constructor depends on that module instance and its context being available when the
        // template is created.
        logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
        // This single ActivationContext serves every activate call on this object. activate
        // reconfigures it and every node receives it; no new context is made per document.
        this.activationContext = new ActivationContext();
        
		// Each TemplateParameter is built from a name, a description and a default value.
		// getParameter looks parameters up by these names, so renaming one changes the key callers
		// must pass. Title defaults to "Document", Subject to "Subject" and Category to
		// "Category".
		this.activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		this.activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		this.activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		// Status defaults to "Draft", Author to "DocumentPublisher" and Version to "1.0"; every
		// default in this block is held as a string.
		this.activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		this.activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		this.activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		this.activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Corp"));
		this.activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		this.activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// TOC Depth is the tenth and last parameter. Its default is the string "3", not a number,
		// so a consumer has to parse it to get a depth.
		this.activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /** {@inheritDoc} */
    @Override
    public ActivationContext getActivationContext() {
        // Hands out the same context object that every node in this class is given, so a caller
        // can inspect the parameters and the state that activate leaves on it.
        return activationContext;
    }

    /** {@inheritDoc} */
    @Override
    public TemplateParameter getParameter(String name) {
        // Lookup is delegated to the activation context by the names registered in the
        // constructor, such as "TOC Depth"; the context decides what an unknown name yields.
        return activationContext.getParameter(name);
    }

    /** {@inheritDoc} */
    @Override
    public List<TemplateParameter> getParameters() {
        // Returns the list held by the activation context, which the constructor filled with ten
        // parameters.
        return activationContext.getParameters();
    }

    /** {@inheritDoc} */
    @Override
    public String getTemplateDescription() {
        // The text is built from five pieces, and each of the first four ends in a lone carriage
        // return. The empty fourth piece therefore leaves a blank line, giving "...of a
        // project.\r\rDocuments tests...". The root node's description parameter in activate holds
        // the same wording with \r\n breaks.
        String templateDescription = "";
        
                templateDescription += "Purpose: Test analysis." + "\r";
                templateDescription += "Applies to: Test containers, Analyst project" + "\r";
                templateDescription += "When: At the beginning of a project." + "\r";
                templateDescription += "" + "\r";
                templateDescription += "Documents tests with their natures and properties.";
        
        return templateDescription;
    }

    /** {@inheritDoc} */
    @Override
    public String getTemplateName() {
        // Every TemplateNodeException built in this class uses this same literal as its template
        // name, written out directly rather than obtained from this method.
        return "Tests";
    }

    /** {@inheritDoc} */
    @Override
    public boolean activate(
            String envVar,
            String fileName,
            List<ModelElement> listSelectedElem,
            GenerationMode mode,
            Target target,
            int level,
            List<DocumentContent> documentContentList,
            List<Revision> revisionsList) throws TemplateNodeException, FormatNotImplementedException {

        // The start time comes from Calendar.getInstance, the current moment in the default time
        // zone, and is concatenated into the message through Date's toString.
        logger.info("Tests activated at " + Calendar.getInstance().getTime());
        // Macros are evaluated before the context receives this call's target, mode and lists, and
        // before any node is built; failures there are swallowed inside initJythonMacros and
        // cannot abort activation.
        initJythonMacros();

        try {
            // Initialize the activation context for the root node and all the nodes
            activationContext.setTargetFormat(target);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(documentContentList);
            activationContext.setRevisions(revisionsList);
            // The root node is identified by its type's class name given as a string. Its behavior
            // is fetched through getNodeType only after all its parameters are set.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
            node.setContext(activationContext);
            
                            // The fixed parameters that follow describe the template itself.
                            // baseFile and targetFile first receive empty strings here and are set
                            // again from the call's arguments further down.
                            node.setParameter("baseFile", "");
                            node.setParameter("modificationDate", "Mon Apr 11 13:44:26 CEST 2016");
                            node.setParameter("releaseNotes", "");
                            // The templateparameters value is handed to the root node unchanged as
                            // one encoded string; nothing in this class reads it back.
                            node.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
                            node.setParameter("targetFile", "");
                            // The description repeats the wording of getTemplateDescription but
                            // separates lines with \r\n instead of a lone \r.
                            node.setParameter("description", "Purpose: Test analysis.\r\nApplies to: Test containers, Analyst project\r\nWhen: At the beginning of a project.\r\n\r\nDocuments tests with their natures and properties.");
                            node.setParameter("creationDate", "Mon Apr 11 12:42:56 CEST 2016");
                            node.setParameter("version", "1.0.0");
            // fileName becomes targetFile and envVar becomes baseFile. These calls follow the
            // stored empty values above, so the caller's arguments are the last values given for
            // both names.
            node.setParameter("targetFile", fileName);
            node.setParameter("baseFile", envVar);

            // Start the production
            final int size = listSelectedElem.size();
            // The behavior is fetched once and reused for every selected element and for the final
            // endProduction. If the type returned another kind of behavior, the ClassCastException
            // would reach the generic catch and surface as code "1".
            final RootBehavior behavior = (RootBehavior) node.getNodeType().getNodeBehavior();

            // An empty selection skips the loop entirely; endProduction is still called below and
            // the method still returns true.
            for (int elemNum = 0; elemNum < size; ++elemNum) {
                // Each selected element starts with a brand-new IterationContext holding just that
                // element, so contexts pushed while producing one element cannot leak into the
                // next.
                final IterationContext context = new IterationContext(listSelectedElem.get(elemNum));
                final MObject producedElem = listSelectedElem.get(elemNum);

                // Set the title level for the selected element
                context.setParameter("titleLevel", level);
                // The root's beginProduction runs once per selected element, while its
                // endProduction runs only once, after all of them.
                behavior.beginProduction(node, producedElem, elemNum, size, context);
                
                // Call the subnodes
                        produceTestse(producedElem, elemNum, size, context);
            }
            // End the root node production
            if (behavior.endProduction(node, null)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            // A TemplateNodeException from any depth is rethrown as it is, keeping the code of the
            // node that raised it instead of being rewrapped as "1".
            throw exe;
        } catch (final Exception e) {
            // Anything else, including runtime errors from node behaviors or from the cast above,
            // is logged and then reported as code "1" with the template name and the exception's
            // localized message.
            logger.error(e);
            throw new TemplateNodeException("1", "Tests", e.getLocalizedMessage());
        }
        // Reached only when no exception escaped; the completion time is taken the same way as the
        // start time.
        logger.info("Tests completed at" + Calendar.getInstance().getTime());
        // Every normal completion returns true, so a failed production shows up only as an
        // exception, never as false.
        return true;
    }

    /**
     * Produces the root's content for one selected element in three steps: container sections for
     * the element itself, container sections for containers found from it, then the test index.
     * Non-template failures here get code "1", the same code activate uses.
     */
    private void produceTestse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_CONTAINER_ROOT.
                    produceTestContainerSectionse(producedElem, elemNum, size, context);
                    // Runs after the filtered branch, so sections for containers found from the
                    // element come after any section produced for the element itself.
                    produceTestContainerSmartFindere(producedElem, elemNum, size, context);
                    // The index comes last, after all container sections, which matches its
                    // introductory text about tests described in previous sections.
                    produceTestIndexe(producedElem, elemNum, size, context);
            } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Filter navigation with TestContainer as both input and output metaclass and an empty name
     * filter, yielding the container sections for the selected element itself. Failures get code
     * "1_1", the first child of the root's "1".
     */
    private void produceTestContainerSectionse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from TEST_CONTAINER from ROOT for NC_TEST_CONTAINER_SECTION
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.TestContainer.class);
            node.setOutputMetaclass(org.modelio.metamodel.analyst.TestContainer.class);
            
            // sequenceMode is true and sort is false, as in most navigations here; only the index
            // finder in produceTestIndexEntriese sets sort to true.
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("sort", false);
            node.setParameter("nameFilter", "");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // navigate receives the root's element and its position among the selected elements.
            // filterNodoc then trims the returned list in place, so the size children see counts
            // only elements without the nodoc tag.
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each remaining element is pushed onto the shared context as a new IterationContext
            // before its section is produced and popped right after, so pushes and pops stay
            // paired. The child is told its index and the filtered count, for example index 1 of
            // 2.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestContainerSectione(targetElem, nodeNum, elemList.size(), context);
                    // Popping restores the stack the root passed in, so the smart-finder branch
                    // that runs next starts from the same state.
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        // Codes are underscore-separated steps, one per level of nesting below the root's "1";
        // this navigation is the first of the root's three children, the finder is "1_2" and the
        // index "1_3".
        throw new TemplateNodeException("1_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * Smart-finder navigation that searches from the selected element, taken as any ModelElement,
     * for TestContainer elements; each one found gets the same container section as in
     * produceTestContainerSectionse. Failures get code "1_2".
     */
    private void produceTestContainerSmartFindere(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from MODEL_ROOT from ROOT for NC_TEST_CONTAINER_SMART_FINDER
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            node.setOutputMetaclass(org.modelio.metamodel.analyst.TestContainer.class);
            
            // Besides the input and parent filters, the finder carries an outputStereotype of
            // "None", which the filter node in the previous branch does not set.
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "None");
            node.setParameter("parentFilterStereotype", "None");
            node.setParameter("sort", false);
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // Same call shape as the filter branch: the root's element and position go in, and
            // filterNodoc trims the list that comes out.
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Containers found here are produced one by one with their own pushed context, exactly
            // as in the filter branch, and pass their index and size within this list, not the
            // filter branch's list, to the section.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestContainerSectione(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("1_2", template, e.getLocalizedMessage());
    }
    }
    /**
     * Index section titled "Index of tests" in the "Titre n" style, numbered, starting on a new
     * page and with removeEmptySection set. Its introduction and entries are produced between
     * beginProduction and endProduction so they fall inside it. Failures get code "1_3".
     */
    private void produceTestIndexe(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_INDEX_SECTION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setParameter("sectionStyle", "Titre n");
            node.setParameter("numbering", true);
            node.setParameter("text", "Index of tests");
            node.setParameter("alternativeText", "");
            node.setParameter("startOnNewPage", true);
            node.setParameter("removeEmptySection", true);
            
            node.setParameter("showIcon", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The section is begun with the root's element and IterationContext; no new context is
            // pushed, so both children start from that same element.
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestIndexIntroe(producedElem, elemNum, size, context);
                    produceTestIndexEntriese(producedElem, elemNum, size, context);
            
            // Ended only after both children have run; when endProduction returns true, the shared
            // production count goes up by one, as it does after every other node in this class.
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("1_3", template, e.getLocalizedMessage());
        }
    }

    /**
     * Fixed introductory paragraph for the index in the "Texte" style; its text does not depend on
     * the current element, and removeEmptyParagraph is false. Failures get code "1_3_1".
     */
    private void produceTestIndexIntroe(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Produce the content for the node NC_TEST_INDEX_INTRO.
                    com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
                    node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
                    node.setContext(activationContext);
                    node.setParameter("paragraphStyle", "Texte");
                    node.setParameter("characterStyle", "Policepardfaut");
                    node.setParameter("text", "This section provides an alphabetical index of tests described in the previous sections of this document. Each test is provided as a direct link to its detailed description.");
                    
                    node.setParameter("removeEmptyParagraph", false);

                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                    // Nothing runs between begin and end because this paragraph has no children;
                    // its content is the text parameter alone.
                    behavior.beginProduction(node, producedElem, elemNum, size, context);

                    if (behavior.endProduction(node, context)) {
                        // If content also produced, increment the production count
                        activationContext.incrementProductionCount();
                    }
            } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("1_3_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * Smart-finder navigation from the selected element to each Test it finds; each Test becomes
     * one index entry. Failures get code "1_3_2".
     */
    private void produceTestIndexEntriese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from MODEL_ROOT from ROOT for NC_TEST_ENTRY
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            node.setOutputMetaclass(org.modelio.metamodel.analyst.Test.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "None");
            node.setParameter("parentFilterStereotype", "None");
            // sort is true here and false in every other navigation in this class.
            node.setParameter("sort", true);
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // One entry paragraph is produced per Test left after filterNodoc, with that Test
            // pushed on the context, so the reference inside the entry is produced with the Test
            // as its element.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestIndexEntrye(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("1_3_2", template, e.getLocalizedMessage());
    }
    }
    /**
     * Paragraph for one index entry in the "Sansinterligne" style with empty text; its content
     * comes from the reference its child produces between begin and end. Failures get code
     * "1_3_2_1".
     */
    private void produceTestIndexEntrye(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Sansinterligne");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("text", "");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestIndexEntryNamee(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("1_3_2_1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Reference node whose text is the "$Name" token, produced for the Test on top of the context.
     * The test-name paragraphs in produceTestEntryNamee are the only nodes in this class created
     * with setBookmark(true). Failures get code "1_3_2_1_1".
     */
    private void produceTestIndexEntryNamee(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Produce the content for the node NC_TEST_INDEX_ENTRY_NAME.
                    com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
                    node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
                    node.setContext(activationContext);
                    node.setParameter("text", "$Name");
                    IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
                    behavior.beginProduction(node, producedElem, elemNum, size, context);

                    if (behavior.endProduction(node, context)) {
                        // If content also produced, increment the production count
                        activationContext.incrementProductionCount();
                    }
            } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("1_3_2_1_1", template, e.getLocalizedMessage());
    }
    }

    /**
     * Creates no node of its own: producing a container section consists only of
     * produceTestSectione. Both the filter and the finder branches arrive here, and codes for the
     * container subtree restart at "2" rather than continuing under the root's "1".
     */
    private void produceTestContainerSectione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_CONTAINER_SECTION.
                    // Call the subnodes
                    produceTestSectione(producedElem, elemNum, size, context);
            } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2", template, e.getLocalizedMessage());
        }
    }

    /**
     * Top-level section for one TestContainer: heading text "$Name", style "Titre n", numbered,
     * starting on a new page and with removeEmptySection set. The Description subsection and the
     * list-of-tests section are produced in that order between begin and end. Failures get code
     * "2_1".
     */
    private void produceTestSectione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_SECTION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setParameter("sectionStyle", "Titre n");
            node.setParameter("numbering", true);
            node.setParameter("text", "$Name");
            node.setParameter("alternativeText", "");
            node.setParameter("startOnNewPage", true);
            node.setParameter("removeEmptySection", true);
            
            node.setParameter("showIcon", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // producedElem is the container pushed by the calling navigation loop, so both child
            // sections start from that container.
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceDescriptionSectione(producedElem, elemNum, size, context);
                    produceTestListSectione(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Description subsection titled "Description" in the "Titre n+1" style, numbered and not
     * starting a new page. Its children run in a fixed order: definition, description notes,
     * external documents, then diagrams. Failures get code "2_1_1".
     */
    private void produceDescriptionSectione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_DESCRIPTION_SECTION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("text", "Description");
            node.setParameter("alternativeText", "");
            node.setParameter("startOnNewPage", false);
            // removeEmptySection is true here, as in every section node of this class.
            node.setParameter("removeEmptySection", true);
            
            node.setParameter("showIcon", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceDescriptionDefinitione(producedElem, elemNum, size, context);
                    // The order of these calls is the order of the content inside the Description
                    // subsection: the notes follow the definition paragraph, then come external
                    // documents, then diagrams.
                    produceDescriptionNotese(producedElem, elemNum, size, context);
                    produceDescriptionExternDocumentse(producedElem, elemNum, size, context);
                    produceDescriptionDiagramse(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph for the container's definition, text "$Definition" in the "Texte" style, with
     * removeEmptyParagraph false. Failures get code "2_1_1_1".
     */
    private void produceDescriptionDefinitione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_DEFINITION_PARAGRAPH.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("text", "$Definition");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begin and end enclose no children; the paragraph's content is its text parameter
            // alone.
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_1_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Note navigation from the container, taken as any ModelElement, to its Note elements named
     * "description"; each note becomes one content paragraph. Failures get code "2_1_1_2".
     */
    private void produceDescriptionNotese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from TEST_CONTAINER for NC_DESCRIPTION_NOTE
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            // The starting element is the container pushed by the caller, passed with its index
            // and count among the containers.
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each note is pushed as its own context while its paragraph is produced, then popped,
            // so the next note and the external-document step after this method see the
            // container's context again.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceDescriptionNotee(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("2_1_1_2", template, e.getLocalizedMessage());
    }
    }
    /**
     * Paragraph holding one note: text "$Content" in the "Texte" style, with removeEmptyParagraph
     * false. Failures get code "2_1_1_2_1".
     */
    private void produceDescriptionNotee(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_DESCRIPTION_NOTE_CONTENT.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("text", "$Content");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_1_2_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * External-document navigation from the TestContainer to ExternDocument elements named
     * "description"; each is produced by produceDescriptionExternDocumente with its own pushed
     * context. Failures get code "2_1_1_3".
     */
    private void produceDescriptionExternDocumentse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from TEST_CONTAINER from ROOT for NC_DESCRIPTION_EXTERN_DOCUMENT
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.TestContainer.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("externDocName", "description");
            node.setParameter("sort", false);
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // The loop runs zero times when the container has no such document or every one is
            // tagged nodoc, and the Description subsection then gets nothing from this step.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceDescriptionExternDocumente(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("2_1_1_3", template, e.getLocalizedMessage());
    }
    }
    /**
     * Produces one ExternDocument through an ExternDocumentType node that receives no parameters
     * besides the shared context. Failures get code "2_1_1_3_1".
     */
    private void produceDescriptionExternDocumente(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_DESCRIPTION_EXTERN_DOCUMENT_CONTENT.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            node.setContext(activationContext);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_1_3_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Smart navigation from the TestContainer along its "Product" relation to StaticDiagram
     * elements, keeping those with the "test_diagram" output stereotype. Each diagram gets three
     * children in order, all under the same pushed context: the image, the diagram's description
     * notes and a spacer paragraph. Failures get code "2_1_1_4".
     */
    private void produceDescriptionDiagramse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from TEST_CONTAINER from ROOT for NC_DESCRIPTION_DIAGRAM
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.TestContainer.class);
            node.setOutputMetaclass(org.modelio.metamodel.diagrams.StaticDiagram.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "test_diagram");
            node.setParameter("sort", false);
            node.setParameter("relation", "Product");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // nodeNum and the filtered size go to all three children of a diagram alike, so each
            // sees the same position, e.g. 0 of 1 for a single diagram.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceDescriptionDiagrame(targetElem, nodeNum, elemList.size(), context);
                    // Notes are produced after the diagram image, so in the document they follow
                    // it.
                    produceDescriptionDiagramNotese(targetElem, nodeNum, elemList.size(), context);
                    produceDescriptionDiagramSpacere(targetElem, nodeNum, elemList.size(), context);
                    // The diagram's context is popped only after all three children have run, so
                    // the spacer is also produced with the diagram as its element.
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("2_1_1_4", template, e.getLocalizedMessage());
    }
    }
    /**
     * Diagram node for the current diagram, in the "Texte" paragraph style with caption "$Name"
     * and resizingPolicy "DOCUMENT". Failures get code "2_1_1_4_1".
     */
    private void produceDescriptionDiagrame(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_DESCRIPTION_DIAGRAM_CONTENT.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            // The mapping parameter holds a Python function getMapping(self, elt, diagram) that
            // returns elt unchanged, written with \r\n line breaks and a tab indent;
            // isMapSpecified is set false below.
            node.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n"
                    + "# It must return a valid element, or 'None'.\r\n"
                    + "# elt the element reprensented in the diagram.\r\n"
                    + "# diagram the diagram the element is unmasked in.\r\n"
                    + "def getMapping(self, elt, diagram):\r\n"
                    + "\treturn elt\r\n");
            node.setParameter("resizingPolicy", "DOCUMENT");
            node.setParameter("isMapSpecified", false);
            node.setParameter("caption", "$Name");
            // hasProduced starts false on this node, and a new node instance is built for each
            // diagram, so the value from a previous diagram never carries over.
            node.setParameter("hasProduced", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_1_4_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Note navigation from the current diagram, taken as a ModelElement, to its Notes named
     * "description". Failures get code "2_1_1_4_2".
     */
    private void produceDescriptionDiagramNotese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from DIAGRAM for NC_DESCRIPTION_DIAGRAM_NOTE
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each note is pushed above the diagram's context, so while its paragraph is produced
            // the stack holds the selected element, the container, the diagram and the note.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceDescriptionDiagramNotee(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("2_1_1_4_2", template, e.getLocalizedMessage());
    }
    }
    /**
     * Paragraph for one diagram note: "$Content" in the "Texte" style, removeEmptyParagraph false.
     * Failures get code "2_1_1_4_2_1".
     */
    private void produceDescriptionDiagramNotee(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_DESCRIPTION_DIAGRAM_NOTE_CONTENT.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("text", "$Content");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_1_4_2_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Spacer after each diagram and its notes: a paragraph with empty text in the "Normal" style,
     * character style "None" and removeEmptyParagraph false. Failures get code "2_1_1_4_3".
     */
    private void produceDescriptionDiagramSpacere(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_DESCRIPTION_DIAGRAM_SPACER.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("text", "");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_1_4_3", template, e.getLocalizedMessage());
        }
    }
    /**
     * Section titled "List of tests" in the "Titre n" style, numbered and not starting a new page;
     * all test entries of the container are produced inside it. Failures get code "2_1_2", the
     * second child of the container section.
     */
    private void produceTestListSectione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_LIST_SECTION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            node.setContext(activationContext);
            // The style is "Titre n", the same as the enclosing container section, while the
            // Description subsection beside it uses "Titre n+1".
            node.setParameter("sectionStyle", "Titre n");
            node.setParameter("numbering", true);
            node.setParameter("text", "List of tests");
            node.setParameter("alternativeText", "");
            node.setParameter("startOnNewPage", false);
            node.setParameter("removeEmptySection", true);
            
            node.setParameter("showIcon", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestLists(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_2", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the TestContainer along "OwnedTest" to its Test elements, with no
     * stereotype filter. Each Test, under its own pushed context, gets seven children in this
     * order: name, relations, definition, notes, external documents, diagrams, analyst table.
     * Failures get code "2_1_2_1".
     */
    private void produceTestLists(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from TEST_CONTAINER from ROOT for NC_TEST_LIST
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.TestContainer.class);
            node.setOutputMetaclass(org.modelio.metamodel.analyst.Test.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "None");
            node.setParameter("sort", false);
            node.setParameter("relation", "OwnedTest");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryNamee(targetElem, nodeNum, elemList.size(), context);
                    // Relations come right after the name and before the definition, so the
                    // relation statements sit directly under each test's bookmarked title.
                    produceTestEntryRelationse(targetElem, nodeNum, elemList.size(), context);
                    produceTestEntryDefinitione(targetElem, nodeNum, elemList.size(), context);
                    produceTestEntryNotese(targetElem, nodeNum, elemList.size(), context);
                    produceTestEntryExternDocumentse(targetElem, nodeNum, elemList.size(), context);
                    produceTestEntryDiagramse(targetElem, nodeNum, elemList.size(), context);
                    // The property table is the last item produced for each test.
                    produceTestEntryAnalystTablee(targetElem, nodeNum, elemList.size(), context);
                    // Popped after all seven children, so the next Test starts from the
                    // container's context.
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("2_1_2_1", template, e.getLocalizedMessage());
    }
    }

    /**
     * Title paragraph for one Test: "$Name" in the "Soustitre" style, removeEmptyParagraph false.
     * Failures get code "2_1_2_1_1".
     */
    private void produceTestEntryNamee(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_NAME.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            // No other node in this class is created with setBookmark(true); the index entries
            // built in produceTestIndexEntrye are reference nodes over Test elements.
            node.setBookmark(true);
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("text", "$Name");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_2_1_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Definition paragraph for the current Test: "$Definition" in the "Paragraphedeliste" style,
     * whereas the container's definition uses "Texte". Failures get code "2_1_2_1_3"; the relation
     * paragraphs that run before it use codes starting at "4".
     */
    private void produceTestEntryDefinitione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_DEFINITION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Paragraphedeliste");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("text", "$Definition");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_2_1_3", template, e.getLocalizedMessage());
        }
    }
    /**
     * Note navigation from the current Test to its Notes named "description", each produced as a
     * paragraph by produceTestEntryNotee. Failures get code "2_1_2_1_4".
     */
    private void produceTestEntryNotese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Test for NC_TEST_ENTRY_NOTE
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // While each note's paragraph is produced, the stack holds the selected element, the
            // container, the Test and the note, and the note is popped before the next one.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryNotee(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("2_1_2_1_4", template, e.getLocalizedMessage());
    }
    }
    /**
     * Paragraph for one Test note: "$Content" in the "Texte" style, removeEmptyParagraph false.
     * Failures get code "2_1_2_1_4_1".
     */
    private void produceTestEntryNotee(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_NOTE_CONTENT.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("text", "$Content");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_2_1_4_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * External-document navigation from the Test, declared with Test as its input metaclass, to
     * ExternDocuments named "description". Failures get code "2_1_2_1_5".
     */
    private void produceTestEntryExternDocumentse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Test for NC_TEST_ENTRY_EXTERN_DOCUMENT
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.Test.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ExternDocument.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("externDocName", "description");
            node.setParameter("sort", false);
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each document is produced with its own pushed context and popped afterwards; with no
            // matching documents the loop does nothing and the Test's diagrams come next.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryExternDocuments(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("2_1_2_1_5", template, e.getLocalizedMessage());
    }
    }
    /**
     * Produces one external document of the Test through an ExternDocumentType node with no
     * parameters. Failures get code "2_1_2_1_5_1".
     */
    private void produceTestEntryExternDocuments(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_EXTERN_DOCUMENT_CONTENT.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            node.setContext(activationContext);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_2_1_5_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Smart navigation from the Test along "Product" to StaticDiagrams with the "test_diagram"
     * stereotype. Each diagram gets the same three children as a container diagram: image, notes,
     * spacer. Failures get code "2_1_2_1_6".
     */
    private void produceTestEntryDiagramse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Test for NC_TEST_ENTRY_DIAGRAM
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.Test.class);
            node.setOutputMetaclass(org.modelio.metamodel.diagrams.StaticDiagram.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "test_diagram");
            node.setParameter("sort", false);
            node.setParameter("relation", "Product");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // All three children run under the diagram's pushed context and receive its index and
            // the filtered count; the pop comes after the spacer.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryDiagrame(targetElem, nodeNum, elemList.size(), context);
                    produceTestEntryDiagramNotese(targetElem, nodeNum, elemList.size(), context);
                    produceTestEntryDiagramSpacere(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("2_1_2_1_6", template, e.getLocalizedMessage());
    }
    }
    /**
     * Diagram node for one of the Test's diagrams, set up like produceDescriptionDiagrame: "Texte"
     * style, "$Name" caption, DOCUMENT resizing and a mapping that returns the element unchanged.
     * Failures get code "2_1_2_1_6_1".
     */
    private void produceTestEntryDiagrame(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_DIAGRAM_CONTENT.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n"
                    + "# It must return a valid element, or 'None'.\r\n"
                    + "# elt the element reprensented in the diagram.\r\n"
                    + "# diagram the diagram the element is unmasked in.\r\n"
                    + "def getMapping(self, elt, diagram):\r\n"
                    + "\treturn elt\r\n");
            node.setParameter("resizingPolicy", "DOCUMENT");
            node.setParameter("isMapSpecified", false);
            node.setParameter("caption", "$Name");
            node.setParameter("hasProduced", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_2_1_6_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Note navigation for notes named "description" on the Test's current diagram. Failures get
     * code "2_1_2_1_6_2".
     */
    private void produceTestEntryDiagramNotese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from DIAGRAM for NC_TEST_ENTRY_DIAGRAM_NOTE
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("noteName", "description");
            node.setParameter("sort", false);
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each note is pushed above the diagram, so the stack holds the selected element,
            // container, Test, diagram and note during its paragraph.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryDiagramNotee(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("2_1_2_1_6_2", template, e.getLocalizedMessage());
    }
    }
    /**
     * Paragraph for one note of a Test diagram: "$Content" in the "Texte" style. Failures get code
     * "2_1_2_1_6_2_1".
     */
    private void produceTestEntryDiagramNotee(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_DIAGRAM_NOTE_CONTENT.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("text", "$Content");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_2_1_6_2_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Empty spacer paragraph after each Test diagram and its notes, "Normal" style, character
     * style "None", removeEmptyParagraph false. Failures get code "2_1_2_1_6_3".
     */
    private void produceTestEntryDiagramSpacere(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_DIAGRAM_SPACER.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "None");
            node.setParameter("text", "");
            
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("2_1_2_1_6_3", template, e.getLocalizedMessage());
        }
    }
    /**
     * Wrapper with no node of its own that hands the Test to its property table. Its non-template
     * failures are reported with code "3", a separate top-level code rather than one under
     * "2_1_2_1".
     */
    private void produceTestEntryAnalystTablee(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_ANALYST_TABLE.
                    // Call the subnodes
                    produceTestEntryAnalystTableBodye(producedElem, elemNum, size, context);
            } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("3", template, e.getLocalizedMessage());
        }
    }

    /**
     * Analyst property table for the current Test: caption "$Name", header centred, table aligned
     * left, table style "TrameclaireAccent1" and content "CURRENT". Failures get code "3_1".
     */
    private void produceTestEntryAnalystTableBodye(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_ANALYST_TABLE_BODY.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType");
            node.setContext(activationContext);
            node.setParameter("headerAlignment", "CENTER");
            node.setParameter("tableStyle", "TrameclaireAccent1");
            node.setParameter("caption", "$Name");
            node.setParameter("tableAlignment", "LEFT");
            node.setParameter("content", "CURRENT");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("3_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Wrapper with no node of its own that produces five relation paragraphs for the Test in a
     * fixed order: part of, derives from, satisfied by, verified by, refines. Its non-template
     * failures use code "4", and the paragraphs use "4_1" to "4_5".
     */
    private void produceTestEntryRelationse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_RELATIONS.
                    // Call the subnodes
                    produceTestEntryPartOfSectione(producedElem, elemNum, size, context);
                    produceTestEntryDerivesSectione(producedElem, elemNum, size, context);
                    produceTestEntrySatisfiedSectione(producedElem, elemNum, size, context);
                    produceTestEntryVerifiedSectione(producedElem, elemNum, size, context);
                    produceTestEntryRefinesSectione(producedElem, elemNum, size, context);
            } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4", template, e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph that holds the "Part of" lists for the Test: empty text, "Texte" style, character
     * style "None" and removeEmptyParagraph true, unlike the content paragraphs elsewhere, which
     * pass false. Failures get code "4_1".
     */
    private void produceTestEntryPartOfSectione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_PART_OF_SECTION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "None");
            node.setParameter("text", "");
            
            node.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begun with the Test as element; the dependency navigation between begin and end
            // supplies all of the paragraph's content.
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntryPartOfDependenciese(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the Test along "DependsOnDependency" to Dependency elements
     * stereotyped "part". Failures get code "4_1_1".
     */
    private void produceTestEntryPartOfDependenciese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Test from TEST_ENTRY_PART_OF_SECTION for NC_TEST_ENTRY_PART_OF_DEPENDENCIES
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.Test.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "part");
            node.setParameter("sort", false);
            node.setParameter("relation", "DependsOnDependency");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // One comma-separated list is produced per matching dependency, with that dependency
            // as the current context, so two part dependencies give two list nodes inside the same
            // paragraph.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryPartOfLists(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_1_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * Comma-separated list for one dependency: it opens with "Part of ", separates items with ",
     * ", ends with an empty string and uses the "Emphaseple" character style. Its items come from
     * the navigation produced between begin and end. Failures get code "4_1_1_1".
     */
    private void produceTestEntryPartOfLists(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_PART_OF_LIST.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("startSeparator", "Part of ");
            node.setParameter("text", "");
            node.setParameter("endSeparator", "");
            node.setParameter("separator", ", ");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntryPartOfElementse(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_1_1_1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the Dependency along "DependsOn" to the ModelElements at its other
     * end, with no stereotype filter. Failures get code "4_1_1_1_1".
     */
    private void produceTestEntryPartOfElementse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Dependency from TEST_ENTRY_PART_OF_LIST for NC_TEST_ENTRY_PART_OF_ELEMENT
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "None");
            node.setParameter("sort", false);
            node.setParameter("relation", "DependsOn");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each target element is pushed and produced as one list item, with its index and the
            // filtered size as its position, for example 0 of 1 for a single target.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryPartOfElementNamee(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_1_1_1_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * List item for one target: "$Name" in the "Accentuation" character style. Failures get code
     * "4_1_1_1_1_1".
     */
    private void produceTestEntryPartOfElementNamee(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_PART_OF_ELEMENT_NAME.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Accentuation");
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_1_1_1_1_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Paragraph for the "Derives from" lists, configured like the part-of paragraph: empty text,
     * "Texte" style, removeEmptyParagraph true. Failures get code "4_2".
     */
    private void produceTestEntryDerivesSectione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_DERIVES_SECTION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "None");
            node.setParameter("text", "");
            
            node.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The Test is the element for begin and end, and the derive dependencies found between
            // them give the paragraph its content.
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntryDerivesDependenciese(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_2", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the Test along "DependsOnDependency" to Dependencies stereotyped
     * "derive", the same relation the part-of step follows with a different stereotype. Failures
     * get code "4_2_1".
     */
    private void produceTestEntryDerivesDependenciese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Test from TEST_ENTRY_DERIVES_SECTION for NC_TEST_ENTRY_DERIVES_DEPENDENCIES
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.Test.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "derive");
            node.setParameter("sort", false);
            node.setParameter("relation", "DependsOnDependency");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each derive dependency is pushed and gets its own comma-separated list, then is
            // popped before the next one.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryDerivesLists(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_2_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * List for one derive dependency, opening with "Derives from ", separated by ", ", in the
     * "Emphaseple" character style. Failures get code "4_2_1_1".
     */
    private void produceTestEntryDerivesLists(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_DERIVES_LIST.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("startSeparator", "Derives from ");
            node.setParameter("text", "");
            node.setParameter("endSeparator", "");
            node.setParameter("separator", ", ");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntryDerivesElementse(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_2_1_1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the derive Dependency along "DependsOn" to its target ModelElements,
     * unfiltered by stereotype. Failures get code "4_2_1_1_1".
     */
    private void produceTestEntryDerivesElementse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Dependency from TEST_ENTRY_DERIVES_LIST for NC_TEST_ENTRY_DERIVES_ELEMENT
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "None");
            node.setParameter("sort", false);
            node.setParameter("relation", "DependsOn");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each target is produced as one named item under its own pushed context.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryDerivesElementNamee(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_2_1_1_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * Item naming one derived-from element: "$Name" in the "Accentuation" character style.
     * Failures get code "4_2_1_1_1_1".
     */
    private void produceTestEntryDerivesElementNamee(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_DERIVES_ELEMENT_NAME.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Accentuation");
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_2_1_1_1_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Paragraph for the "Satisfied by" lists: empty text, "Texte" style, character style "None",
     * removeEmptyParagraph true. Failures get code "4_3".
     */
    private void produceTestEntrySatisfiedSectione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_SATISFIED_SECTION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "None");
            node.setParameter("text", "");
            
            node.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begun with the Test; the satisfy dependencies navigated before endProduction fill
            // it.
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntrySatisfiedDependenciese(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_3", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the Test along "ImpactedDependency" to Dependencies stereotyped
     * "satisfy"; this step and the next follow ImpactedDependency and Impacted, where the part-of,
     * derives and refines steps follow DependsOnDependency and DependsOn. Failures get code
     * "4_3_1".
     */
    private void produceTestEntrySatisfiedDependenciese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Test from TEST_ENTRY_SATISFIED_SECTION for NC_TEST_ENTRY_SATISFIED_DEPENDENCIES
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.Test.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "satisfy");
            node.setParameter("sort", false);
            node.setParameter("relation", "ImpactedDependency");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // One list is produced per satisfy dependency, with the dependency pushed while it
            // runs.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntrySatisfiedLists(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_3_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * List for one satisfy dependency, opening with "Satisfied by ", separated by ", ", in the
     * "Emphaseple" character style. Failures get code "4_3_1_1".
     */
    private void produceTestEntrySatisfiedLists(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_SATISFIED_LIST.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("startSeparator", "Satisfied by ");
            node.setParameter("text", "");
            node.setParameter("endSeparator", "");
            node.setParameter("separator", ", ");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntrySatisfiedElementse(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_3_1_1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the satisfy Dependency along "Impacted" to the ModelElements at that
     * end, with no stereotype filter. Failures get code "4_3_1_1_1".
     */
    private void produceTestEntrySatisfiedElementse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Dependency from TEST_ENTRY_SATISFIED_LIST for NC_TEST_ENTRY_SATISFIED_ELEMENT
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "None");
            node.setParameter("sort", false);
            node.setParameter("relation", "Impacted");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each element found is pushed and produced as one named item of the list.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntrySatisfiedElementName(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_3_1_1_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * Item naming one satisfying element: "$Name" in the "Accentuation" character style. Failures
     * get code "4_3_1_1_1_1".
     */
    private void produceTestEntrySatisfiedElementName(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_SATISFIED_ELEMENT_NAME.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Accentuation");
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_3_1_1_1_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Paragraph for the "Verified by" lists, set up like the satisfied paragraph with
     * removeEmptyParagraph true. Failures get code "4_4".
     */
    private void produceTestEntryVerifiedSectione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_VERIFIED_SECTION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "None");
            node.setParameter("text", "");
            
            node.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // The Test is the element here, and the verify dependencies navigated next give the
            // paragraph its content.
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntryVerifiedDependenciese(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_4", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the Test along "ImpactedDependency" to Dependencies stereotyped
     * "verify", the same relation as the satisfied step with a different stereotype. Failures get
     * code "4_4_1".
     */
    private void produceTestEntryVerifiedDependenciese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Test from TEST_ENTRY_VERIFIED_SECTION for NC_TEST_ENTRY_VERIFIED_DEPENDENCIES
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.Test.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "verify");
            node.setParameter("sort", false);
            node.setParameter("relation", "ImpactedDependency");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each verify dependency is pushed and gets its own list, popped before the next.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryVerifiedLists(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_4_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * List for one verify dependency, opening with "Verified by ", separated by ", ", in the
     * "Emphaseple" character style. Failures get code "4_4_1_1".
     */
    private void produceTestEntryVerifiedLists(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_VERIFIED_LIST.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("startSeparator", "Verified by ");
            node.setParameter("text", "");
            node.setParameter("endSeparator", "");
            node.setParameter("separator", ", ");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntryVerifiedElementse(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_4_1_1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the verify Dependency along "Impacted" to the ModelElements at that
     * end, with no stereotype filter. Failures get code "4_4_1_1_1".
     */
    private void produceTestEntryVerifiedElementse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Dependency from TEST_ENTRY_VERIFIED_LIST for NC_TEST_ENTRY_VERIFIED_ELEMENT
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "None");
            node.setParameter("sort", false);
            node.setParameter("relation", "Impacted");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each element found becomes one named item, produced with that element pushed.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryVerifiedElementName(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_4_1_1_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * Item naming one verifying element: "$Name" in the "Accentuation" character style. Failures
     * get code "4_4_1_1_1_1".
     */
    private void produceTestEntryVerifiedElementName(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_VERIFIED_ELEMENT_NAME.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Accentuation");
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_4_1_1_1_1", template, e.getLocalizedMessage());
        }
    }
    /**
     * Paragraph for the "Refines" lists, the last of the five relation paragraphs: empty text,
     * "Texte" style, removeEmptyParagraph true. Failures get code "4_5".
     */
    private void produceTestEntryRefinesSectione(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_REFINES_SECTION.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "None");
            node.setParameter("text", "");
            
            node.setParameter("removeEmptyParagraph", true);
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            // Begun with the Test; the refine dependencies navigated between begin and end supply
            // its content.
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntryRefinesDependenciese(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_5", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the Test along "DependsOnDependency" to Dependencies stereotyped
     * "refine", the same relation as the part-of and derives steps. Failures get code "4_5_1".
     */
    private void produceTestEntryRefinesDependenciese(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Test from TEST_ENTRY_REFINES_SECTION for NC_TEST_ENTRY_REFINES_DEPENDENCIES
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.analyst.Test.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "refine");
            node.setParameter("sort", false);
            node.setParameter("relation", "DependsOnDependency");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each refine dependency is pushed and gets its own comma-separated list, then is
            // popped.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryRefinesLists(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_5_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * List for one refine dependency, opening with "Refines ", separated by ", ", in the
     * "Emphaseple" character style. Failures get code "4_5_1_1".
     */
    private void produceTestEntryRefinesLists(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_REFINES_LIST.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("startSeparator", "Refines ");
            node.setParameter("text", "");
            node.setParameter("endSeparator", "");
            node.setParameter("separator", ", ");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
                    // Call the subnodes
                    produceTestEntryRefinesElementse(producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_5_1_1", template, e.getLocalizedMessage());
        }
    }

    /**
     * Smart navigation from the refine Dependency along "DependsOn" to its target ModelElements,
     * with no stereotype filter. Failures get code "4_5_1_1_1".
     */
    private void produceTestEntryRefinesElementse(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
                    // Navigate from Dependency from TEST_ENTRY_REFINES_LIST for NC_TEST_ENTRY_REFINES_ELEMENT
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(activationContext);
            node.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.Dependency.class);
            node.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
            
            node.setParameter("sequenceMode", true);
            node.setParameter("inputStereotype", "None");
            node.setParameter("outputStereotype", "None");
            node.setParameter("sort", false);
            node.setParameter("relation", "DependsOn");
            final INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            final java.util.List<? extends MObject> elemList = behavior.navigate(node, producedElem, elemNum, size, context);
            filterNodoc(elemList);
            // Call recursively all targeted nodes
            int nodeNum = 0;
            // Each target is produced as one named item with its own pushed context and its
            // position among the targets.
            for (; nodeNum < elemList.size(); ++nodeNum) {
                    // Add the IterationContext in the stack for the target
                    final IterationContext targetContext = new IterationContext(elemList.get(nodeNum));
                    context.addContext(targetContext);
                    final MObject targetElem = elemList.get(nodeNum);
                    // Call the target
                    produceTestEntryRefinesElementName(targetElem, nodeNum, elemList.size(), context);
                    context.removeContext();
            }
    } catch (final TemplateNodeException exe) {
        throw exe;
    } catch (final Exception e) {
        logger.error(e);
        final String template = "Tests";
        throw new TemplateNodeException("4_5_1_1_1", template, e.getLocalizedMessage());
    }
    }
    /**
     * Item naming one refined element: "$Name" in the "Accentuation" character style. Failures get
     * code "4_5_1_1_1_1", the deepest code on this branch.
     */
    private void produceTestEntryRefinesElementName(MObject producedElem, int elemNum, int size, IterationContext context)
        throws TemplateNodeException {
        try {
            // Produce the content for the node NC_TEST_ENTRY_REFINES_ELEMENT_NAME.
            com.modelio.module.documentpublisher.nodes.model.NodeInstance node = new com.modelio.module.documentpublisher.nodes.model.NodeInstance();
            node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("characterStyle", "Accentuation");
            node.setParameter("text", "$Name");
            IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            behavior.beginProduction(node, producedElem, elemNum, size, context);
            
            if (behavior.endProduction(node, context)) {
                // If content also produced, increment the production count
                activationContext.incrementProductionCount();
            }
        } catch (final TemplateNodeException exe) {
            throw exe;
        } catch (final Exception e) {
            logger.error(e);
            final String template = "Tests";
            throw new TemplateNodeException("4_5_1_1_1_1", template, e.getLocalizedMessage());
        }
    }

}
