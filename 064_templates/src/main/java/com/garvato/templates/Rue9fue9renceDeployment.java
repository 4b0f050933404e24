/*
 * Generates a reference document for deployment artifacts by building, in code, a fixed tree of
 * document-publisher node instances and calling each node's begin and end production steps in
 * nesting order. activate starts from the caller's root elements and walks two branches under each
 * one: a catalogue table with one row per artifact found beneath it, then one detail section per
 * artifact with its owner path, description notes, external documents, stereotypes, file name,
 * diagrams and manifested elements. Every node shares the single ActivationContext built in the
 * constructor, and every navigation step drops nodoc-stereotyped results before iterating. Each
 * navigation loop adds a fresh IterationContext for the element it is on and removes it after that
 * element's children. A failure leaves activate as a TemplateNodeException whose code comes from
 * the method where the underlying exception was first caught.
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
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IArtifact;
import com.garvato.modelio.api.model.uml.statik.IManifestation;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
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

/**
 * State is held in two fields set once in the constructor; every activate call on the same
 * instance writes its target format, mode, content and revisions into the same activationContext
 * object, so one instance's runs share that context.
 */
public class Rue9fue9renceDeployment implements ITemplate {

	/**
	 * Handed to every node instance through setContext and read by the parameter accessors; each
	 * endProduction that returns true raises its production count by one.
	 */
	private ActivationContext activationContext;
    /**
     * Taken from DocumentPublisherLogger in the constructor; used for start and end timestamps at
     * info level and for wrapped exceptions at debug level.
     */
    private Logger logger;
    /**
     * Registers seventeen node types with the NodeManager singleton, each wrapped in its own
     * NodeInstance. The constructor calls it before anything else, so these registrations are in
     * place before activate builds node instances that name their types by fully qualified
     * class-name strings, such as the SectionType string used in produceArtifactSection.
     */
    private void loadAllNodes() {

            NodeManager nodeManager = NodeManager.getInstance();
            
            // The list only gathers the types so one loop can register them; registration follows
            // the order of the add calls below.
            AbstractList<INodeType> nodeTypes = new ArrayList<INodeType>();

            nodeTypes.add(new RootType());
            nodeTypes.add(new ReferenceType());
            nodeTypes.add(new SmartFinderType());
            nodeTypes.add(new TableCellType());
            nodeTypes.add(new DiagramType());
            nodeTypes.add(new TableType());
            nodeTypes.add(new ParagraphType());
            nodeTypes.add(new DummyNodeType());
            nodeTypes.add(new SmartNavigationType());
            nodeTypes.add(new ProcedureType());
            nodeTypes.add(new ExternDocumentNavigationType());
            nodeTypes.add(new ExternDocumentType());
            nodeTypes.add(new CommaSeparatedListType());
            nodeTypes.add(new SectionType());
            nodeTypes.add(new NoteNavigationType());
            nodeTypes.add(new NodeCallType());
            nodeTypes.add(new CharacterType());

		// A fresh NodeInstance is made per type and registerNode is called once per type each time
		// a template object is constructed.
		for (INodeType currentNodeType : nodeTypes) {
                nodeManager.registerNode(new NodeInstance(currentNodeType));
            }
		}
        /**
         * This method filters the list by removing the elements with a stereotype equals to nodoc
         * @param results a list of IElement, modified in place
         */
        protected void filterNodoc(AbstractList<IElement> results) {

            // The loop walks a copy because results itself is changed inside it; removing from the
            // list a for-each is walking would make its iterator fail with
            // ConcurrentModificationException. List.remove(Object) drops the first equal entry, so
            // an element listed twice appears twice in the copy and both entries are removed.
            ArrayList<IElement> toBeRemoved = new ArrayList<IElement>(results);
            for (IElement currentElement : toBeRemoved) {
                // Only IModelElement instances are checked for the literal stereotype nodoc; any
                // IElement that is not an IModelElement is never removed.
                if ((currentElement instanceof IModelElement) && ((IModelElement)currentElement).isStereotyped("nodoc")) {
                    results.remove(currentElement);
                }
            }
        }

