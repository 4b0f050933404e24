package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType;
import com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType;
import com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType;
import com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType;
import com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;
import com.garvato.templateeditor.newNodes.other.RootNode.RootType;
import com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType;
import com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType;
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

@SuppressWarnings("all")
public class AnalysisAndDesign implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Registers each known node type with the shared NodeManager singleton so that
     * setNodeTypeClass calls below can resolve their class names. Runs on every construction, so
     * building several templates registers the same types again.
     */
    private void loadAllNodes() {
        NodeManager nm = NodeManager.getInstance();
        AbstractList<INodeType> nodeTypes = new ArrayList<INodeType>();
        nodeTypes.add(new RootType());
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new ParagraphType());
        nodeTypes.add(new TableType());
        nodeTypes.add(new DummyNodeType());
        nodeTypes.add(new ProcedureType());
        nodeTypes.add(new SmartNavigationType());
        nodeTypes.add(new ExternDocumentNavigationType());
        nodeTypes.add(new ExternDocumentType());
        nodeTypes.add(new CommaSeparatedListType());
        nodeTypes.add(new SectionType());
        nodeTypes.add(new NoteNavigationType());
        nodeTypes.add(new NodeCallType());
        nodeTypes.add(new FilterType());
        nodeTypes.add(new OppositeAssociationEndNavigationType());
        nodeTypes.add(new CharacterType());
        // One NodeInstance wraps each type; registration order follows the list order above.
        for (INodeType nt : nodeTypes) {
            NodeInstance ni = new NodeInstance(nt);
            nm.registerNode(ni);
        }
    }

    /**
     * Removes every element stereotyped "nodoc" from the given list, mutating it. An empty list is
     * left empty. If the same element appears twice, each remove call drops one occurrence, so
     * both copies go.
     */
    protected void filterNodoc(AbstractList<IElement> list) {
        // Iterates over a copy so that removing from the caller's list inside the loop cannot
        // raise a ConcurrentModificationException or skip the element after each removal.
        for (IElement element : new ArrayList<IElement>(list)) {
            // Only model elements can carry stereotypes, so other IElement kinds always stay in
            // the list; the list is filtered in place and nothing is returned.
            if ((element instanceof IModelElement) && ((IModelElement) element).isStereotyped("nodoc")) {
                list.remove(element);
            }
        }
    }

    /**
     * Node types must be registered before any NodeInstance is built from a type class name, so
     * loadAllNodes runs first. Parameters are added with name, description and default value.
     */
    public AnalysisAndDesign() {
        loadAllNodes();
        logger = DocumentPublisherLogger.getInstance();
        activationContext = new ActivationContext();
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // Default is the string "3", not a number; readers of this parameter must parse it.
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Delegates to the activation context; the result for an unknown name depends on that context.
     */
    public TemplateParameter getParameter(String argName) {
        return activationContext.getParameter(argName);
    }

    public AbstractList<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Lines are separated by a bare carriage return here, while the root node's "description"
     * parameter below uses carriage return plus line feed.
     */
    public String getTemplateDescription() {

        String sRet = "";
        sRet += "Purpose: Overview of the project’s model.\r";
        sRet += "Applies to: Packages\r";
        sRet += "When: Analysis and design stages.\r";
        sRet += "\r";
        sRet += "Deep exploration into the static and dynamic structures of the model, based on packages.";
        return sRet;
    }

    public String getTemplateName() {
        return "AnalysisAndDesign";
    }

    /**
     * Builds the document: one pass of the root node per element in the list, each followed by the
     * full section tree. The activation context is a field and is reconfigured on every call, so
     * concurrent calls on one instance share and overwrite it.
     */
    public boolean activate(String templateBaseFile,
                            String generatedFile,
                            AbstractList<IModelElement> elements,
                            GenerationMode mode,
                            Target target,
                            int Title,
                            AbstractList<DocumentContent> docs,
                            AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
        // Start and end times are logged at info level; the end message is reached only when no
        // exception escapes.
        logger.info("AnalysisAndDesign activated at " + Calendar.getInstance().getTime());
        try {
            /*
             * Build the activation context
             */
            activationContext.setTargetFormat(target);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(docs);
            activationContext.setRevisions(revisions);
            /*
             * Create root node
             */
            NodeInstance rootNode = new NodeInstance();
            rootNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
            rootNode.setContext(activationContext);
            rootNode.setParameter("releaseNotes", "");
            rootNode.setParameter("creationDate", "Wed Jul 09 17:26:49 CEST 2008");
            rootNode.setParameter("description", "Purpose: Overview of the project’s model.\r\nApplies to: Packages\r\nWhen: Analysis and design stages.\r\n\r\nDeep exploration into the static and dynamic structures of the model, based on packages.");
            // Stored template parameter payload kept as an opaque string; it is handed to the root
            // node unchanged and is not read anywhere in this class.
            rootNode.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
            rootNode.setParameter("modificationDate", "Wed Jan 11 15:47:25 CET 2012");
            rootNode.setParameter("baseFile", "");
            rootNode.setParameter("targetFile", "");
            rootNode.setParameter("version", "1.0");
            // This second setParameter for "targetFile" replaces the empty value set above, so the
            // generated path passed in by the caller is what the root node uses; keep it after the
            // earlier assignment or the empty default wins.
            rootNode.setParameter("targetFile", generatedFile);
            // Same rule for "baseFile": the caller's template base file overrides the empty
            // placeholder only because this call comes last.
            rootNode.setParameter("baseFile", templateBaseFile);
            /*
             * Get information from root node
             */
            int iteration = elements.size();
            // The root node's behavior is cast to RootBehavior; any other behavior type for
            // RootType fails with ClassCastException, which is rewrapped below.
            RootBehavior behavior = (RootBehavior) rootNode.getNodeType().getNodeBehavior();
            for (int i = 0; i < iteration; i++) {
                // The iteration context is created per element, so nested contexts pushed by
                // sub-sections start fresh for each root element.
                IterationContext itContext = new IterationContext(elements.get(i));
                IElement element = elements.get(i);
                // The title level passed by the caller is stored under "titleLevel" for the
                // relative styles such as "Titre n" and "Titre n+1" used by sections.
                itContext.setParameter("titleLevel", Title);
                // Index i and total count are passed so nodes can tell the first and last element
                // apart.
                behavior.beginProduction(rootNode, element, i, iteration, itContext);
                m1(element, i, iteration, itContext);
            }
            // The root production ends with a null iteration context, unlike the child nodes that
            // pass their own.
            boolean result = behavior.endProduction(rootNode, null);
            // The production count grows only when a node reports that it produced output.
            if (result == true) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
        logger.info("AnalysisAndDesign completed at" + Calendar.getInstance().getTime());
        return true;
    }


    /**
     * Produces the sections for one root element in a fixed order; the order here is the order of
     * sections in the output document.
     */
    private void m1(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Production of Introduction section
             */
            this.m1_1(element, pos, position, itContext);
            /*
             * Production of Use Cases section
             */
            this.m1_2(element, pos, position, itContext);
            /*
             * Production of Package Index section
             */
            this.m1_3(element, pos, position, itContext);
            /*
             * Production of the remaining sections
             */
            this.m5(element, pos, position, itContext);
            this.m1_5(element, pos, position, itContext);
            this.m1_6(element, pos, position, itContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Introduction section. Children must be produced between beginProduction and endProduction so
     * their output lands inside the section.
     */
    private void m1_1(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Create section : Introduction
             * Style : Titre n
             * Numbering : true
             */
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            // Starts on a new page and is dropped when no child produces content, because
            // removeEmptySection is true.
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Introduction");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, pos, position, itContext);
            /*
             * Production of Summary notes
             */
            this.m1_1_1(element, pos, position, itContext);
            /*
             * Production of Description notes
             */
            this.m1_1_2(element, pos, position, itContext);
            boolean result = behavior.endProduction(nodeInstance, itContext);
            if (result == true) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // The id "1_1" in the wrapped exception matches the method suffix, which locates the
            // failing node in the template tree.
            throw new TemplateNodeException("1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the "summary" notes of the element, unsorted, in model sequence.
     */
    private void m1_1_1(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Navigate "summary" notes of the Model Element
             */
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            // Input must be a model element and output is notes; the navigation behavior is told
            // these metaclasses explicitly.
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "summary");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> current = behavior.navigate(nodeInstance, element, pos, position, itContext);
            // Notes stereotyped "nodoc" are dropped before iteration so they never reach the
            // document.
            filterNodoc(current);
            // Each note gets its own index j among the filtered notes, and the count passed is the
            // filtered size.
            for (int j = 0; j < current.size(); j++) {
                /*
                 * Iterate the notes found
                 */
                itContext.addContext(new IterationContext(current.get(j)));
                this.m1_1_1_1(current.get(j), j, current.size(), itContext);
                itContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * One paragraph per note, whose text is the "$Content" placeholder resolved against the
     * current element.
     */
    private void m1_1_1_1(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Create paragraph : ParagraphType
             * Style : Normal
             * Character : None
             * Text : $Content
             * 
             */
            NodeInstance node4 = new NodeInstance();
            node4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node4.setContext(activationContext);
            node4.setParameter("text", "$Content");
            node4.setParameter("paragraphStyle", "Normal");
            node4.setParameter("characterStyle", "None");
            // Empty paragraphs are kept because removeEmptyParagraph is false, so an empty note
            // still yields a blank paragraph.
            node4.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior4 = (IProductionBehavior) node4.getNodeType().getNodeBehavior();
            behavior4.beginProduction(node4, element, pos, position, itContext);
            boolean result4 = behavior4.endProduction(node4, itContext);
            if (result4 == true) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Same as the summary navigation but for "description" notes, which are emitted after the
     * summaries.
     */
    private void m1_1_2(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Navigate "description" notes of the Model Element
             */
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> current = behavior.navigate(nodeInstance, element, pos, position, itContext);
            filterNodoc(current);
            for (int j = 0; j < current.size(); j++) {
                /*
                 * Iterate the notes found
                 */
                itContext.addContext(new IterationContext(current.get(j)));
                this.m1_1_2_1(current.get(j), j, current.size(), itContext);
                itContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph for one description note, built like the summary paragraph.
     */
    private void m1_1_2_1(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Create paragraph : ParagraphType
             * Style : Normal
             * Character : None
             * Text : $Content
             */
            NodeInstance node4 = new NodeInstance();
            node4.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node4.setContext(activationContext);
            node4.setParameter("text", "$Content");
            node4.setParameter("paragraphStyle", "Normal");
            node4.setParameter("characterStyle", "None");
            node4.setParameter("removeEmptyParagraph", false);
            IProductionBehavior behavior4 = (IProductionBehavior) node4.getNodeType().getNodeBehavior();
            behavior4.beginProduction(node4, element, pos, position, itContext);
            boolean result4 = behavior4.endProduction(node4, itContext);
            if (result4 == true) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Use Cases section on a new page; its subsections are produced in order inside it and the
     * section is removed if all of them are empty.
     */
    private void m1_2(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Create section : Use Cases
             * Style : Titre n
             * Numbering : true
             */
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            // Subsections of Use Cases do not start on a new page; only top-level sections do.
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Use Cases");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, pos, position, itContext);
            /*
             * Production of Actors section
             */
            this.m1_2_1(element, pos, position, itContext);
            /*
             * Production of Use Case list section
             */
            this.m1_2_2(element, pos, position, itContext);
            this.m4(element, pos, position, itContext);
            boolean result = behavior.endProduction(nodeInstance, itContext);
            if (result == true) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Actors subsection one level below the current title level.
     */
    private void m1_2_1(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Create section : Actors
             * Style : Titre n+1
             * Numbering : true
             */
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "Actors");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, pos, position, itContext);
            /*
             * Content of the Actors section
             */
            this.m2(element, pos, position, itContext);
            boolean result = behavior.endProduction(nodeInstance, itContext);
            if (result == true) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Nested "Use Cases" subsection, not on a new page and removed when empty.
     */
    private void m1_2_2(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Create section : Use Cases
             * Style : Titre n
             * Numbering : true
             */
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "Use Cases");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, pos, position, itContext);
            /*
             * Content of the Use Cases subsection
             */
            this.m3(element, pos, position, itContext);
            boolean result = behavior.endProduction(nodeInstance, itContext);
            if (result == true) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    /**
     * Package Index section one level above the current title level, on a new page.
     */
    private void m1_3(IElement element, int pos, int position, IterationContext itContext) throws TemplateNodeException {
        try {
            /*
             * Create section : Package Index
             * Style : Titre n-1
             * Numbering : true
             */
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Package Index");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n-1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, element, pos, position, itContext);
            /*
             * Content of the Package Index section
             */
            this.m1_3_1(element, pos, position, itContext);
            boolean result = behavior.endProduction(nodeInstance, itContext);
            if (result == true) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
