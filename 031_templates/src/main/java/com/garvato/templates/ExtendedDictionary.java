/*
 * Builds a glossary document from dictionary model elements by driving a fixed tree of
 * document-generation nodes. activate hands each input dictionary to produceDictionary, which
 * writes three things in turn: the dictionary's own section, sections for the dictionaries a
 * SmartFinder node reaches from it, and an index of terms. Most produce methods configure one
 * NodeInstance by type-class name. They either bracket nested producers between beginProduction
 * and endProduction, or navigate to child elements, remove nodoc results, and call the next
 * producer once per result. Every node shares the single ActivationContext built in the
 * constructor, which holds the template parameters, format, mode and a production count raised
 * after each successful endProduction. The IterationContext passed down gains one entry per
 * navigated element while that element's children run.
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
 * Keeps state between calls only in activationContext and logger. A new instance registers its
 * node types and parameter defaults once, in the constructor. Every later activate call reuses
 * that same context object, setting format, mode, document content and revisions on it again
 * before producing anything.
 */
public class ExtendedDictionary implements ITemplate {
    /**
     * Registers sixteen node types with the NodeManager singleton, each wrapped in a fresh
     * NodeInstance. Every type-class string the producers below pass to setNodeTypeClass names one
     * of the types added here. The constructor runs this before creating the logger or the
     * context, so registration is repeated for each new template instance. The ArrayList only
     * gathers the types so that a single loop does the registering; a node type used by a new
     * producer would be added to this list.
     */
    private void loadAllNodes() {
        NodeManager nodeManager = NodeManager.getInstance();
        AbstractList<INodeType> nodes = new ArrayList<INodeType>();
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
        for (INodeType node : nodes) {
            nodeManager.registerNode(new NodeInstance(node));
        }
    }

    /**
     * Removes, in place, every element that is an IModelElement carrying the nodoc stereotype.
     * Other elements keep their order, and that includes elements that are not IModelElement,
     * which are never removed. The caller's list itself is changed rather than a filtered copy
     * returned, so each navigation list passed in must support remove. Example: [a, b(nodoc), c]
     * becomes [a, c]. An empty list leaves the loop with nothing to do.
     */
    protected void filterNodoc(AbstractList<IElement> elements) {
        //Iterate on a copy in order to avoid concurrent modification
        ArrayList<IElement> elementsClone = new ArrayList<IElement>(elements);
        for (IElement element : elementsClone) {
            if (element instanceof IModelElement && ((IModelElement) element).isStereotyped("nodoc")) {
                // remove(Object) drops only the first equal occurrence. If b appears twice, the
                // snapshot visits both occurrences and each pass removes one of them, so both are
                // gone at the end.
                elements.remove(element);
            }
        }
    }

    /**
     * The one context handed to every NodeInstance through setContext. It carries the ten template
     * parameters from construction and, for each activate call, the target format, mode, document
     * content, revisions and the production count.
     */
    private ActivationContext activationContext;
    /**
     * Obtained from DocumentPublisherLogger in the constructor. It records the start and end times
     * of activate at info level, and each unexpected exception at debug level just before that
     * exception is wrapped into a TemplateNodeException.
     */
    private Logger logger;