    /**
     * Builds a ready-to-use template: node types first, then the logger, then a new
     * ActivationContext holding ten parameters. activationContext has to exist before the
     * addParameter calls, while loadAllNodes touches neither field, so it can run first.
     */
    public Rue9fue9renceDeployment() {
                this.loadAllNodes();
                logger = DocumentPublisherLogger.getInstance();
                activationContext = new ActivationContext();

                // Arguments run name, description, default: Title is described as Document title
                // and defaults to Document. Every default is a string.
                activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));

                activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));

                activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));

                activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));

                activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));

                activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));

                activationContext.addParameter(new TemplateParameter("Company", "Document company", "Example Company"));

                activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));

                activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
                // TOC Depth is the only parameter whose name contains a space and whose default is
                // a number, held as the string 3; nothing in this class reads it back.
                activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
            }

    @Override
    public TemplateParameter getParameter(String pParameterName) {
        // Looks the name up in activationContext, the same context object activate later passes to
        // every node instance.
        return activationContext.getParameter(pParameterName);
    }

    @Override
    public AbstractList<TemplateParameter> getParameters() {
        // Returns what the context holds, which right after construction is the ten parameters
        // added in the constructor.
        return activationContext.getParameters();
    }

    @Override
    public String getTemplateDescription() {
            // Builds the description text with a lone carriage return as the line break after each
            // of the three header lines.
            String description ="";
    	
                  description += "Objectif: Guide de r\u00e9f\u00e9rence des productions et des \u00e9l\u00e9ments externes.\r";
                  description += "Applicable sur: Packages\r";
                  description += "Quand: Gestion de projet, int\u00e9gration, d\u00e9ploiement.\r";
                  
        
            // A second carriage return in a row, giving the empty line that separates the header
            // lines from the catalogue summary sentence.
            description +="\r";
        
            // The same wording appears again as a literal in the root node's description parameter
            // inside activate, there with CR LF breaks; neither is derived from the other, so a
            // change to one does not reach the other.
            description +="Un catalogue de tous les art\u00e9facts. Description d\u00e9taill\u00e9e de chacun d'entre eux, incluant son type (i.e. les st\u00e9r\u00e9otypes) et les \u00e9l\u00e9ments manifest\u00e9s.";
        return description;
    }

    @Override
    public String getTemplateName() {
       // The same accented name is hard-coded in the log messages and as the second argument of
       // every TemplateNodeException in this class; none of those read it from this method.
       return "R\u00e9f\u00e9renceDeployment";
    }

    @Override
    public boolean activate(String baseFile, String targetFile, AbstractList<IModelElement> rootElements, GenerationMode mode, Target targetFormat, int baseTitleLevel, AbstractList<DocumentContent> documentContent,AbstractList<Revision> revisionsList) throws TemplateNodeException, FormatNotImplementedException {
            logger.info("R\u00e9f\u00e9renceDeployment activated at " + Calendar.getInstance().getTime());
            try {
                // Run-specific settings go onto the shared activationContext before any node is
                // created, because every node instance below receives this context through
                // setContext. A second activate call on the same instance overwrites these four
                // values.
                activationContext.setTargetFormat(targetFormat);
                activationContext.setMode(mode);
                activationContext.setDocumentContent(documentContent);
                activationContext.setRevisions(revisionsList);

                // The root node is built here instead of in a helper because it is driven
                // differently from the others: beginProduction once per root element,
                // endProduction once after all of them.
                NodeInstance rootNodeInstance = new NodeInstance();

                // The class-name string selects the node type; the cast to RootBehavior further
                // down fails with ClassCastException if that type's behavior is anything else, and
                // the generic handler then rewraps it with code 1.
                rootNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
                rootNodeInstance.setContext(activationContext);
                // Root parameters are fixed literals set when the template was laid out, not
                // values computed during this run; creationDate and modificationDate in particular
                // are constant text, not the current time.
                rootNodeInstance.setParameter("releaseNotes", "");
                rootNodeInstance.setParameter("creationDate", "Wed Aug 27 16:12:05 CEST 2008");
                rootNodeInstance.setParameter("description", "Objectif: Guide de r\u00e9f\u00e9rence des productions et des \u00e9l\u00e9ments externes.\r\nApplicable sur: Packages\r\nQuand: Gestion de projet, int\u00e9gration, d\u00e9ploiement.\r\n\r\nUn catalogue de tous les art\u00e9facts. Description d\u00e9taill\u00e9e de chacun d'entre eux, incluant son type (i.e. les st\u00e9r\u00e9otypes) et les \u00e9l\u00e9ments manifest\u00e9s.");
                // Encoded text passed to the root node as-is; nothing in this class builds or
                // parses it, so editing the parameters declared in the constructor does not change
                // it.
                rootNodeInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
                rootNodeInstance.setParameter("modificationDate", "Tue Dec 20 13:42:53 CET 2011");
                // baseFile and targetFile are first given empty text, and the two later calls set
                // them again from the method arguments.
                rootNodeInstance.setParameter("baseFile", "");
                rootNodeInstance.setParameter("targetFile", "");
                rootNodeInstance.setParameter("version", "");
                rootNodeInstance.setParameter("targetFile", targetFile);
                rootNodeInstance.setParameter("baseFile", baseFile);
                // The size is read once; with an empty list the loop runs zero times, yet
                // endProduction on the root still runs after it.
                int nbRootElements = rootElements.size();
                // One behavior object and one rootNodeInstance are reused for every root element
                // rather than recreated per element.
                RootBehavior rootNodeBehavior = (RootBehavior)rootNodeInstance.getNodeType().getNodeBehavior();
                for (int rootCount = 0; rootCount<nbRootElements; rootCount++) {
                       // Each root element gets its own IterationContext with titleLevel set to
                       // baseTitleLevel, so nothing added to one root's context carries over to
                       // the next root.
                       IterationContext myIterationContext = new IterationContext(rootElements.get(rootCount));
                       IElement currentRootElement = rootElements.get(rootCount);
                       myIterationContext.setParameter("titleLevel", baseTitleLevel);
                       // The root node is opened for this element with its index and the root
                       // count, e.g. indices 0 and 1 with a count of 2 when two packages are
                       // selected, and the package branch is then produced before the next root is
                       // opened.
                       rootNodeBehavior.beginProduction(rootNodeInstance, currentRootElement, rootCount ,  nbRootElements , myIterationContext);
                       this.processPackage(currentRootElement, rootCount, nbRootElements, myIterationContext);
                }
               // Closed only once for all roots and with a null iteration context, unlike every
               // other node here, which passes the context it was opened with; a true result
               // counts one production.
               if(rootNodeBehavior.endProduction(rootNodeInstance, null )) {
                   activationContext.incrementProductionCount();
               }
           } catch (TemplateNodeException te) {
               throw te;
           } catch (Exception e) {
               // Any other exception is logged at debug level and replaced by a
               // TemplateNodeException with code 1 whose message is the original's localized
               // message, which is null for exceptions created without one; the original exception
               // object is not passed to the new one.
               logger.debug(e);
               throw new TemplateNodeException("1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
           }
            // Reached only when nothing was thrown, and the method then returns true; in this code
            // a failure is always reported by an exception, never by a false result.
            logger.info("R\u00e9f\u00e9renceDeployment completed at" + Calendar.getInstance().getTime());
            return true;
    }

    // ******************** Template Methods ****************

    //  Process model element Package

    private void processPackage(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Pass-through for a root element whose only work is the catalogue section. Its wrapper
        // code is 1, the same as in activate, so a code of 1 alone does not tell which of the two
        // caught the failure.
        try {this.produceArtifactSection(currentElement, nodeCount, nbElements, myIterationContext);

            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document section Section

    private void produceArtifactSection(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Opens the top-level catalogue section for one root element, then calls the artifact
        // table and the per-artifact detail sections, and closes it; both calls happen between
        // beginProduction and endProduction of this one section.
        try {NodeInstance someSectionTypeInstance = new NodeInstance();
            //  The Section Type node type
            someSectionTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            someSectionTypeInstance.setContext(this.activationContext);

            // startOnNewPage and removeEmptySection are true, and the heading text is a fixed
            // title with no placeholder, so every root element's section gets the same heading
            // text.
            someSectionTypeInstance.setParameter("startOnNewPage", true);

            someSectionTypeInstance.setParameter("text", "Catalogue d'art\u00e9facts");

            someSectionTypeInstance.setParameter("removeEmptySection", true);

            // Style Titre n here, while each artifact's detail section uses Titre n+1.
            someSectionTypeInstance.setParameter("sectionStyle", "Titre n");

            someSectionTypeInstance.setParameter("numbering", true);

            someSectionTypeInstance.setParameter("showIcon", false);

            someSectionTypeInstance.setParameter("alternativeText", "");


            // The cast assumes the SectionType behavior implements IProductionBehavior; if it does
            // not, the ClassCastException is rewrapped below with code 1_1.
            IProductionBehavior someSectionTypeNodeBehavior = (IProductionBehavior)someSectionTypeInstance.getNodeType().getNodeBehavior();

            // The section is opened for the root element itself, with the index and count that
            // activate passed for it.
            someSectionTypeNodeBehavior.beginProduction(someSectionTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by ArtifactSection


            this.produceArtifactTable(currentElement, nodeCount, nbElements, myIterationContext);


            this.produceArtifactDetails(currentElement, nodeCount, nbElements, myIterationContext);


            // endProduction receives the same iteration context given to beginProduction; a true
            // result adds one to the shared production count, a step every production node in this
            // class repeats.
            if(someSectionTypeNodeBehavior.endProduction(someSectionTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 1_1 marks the section as the first child of level 1; each deeper node appends
            // one segment, the last one giving its position among siblings, e.g. 1_1_2 is
            // produceArtifactDetails, the second child of this section.
            throw new TemplateNodeException("1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document table ArtifactTable

    private void produceArtifactTable(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Creates the catalogue table for the current root element. Only headerTitle0 and
        // headerTitle1 carry text, Name and Summary, matching the columnIndex values 0 and 1 of
        // the two cells produced per artifact; headerTitle2 through headerTitle49 are all set to
        // empty text.
        try {NodeInstance someTableTypeInstance = new NodeInstance();
            //  The Table Type node type
            someTableTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            someTableTypeInstance.setContext(this.activationContext);

            someTableTypeInstance.setParameter("headerTitle39", "");

            someTableTypeInstance.setParameter("headerTitle38", "");

            someTableTypeInstance.setParameter("headerTitle36", "");

            someTableTypeInstance.setParameter("headerTitle37", "");

            someTableTypeInstance.setParameter("headerTitle34", "");

            someTableTypeInstance.setParameter("headerTitle35", "");

            someTableTypeInstance.setParameter("headerTitle32", "");

            // tableWithHeader is false for this table, whereas the manifestation table sets it to
            // true; header titles are set in both cases.
            someTableTypeInstance.setParameter("tableWithHeader", false);

            someTableTypeInstance.setParameter("headerTitle33", "");

            someTableTypeInstance.setParameter("headerTitle30", "");

            someTableTypeInstance.setParameter("headerTitle31", "");

            // headerAlignment, tableStyle, horizontal, nbLines, caption and tableAlignment are the
            // table-wide settings; every other key here is a header title, set in no numeric
            // order.
            someTableTypeInstance.setParameter("headerAlignment", "CENTER");

            someTableTypeInstance.setParameter("tableStyle", "TableauNormal");

            someTableTypeInstance.setParameter("headerTitle28", "");

            someTableTypeInstance.setParameter("headerTitle27", "");

            someTableTypeInstance.setParameter("headerTitle29", "");

            someTableTypeInstance.setParameter("headerTitle23", "");

            someTableTypeInstance.setParameter("headerTitle24", "");

            someTableTypeInstance.setParameter("headerTitle25", "");

            someTableTypeInstance.setParameter("headerTitle26", "");

            someTableTypeInstance.setParameter("headerTitle20", "");

            someTableTypeInstance.setParameter("horizontal", true);

            someTableTypeInstance.setParameter("headerTitle21", "");

            someTableTypeInstance.setParameter("headerTitle22", "");

            someTableTypeInstance.setParameter("headerTitle19", "");

            someTableTypeInstance.setParameter("headerTitle18", "");

            someTableTypeInstance.setParameter("headerTitle17", "");

            someTableTypeInstance.setParameter("headerTitle16", "");

            someTableTypeInstance.setParameter("headerTitle10", "");

            someTableTypeInstance.setParameter("headerTitle11", "");

            someTableTypeInstance.setParameter("headerTitle14", "");

            someTableTypeInstance.setParameter("headerTitle15", "");

            someTableTypeInstance.setParameter("headerTitle0", "Name");

            someTableTypeInstance.setParameter("headerTitle12", "");

            someTableTypeInstance.setParameter("headerTitle1", "Summary");

            someTableTypeInstance.setParameter("headerTitle13", "");

            someTableTypeInstance.setParameter("headerTitle2", "");

            someTableTypeInstance.setParameter("headerTitle3", "");

            someTableTypeInstance.setParameter("headerTitle4", "");

            someTableTypeInstance.setParameter("headerTitle5", "");

            someTableTypeInstance.setParameter("headerTitle6", "");

            someTableTypeInstance.setParameter("headerTitle7", "");

            someTableTypeInstance.setParameter("headerTitle8", "");

            someTableTypeInstance.setParameter("headerTitle9", "");

            someTableTypeInstance.setParameter("headerTitle49", "");

            // nbLines is 2 here and in the manifestation table, equal to the number of header
            // titles given text in each.
            someTableTypeInstance.setParameter("nbLines", 2);

            someTableTypeInstance.setParameter("caption", "");

            someTableTypeInstance.setParameter("headerTitle40", "");

            someTableTypeInstance.setParameter("tableAlignment", "BOTH");

            someTableTypeInstance.setParameter("headerTitle42", "");

            someTableTypeInstance.setParameter("headerTitle41", "");

            someTableTypeInstance.setParameter("headerTitle44", "");

            someTableTypeInstance.setParameter("headerTitle43", "");

            someTableTypeInstance.setParameter("headerTitle46", "");

            someTableTypeInstance.setParameter("headerTitle45", "");

            someTableTypeInstance.setParameter("headerTitle48", "");

            someTableTypeInstance.setParameter("headerTitle47", "");


            IProductionBehavior someTableTypeNodeBehavior = (IProductionBehavior)someTableTypeInstance.getNodeType().getNodeBehavior();

            // The table is opened for the root element; its rows are produced by
            // produceArtifactRows before the table is closed.
            someTableTypeNodeBehavior.beginProduction(someTableTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by ArtifactTable


            this.produceArtifactRows(currentElement, nodeCount, nbElements, myIterationContext);


            if(someTableTypeNodeBehavior.endProduction(someTableTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 1_1_1: first child of the catalogue section.
            throw new TemplateNodeException("1_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node Artifacts

    private void produceArtifactRows(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Finds the artifacts to list and produces the two cells of each one's row. The finder
        // takes an IModelTree input and yields IArtifact outputs with sort set to true, and nodoc
        // results are dropped before the count is taken, so the indexes passed down are positions
        // in the filtered list.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            // Input and output metaclasses tell the finder what it starts from and what it
            // collects; the same pair is set again in produceArtifactDetails.
            shortcutNodeNodeInstance.setInputMetaclass(IModelTree.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IArtifact.class);

            // The three stereotype filters all receive the literal string None.
            shortcutNodeNodeInstance.setParameter("sort", true);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("parentFilterStereotype", "None");

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            // filterNodoc removes entries from this very list, so the list that navigate returns
            // has to support removal; if it throws UnsupportedOperationException, the failure is
            // reported with code 1_1_1_1.
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            // Example: if navigation yields four artifacts and one of them is stereotyped nodoc,
            // the count is 3 and the cells are produced with indexes 0, 1 and 2 and a count of 3.
            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                // A new IterationContext for the artifact is added before its two cells and
                // removed after them, so each artifact is handled with the same outer context.
                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element Artifact
                this.produceNameCell(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                // Name cell first, then summary cell; these calls follow the columnIndex order 0
                // then 1.
                this.produceSummaryCell(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 1_1_1_1: first child of the catalogue table.
            throw new TemplateNodeException("1_1_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document tableCell NameCell

    private void produceNameCell(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Produces the column 0 cell of an artifact's row. The cell's own text is empty; the
        // nested reference node carries $Name for the artifact.
        try {NodeInstance someTableCellTypeInstance = new NodeInstance();
            //  The Table Cell Type node type
            someTableCellTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            someTableCellTypeInstance.setContext(this.activationContext);

            someTableCellTypeInstance.setParameter("insertionEnabled", true);

            someTableCellTypeInstance.setParameter("alignment", "LEFT");

            someTableCellTypeInstance.setParameter("text", "");

            someTableCellTypeInstance.setParameter("paragraphStyle", "Normal");

            someTableCellTypeInstance.setParameter("characterStyle", "None");

            // columnIndex 0 pairs this cell with the Name header; produceSummaryCell uses 1.
            someTableCellTypeInstance.setParameter("columnIndex", 0);


            IProductionBehavior someTableCellTypeNodeBehavior = (IProductionBehavior)someTableCellTypeInstance.getNodeType().getNodeBehavior();

            // currentElement here is the artifact selected in produceArtifactRows, not the root
            // package.
            someTableCellTypeNodeBehavior.beginProduction(someTableCellTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by NameCell


            this.produceNameReference(currentElement, nodeCount, nbElements, myIterationContext);


            if(someTableCellTypeNodeBehavior.endProduction(someTableCellTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 1_1_1_1_1: first child of the row loop.
            throw new TemplateNodeException("1_1_1_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document reference NameReference

    private void produceNameReference(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Reference node for the artifact with text $Name, passed as a literal; expanding that
        // token is left to the ReferenceType behavior.
        try {NodeInstance someReferenceTypeInstance = new NodeInstance();
            //  The Reference Type node type
            someReferenceTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            someReferenceTypeInstance.setContext(this.activationContext);

            someReferenceTypeInstance.setParameter("text", "$Name");


            IProductionBehavior someReferenceTypeNodeBehavior = (IProductionBehavior)someReferenceTypeInstance.getNodeType().getNodeBehavior();

            // No children: beginProduction is followed directly by endProduction.
            someReferenceTypeNodeBehavior.beginProduction(someReferenceTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);



            if(someReferenceTypeNodeBehavior.endProduction(someReferenceTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Deepest code under the name cell; an error in the reference node leaves activate
            // with this code because every caller above rethrows TemplateNodeException unchanged.
            throw new TemplateNodeException("1_1_1_1_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document tableCell SummaryCell

    private void produceSummaryCell(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Column 1 cell for the artifact, with empty text of its own; what goes in it comes from
        // the artifact's notes named summary, produced one after another inside it. An artifact
        // with no such note still has the cell opened and closed.
        try {NodeInstance someTableCellTypeInstance = new NodeInstance();
            //  The Table Cell Type node type
            someTableCellTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            someTableCellTypeInstance.setContext(this.activationContext);

            someTableCellTypeInstance.setParameter("insertionEnabled", true);

            someTableCellTypeInstance.setParameter("alignment", "LEFT");

            someTableCellTypeInstance.setParameter("text", "");

            someTableCellTypeInstance.setParameter("paragraphStyle", "Normal");

            someTableCellTypeInstance.setParameter("characterStyle", "None");

            // columnIndex 1 pairs this cell with the Summary header.
            someTableCellTypeInstance.setParameter("columnIndex", 1);


            IProductionBehavior someTableCellTypeNodeBehavior = (IProductionBehavior)someTableCellTypeInstance.getNodeType().getNodeBehavior();

            // The cell is opened for the artifact; the note navigation below starts from the same
            // artifact.
            someTableCellTypeNodeBehavior.beginProduction(someTableCellTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by SummaryCell


            this.produceSummaryNotes(currentElement, nodeCount, nbElements, myIterationContext);


            if(someTableCellTypeNodeBehavior.endProduction(someTableCellTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 1_1_1_1_2: second child of the row loop, after the name cell's 1_1_1_1_1.
            throw new TemplateNodeException("1_1_1_1_2", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node Notes

    private void produceSummaryNotes(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Selects the artifact's notes whose note name is summary, unsorted, and produces one
        // character run per note inside the summary cell; the input metaclass is IModelElement and
        // the output INote.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IModelElement.class);
            shortcutNodeNodeInstance.setOutputMetaclass(INote.class);

            shortcutNodeNodeInstance.setParameter("noteName", "summary");

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            // Notes go through the same nodoc filter; a note is removed only if it is itself an
            // IModelElement stereotyped nodoc.
            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                // Per-note IterationContext, added before the character node and removed after it,
                // the same pairing every navigation loop here uses.
                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element Note
                this.produceSummaryCharacter(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 1_1_1_1_2_1: first child of the summary cell.
            throw new TemplateNodeException("1_1_1_1_2_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document character SummaryCharacter

    private void produceSummaryCharacter(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Writes the note's $Content as a character run with characterStyle None; currentElement
        // is the note, not the artifact. Example: an artifact with two summary notes gets two runs
        // in its cell, produced with nodeCount 0 then 1 and nbElements 2.
        try {NodeInstance someCharacterTypeInstance = new NodeInstance();
            //  The Character Type node type
            someCharacterTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            someCharacterTypeInstance.setContext(this.activationContext);

            someCharacterTypeInstance.setParameter("text", "$Content");

            someCharacterTypeInstance.setParameter("characterStyle", "None");


            IProductionBehavior someCharacterTypeNodeBehavior = (IProductionBehavior)someCharacterTypeInstance.getNodeType().getNodeBehavior();

            someCharacterTypeNodeBehavior.beginProduction(someCharacterTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by SummaryCharacter


            if(someCharacterTypeNodeBehavior.endProduction(someCharacterTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Seven segments, one per nesting level from the package down to this character run.
            throw new TemplateNodeException("1_1_1_1_2_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node ArtifactDetails

    private void produceArtifactDetails(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Second pass over the artifacts: the finder is set up exactly as in produceArtifactRows,
        // with the same metaclasses, sort flag and stereotype filters, and filtered the same way,
        // so the detail sections follow the catalogue rows' order whenever navigation returns the
        // same list both times.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IModelTree.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IArtifact.class);

            shortcutNodeNodeInstance.setParameter("sort", true);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("parentFilterStereotype", "None");

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            // Navigation runs again here instead of reusing the rows' list; the two lists are
            // separate objects, filtered separately.
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                // The artifact's own IterationContext stays in place for the whole detail section
                // and is removed once processArtifact returns.
                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element Artifact
                this.processArtifact(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 1_1_2: second child of the catalogue section, after the table's 1_1_1.
            throw new TemplateNodeException("1_1_2", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Process model element Artifact

    private void processArtifact(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Entry for one artifact's detail branch. Codes restart at 2 here, so failures inside the
        // detail section carry codes beginning with 2 rather than extending 1_1_2; for example a
        // failure in the file name character run surfaces as 2_1_5_1.
        try {this.produceArtifactSectionDetail(currentElement, nodeCount, nbElements, myIterationContext);

            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document section ArtifactSectionDetail

    private void produceArtifactSectionDetail(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Opens a numbered section titled with the artifact's $Name and fills it in a fixed order:
        // owner line, description notes, external documents, stereotypes, file name, diagrams,
        // manifestation table. The child codes 2_1_2 to 2_1_7 follow that call order, while the
        // owner block, called first, has codes starting at 3.
        try {NodeInstance someSectionTypeInstance = new NodeInstance();
            //  The Section Type node type
            someSectionTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            someSectionTypeInstance.setContext(this.activationContext);

            // setBookmark(true) is called on this section only; no other node in the class, the
            // catalogue section included, sets it.
            someSectionTypeInstance.setBookmark(true);

            someSectionTypeInstance.setParameter("startOnNewPage", true);

            someSectionTypeInstance.setParameter("text", "$Name");

            someSectionTypeInstance.setParameter("removeEmptySection", true);

            // Titre n+1 against Titre n for the catalogue section; startOnNewPage is also true, so
            // each artifact's section asks for its own page.
            someSectionTypeInstance.setParameter("sectionStyle", "Titre n+1");

            someSectionTypeInstance.setParameter("numbering", true);

            someSectionTypeInstance.setParameter("showIcon", false);

            someSectionTypeInstance.setParameter("alternativeText", "");


            IProductionBehavior someSectionTypeNodeBehavior = (IProductionBehavior)someSectionTypeInstance.getNodeType().getNodeBehavior();

            // currentElement is the artifact chosen in produceArtifactDetails; every child below
            // receives that same artifact with the same index and count.
            someSectionTypeNodeBehavior.beginProduction(someSectionTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by ArtifactSectionDetail


            this.processOwner(currentElement, nodeCount, nbElements, myIterationContext);


            // Description notes come after the owner line and before the external documents.
            this.produceDescriptionNotes(currentElement, nodeCount, nbElements, myIterationContext);


            this.produceExternDocuments(currentElement, nodeCount, nbElements, myIterationContext);


            this.produceStereotypeParagraph(currentElement, nodeCount, nbElements, myIterationContext);


            this.produceFileNameParagraph(currentElement, nodeCount, nbElements, myIterationContext);


            // Diagrams come after the file name paragraph and before the manifestation table.
            this.produceDiagrams(currentElement, nodeCount, nbElements, myIterationContext);


            this.produceManifestationTable(currentElement, nodeCount, nbElements, myIterationContext);


            if(someSectionTypeNodeBehavior.endProduction(someSectionTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 2_1: first child of the detail level 2.
            throw new TemplateNodeException("2_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node DescriptionNotes

    private void produceDescriptionNotes(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Selects the artifact's notes named description, unsorted and filtered for nodoc, and
        // writes each as its own paragraph; with no such note nothing is produced here, while the
        // enclosing section is still produced.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IModelElement.class);
            shortcutNodeNodeInstance.setOutputMetaclass(INote.class);

            shortcutNodeNodeInstance.setParameter("noteName", "description");

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element Note
                this.produceDescriptionParagraph(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 2_1_2: second child of the detail section, after the owner block, whose codes
            // start at 3.
            throw new TemplateNodeException("2_1_2", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document paragraph DescriptionParagraph

    private void produceDescriptionParagraph(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // One paragraph per description note with text $Content, paragraph style Texte and
        // character style Policepardfaut; currentElement is the note.
        try {NodeInstance someParagraphTypeInstance = new NodeInstance();
            //  The Paragraph Type node type
            someParagraphTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            someParagraphTypeInstance.setContext(this.activationContext);

            someParagraphTypeInstance.setParameter("text", "$Content");

            someParagraphTypeInstance.setParameter("paragraphStyle", "Texte");

            someParagraphTypeInstance.setParameter("characterStyle", "Policepardfaut");

            // removeEmptyParagraph is false, unlike the stereotype paragraph, which sets it to
            // true.
            someParagraphTypeInstance.setParameter("removeEmptyParagraph", false);


            IProductionBehavior someParagraphTypeNodeBehavior = (IProductionBehavior)someParagraphTypeInstance.getNodeType().getNodeBehavior();

            someParagraphTypeNodeBehavior.beginProduction(someParagraphTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by DescriptionParagraph


            if(someParagraphTypeNodeBehavior.endProduction(someParagraphTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_2_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node ExternDocuments

    private void produceExternDocuments(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Finds the artifact's external documents named description, input IElement and output
        // IExternDocument, unsorted, and produces each one. The name goes in externDocName here,
        // not noteName as in the note navigations, though both ask for description.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IElement.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IExternDocument.class);

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("externDocName", "description");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                // Each external document is the current element while its node is produced.
                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element ExternDocument
                this.produceExternDocument(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_3", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document extern document ExternDocument

    private void produceExternDocument(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // The only production node here that receives no parameters: the ExternDocumentType
        // behavior gets just the context and the external document as currentElement.
        try {NodeInstance someExternDocumentTypeInstance = new NodeInstance();
            //  The Extern Document Type node type
            someExternDocumentTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
            someExternDocumentTypeInstance.setContext(this.activationContext);


            IProductionBehavior someExternDocumentTypeNodeBehavior = (IProductionBehavior)someExternDocumentTypeInstance.getNodeType().getNodeBehavior();

            someExternDocumentTypeNodeBehavior.beginProduction(someExternDocumentTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);



            if(someExternDocumentTypeNodeBehavior.endProduction(someExternDocumentTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 2_1_3_1: first child of the external-document loop.
            throw new TemplateNodeException("2_1_3_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document paragraph StereotypeParagraph

    private void produceStereotypeParagraph(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Paragraph with empty text of its own, style Texte and character style lev, that holds
        // the stereotype list; removeEmptyParagraph is true here, unlike the description and file
        // name paragraphs.
        try {NodeInstance someParagraphTypeInstance = new NodeInstance();
            //  The Paragraph Type node type
            someParagraphTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            someParagraphTypeInstance.setContext(this.activationContext);

            someParagraphTypeInstance.setParameter("text", "");

            someParagraphTypeInstance.setParameter("paragraphStyle", "Texte");

            someParagraphTypeInstance.setParameter("characterStyle", "lev");

            someParagraphTypeInstance.setParameter("removeEmptyParagraph", true);


            IProductionBehavior someParagraphTypeNodeBehavior = (IProductionBehavior)someParagraphTypeInstance.getNodeType().getNodeBehavior();

            // The paragraph is opened for the artifact even when it has no stereotypes; the
            // navigation inside decides whether anything goes into it.
            someParagraphTypeNodeBehavior.beginProduction(someParagraphTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by StereotypeParagraph


            this.produceStereotypes(currentElement, nodeCount, nbElements, myIterationContext);


            if(someParagraphTypeNodeBehavior.endProduction(someParagraphTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_4", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node Stereotypes

    private void produceStereotypes(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Navigates from the artifact over the relation Extension to IStereotype elements,
        // unsorted and filtered for nodoc, and produces one list node per result. Input metaclass
        // is IArtifact, as for diagrams and manifestations, whereas the finder and owner
        // navigations take IModelTree.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IArtifact.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IStereotype.class);

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("relation", "Extension");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                // Example: an artifact with stereotypes A and B calls produceStereotypeList twice,
                // with nodeCount 0 then 1 and nbElements 2, each time with the stereotype as
                // current element.
                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element Stereotype
                this.produceStereotypeList(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_4_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document CommaSeparatedList StereotypeList

    private void produceStereotypeList(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // A new comma-separated list node is created for each stereotype rather than one for all
        // of them; start separator, comma separator and empty end separator are set on every
        // instance, and the index and count passed in are the stereotype's position in the
        // filtered list.
        try {NodeInstance someCommaSeparatedListTypeInstance = new NodeInstance();
            //  The Comma Separated List Type node type
            someCommaSeparatedListTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            someCommaSeparatedListTypeInstance.setContext(this.activationContext);

            someCommaSeparatedListTypeInstance.setParameter("text", "");

            someCommaSeparatedListTypeInstance.setParameter("startSeparator", "St\u00e9r\u00e9otypes: ");

            someCommaSeparatedListTypeInstance.setParameter("characterStyle", "lev");

            someCommaSeparatedListTypeInstance.setParameter("separator", ",");

            someCommaSeparatedListTypeInstance.setParameter("endSeparator", "");


            IProductionBehavior someCommaSeparatedListTypeNodeBehavior = (IProductionBehavior)someCommaSeparatedListTypeInstance.getNodeType().getNodeBehavior();

            // The list node is opened for the stereotype, and the stereotype's name is its only
            // child.
            someCommaSeparatedListTypeNodeBehavior.beginProduction(someCommaSeparatedListTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by StereotypeList


            this.produceStereotypeName(currentElement, nodeCount, nbElements, myIterationContext);


            if(someCommaSeparatedListTypeNodeBehavior.endProduction(someCommaSeparatedListTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 2_1_4_1_1: the list node sits inside the stereotype loop 2_1_4_1.
            throw new TemplateNodeException("2_1_4_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document character StereotypeName

    private void produceStereotypeName(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Writes the stereotype's $Name in character style Policepardfaut inside its list node.
        try {NodeInstance someCharacterTypeInstance = new NodeInstance();
            //  The Character Type node type
            someCharacterTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            someCharacterTypeInstance.setContext(this.activationContext);

            someCharacterTypeInstance.setParameter("text", "$Name");

            someCharacterTypeInstance.setParameter("characterStyle", "Policepardfaut");


            IProductionBehavior someCharacterTypeNodeBehavior = (IProductionBehavior)someCharacterTypeInstance.getNodeType().getNodeBehavior();

            someCharacterTypeNodeBehavior.beginProduction(someCharacterTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by StereotypeName


            if(someCharacterTypeNodeBehavior.endProduction(someCharacterTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_4_1_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document paragraph FileNameParagraph

    private void produceFileNameParagraph(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Paragraph whose own text is the fixed label Nom de fichier: followed by a space, in
        // character style lev, with a character run for the artifact's $FileName as its child; it
        // is reached with no navigation, so it is produced once per artifact.
        try {NodeInstance someParagraphTypeInstance = new NodeInstance();
            //  The Paragraph Type node type
            someParagraphTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            someParagraphTypeInstance.setContext(this.activationContext);

            someParagraphTypeInstance.setParameter("text", "Nom de fichier: ");

            someParagraphTypeInstance.setParameter("paragraphStyle", "Texte");

            someParagraphTypeInstance.setParameter("characterStyle", "lev");

            // removeEmptyParagraph is false; the label text is never empty in any case.
            someParagraphTypeInstance.setParameter("removeEmptyParagraph", false);


            IProductionBehavior someParagraphTypeNodeBehavior = (IProductionBehavior)someParagraphTypeInstance.getNodeType().getNodeBehavior();

            someParagraphTypeNodeBehavior.beginProduction(someParagraphTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by FileNameParagraph


            this.produceFileName(currentElement, nodeCount, nbElements, myIterationContext);


            if(someParagraphTypeNodeBehavior.endProduction(someParagraphTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_5", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document character FileName

    private void produceFileName(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Character run $FileName with style Policepardfaut; currentElement is still the artifact,
        // since no navigation lies between the detail section and here.
        try {NodeInstance someCharacterTypeInstance = new NodeInstance();
            //  The Character Type node type
            someCharacterTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            someCharacterTypeInstance.setContext(this.activationContext);

            someCharacterTypeInstance.setParameter("text", "$FileName");

            someCharacterTypeInstance.setParameter("characterStyle", "Policepardfaut");


            IProductionBehavior someCharacterTypeNodeBehavior = (IProductionBehavior)someCharacterTypeInstance.getNodeType().getNodeBehavior();

            someCharacterTypeNodeBehavior.beginProduction(someCharacterTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by FileName


            if(someCharacterTypeNodeBehavior.endProduction(someCharacterTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_5_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node Diagrams

    private void produceDiagrams(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Navigates from the artifact over the relation named product to IAbstractDiagram
        // elements, unsorted and filtered for nodoc, and for each diagram produces the diagram
        // with its name as caption, then that diagram's description notes.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IArtifact.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IAbstractDiagram.class);

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("relation", "product");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                // The diagram, not the artifact, is the current element for both calls in this
                // iteration.
                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element AbstractDiagram
                this.produceDiagramCaption(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                // Caption first, then notes; both receive the diagram's index and the diagram
                // count.
                this.produceDiagramNotes(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 2_1_6: sixth child of the detail section.
            throw new TemplateNodeException("2_1_6", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document diagram DiagramCaption

    private void produceDiagramCaption(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // DiagramType node with caption $Name and paragraph style Normal, produced for the diagram
        // passed from produceDiagrams.
        try {NodeInstance someDiagramTypeInstance = new NodeInstance();
            //  The Diagram Type node type
            someDiagramTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            someDiagramTypeInstance.setContext(this.activationContext);

            someDiagramTypeInstance.setParameter("paragraphStyle", "Normal");

            someDiagramTypeInstance.setParameter("caption", "$Name");


            IProductionBehavior someDiagramTypeNodeBehavior = (IProductionBehavior)someDiagramTypeInstance.getNodeType().getNodeBehavior();

            someDiagramTypeNodeBehavior.beginProduction(someDiagramTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by DiagramCaption


            if(someDiagramTypeNodeBehavior.endProduction(someDiagramTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_6_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node DiagramNotes

    private void produceDiagramNotes(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Same note navigation as produceDescriptionNotes, noteName description and unsorted, but
        // starting from the diagram; each note becomes a paragraph in style Normal instead of
        // Texte.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IModelElement.class);
            shortcutNodeNodeInstance.setOutputMetaclass(INote.class);

            shortcutNodeNodeInstance.setParameter("noteName", "description");

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                // Each note gets its own IterationContext inside the diagram's, so the context
                // here is three levels below the artifact section's caller: artifact, diagram,
                // note.
                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element Note
                this.produceDiagramDescription(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_6_2", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document paragraph DiagramDescription

    private void produceDiagramDescription(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Paragraph with the note's $Content, style Normal, character style None and
        // removeEmptyParagraph false; currentElement is the diagram's note.
        try {NodeInstance someParagraphTypeInstance = new NodeInstance();
            //  The Paragraph Type node type
            someParagraphTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            someParagraphTypeInstance.setContext(this.activationContext);

            someParagraphTypeInstance.setParameter("text", "$Content");

            someParagraphTypeInstance.setParameter("paragraphStyle", "Normal");

            someParagraphTypeInstance.setParameter("characterStyle", "None");

            someParagraphTypeInstance.setParameter("removeEmptyParagraph", false);


            IProductionBehavior someParagraphTypeNodeBehavior = (IProductionBehavior)someParagraphTypeInstance.getNodeType().getNodeBehavior();

            someParagraphTypeNodeBehavior.beginProduction(someParagraphTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by DiagramDescription


            if(someParagraphTypeNodeBehavior.endProduction(someParagraphTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 2_1_6_2_1: under the diagram notes, which are the second child of the diagram
            // loop.
            throw new TemplateNodeException("2_1_6_2_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document table ManifestationTable

    private void produceManifestationTable(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Headed table of what the artifact manifests, with header titles Name and Description,
        // table style TrameclaireAccent1 and a caption built around $Name. tableWithHeader is
        // true, unlike the catalogue table; headerTitle2 to headerTitle49 are empty here as well.
        try {NodeInstance someTableTypeInstance = new NodeInstance();
            //  The Table Type node type
            someTableTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            someTableTypeInstance.setContext(this.activationContext);

            someTableTypeInstance.setParameter("headerTitle39", "");

            someTableTypeInstance.setParameter("headerTitle38", "");

            someTableTypeInstance.setParameter("headerTitle36", "");

            someTableTypeInstance.setParameter("headerTitle37", "");

            someTableTypeInstance.setParameter("headerTitle34", "");

            someTableTypeInstance.setParameter("headerTitle35", "");

            someTableTypeInstance.setParameter("headerTitle32", "");

            someTableTypeInstance.setParameter("tableWithHeader", true);

            someTableTypeInstance.setParameter("headerTitle33", "");

            someTableTypeInstance.setParameter("headerTitle30", "");

            someTableTypeInstance.setParameter("headerTitle31", "");

            someTableTypeInstance.setParameter("headerAlignment", "CENTER");

            someTableTypeInstance.setParameter("tableStyle", "TrameclaireAccent1");

            someTableTypeInstance.setParameter("headerTitle28", "");

            someTableTypeInstance.setParameter("headerTitle27", "");

            someTableTypeInstance.setParameter("headerTitle29", "");

            someTableTypeInstance.setParameter("headerTitle23", "");

            someTableTypeInstance.setParameter("headerTitle24", "");

            someTableTypeInstance.setParameter("headerTitle25", "");

            someTableTypeInstance.setParameter("headerTitle26", "");

            someTableTypeInstance.setParameter("headerTitle20", "");

            someTableTypeInstance.setParameter("horizontal", true);

            someTableTypeInstance.setParameter("headerTitle21", "");

            someTableTypeInstance.setParameter("headerTitle22", "");

            someTableTypeInstance.setParameter("headerTitle19", "");

            someTableTypeInstance.setParameter("headerTitle18", "");

            someTableTypeInstance.setParameter("headerTitle17", "");

            someTableTypeInstance.setParameter("headerTitle16", "");

            someTableTypeInstance.setParameter("headerTitle10", "");

            someTableTypeInstance.setParameter("headerTitle11", "");

            someTableTypeInstance.setParameter("headerTitle14", "");

            someTableTypeInstance.setParameter("headerTitle15", "");

            someTableTypeInstance.setParameter("headerTitle0", "Name");

            someTableTypeInstance.setParameter("headerTitle12", "");

            someTableTypeInstance.setParameter("headerTitle1", "Description");

            someTableTypeInstance.setParameter("headerTitle13", "");

            someTableTypeInstance.setParameter("headerTitle2", "");

            someTableTypeInstance.setParameter("headerTitle3", "");

            someTableTypeInstance.setParameter("headerTitle4", "");

            someTableTypeInstance.setParameter("headerTitle5", "");

            someTableTypeInstance.setParameter("headerTitle6", "");

            someTableTypeInstance.setParameter("headerTitle7", "");

            someTableTypeInstance.setParameter("headerTitle8", "");

            someTableTypeInstance.setParameter("headerTitle9", "");

            someTableTypeInstance.setParameter("headerTitle49", "");

            someTableTypeInstance.setParameter("nbLines", 2);

            // The inner double quotes are escaped for Java, and $Name between them is passed to
            // the table node as a literal; the table is produced for the artifact, so that is the
            // element current here.
            someTableTypeInstance.setParameter("caption", "- El\u00e9ments manifest\u00e9s par \"$Name\"");

            someTableTypeInstance.setParameter("headerTitle40", "");

            someTableTypeInstance.setParameter("tableAlignment", "BOTH");

            someTableTypeInstance.setParameter("headerTitle42", "");

            someTableTypeInstance.setParameter("headerTitle41", "");

            someTableTypeInstance.setParameter("headerTitle44", "");

            someTableTypeInstance.setParameter("headerTitle43", "");

            someTableTypeInstance.setParameter("headerTitle46", "");

            someTableTypeInstance.setParameter("headerTitle45", "");

            someTableTypeInstance.setParameter("headerTitle48", "");

            someTableTypeInstance.setParameter("headerTitle47", "");


            IProductionBehavior someTableTypeNodeBehavior = (IProductionBehavior)someTableTypeInstance.getNodeType().getNodeBehavior();

            // The table is opened once per artifact even when it manifests nothing; its rows come
            // from produceManifestations.
            someTableTypeNodeBehavior.beginProduction(someTableTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by ManifestationTable


            this.produceManifestations(currentElement, nodeCount, nbElements, myIterationContext);


            if(someTableTypeNodeBehavior.endProduction(someTableTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 2_1_7: last child of the detail section.
            throw new TemplateNodeException("2_1_7", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node Manifestations

    private void produceManifestations(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // First hop of a two-step navigation: from the artifact over the relation Utilized to
        // IManifestation elements. Nothing is produced at this level; each manifestation is only
        // passed on so that its manifested elements can be found.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IArtifact.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IManifestation.class);

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("relation", "Utilized");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                // The manifestation's IterationContext stays added while the second hop and its
                // cells run, and is removed before the next manifestation.
                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element Manifestation
                this.produceManifestedElements(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_7_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node ManifestedElements

    private void produceManifestedElements(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Second hop: from one manifestation over UtilizedElement to IModelElement targets,
        // filtered for nodoc; each target gets a name cell and then its description cells. Indexes
        // count targets within one manifestation, not across the table: two manifestations with
        // one target each give two rows, each produced with nodeCount 0 and nbElements 1.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IManifestation.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IModelElement.class);

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("relation", "UtilizedElement");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element ModelElement
                this.produceManifestedElementCell(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                // Name cell at column 0 first, then the description cells at column 1 from the
                // note navigation.
                this.produceManifestedElementDescription(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_7_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document tableCell ManifestedElementCell

    private void produceManifestedElementCell(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Column 0 cell whose own text is $Class $Name, two tokens separated by a space, both
        // passed as-is for the manifested element; unlike the catalogue's name cell it has no
        // child node.
        try {NodeInstance someTableCellTypeInstance = new NodeInstance();
            //  The Table Cell Type node type
            someTableCellTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            someTableCellTypeInstance.setContext(this.activationContext);

            someTableCellTypeInstance.setParameter("insertionEnabled", true);

            someTableCellTypeInstance.setParameter("alignment", "LEFT");

            someTableCellTypeInstance.setParameter("text", "$Class $Name");

            someTableCellTypeInstance.setParameter("paragraphStyle", "Normal");

            someTableCellTypeInstance.setParameter("characterStyle", "None");

            // columnIndex 0 pairs this cell with the Name header of the manifestation table.
            someTableCellTypeInstance.setParameter("columnIndex", 0);


            IProductionBehavior someTableCellTypeNodeBehavior = (IProductionBehavior)someTableCellTypeInstance.getNodeType().getNodeBehavior();

            someTableCellTypeNodeBehavior.beginProduction(someTableCellTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by ManifestedElementCell


            if(someTableCellTypeNodeBehavior.endProduction(someTableCellTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_7_1_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node ManifestedElementDescription

    private void produceManifestedElementDescription(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Finds the manifested element's notes named description and produces one column 1 cell
        // per note. An element with no such note gets no column 1 cell at all, and one with two
        // notes gets two cells that both use columnIndex 1.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IModelElement.class);
            shortcutNodeNodeInstance.setOutputMetaclass(INote.class);

            shortcutNodeNodeInstance.setParameter("noteName", "description");

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element Note
                this.produceManifestedElementDescriptionCell(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_1_7_1_1_2", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document tableCell ManifestedElementDescriptionCell

    private void produceManifestedElementDescriptionCell(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Column 1 cell with the note's $Content; currentElement is the note, not the manifested
        // element.
        try {NodeInstance someTableCellTypeInstance = new NodeInstance();
            //  The Table Cell Type node type
            someTableCellTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            someTableCellTypeInstance.setContext(this.activationContext);

            someTableCellTypeInstance.setParameter("insertionEnabled", true);

            someTableCellTypeInstance.setParameter("alignment", "LEFT");

            someTableCellTypeInstance.setParameter("text", "$Content");

            someTableCellTypeInstance.setParameter("paragraphStyle", "Normal");

            someTableCellTypeInstance.setParameter("characterStyle", "None");

            someTableCellTypeInstance.setParameter("columnIndex", 1);


            IProductionBehavior someTableCellTypeNodeBehavior = (IProductionBehavior)someTableCellTypeInstance.getNodeType().getNodeBehavior();

            someTableCellTypeNodeBehavior.beginProduction(someTableCellTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by ManifestedElementDescriptionCell


            if(someTableCellTypeNodeBehavior.endProduction(someTableCellTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Seven segments from the detail branch's 2 down to this cell, as many as
            // 1_1_1_1_2_1_1 in the catalogue branch, the two longest codes in the class.
            throw new TemplateNodeException("2_1_7_1_1_2_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Process model element Owner

    private void processOwner(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Entry for the owner line of an artifact's detail section. Codes restart at 3, so
        // owner-path failures report codes beginning with 3 even though they occur inside the 2_1
        // section.
        try {this.produceOwners(currentElement, nodeCount, nbElements, myIterationContext);

            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node Owners

    private void produceOwners(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Navigates from the artifact over the Owner relation, IModelTree to IModelTree, unsorted
        // and filtered for nodoc, and for each result produces the owner paragraph and then an
        // empty paragraph. If the owner is stereotyped nodoc the list is empty and neither
        // paragraph is produced.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IModelTree.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IModelTree.class);

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("relation", "Owner");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element Owner
                this.produceOwnerParagraph(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                // The empty paragraph follows each owner paragraph and receives the same owner,
                // index and count.
                this.produceOwnerEmptyParagraph(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document paragraph OwnerParagraph

    private void produceOwnerParagraph(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Paragraph in style Soustitre with character style Emphaseple, whose own text is provient
        // de $Class followed by a space; three children then build the dotted path: the owner's
        // ancestors, a dot when the owner has an owner of its own, and the owner's name.
        // currentElement is the owner, not the artifact.
        try {NodeInstance someParagraphTypeInstance = new NodeInstance();
            //  The Paragraph Type node type
            someParagraphTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            someParagraphTypeInstance.setContext(this.activationContext);

            someParagraphTypeInstance.setParameter("text", "provient de $Class ");

            someParagraphTypeInstance.setParameter("paragraphStyle", "Soustitre");

            someParagraphTypeInstance.setParameter("characterStyle", "Emphaseple");

            someParagraphTypeInstance.setParameter("removeEmptyParagraph", false);


            IProductionBehavior someParagraphTypeNodeBehavior = (IProductionBehavior)someParagraphTypeInstance.getNodeType().getNodeBehavior();

            // The paragraph is opened for the owner, so each of the three children below starts
            // its navigation from the owner.
            someParagraphTypeNodeBehavior.beginProduction(someParagraphTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by OwnerParagraph


            this.produceOwnerPath(currentElement, nodeCount, nbElements, myIterationContext);


            // Trace, if Owner navigation yields the one owner and nothing above the top: for an
            // artifact owned by P, P owned by A and A by top element R, produceOwnerPath(P) writes
            // R.A, produceOwnerSeparator(P) writes a dot and produceOwnerName(P) writes P, giving
            // R.A.P after the paragraph's own text.
            this.produceOwnerSeparator(currentElement, nodeCount, nbElements, myIterationContext);


            // Name last, so the dot from the separator falls between the ancestor path and this
            // name.
            this.produceOwnerName(currentElement, nodeCount, nbElements, myIterationContext);


            if(someParagraphTypeNodeBehavior.endProduction(someParagraphTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 3_1_1: first child of the owner loop 3_1.
            throw new TemplateNodeException("3_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node OwnerPath (recurses up the owner chain)

    private void produceOwnerPath(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Recursive: for each owner of the current element it first calls itself on that owner, so
        // the farthest ancestor is written first, then adds a dot when that owner has an owner in
        // turn, then writes the owner's name. Recursion ends when navigation returns an empty
        // list, so its depth follows the length of the owner chain; a nodoc-stereotyped ancestor
        // is filtered out, which ends the path there and leaves out it and everything above it.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IModelTree.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IModelTree.class);

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("relation", "Owner");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                // Each recursion level adds its own IterationContext and removes it after the
                // three calls, so the nesting of contexts follows the nesting of calls.
                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element ModelTree
                this.produceOwnerPath(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                // The dot comes from a separate navigation from the same owner, so no dot is
                // written in front of the topmost name: for R, which has no owner,
                // produceOwnerPathSeparator finds nothing.
                this.produceOwnerPathSeparator(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                this.produceOwnerPathName(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Every recursion level uses the same code 3_1_1_1, so the code does not show which
            // level failed.
            throw new TemplateNodeException("3_1_1_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node OwnerPathSeparator

    private void produceOwnerPathSeparator(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Writes a dot only when the given element has an owner, by navigating Owner again and
        // producing one dot per result; the owner found is not written here. With a nodoc owner
        // the list is empty and no dot is written, the same point where produceOwnerPath stops.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IModelTree.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IModelTree.class);

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("relation", "Owner");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element ModelTree
                this.produceOwnerPathDot(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_2", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document character OwnerPathDot

    private void produceOwnerPathDot(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Character run with a literal dot in Emphaseple; currentElement is the owner found by the
        // separator navigation, and the text holds no placeholder for it.
        try {NodeInstance someCharacterTypeInstance = new NodeInstance();
            //  The Character Type node type
            someCharacterTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            someCharacterTypeInstance.setContext(this.activationContext);

            someCharacterTypeInstance.setParameter("text", ".");

            someCharacterTypeInstance.setParameter("characterStyle", "Emphaseple");


            IProductionBehavior someCharacterTypeNodeBehavior = (IProductionBehavior)someCharacterTypeInstance.getNodeType().getNodeBehavior();

            someCharacterTypeNodeBehavior.beginProduction(someCharacterTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by OwnerPathDot


            if(someCharacterTypeNodeBehavior.endProduction(someCharacterTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_2_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document character OwnerPathName

    private void produceOwnerPathName(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // The ancestor's $Name in Emphaseple, written after that ancestor's own path and
        // separator.
        try {NodeInstance someCharacterTypeInstance = new NodeInstance();
            //  The Character Type node type
            someCharacterTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            someCharacterTypeInstance.setContext(this.activationContext);

            someCharacterTypeInstance.setParameter("text", "$Name");

            someCharacterTypeInstance.setParameter("characterStyle", "Emphaseple");


            IProductionBehavior someCharacterTypeNodeBehavior = (IProductionBehavior)someCharacterTypeInstance.getNodeType().getNodeBehavior();

            someCharacterTypeNodeBehavior.beginProduction(someCharacterTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by OwnerPathName


            if(someCharacterTypeNodeBehavior.endProduction(someCharacterTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_1_3", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Shortcut node OwnerSeparator

    private void produceOwnerSeparator(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Same Owner navigation and dot as produceOwnerPathSeparator, applied to the artifact's
        // direct owner: it puts the dot between the ancestor path and the owner's name, and writes
        // nothing when that owner has no owner itself.
        try {NodeInstance shortcutNodeNodeInstance = new NodeInstance();

            shortcutNodeNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            shortcutNodeNodeInstance.setContext(this.activationContext);
            shortcutNodeNodeInstance.setInputMetaclass(IModelTree.class);
            shortcutNodeNodeInstance.setOutputMetaclass(IModelTree.class);

            shortcutNodeNodeInstance.setParameter("sort", false);

            shortcutNodeNodeInstance.setParameter("outputStereotype", "None");

            shortcutNodeNodeInstance.setParameter("relation", "Owner");

            shortcutNodeNodeInstance.setParameter("sequenceMode", true);

            shortcutNodeNodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior retrieveShortcutNodeNodeBehavior = (INavigationBehavior)shortcutNodeNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> selectedShortcutNodeElements = retrieveShortcutNodeNodeBehavior.navigate(shortcutNodeNodeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            this.filterNodoc(selectedShortcutNodeElements);

            int shortcutNodeElementsNb = selectedShortcutNodeElements.size();

            for (int shortcutNodeCount = 0; shortcutNodeCount < shortcutNodeElementsNb; shortcutNodeCount++) {

                myIterationContext.addContext(new IterationContext(selectedShortcutNodeElements.get(shortcutNodeCount)));

                    IElement currentShortcutNodeElement =selectedShortcutNodeElements.get(shortcutNodeCount);
                //  Process model element ModelTree
                this.produceOwnerDot(currentShortcutNodeElement, shortcutNodeCount, shortcutNodeElementsNb, myIterationContext);
                myIterationContext.removeContext();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 3_1_1_2: second child of the owner paragraph, between the path at 3_1_1_1 and
            // the name at 3_1_1_3.
            throw new TemplateNodeException("3_1_1_2", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document character OwnerDot

    private void produceOwnerDot(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Same text and style as produceOwnerPathDot; only the code reported on failure differs.
        try {NodeInstance someCharacterTypeInstance = new NodeInstance();
            //  The Character Type node type
            someCharacterTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            someCharacterTypeInstance.setContext(this.activationContext);

            someCharacterTypeInstance.setParameter("text", ".");

            someCharacterTypeInstance.setParameter("characterStyle", "Emphaseple");


            IProductionBehavior someCharacterTypeNodeBehavior = (IProductionBehavior)someCharacterTypeInstance.getNodeType().getNodeBehavior();

            someCharacterTypeNodeBehavior.beginProduction(someCharacterTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by OwnerDot


            if(someCharacterTypeNodeBehavior.endProduction(someCharacterTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_2_1", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document character OwnerName

    private void produceOwnerName(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // The owner's $Name in the same Emphaseple style as the ancestors, the last part of the
        // dotted path.
        try {NodeInstance someCharacterTypeInstance = new NodeInstance();
            //  The Character Type node type
            someCharacterTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            someCharacterTypeInstance.setContext(this.activationContext);

            someCharacterTypeInstance.setParameter("text", "$Name");

            someCharacterTypeInstance.setParameter("characterStyle", "Emphaseple");


            IProductionBehavior someCharacterTypeNodeBehavior = (IProductionBehavior)someCharacterTypeInstance.getNodeType().getNodeBehavior();

            someCharacterTypeNodeBehavior.beginProduction(someCharacterTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by OwnerName


            if(someCharacterTypeNodeBehavior.endProduction(someCharacterTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("3_1_1_3", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }

    //  Produce document paragraph OwnerEmptyParagraph

    private void produceOwnerEmptyParagraph(IElement currentElement, int nodeCount, int nbElements, IterationContext myIterationContext) throws TemplateNodeException {
        // Paragraph with empty text, style Normal, character style None and removeEmptyParagraph
        // false, produced once after each owner paragraph; it has no children.
        try {NodeInstance someParagraphTypeInstance = new NodeInstance();
            //  The Paragraph Type node type
            someParagraphTypeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            someParagraphTypeInstance.setContext(this.activationContext);

            someParagraphTypeInstance.setParameter("text", "");

            someParagraphTypeInstance.setParameter("paragraphStyle", "Normal");

            someParagraphTypeInstance.setParameter("characterStyle", "None");

            someParagraphTypeInstance.setParameter("removeEmptyParagraph", false);


            IProductionBehavior someParagraphTypeNodeBehavior = (IProductionBehavior)someParagraphTypeInstance.getNodeType().getNodeBehavior();

            someParagraphTypeNodeBehavior.beginProduction(someParagraphTypeInstance, currentElement, nodeCount, nbElements, myIterationContext);

            //  Process submodel rooted by OwnerEmptyParagraph


            if(someParagraphTypeNodeBehavior.endProduction(someParagraphTypeInstance, myIterationContext)) {
                activationContext.incrementProductionCount();
            }
            return;
        } catch (TemplateNodeException te) {
            throw te;
        } catch (Exception e) {
            logger.debug(e);
            // Code 3_1_2: second child of the owner loop, after the owner paragraph's 3_1_1.
            throw new TemplateNodeException("3_1_2", "R\u00e9f\u00e9renceDeployment", e.getLocalizedMessage());
        }
    }
}