    public ExtendedDictionary() {
        loadAllNodes();
        logger = DocumentPublisherLogger.getInstance();
        activationContext = new ActivationContext();
        // getParameter and getParameters read back exactly these entries through
        // activationContext, so the name given here, for example TOC Depth with its space, is the
        // key callers must use.
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject","Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category","Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status","Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author","DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version","1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company","Example Corp"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Looks up one of the parameters added in the constructor by its exact name, delegating
     * entirely to the shared activationContext; nothing is cached or checked here.
     */
    public TemplateParameter getParameter(String name) {
        return activationContext.getParameter(name);
    }

    /**
     * Hands back the list held by the shared context, with no copy made in this class, so callers
     * see the ten entries the constructor added.
     */
    public AbstractList<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Builds the text line by line and puts a lone carriage return after each of the first four
     * lines; the fourth line is empty, which leaves a blank line before the closing sentence. The
     * root node's description parameter in activate carries the same text but uses CR-LF breaks.
     */
    public String getTemplateDescription() {
        String description = "";
        description = description + "Purpose : Glossary of a model's domain.\r";
        description = description + "Applies to: Dictionaries\r";
        description = description + "When: At the beginning of a project.\r";
        description = description + "\r";
        description = description + "Can be used as an independent glossary or embedded in another document. More detailed than the Simple Dictionary.";
        return description;
    }

    /**
     * Returns the fixed identifier that also appears as the component name in every
     * TemplateNodeException this class throws.
     */
    public String getTemplateName() {
        return "ExtendedDictionary";
    }

    /**
     * Generates the document for the given dictionaries. It sets up the shared context and the
     * root node, then for each dictionary calls the root's beginProduction followed by
     * produceDictionary. After the loop it calls the root's endProduction once. It returns true
     * whenever it finishes, because failure is reported only by exception. An empty dictionaries
     * list skips the loop but still ends root production. baseFile and targetFile reach generation
     * only as root node parameters, and startTitleLevel only as the titleLevel of each
     * dictionary's context.
     */
    public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> dictionaries, GenerationMode mode, Target format, int startTitleLevel, AbstractList<DocumentContent> documentContentList, AbstractList<Revision> revisionList) throws TemplateNodeException, FormatNotImplementedException {
        // Logs the start time taken from Calendar. The matching completion message is logged only
        // if no exception escapes the try block.
        logger.info("ExtendedDictionary activated at " + Calendar.getInstance().getTime());
        try {
            // These four setters act on the context object shared with every node, and they run
            // before any node instance below is created. Each activate call sets them again on the
            // same object the constructor made.
            activationContext.setTargetFormat(format);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(documentContentList);
            activationContext.setRevisions(revisionList);
            //----------- Initialize RootNode
            NodeInstance generatedNodeinstance = new NodeInstance();
            // The root is named by its class string, which matches the RootType registered in
            // loadAllNodes. Its behaviour is fetched further down and cast to RootBehavior, which
            // is what gives this method both per-dictionary begin calls and a single end call.
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("releaseNotes", "");
            generatedNodeinstance.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            generatedNodeinstance.setParameter("description", "Purpose : Glossary of a model's domain.\r\nApplies to: Dictionaries\r\nWhen: At the beginning of a project.\r\n\r\nCan be used as an independent glossary or embedded in another document. More detailed than the Simple Dictionary.");
            // This serialized value is passed through unchanged as a string parameter of the root
            // node; nothing in this class reads it or builds it.
            generatedNodeinstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
            generatedNodeinstance.setParameter("modificationDate", "Thu Dec 22 16:52:24 CET 2011");
            generatedNodeinstance.setParameter("baseFile", "");
            generatedNodeinstance.setParameter("targetFile", "");
            generatedNodeinstance.setParameter("version", "1.0.0");
            // The caller's target and base file paths are set after the fixed entries, under the
            // same keys that were first set to empty just above.
            generatedNodeinstance.setParameter("targetFile", targetFile);
            generatedNodeinstance.setParameter("baseFile", baseFile);
            //----------- Initialize and activate the root
            int nbInputElements = dictionaries.size();
            // Production of input element : //Sequence-------------
            RootBehavior rootBehavior = (RootBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            // Each dictionary is produced completely, including its own index of terms, before the
            // next one starts. The loop index goes down as the position and nbInputElements as the
            // total; for example, the second of three dictionaries is passed as (1, 3).
            for (int count = 0; count < nbInputElements; ++count) {
                // Set the context
                IterationContext context = new IterationContext((IElement) dictionaries.get(count));
                IElement element = (IElement) dictionaries.get(count);
                // Set the start title level
                context.setParameter("titleLevel", startTitleLevel);
                // beginProduction runs once per dictionary on the same root instance, while
                // endProduction runs only once, after the loop, and receives a null context.
                rootBehavior.beginProduction(generatedNodeinstance, element, count, nbInputElements, context);
                produceDictionary(element, count, nbInputElements, context);
                // End production of current input element----------
            }
            // finish document production
            if (rootBehavior.endProduction(generatedNodeinstance, null)) {
                //succeed
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            // A TemplateNodeException from deeper down is rethrown as is, so the code of the
            // producer that first wrapped the failure reaches the caller unchanged.
            throw e;
        } catch (Exception e) {
            // Any other exception is logged at debug level and replaced by a TemplateNodeException
            // with code 1 and this template's name. Only the cause's localized message is carried
            // over, not the cause object itself.
            logger.debug(e);
            throw new TemplateNodeException(("1"), "ExtendedDictionary", e.getLocalizedMessage());
        }
        logger.info("ExtendedDictionary completed at" + Calendar.getInstance().getTime());
        // Reached only when nothing was thrown. It returns true no matter how many endProduction
        // calls reported success.
        return true;
    }

    /**
     * Produces everything for one input dictionary in three fixed steps: its own section, sections
     * for dictionaries reached from it, then an index of terms. Despite its name, nbInputElement
     * holds the dictionary's index in the input list and nbElements holds the size of that list.
     * Every producer here follows the same convention for the element it is given. Unexpected
     * exceptions are wrapped with code 1, the same code activate uses.
     */
    private void produceDictionary(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            // All three steps get the same dictionary and the same IterationContext; none of them
            // pushes a context entry at this level.
            produceDictionarySection(element, nbInputElement, nbElements, context);
            produceDictionarySections(element, nbInputElement, nbElements, context);
            // The index is built from the input dictionary itself, and only after its sections.
            // Each input dictionary therefore ends with its own Index of terms section, and the
            // loop in activate writes that section once per dictionary.
            produceTermIndexSection(element, nbInputElement, nbElements, context);
        } catch (TemplateNodeException e) {
            // Rethrowing unchanged preserves deeper codes. For example, a failure first wrapped as
            // 2_1_3 in produceTermsSection passes through produceDictionaryContent,
            // produceDictionarySection and this method without being rewrapped.
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(("1"), "ExtendedDictionary", e.getLocalizedMessage());
        }
    }

    /**
     * Uses a SmartFinder node, unsorted, to collect further dictionaries starting from the given
     * one, drops those stereotyped nodoc, and writes a full dictionary section for each. Only one
     * level is covered: produceDictionarySection never calls back into this method, so a
     * dictionary found from a found dictionary gets no section here. Error code 1_2.
     */
    private void produceDictionarySections(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            generatedNodeinstance.setContext(activationContext);
            // Input and output metaclass are both IDictionary, which is why each result can be fed
            // straight back into produceDictionarySection as a dictionary.
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.IDictionary.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.analyst.IDictionary.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("outputStereotype", "None");
            generatedNodeinstance.setParameter("sequenceMode", true);
            // The stereotype parameters all hold the literal string None. Removal of nodoc
            // elements is done afterwards by filterNodoc, not through these parameters.
            generatedNodeinstance.setParameter("parentFilterStereotype", "None");
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            // navigate receives the parent's position and total unchanged, while each child below
            // is given its own index within the filtered list.
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            // The size is read from the list after filtering. If filterNodoc removes two of five
            // results, the loop runs three times and each child sees a total of 3.
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                // The found element's context entry is pushed before it is produced and popped
                // right after, so sibling dictionaries never see each other's entry.
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceDictionarySection((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered section titled Index of terms on a new page, fills it with an introductory
     * paragraph and one entry per term, then closes it. The children run between beginProduction
     * and endProduction, which places their output inside this section. The production count rises
     * only when endProduction reports success. Error code 1_3.
     */
    private void produceTermIndexSection(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("startOnNewPage", true);
            generatedNodeinstance.setParameter("text", "Index of terms");
            generatedNodeinstance.setParameter("removeEmptySection", true);
            // Uses the same heading style, Titre n, as the dictionary's own section, unlike the
            // Titre n+1 of the Description subsection.
            generatedNodeinstance.setParameter("sectionStyle", "Titre n");
            generatedNodeinstance.setParameter("numbering", true);
            generatedNodeinstance.setParameter("showIcon", false);
            generatedNodeinstance.setParameter("alternativeText", "");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            // The begin call receives the input dictionary and its position among the inputs, not
            // any term; terms only appear as elements further down.
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            produceTermIndexIntro(element, nbInputElement, nbElements, context);
            produceTermIndexEntries(element, nbInputElement, nbElements, context);
            // A false return from endProduction is not treated as an error; it only means the
            // production count is not incremented. This pattern is repeated after every
            // endProduction in the class.
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Writes a fixed explanatory paragraph in style Texte at the top of the index section. It has
     * no placeholders and no children, so begin and end production run back to back for the input
     * dictionary. Error code 1_3_1.
     */
    private void produceTermIndexIntro(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "This section provides an alphabetical index of terms "
                    + "found in all dictionaries described in the previous sections of this document. "
                    + "Each term is provided as a direct link to the term definition.");
            generatedNodeinstance.setParameter("paragraphStyle", "Texte");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Uses SmartFinder to go from a dictionary to its terms, for the index, sorted by name.
     */
    private void produceTermIndexEntries(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        // Navigation starts from the input dictionary, the same element given to
        // produceTermIndexSection. This is the only navigation in the class with sort set to true,
        // so index entries can come out in a different order from the unsorted List of terms.
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.IDictionary.class);
            // Output metaclass ITerm makes every result a term, and each surviving term becomes
            // one index entry.
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.analyst.ITerm.class);
            generatedNodeinstance.setParameter("sort", true);
            generatedNodeinstance.setParameter("outputStereotype", "None");
            generatedNodeinstance.setParameter("sequenceMode", true);
            generatedNodeinstance.setParameter("parentFilterStereotype", "None");
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            // Terms stereotyped nodoc are removed before the loop and get no index entry, just as
            // produceTermEntries drops them from its own navigation.
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                // Each entry gets its index in the filtered, sorted list; four surviving terms are
                // produced at positions 0 to 3 with a total of 4.
                produceTermIndexEntry((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Emits one paragraph per term in style Sansinterligne with empty text of its own. Inside it,
     * produceTermIndexEntryName produces the reference between this paragraph's begin and end
     * calls, the same nesting the sections use for their contents. Error code 1_3_2_1.
     */
    private void produceTermIndexEntry(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "");
            generatedNodeinstance.setParameter("paragraphStyle", "Sansinterligne");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            // The reference is produced against the same term, position and context as the
            // paragraph that encloses it.
            produceTermIndexEntryName(element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_2_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Produces a ReferenceNode with text $Name for the current term. It is the only reference node
     * in this template, and produceTermNameParagraph is the only place where a node gets
     * setBookmark(true). Error code 1_3_2_1_1.
     */
    private void produceTermIndexEntryName(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "$Name");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_3_2_1_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Thin wrapper around produceDictionaryContent that adds its own error code, 2. It serves both
     * the input dictionary from produceDictionary and each dictionary found by
     * produceDictionarySections, so both get an identical section layout.
     */
    private void produceDictionarySection(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            produceDictionaryContent(element, nbInputElement, nbElements, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(("2"), "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered section on a new page headed with the Dictionary for $Name pattern. Inside
     * it come, in order, the Description subsection, the Dictionary properties section and the
     * List of terms section. All three receive the dictionary itself and the caller's position and
     * total unchanged. Error code 2_1.
     */
    private void produceDictionaryContent(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("startOnNewPage", true);
            // The literal $Name stays in the parameter as written; this class never substitutes
            // it. The same pattern appears in captions, cells, labels and references elsewhere.
            generatedNodeinstance.setParameter("text", "Dictionary for $Name");
            generatedNodeinstance.setParameter("removeEmptySection", true);
            generatedNodeinstance.setParameter("sectionStyle", "Titre n");
            generatedNodeinstance.setParameter("numbering", true);
            generatedNodeinstance.setParameter("showIcon", false);
            generatedNodeinstance.setParameter("alternativeText", "");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            // The three sections run in a fixed order between begin and end, so Description always
            // comes before the properties and terms of the same dictionary.
            produceDescriptionSection(element, nbInputElement, nbElements, context);
            produceDictionaryPropertiesSection(element, nbInputElement, nbElements, context);
            produceTermsSection(element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered Description subsection with style Titre n+1 on the current page. Within it,
     * in order, come the element's $Text paragraph, its description notes, its description extern
     * documents, and its diagrams with their notes. Error code 2_1_1.
     */
    private void produceDescriptionSection(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("startOnNewPage", false);
            generatedNodeinstance.setParameter("text", "Description");
            generatedNodeinstance.setParameter("removeEmptySection", true);
            generatedNodeinstance.setParameter("sectionStyle", "Titre n+1");
            generatedNodeinstance.setParameter("numbering", true);
            generatedNodeinstance.setParameter("showIcon", false);
            generatedNodeinstance.setParameter("alternativeText", "");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            // Each navigating step below produces nothing when its navigation finds nothing, while
            // the $Text paragraph is always requested.
            produceDescriptionText(element, nbInputElement, nbElements, context);
            produceDescriptionNotes(element, nbInputElement, nbElements, context);
            produceDescriptionExternDocuments(element, nbInputElement, nbElements, context);
            produceDescriptionDiagrams(element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Writes one Texte paragraph with the $Text pattern for the dictionary. There is no navigation
     * here, so exactly one such paragraph is requested per dictionary section. Error code 2_1_1_1.
     */
    private void produceDescriptionText(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "$Text");
            generatedNodeinstance.setParameter("paragraphStyle", "Texte");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the dictionary, typed here as any IModelElement, to its notes. It keeps
     * navigation order, drops nodoc notes, and writes one $Content paragraph per note. With no
     * matching notes the loop body never runs and nothing is produced. Error code 2_1_1_2.
     */
    private void produceDescriptionNotes(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(IModelElement.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            // Notes are selected by the name description, passed to the NoteNavigation node; the
            // same name is used for term, property and diagram notes throughout this template.
            generatedNodeinstance.setParameter("noteName", "description");
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("sequenceMode", true);
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                // The note's context entry sits on top of the dictionary's context for the
                // duration of its paragraph, and is removed before the next note.
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceDescriptionNoteContent((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Produces the paragraph for one dictionary note with style Texte and the character style
     * Policepardfaut; the diagram-note variants use characterStyle None instead. Error code
     * 2_1_1_2_1.
     */
    private void produceDescriptionNoteContent(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "$Content");
            generatedNodeinstance.setParameter("paragraphStyle", "Texte");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_2_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the dictionary to extern documents named description, drops nodoc ones, and
     * inserts each through produceDescriptionExternDocument. Unlike the term producers, there is
     * no second pass here for extern documents named term. Error code 2_1_1_3.
     */
    private void produceDescriptionExternDocuments(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.IDictionary.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IExternDocument.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("externDocName", "description");
            generatedNodeinstance.setParameter("sequenceMode", true);
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceDescriptionExternDocument((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_3", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Inserts one extern document. Apart from its type it is configured only with the shared
     * context, so its output depends on the element, its position and the node type alone. Error
     * code 2_1_1_3_1.
     */
    private void produceDescriptionExternDocument(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            generatedNodeinstance.setContext(activationContext);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_3_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Follows relation product from the dictionary to IStaticDiagram results, then produces each
     * diagram followed by that diagram's description notes. The diagram's context entry stays
     * pushed across both calls, and both receive the same position and total. Error code 2_1_1_4.
     */
    private void produceDescriptionDiagrams(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.IDictionary.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
            generatedNodeinstance.setParameter("sort", false);
            // The other SmartNavigation nodes here use None for outputStereotype, whereas this one
            // and produceTermDiagrams name the stereotype dictionary_diagram.
            generatedNodeinstance.setParameter("outputStereotype", "dictionary_diagram");
            generatedNodeinstance.setParameter("relation", "product");
            generatedNodeinstance.setParameter("sequenceMode", true);
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                IElement elt;
                // The result is read once into elt so that both producers below receive the same
                // diagram object.
                elt = (IElement) navigationResults.get(cpt);
                produceDescriptionDiagram(elt, cpt, navigationResults.size(), context);
                produceDescriptionDiagramNotes(elt, cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Inserts one diagram with paragraph style Normal and the caption pattern $Name. Its
     * configuration is the same as produceTermDiagram's; only the error code differs. Error code
     * 2_1_1_4_1.
     */
    private void produceDescriptionDiagram(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("paragraphStyle", "Normal");
            generatedNodeinstance.setParameter("caption", "$Name");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Uses the same note navigation as produceDescriptionNotes, but with IStaticDiagram as the
     * input metaclass, because the element here is a diagram found by produceDescriptionDiagrams.
     * Error code 2_1_1_4_2.
     */
    private void produceDescriptionDiagramNotes(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            generatedNodeinstance.setParameter("noteName", "description");
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("sequenceMode", true);
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceDescriptionDiagramNoteContent((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note paragraph in style Texte with characterStyle None, unlike the Policepardfaut
     * used for dictionary and term notes. Error code 2_1_1_4_2_1.
     */
    private void produceDescriptionDiagramNoteContent(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "$Content");
            generatedNodeinstance.setParameter("paragraphStyle", "Texte");
            generatedNodeinstance.setParameter("characterStyle", "None");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_1_4_2_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered Dictionary properties section on the current page, then writes a fixed
     * intro paragraph followed by one table for each property set reached from the dictionary.
     * Both children run between this section's begin and end calls. Error code 2_1_2.
     */
    private void produceDictionaryPropertiesSection(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("startOnNewPage", false);
            generatedNodeinstance.setParameter("text", "Dictionary properties");
            generatedNodeinstance.setParameter("removeEmptySection", true);
            // Uses heading style Titre n, the same as the enclosing dictionary section, whereas
            // the Description subsection uses Titre n+1.
            generatedNodeinstance.setParameter("sectionStyle", "Titre n");
            generatedNodeinstance.setParameter("numbering", true);
            generatedNodeinstance.setParameter("showIcon", false);
            generatedNodeinstance.setParameter("alternativeText", "");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            produceDictionaryPropertiesText(element, nbInputElement, nbElements, context);
            produceDictionaryPropertySets(element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Writes a fixed intro sentence in style Texte. It has no placeholders, so it reads the same
     * for every dictionary. Error code 2_1_2_1.
     */
    private void produceDictionaryPropertiesText(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "This section presents the definition for properties "
                    + "attached to the dictionary.");
            generatedNodeinstance.setParameter("paragraphStyle", "Texte");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Follows relation Type from the dictionary to IPropertySet results in navigation order, drops
     * nodoc sets, and builds a table for each. Two property sets give two tables, produced at
     * positions 0 and 1 with a total of 2. Error code 2_1_2_2.
     */
    private void produceDictionaryPropertySets(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.IDictionary.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.analyst.IPropertySet.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("outputStereotype", "None");
            // Relation Type is used only here. Owned serves both the properties of a set and the
            // terms of a dictionary, and Properties, Value and Key serve the term property chain.
            generatedNodeinstance.setParameter("relation", "Type");
            generatedNodeinstance.setParameter("sequenceMode", true);
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceDictionaryPropertySetTable((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Configures a horizontal table with a header row, centred table and header alignment, style
     * ListeclaireAccent1 and an empty caption. It then fills the table with the rows from
     * produceDictionaryPropertyRows, between begin and end. All fifty header titles, headerTitle0
     * through headerTitle49, are set to the empty string; the order in which they are set does not
     * follow the numbering. Error code 2_1_2_2_1.
     */
    private void produceDictionaryPropertySetTable(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("headerTitle39", "");
            generatedNodeinstance.setParameter("headerTitle38", "");
            generatedNodeinstance.setParameter("headerTitle36", "");
            generatedNodeinstance.setParameter("headerTitle37", "");
            generatedNodeinstance.setParameter("headerTitle34", "");
            generatedNodeinstance.setParameter("headerTitle35", "");
            generatedNodeinstance.setParameter("headerTitle32", "");
            generatedNodeinstance.setParameter("tableWithHeader", true);
            generatedNodeinstance.setParameter("headerTitle33", "");
            generatedNodeinstance.setParameter("headerTitle30", "");
            generatedNodeinstance.setParameter("headerTitle31", "");
            generatedNodeinstance.setParameter("headerAlignment", "CENTER");
            generatedNodeinstance.setParameter("tableStyle", "ListeclaireAccent1");
            generatedNodeinstance.setParameter("headerTitle28", "");
            generatedNodeinstance.setParameter("headerTitle27", "");
            generatedNodeinstance.setParameter("headerTitle29", "");
            generatedNodeinstance.setParameter("headerTitle23", "");
            generatedNodeinstance.setParameter("headerTitle24", "");
            generatedNodeinstance.setParameter("headerTitle25", "");
            generatedNodeinstance.setParameter("headerTitle26", "");
            generatedNodeinstance.setParameter("headerTitle20", "");
            generatedNodeinstance.setParameter("horizontal", true);
            generatedNodeinstance.setParameter("headerTitle21", "");
            generatedNodeinstance.setParameter("headerTitle22", "");
            generatedNodeinstance.setParameter("headerTitle19", "");
            generatedNodeinstance.setParameter("headerTitle18", "");
            generatedNodeinstance.setParameter("headerTitle17", "");
            generatedNodeinstance.setParameter("headerTitle16", "");
            generatedNodeinstance.setParameter("headerTitle10", "");
            generatedNodeinstance.setParameter("headerTitle11", "");
            generatedNodeinstance.setParameter("headerTitle14", "");
            generatedNodeinstance.setParameter("headerTitle15", "");
            generatedNodeinstance.setParameter("headerTitle0", "");
            generatedNodeinstance.setParameter("headerTitle12", "");
            generatedNodeinstance.setParameter("headerTitle1", "");
            generatedNodeinstance.setParameter("headerTitle13", "");
            generatedNodeinstance.setParameter("headerTitle2", "");
            generatedNodeinstance.setParameter("headerTitle3", "");
            generatedNodeinstance.setParameter("headerTitle4", "");
            generatedNodeinstance.setParameter("headerTitle5", "");
            generatedNodeinstance.setParameter("headerTitle6", "");
            generatedNodeinstance.setParameter("headerTitle7", "");
            generatedNodeinstance.setParameter("headerTitle8", "");
            generatedNodeinstance.setParameter("headerTitle9", "");
            generatedNodeinstance.setParameter("headerTitle49", "");
            // Cells are only ever placed at columnIndex 0 and 1 by the row producers, so at most
            // the first two columns receive content while every header title stays empty.
            generatedNodeinstance.setParameter("nbLines", 2);
            generatedNodeinstance.setParameter("caption", "");
            generatedNodeinstance.setParameter("headerTitle40", "");
            generatedNodeinstance.setParameter("tableAlignment", "CENTER");
            generatedNodeinstance.setParameter("headerTitle42", "");
            generatedNodeinstance.setParameter("headerTitle41", "");
            generatedNodeinstance.setParameter("headerTitle44", "");
            generatedNodeinstance.setParameter("headerTitle43", "");
            generatedNodeinstance.setParameter("headerTitle46", "");
            generatedNodeinstance.setParameter("headerTitle45", "");
            generatedNodeinstance.setParameter("headerTitle48", "");
            generatedNodeinstance.setParameter("headerTitle47", "");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            // Rows are produced between the table's begin and end, so the cells they create are
            // nested under this table node.
            produceDictionaryPropertyRows(element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_2_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Follows relation Owned from the property set to its IProperty elements in navigation order.
     * For each property not stereotyped nodoc, it produces a name cell in column 0 and then cells
     * for its description notes in column 1. A property with two notes therefore yields one
     * column-0 cell and two column-1 cells; a property with no notes yields only the name cell.
     * Error code 2_1_2_2_1_1.
     */
    private void produceDictionaryPropertyRows(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.IPropertySet.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.analyst.IProperty.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("outputStereotype", "None");
            generatedNodeinstance.setParameter("relation", "Owned");
            generatedNodeinstance.setParameter("sequenceMode", true);
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                // The property's context entry stays pushed while its name cell and all of its
                // note cells are produced, and is removed before the next property.
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                IElement elt;
                elt = (IElement) navigationResults.get(cpt);
                produceDictionaryPropertyNameCell(elt, cpt, navigationResults.size(), context);
                produceDictionaryPropertyNotes(elt, cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_2_1_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Produces the column 0 cell with the text pattern $Name, left aligned, paragraph style
     * Normal. insertionEnabled is true, as it is in the note cell. Error code 2_1_2_2_1_1_1.
     */
    private void produceDictionaryPropertyNameCell(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("insertionEnabled", true);
            generatedNodeinstance.setParameter("alignment", "LEFT");
            generatedNodeinstance.setParameter("text", "$Name");
            generatedNodeinstance.setParameter("paragraphStyle", "Normal");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("columnIndex", 0);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_2_1_1_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from one property, typed as IModelElement, to its notes named description, and
     * writes each note as a column-1 cell. The note's context entry is pushed on top of the
     * property's entry, which is still present. Error code 2_1_2_2_1_1_2.
     */
    private void produceDictionaryPropertyNotes(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(IModelElement.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            generatedNodeinstance.setParameter("noteName", "description");
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("sequenceMode", true);
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceDictionaryPropertyNoteCell((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_2_1_1_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Produces the column 1 cell holding the note's $Content. It uses the same alignment and
     * styles as the name cell, so the two cells differ only in text and column index. Error code
     * 2_1_2_2_1_1_2_1.
     */
    private void produceDictionaryPropertyNoteCell(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("insertionEnabled", true);
            generatedNodeinstance.setParameter("alignment", "LEFT");
            generatedNodeinstance.setParameter("text", "$Content");
            generatedNodeinstance.setParameter("paragraphStyle", "Normal");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("columnIndex", 1);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_2_1_1_2_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered List of terms section on the current page and fills it, through
     * produceTermEntries, with everything written for each term of the dictionary. Error code
     * 2_1_3.
     */
    private void produceTermsSection(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("startOnNewPage", false);
            generatedNodeinstance.setParameter("text", "List of terms");
            generatedNodeinstance.setParameter("removeEmptySection", true);
            generatedNodeinstance.setParameter("sectionStyle", "Titre n");
            generatedNodeinstance.setParameter("numbering", true);
            generatedNodeinstance.setParameter("showIcon", false);
            generatedNodeinstance.setParameter("alternativeText", "");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            produceTermEntries(element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Follows relation Owned from the dictionary to its ITerm elements, unsorted, and drops nodoc
     * terms. For each remaining term it runs seven producers in a fixed order: bookmarked name,
     * definition, description notes, description extern documents, term extern documents, property
     * values, then diagrams with their notes. Error code 2_1_3_1.
     */
    private void produceTermEntries(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.IDictionary.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.analyst.ITerm.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("outputStereotype", "None");
            generatedNodeinstance.setParameter("relation", "Owned");
            generatedNodeinstance.setParameter("sequenceMode", true);
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            // With three surviving terms, the pass for the middle term hands (1, 3) to all seven
            // producers, and the term's context entry stays pushed across all of them.
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                IElement elt;
                elt = (IElement) navigationResults.get(cpt);
                produceTermNameParagraph(elt, cpt, navigationResults.size(), context);
                produceTermDefinitionParagraph(elt, cpt, navigationResults.size(), context);
                produceTermNotes(elt, cpt, navigationResults.size(), context);
                produceTermExternDocuments(elt, cpt, navigationResults.size(), context);
                produceTermExternDocumentsTerm(elt, cpt, navigationResults.size(), context);
                produceTermPropertiesSection(elt, cpt, navigationResults.size(), context);
                produceTermDiagrams(elt, cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the term name in style Soustitre. setBookmark(true) is called on the NodeInstance
     * itself rather than set as a parameter, and this paragraph is the only node in the class
     * marked that way. Error code 2_1_3_1_1.
     */
    private void produceTermNameParagraph(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setBookmark(true);
            generatedNodeinstance.setParameter("text", "$Name");
            generatedNodeinstance.setParameter("paragraphStyle", "Soustitre");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the term's $Definition in style Paragraphedeliste. Like the name paragraph, it has no
     * navigation and is requested exactly once per term. Error code 2_1_3_1_2.
     */
    private void produceTermDefinitionParagraph(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "$Definition");
            generatedNodeinstance.setParameter("paragraphStyle", "Paragraphedeliste");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Runs the same description-note navigation used for the dictionary, but starts from a term,
     * and writes each note as a Texte paragraph. Error code 2_1_3_1_3.
     */
    private void produceTermNotes(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(IModelElement.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            generatedNodeinstance.setParameter("noteName", "description");
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("sequenceMode", true);
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceTermNoteContent((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_3", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Produces the paragraph for one term note with the $Content pattern, configured exactly like
     * produceDescriptionNoteContent. Error code 2_1_3_1_3_1.
     */
    private void produceTermNoteContent(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "$Content");
            generatedNodeinstance.setParameter("paragraphStyle", "Texte");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_3_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the term to extern documents whose externDocName is description and inserts
     * each one. produceTermExternDocumentsTerm then repeats the walk for the name term, so a
     * term's description documents always come before its term documents. Error code 2_1_3_1_4.
     */
    private void produceTermExternDocuments(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.ITerm.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IExternDocument.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("externDocName", "description");
            generatedNodeinstance.setParameter("sequenceMode", true);
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceTermExternDocument((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_4", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Inserts one extern document found under the name description. It is set up the same way as
     * produceTermExternDocumentEntry and produceDescriptionExternDocument; only the error code
     * differs. Error code 2_1_3_1_4_1.
     */
    private void produceTermExternDocument(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            generatedNodeinstance.setContext(activationContext);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_4_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Makes the second extern-document pass for the term, selecting by externDocName term instead
     * of description; nodoc documents are dropped here as well. Error code 2_1_3_1_5.
     */
    private void produceTermExternDocumentsTerm(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.ITerm.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IExternDocument.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("externDocName", "term");
            generatedNodeinstance.setParameter("sequenceMode", true);
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceTermExternDocumentEntry((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_5", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Inserts one extern document found under the name term, with no parameters beyond the shared
     * context. Error code 2_1_3_1_5_1.
     */
    private void produceTermExternDocumentEntry(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            generatedNodeinstance.setContext(activationContext);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_5_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Runs last for each term. It follows relation product from the term to IStaticDiagram results
     * with the dictionary_diagram output stereotype, and produces each diagram followed by its
     * description notes, both within the diagram's context entry. Error code 2_1_3_1_7.
     */
    private void produceTermDiagrams(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.ITerm.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("outputStereotype", "dictionary_diagram");
            generatedNodeinstance.setParameter("relation", "product");
            generatedNodeinstance.setParameter("sequenceMode", true);
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                IElement elt;
                elt = (IElement) navigationResults.get(cpt);
                produceTermDiagram(elt, cpt, navigationResults.size(), context);
                produceTermDiagramNotes(elt, cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_7", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Produces a diagram with the $Name caption pattern in paragraph style Normal, as the term
     * counterpart of produceDescriptionDiagram. Error code 2_1_3_1_7_1.
     */
    private void produceTermDiagram(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("paragraphStyle", "Normal");
            generatedNodeinstance.setParameter("caption", "$Name");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_7_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the description notes of one term diagram. When this runs, the diagram's context
     * entry from produceTermDiagrams is pushed on top of the term's entry. Error code 2_1_3_1_7_2.
     */
    private void produceTermDiagramNotes(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
            generatedNodeinstance.setParameter("noteName", "description");
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("sequenceMode", true);
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceTermDiagramNoteContent((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_7_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note paragraph in style Texte with characterStyle None, as for dictionary diagram
     * notes. Error code 2_1_3_1_7_2_1.
     */
    private void produceTermDiagramNoteContent(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "$Content");
            generatedNodeinstance.setParameter("paragraphStyle", "Texte");
            generatedNodeinstance.setParameter("characterStyle", "None");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3_1_7_2_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Wrapper that produces the term's property paragraph and wraps unexpected exceptions under
     * code 3. Failures in the property chain therefore carry codes starting with 3 rather than
     * with the 2_1_3_1 of the term that called it. For example, an unexpected failure while
     * writing a value's text surfaces as 3_1_1_1_3 and passes every outer producer unchanged.
     */
    private void produceTermPropertiesSection(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            produceTermPropertiesParagraph(element, nbInputElement, nbElements, context);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException(("3"), "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Opens one Texte paragraph per term, with empty text of its own, and places all of that
     * term's property values inside it, between begin and end. The paragraph is requested even
     * when the term has no property values at all. Error code 3_1.
     */
    private void produceTermPropertiesParagraph(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "");
            generatedNodeinstance.setParameter("paragraphStyle", "Texte");
            generatedNodeinstance.setParameter("characterStyle", "Policepardfaut");
            generatedNodeinstance.setParameter("removeEmptyParagraph", false);
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            // Property values are produced while this paragraph is open, so every character run
            // for one term belongs to the same paragraph node.
            produceTermPropertyValues(element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Follows relation Properties from the term to its IPropertyValueSet elements, drops nodoc
     * sets, and hands each set to produceTermPropertyValue with its own position and the filtered
     * total. Error code 3_1_1.
     */
    private void produceTermPropertyValues(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.ITerm.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.analyst.IPropertyValueSet.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("outputStereotype", "None");
            generatedNodeinstance.setParameter("relation", "Properties");
            generatedNodeinstance.setParameter("sequenceMode", true);
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceTermPropertyValue((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Produces no node of its own but navigates a second time: relation Value leads from the value
     * set to each IPropertyValue. For each value it emits three character runs in order: a
     * separator, the key label, and the value text. Two values in one set give six runs when each
     * value's Key relation yields exactly one property. Error code 3_1_1_1.
     */
    private void produceTermPropertyValue(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.IPropertyValueSet.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.analyst.IPropertyValue.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("outputStereotype", "None");
            generatedNodeinstance.setParameter("relation", "Value");
            generatedNodeinstance.setParameter("sequenceMode", true);
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                IElement elt;
                elt = (IElement) navigationResults.get(cpt);
                // The order of the three runs is fixed: separator, then key label, then value, all
                // with the value's context entry pushed.
                produceTermPropertySeparator(elt, cpt, navigationResults.size(), context);
                produceTermPropertyKeys(elt, cpt, navigationResults.size(), context);
                produceTermPropertyValueText(elt, cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Emits a character run with empty text in style Emphaseple before each value's key; it is
     * produced for every value, including the first in a set. Error code 3_1_1_1_1.
     */
    private void produceTermPropertySeparator(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "");
            generatedNodeinstance.setParameter("characterStyle", "Emphaseple");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Follows relation Key from the property value to IProperty and emits a label run for each
     * result not stereotyped nodoc. If the key property is nodoc, no label is written, but
     * produceTermPropertyValueText still writes the value. Error code 3_1_1_1_2.
     */
    private void produceTermPropertyKeys(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setInputMetaclass(com.garvato.modelio.api.model.analyst.IPropertyValue.class);
            generatedNodeinstance.setOutputMetaclass(com.garvato.modelio.api.model.analyst.IProperty.class);
            generatedNodeinstance.setParameter("sort", false);
            generatedNodeinstance.setParameter("outputStereotype", "None");
            generatedNodeinstance.setParameter("relation", "Key");
            generatedNodeinstance.setParameter("sequenceMode", true);
            generatedNodeinstance.setParameter("inputStereotype", "None");
            //-----------
            INavigationBehavior navigationBehavior = (INavigationBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            AbstractList<IElement> navigationResults = navigationBehavior.navigate(generatedNodeinstance, element, nbInputElement, nbElements, context);
            filterNodoc(navigationResults);
            for (int cpt = 0; cpt < navigationResults.size(); ++cpt) {
                context.addContext(new IterationContext((IElement) navigationResults.get(cpt)));
                produceTermPropertyKeyLabel((IElement) navigationResults.get(cpt), cpt, navigationResults.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_2", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Emits a label run with the $Name pattern followed by " : ", in style Emphaseple, the same
     * style as the separator run; it is produced against the key property, not the value. Error
     * code 3_1_1_1_2_1.
     */
    private void produceTermPropertyKeyLabel(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "$Name : ");
            generatedNodeinstance.setParameter("characterStyle", "Emphaseple");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_2_1", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }

    /**
     * Emits a value run with the $Value pattern in style Accentuation, produced against the
     * IPropertyValue element itself after its key label. Error code 3_1_1_1_3.
     */
    private void produceTermPropertyValueText(IElement element, int nbInputElement, int nbElements, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance generatedNodeinstance = new NodeInstance();
            generatedNodeinstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            generatedNodeinstance.setContext(activationContext);
            generatedNodeinstance.setParameter("text", "$Value");
            generatedNodeinstance.setParameter("characterStyle", "Accentuation");
            //-----------
            IProductionBehavior productionBehavior = (IProductionBehavior) (generatedNodeinstance.getNodeType().getNodeBehavior());
            productionBehavior.beginProduction(generatedNodeinstance, element, nbInputElement, nbElements, context);
            if (productionBehavior.endProduction(generatedNodeinstance, context)) {
                //succeed
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_3", "ExtendedDictionary",e.getLocalizedMessage());
        }
    }
}
