/*
 * Builds a French use-case document for each selected model element by assembling
 * document-publisher nodes in code. Each private produce method creates one NodeInstance and sets
 * its type and parameters. It then either asks a navigation node for related model elements and
 * loops over them, or opens a production node with beginProduction, produces its children and
 * closes it with endProduction. activate fills the shared ActivationContext, loads optional Jython
 * macros and walks the selection through a root node, using the node types the constructor
 * registered. Every node shares the single activationContext field, and one IterationContext per
 * selected element carries a stack of nested elements that is pushed and popped around each
 * navigated result. Failures surface as TemplateNodeException carrying a hierarchical id for the
 * method that first caught them.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SimpleNavigationNode.SimpleNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType;
import com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType;
import com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
import com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType;
import com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType;
import com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType;
import com.modelio.module.documentpublisher.nodes.production.TableNode.TableType;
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

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.SequenceDiagram;
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.behavior.interactionModel.Interaction;
import org.modelio.metamodel.uml.behavior.usecaseModel.Actor;
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template handed to the document publisher as an ITemplate: the public methods expose name,
 * description and parameters, while activate drives the whole production. Instances keep state
 * between calls, because the ActivationContext built in the constructor lives in a final field and
 * nothing in this class resets it. Production counts and settings made during one activate call
 * therefore remain visible to the next.
 */
public class CasUtilisation implements ITemplate {

    /**
     * Given to every node created in this class through setContext. It holds the ten template
     * parameters added in the constructor. During activate it also receives the target format,
     * mode, contents and revisions, and it carries the production counter that rises each time an
     * endProduction call returns true.
     */
    private final ActivationContext activationContext;
    /**
     * Module log service looked up once in the constructor. Each catch block that wraps a
     * non-template exception logs it here first, so a failure is logged by the innermost method
     * that caught it and not again by the callers that rethrow it unchanged.
     */
    private final ILogService logger;

    /**
     * Registers all node types.
     *
     */
    private void loadAllNodes() {
    	// Registration goes to the process-wide NodeManager singleton, so registerNode is called
    	// again each time this template is constructed. The class names later passed to
    	// setNodeTypeClass all name types from this list: Root, Section, Paragraph, Table,
    	// TableCell, CommaSeparatedList, Reference, Diagram, ExternDocument and the five
    	// navigation types.
    	NodeManager nodeManager = NodeManager.getInstance();
    	// Collected into a local list first so that registration below is one uniform loop over
    	// all seventeen types.
    	List<INodeType> nodeTypes = new ArrayList<>();
    
    	nodeTypes.add(new ReferenceType());
		nodeTypes.add(new TableCellType());
		nodeTypes.add(new ProcedureType());
		nodeTypes.add(new SectionType());
		nodeTypes.add(new CommaSeparatedListType());
		nodeTypes.add(new NodeCallType());
		nodeTypes.add(new DiagramType());
		nodeTypes.add(new SmartFinderType());
		nodeTypes.add(new ExternDocumentNavigationType());
		nodeTypes.add(new DummyNodeType());
		nodeTypes.add(new ExternDocumentType());
		nodeTypes.add(new TableType());
		nodeTypes.add(new SimpleNavigationType());
		nodeTypes.add(new NoteNavigationType());
		nodeTypes.add(new ParagraphType());
		nodeTypes.add(new SmartNavigationType());
		nodeTypes.add(new RootType());
		
		// Each type is wrapped in its own NodeInstance, because registerNode takes an instance
		// rather than a bare node type.
		for (INodeType type : nodeTypes) {
		    nodeManager.registerNode(new NodeInstance(type));
		}
    }

	/**
	 * Remove from the given list element tagged with 'nodoc'.
	 * 
	 * @param nodes
	 *            the list of elements to filter
	 */
	protected void filterNodoc(final List<? extends MObject> nodes) {
		// Iterates over a copy so that removing from nodes inside the loop cannot disturb the
		// iteration. nodes must therefore be a mutable list, and a null list fails in the
		// ArrayList constructor. Example: [A tagged nodoc, B, A] is copied to three entries. The
		// first A removes the first A, giving [B, A]; B stays; the second A removes the remaining
		// A, leaving [B].
		for (final MObject object : new ArrayList<>(nodes)) {
			// Only ModelElement instances are checked for the tag, so any other MObject in the
			// list is always kept. The tag is looked up with ModelerModule as the module name and
			// nodoc as the tag name.
			if (object instanceof org.modelio.metamodel.uml.infrastructure.ModelElement
					&& ((org.modelio.metamodel.uml.infrastructure.ModelElement) object).isTagged("ModelerModule", "nodoc")) {
				// remove(Object) drops the first equal entry only, which is why each duplicate
				// needs its own visit from the copy, as in the example above.
				nodes.remove(object);
			}
		}
	}

    /**
     * Loads and evaluates all python macros contained in the "macros.py" file in the template module resources.
     */
	private void initJythonMacros() {
		// Runs at the start of every activate call, so the macro resource is read and evaluated
		// again on each activation rather than cached.
		try {
			final String macros = loadMacroFile();
			// A missing resource yields null and an empty resource yields an empty string; both
			// skip eval, so the engine is not called at all when there is nothing to run.
			if (macros != null && !macros.isEmpty()) {
				// Evaluated in the Jython engine held by the shared activation context, so names
				// the macros define are placed in that engine.
				activationContext.getJythonEngine().eval(macros);
			}
		} catch (final Exception e) {
			/* Macros are optional: any loading or evaluation error is ignored. */
		}
	}

    /**
     * Loads the text content from the "macros.py" file contained in the template module resources.
     * 
     * @return the text of the macro file, or null if the file is not found.
     * @throws IOException
     *             in case of an error while reading the file.
     */
	private String loadMacroFile() throws IOException {
		// The leading slash makes the lookup absolute from the classpath root rather than relative
		// to this class's package, so the file has to sit at the top of the module's resources.
		final InputStream macroFile = getClass().getResourceAsStream("/macros.py");
		// A null stream means the resource is absent; that case skips the reader entirely and
		// falls through to return null.
		if (macroFile != null) {
			final StringBuilder res = new StringBuilder();

			// try-with-resources closes the reader and, through it, the underlying stream, even
			// when readLine throws. The reader is created without a charset argument, so the
			// platform default charset decodes the file.
			try (final BufferedReader reader = new BufferedReader(new InputStreamReader(macroFile))) {
				String line;
				// readLine strips each line terminator, whether LF, CR or CR LF, and returns null
				// at end of stream, which ends the loop.
				while ((line = reader.readLine()) != null) {
					// A LF is appended after every line, including the last. A file holding a, CR
					// LF, b therefore becomes a, LF, b, LF, with line endings normalised to LF.
					res.append(line).append("\n");
				}
			}
			// An empty file reaches here with nothing appended and returns an empty string, not
			// null, which initJythonMacros also treats as nothing to evaluate.
			return res.toString();
		}
		return null;
	}
	

    /**
     * Constructor for the template model procedure.
     */
    public CasUtilisation() {
		// Node types are registered first, so they are in place before activate builds nodes by
		// class name.
		loadAllNodes();
        // Reaches the log service through the DocumentPublisherModule singleton and its module
        // context, so construction needs that module instance to exist.
        logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
        // Created once per template instance and stored in a final field; every activate call and
        // every node built later share this one object.
        activationContext = new ActivationContext();
        // Ten parameters are added in this order, each with three strings. The first string of
        // each is the name used elsewhere in this class, such as Title or TOC Depth; the last is
        // its default value.
        activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
        activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
        activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
        activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
        activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
        activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
        activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
        activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
        activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
        // The TOC Depth default is the string 3 rather than a number, so any reader of this
        // parameter receives text.
        activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    /**
     * Returns the template activation context (containing parameters, context, etc.).
     *
     * @return the activation context
     */
    @Override
    public ActivationContext getActivationContext() {
        // Returns the field itself, so callers that change parameters or settings on it change
        // what the next activate call works with.
        return activationContext;
    }

    /**
     * Get the template parameter having the given name.
     *
     * @param name
     *            the name of the parameter to retrieve
     * @return the parameter
     */
    @Override
    public TemplateParameter getParameter(String name) {
        // Delegates to the shared context; this method performs no check of its own on the name.
        return activationContext.getParameter(name);
    }

    /**
     * Return the list of template parameters.
     *
     * @return the template parameters list
     */
    @Override
    public List<TemplateParameter> getParameters() {
        // Delegates to the shared context, which holds the ten parameters added in the constructor
        // plus any a caller added later through getActivationContext.
        return activationContext.getParameters();
    }

    /**
     * Returns the template description.
     *
     * @return the description text
     */
    @Override
    public String getTemplateDescription() {
        // Lines are separated by a lone carriage return and the last line has none. The root
        // node's description parameter in activate carries the same sentences joined with CR LF,
        // so wording changes have to be made in both places to stay consistent.
        String ret = "";
        ret += "Objectif: Documenter les cas d'utilisation du système." + "\r";
        ret += "S'applique sur: Packages" + "\r";
        ret += "Quand: Analyse, analyse des exigences" + "." + "\r";
        // An empty string followed by CR produces a blank line between the three header lines and
        // the summary paragraph.
        ret += "" + "\r";
        ret += "Vue d'ensemble des acteurs et des cas d'utilisation. Pour chaque cas d'utilisation, une description détaillée de son contenu est ajoutée (notes et scénarios). N.B.: Les interactions contenues dans le cas d'utilisation sont décrites en tant que scénarios." + "\r";
        ret += "Particulièrement intéressant combiné avec le plan-type \"Analyse des besoins\".";
        return ret;
    }

    /**
     * Return the name of the template model procedure.
     *
     * @return the name of the template model procedure
     */
    @Override
    public String getTemplateName() {
        // Fixed name. The same string is the component name in every TemplateNodeException thrown
        // by this class and appears in the start and end log lines of activate.
        return "CasUtilisation";
    }

    /**
     * Runs the template production, using the given parameters
     *
     * @param baseFile
     *            the base document if any (empty string otherwise)
     * @param targetFile
     *            the target document file path
     * @param objects
     *            the model elements that have been selected to generate the document
     * @param mode
     *            the generation mode
     * @param target
     *            the target format
     * @param titleLevel
     *            the title level given to each root iteration context
     * @param contents
     *            a list of contents to add to the produced document
     * @param revisions
     *            a list of revisions to add to the produced document
     * @return true when the generation completes; failures are reported by exception.
     * @throws FormatNotImplementedException
     *             if the target format is not supported
     * @throws TemplateNodeException
     *             if a template node fails during production
     */
    @Override
    public boolean activate(String baseFile, String targetFile, List<ModelElement> objects, GenerationMode mode,
            Target target, int titleLevel, List<DocumentContent> contents, List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
        // Timestamp from Calendar.getInstance() in the default time zone and locale. The matching
        // completion line is logged only when no exception escapes the try block.
        logger.info("CasUtilisation activated at " + Calendar.getInstance().getTime());

		// Called outside the try block. Macro errors are already swallowed inside
		// initJythonMacros, so nothing from here reaches the catch clauses below.
		initJythonMacros();
		
        try {
            // These four settings go onto the shared context before any node is created, so they
            // are already in place when the root and every later node run beginProduction with
            // this context.
            activationContext.setTargetFormat(target);
            activationContext.setMode(mode);
            activationContext.setDocumentContent(contents);
            activationContext.setRevisions(revisions);

			// The root node is the only node whose behaviour is cast to RootBehavior rather than
			// IProductionBehavior; its production frames every selected element.
			NodeInstance rootNode = new NodeInstance();
			// The class name string must match the RootType registered in loadAllNodes, since
			// getNodeType below resolves the behaviour from it.
			rootNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootNode.setContext(activationContext);
			// baseFile and targetFile first receive empty strings here and then receive the method
			// arguments further down, before any production begins.
			rootNode.setParameter("baseFile", "");
			rootNode.setParameter("modificationDate", "Mon Apr 11 12:48:13 CEST 2016");
			rootNode.setParameter("releaseNotes", "");
			// Passed to the root node verbatim as one string with embedded CR LF breaks; nothing
			// else in this class builds or reads this value.
			rootNode.setParameter("templateparameters",
					"rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK"
							+ "\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j"
							+ "\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1"
							+ "\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp"
							+ "\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA"
							+ "\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx"
							+ "\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE"
							+ "\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi"
							+ "\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j"
							+ "\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt"
							+ "\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz"
							+ "\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD"
							+ "\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl"
							+ "\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			rootNode.setParameter("targetFile", "");
			rootNode.setParameter("description",
					"Objectif: Documenter les cas d'utilisation du système." + "\r\n"
							+ "S'applique sur: Packages\r\n" 
							+ "Quand: Analyse, analyse des exigences" + ".\r\n" + "\r\n"
							+ "Vue d'ensemble des acteurs et des cas d'utilisation. Pour chaque cas d'utilisation, une description détaillée de son contenu est ajoutée (notes et scénarios). N.B.: Les interactions contenues dans le cas d'utilisation sont décrites en tant que scénarios.\r\n"
							+ "Particulièrement intéressant combiné avec le plan-type \"Analyse des besoins\".");
			rootNode.setParameter("creationDate", "Thu Mar 20 10:21:59 CET 2008");
			// Metadata string for the root node. It is separate from the Version template
			// parameter, whose default is 1.0.
			rootNode.setParameter("version", "0.1.0");
			// Set after the empty placeholders above, so the caller's arguments are the last
			// values given for targetFile and baseFile.
			rootNode.setParameter("targetFile", targetFile);
			rootNode.setParameter("baseFile", baseFile);

			// The size is read once. Each element's index and this size are passed to the root and
			// section behaviours: two selected packages run with indexes 0 and 1 and size 2.
			final int objectListSize = objects.size();
			// The behaviour comes from the registered RootType. If it were not a RootBehavior, the
			// ClassCastException would be logged and wrapped below with id 1.
			final RootBehavior rootBehavior = (RootBehavior) rootNode.getNodeType().getNodeBehavior();
			for (int loopIterator = 0; loopIterator < objectListSize; loopIterator++) {
				// Each selected element gets a fresh IterationContext, so nested contexts pushed
				// while documenting one element are not carried into the next element.
				final IterationContext iterationContext = new IterationContext(objects.get(loopIterator));
				// The same element as the one wrapped in the iteration context; the root behaviour
				// and every section builder receive it as currentElement.
				final MObject currentElement = objects.get(loopIterator);
				// titleLevel is stored on each element's context and is the only per-element
				// parameter set here.
				iterationContext.setParameter("titleLevel", titleLevel);
				// Opened before produceUseCaseDocument, so all sections for this element are
				// produced inside the root's production.
				rootBehavior.beginProduction(rootNode, currentElement, loopIterator, objectListSize, iterationContext);
				// An exception from here ends the whole loop: elements after the failing one are
				// not documented and endProduction is not reached.
				produceUseCaseDocument(currentElement, loopIterator, objectListSize, iterationContext);
			}

			// Called once after all elements, with a null iteration context. With an empty
			// selection the loop is skipped and only this call runs. A true result increments the
			// shared production count, as every endProduction below does.
			if (rootBehavior.endProduction(rootNode, null)) {
				activationContext.incrementProductionCount();
			}
        } catch (final TemplateNodeException e)
        {
              // Template failures pass through unchanged, so their id still names the innermost
              // method that failed.
              throw e;
        }
        catch (Exception e) {
            // Any other exception, for example a ClassCastException from the behaviour casts, is
            // logged and reported under id 1 with its localized message. The original exception
            // itself appears only in the log.
            logger.error(e);
            throw new TemplateNodeException("1", "CasUtilisation", e.getLocalizedMessage());
        }
        logger.info("CasUtilisation completed at" + Calendar.getInstance().getTime());
        // Always true when no exception escapes; a failed generation is reported only by throwing.
        return true;
    }

    /**
     * Produces the three top-level sections for one element in fixed order: overview, details,
     * interactions. Each callee wraps its own non-template exceptions, so callers up the chain
     * only rethrow. For example, a NullPointerException raised inside
     * produceScenarioDiagramReference becomes TemplateNodeException 5_1_1_17_1_3_1_1 there. Every
     * method above it, up to activate, rethrows that exception unchanged.
     */
    private void produceUseCaseDocument(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            // The overview comes first because it holds the actor and use case tables and the use
            // case diagrams; the details and interactions sections follow on new pages.
            produceOverviewSection(currentElement, loopIterator, objectListSize, iterationContext);

            produceDetailsSection(currentElement, loopIterator, objectListSize, iterationContext);

            produceInteractionsSection(currentElement, loopIterator, objectListSize, iterationContext);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Overview section, numbered and starting on a new page. It opens with beginProduction,
     * produces the actors subsection and the use cases subsection inside it, and then closes.
     * Failures that are not already identified get id 1_1.
     */
    private void produceOverviewSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            // The class name must match the SectionType registered in loadAllNodes, and the
            // IProductionBehavior cast below relies on that type's behaviour.
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("sectionStyle", "Titre n");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "Vue d'ensemble");
            sectionNode.setParameter("alternativeText", "");
            // startOnNewPage is true for the overview, details, interactions and each scenario
            // section, and false for all deeper subsections.
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceActorsSection(currentElement, loopIterator, objectListSize, iterationContext);
            produceUseCasesSection(currentElement, loopIterator, objectListSize, iterationContext);
            // Closing after the children is what places the actors and use case subsections inside
            // this section. The count rises only when endProduction returns true.
            if (behavior.endProduction(sectionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            // Id 1_1 marks the overview section. The message carries the original localized text,
            // while the original exception itself is only in the log.
            throw new TemplateNodeException("1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Actors subsection, styled Titre n+1 and not starting a new page; its only content is the
     * actors table reached through produceActorsContent.
     */
    private void produceActorsSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "Acteurs");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", false);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNode, currentElement, loopIterator, objectListSize, iterationContext);
            // Produced between begin and end, so the table is nested in this subsection; with no
            // actors the table still gets begin and end calls, just with no rows.
            produceActorsContent(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(sectionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Use cases subsection holding the summary table, followed by one subsection per use case
     * diagram found under the element. The table always comes before the diagrams.
     */
    private void produceUseCasesSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("sectionStyle", "Titre n");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "Cas d'utilisation");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", false);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNode, currentElement, loopIterator, objectListSize, iterationContext);
            // Summary table first, then the diagrams through produceUseCaseDetails; both start
            // their search from the same currentElement.
            produceUseCasesContent(currentElement, loopIterator, objectListSize, iterationContext);
            produceUseCaseDetails(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(sectionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_1_2", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Details section on a new page, styled Titre n-1, which no other section in this template
     * uses. It holds an intro paragraph, then one subsection per use case found under the element.
     */
    private void produceDetailsSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("sectionStyle", "Titre n-1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "Détails des cas d'utilisation");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNode, currentElement, loopIterator, objectListSize, iterationContext);
            // The intro paragraph is produced whatever the model holds, even when the element
            // contains no use cases.
            produceDetailsIntroParagraph(currentElement, loopIterator, objectListSize, iterationContext);
            produceUseCaseDescriptions(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(sectionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_2", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Fixed intro text in the Texte style. Its text never changes with the model, so this
     * paragraph reads the current element only through the generic beginProduction call.
     */
    private void produceDetailsIntroParagraph(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "Cette section décrit en détail chaque cas d'utilisation de la manière usuelle: description, pré-condition, scénario(s), exception, post-condition, contraintes fonctionnelles, autres contraintes.");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_2_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Interactions section on a new page. It holds an intro paragraph, then the scenario table and
     * the scenario sections, both produced through produceScenariosTableSection.
     */
    private void produceInteractionsSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("sectionStyle", "Titre n");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "Interactions des cas d'utilisation");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNode, currentElement, loopIterator, objectListSize, iterationContext);
            // The intro comes before the table; both are nested in this section because they are
            // produced between begin and end.
            produceInteractionsIntroParagraph(currentElement, loopIterator, objectListSize, iterationContext);
            produceScenariosTableSection(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(sectionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Same shape as the details intro paragraph; only the fixed text and the error id 1_3_1
     * differ.
     */
    private void produceInteractionsIntroParagraph(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "Cette section présente les diagrammes de séquence présents dans les interaction des cas d'utilisation.");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("1_3_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Thin wrapper that starts a fresh error id branch. Ids restart at 2 here, and at 3, 4, 5 and
     * 6 in the other wrappers, so an id such as 2_1_1 always means the actor rows, whichever
     * section called them.
     */
    private void produceActorsContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            produceActorsTable(currentElement, loopIterator, objectListSize, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Actors table with a header row. Of headerTitle0 to headerTitle49, only headerTitle0 (Acteur)
     * and headerTitle1 (Description) are non-empty, and they match the columnIndex 0 and 1 used by
     * the two cells of each row.
     */
    private void produceActorsTable(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableNode = new NodeInstance();
            tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNode.setContext(activationContext);
            // Parameters are set by string key, so a misspelt key is not caught by the compiler;
            // these keys appear identically in the other two tables.
            tableNode.setParameter("caption", "");
            tableNode.setParameter("headerTitle16", "");
            tableNode.setParameter("headerTitle17", "");
            tableNode.setParameter("headerTitle18", "");
            tableNode.setParameter("headerTitle19", "");
            tableNode.setParameter("headerTitle12", "");
            tableNode.setParameter("horizontal", true);
            tableNode.setParameter("headerTitle13", "");
            tableNode.setParameter("headerTitle14", "");
            tableNode.setParameter("headerTitle15", "");
            tableNode.setParameter("headerTitle10", "");
            tableNode.setParameter("headerTitle11", "");
            tableNode.setParameter("tableWithHeader", true);
            // nbLines is 2 here, as in the other two tables; the alignment settings CENTER and
            // BOTH are passed as plain strings.
            tableNode.setParameter("nbLines", 2);
            tableNode.setParameter("tableStyle", "ListeclaireAccent1");
            tableNode.setParameter("headerTitle49", "");
            tableNode.setParameter("headerTitle45", "");
            tableNode.setParameter("headerTitle46", "");
            tableNode.setParameter("headerTitle47", "");
            tableNode.setParameter("headerTitle48", "");
            tableNode.setParameter("headerTitle41", "");
            tableNode.setParameter("headerTitle42", "");
            tableNode.setParameter("headerTitle43", "");
            tableNode.setParameter("headerTitle44", "");
            tableNode.setParameter("headerAlignment", "CENTER");
            tableNode.setParameter("headerTitle40", "");
            tableNode.setParameter("headerTitle38", "");
            tableNode.setParameter("headerTitle39", "");
            tableNode.setParameter("headerTitle34", "");
            tableNode.setParameter("headerTitle35", "");
            tableNode.setParameter("headerTitle36", "");
            tableNode.setParameter("headerTitle37", "");
            tableNode.setParameter("headerTitle30", "");
            tableNode.setParameter("headerTitle31", "");
            tableNode.setParameter("headerTitle32", "");
            tableNode.setParameter("headerTitle33", "");
            tableNode.setParameter("tableAlignment", "BOTH");
            tableNode.setParameter("headerTitle2", "");
            tableNode.setParameter("headerTitle1", "Description");
            tableNode.setParameter("headerTitle0", "Acteur");
            tableNode.setParameter("headerTitle9", "");
            tableNode.setParameter("headerTitle8", "");
            tableNode.setParameter("headerTitle7", "");
            tableNode.setParameter("headerTitle6", "");
            tableNode.setParameter("headerTitle27", "");
            tableNode.setParameter("headerTitle5", "");
            tableNode.setParameter("headerTitle28", "");
            tableNode.setParameter("headerTitle4", "");
            tableNode.setParameter("headerTitle29", "");
            tableNode.setParameter("headerTitle3", "");
            tableNode.setParameter("headerTitle23", "");
            tableNode.setParameter("headerTitle24", "");
            tableNode.setParameter("headerTitle25", "");
            tableNode.setParameter("headerTitle26", "");
            tableNode.setParameter("headerTitle20", "");
            tableNode.setParameter("headerTitle21", "");
            tableNode.setParameter("headerTitle22", "");

            // Rows are produced between beginProduction and endProduction, so their cells belong
            // to this table.
            IProductionBehavior behavior = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(tableNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceActorRows(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(tableNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Finds Actor elements starting from a Package input, with sort enabled, and writes one table
     * row per actor not tagged nodoc. The index and size passed to the cells refer to the filtered
     * list. With four actors found and one tagged nodoc, the cells receive size 3 and indexes 0, 1
     * and 2.
     */
    private void produceActorRows(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartFinderNode = new NodeInstance();
            smartFinderNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            smartFinderNode.setContext(activationContext);
            // Package is written fully qualified because the plain name would resolve to
            // java.lang.Package, which is not a model metaclass.
            smartFinderNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            smartFinderNode.setOutputMetaclass(Actor.class);
            // sequenceMode is true on every navigation node in this template, and the three
            // stereotype filters are set to None here.
            smartFinderNode.setParameter("sequenceMode", true);
            smartFinderNode.setParameter("inputStereotype", "None");
            smartFinderNode.setParameter("outputStereotype", "None");
            smartFinderNode.setParameter("parentFilterStereotype", "None");
            smartFinderNode.setParameter("sort", true);

            // navigate returns a raw List. Its entries are cast to MObject below, and it is passed
            // to filterNodoc unchecked, so the list that navigate returns has to accept remove.
            List results = ((INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior()).navigate(smartFinderNode, currentElement, loopIterator, objectListSize,                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                // Pushes the actor onto the stack held by the caller's iterationContext. The
                // children still receive that outer context, now with the actor on top.
                iterationContext.addContext(newIterationContext);

                MObject resultElement = (MObject) results.get(resultsIterator);
                // Name cell first, then description cell, matching column indexes 0 and 1 of the
                // header.
                produceActorNameCell(resultElement, resultsIterator, results.size(), iterationContext);
                produceActorDescriptionCell(resultElement, resultsIterator, results.size(), iterationContext);
                // Popped after both cells, so the next actor is pushed onto the same outer stack
                // rather than on top of the previous actor.
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell with the text $Name, left aligned in the Normal paragraph style. The element
     * given here is the actor passed in by produceActorRows.
     */
    private void produceActorNameCell(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(activationContext);
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("insertionEnabled", true);
            tableCellNode.setParameter("characterStyle", "Policepardfaut");
            tableCellNode.setParameter("columnIndex", 0);
            tableCellNode.setParameter("text", "$Name");
            tableCellNode.setParameter("alignment", "LEFT");

            IProductionBehavior behavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(tableCellNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(tableCellNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Looks up Note elements named description on the actor and writes one column 1 cell per note
     * left after nodoc filtering. An actor with no description note gets no column 1 cell; one
     * with two such notes gets two.
     */
    private void produceActorDescriptionCell(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            // The same note name, description, is also read for use cases, use case diagrams,
            // interactions and sequence diagrams further down.
            noteNavigationNode.setParameter("noteName", "description");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                // The note is pushed on top of the actor, so during the cell the stack holds
                // element, actor and note.
                iterationContext.addContext(newIterationContext);

                produceActorDescriptionContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_2", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell with the text $Content. The element passed in here is the note, not the actor.
     */
    private void produceActorDescriptionContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(activationContext);
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("insertionEnabled", true);
            tableCellNode.setParameter("characterStyle", "Policepardfaut");
            tableCellNode.setParameter("columnIndex", 1);
            tableCellNode.setParameter("text", "$Content");
            tableCellNode.setParameter("alignment", "LEFT");

            IProductionBehavior behavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(tableCellNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(tableCellNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("2_1_1_2_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Wrapper that starts id branch 3 for the use case summary table.
     */
    private void produceUseCasesContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            produceUseCasesTable(currentElement, loopIterator, objectListSize, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Use case summary table with the same layout as the actors table; headers Cas d'utilisation
     * and Résumé fill columns 0 and 1.
     */
    private void produceUseCasesTable(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableNode = new NodeInstance();
            tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNode.setContext(activationContext);
            tableNode.setParameter("caption", "");
            tableNode.setParameter("headerTitle16", "");
            tableNode.setParameter("headerTitle17", "");
            tableNode.setParameter("headerTitle18", "");
            tableNode.setParameter("headerTitle19", "");
            tableNode.setParameter("headerTitle12", "");
            tableNode.setParameter("horizontal", true);
            tableNode.setParameter("headerTitle13", "");
            tableNode.setParameter("headerTitle14", "");
            tableNode.setParameter("headerTitle15", "");
            tableNode.setParameter("headerTitle10", "");
            tableNode.setParameter("headerTitle11", "");
            tableNode.setParameter("tableWithHeader", true);
            tableNode.setParameter("nbLines", 2);
            tableNode.setParameter("tableStyle", "ListeclaireAccent1");
            tableNode.setParameter("headerTitle49", "");
            tableNode.setParameter("headerTitle45", "");
            tableNode.setParameter("headerTitle46", "");
            tableNode.setParameter("headerTitle47", "");
            tableNode.setParameter("headerTitle48", "");
            tableNode.setParameter("headerTitle41", "");
            tableNode.setParameter("headerTitle42", "");
            tableNode.setParameter("headerTitle43", "");
            tableNode.setParameter("headerTitle44", "");
            tableNode.setParameter("headerAlignment", "CENTER");
            tableNode.setParameter("headerTitle40", "");
            tableNode.setParameter("headerTitle38", "");
            tableNode.setParameter("headerTitle39", "");
            tableNode.setParameter("headerTitle34", "");
            tableNode.setParameter("headerTitle35", "");
            tableNode.setParameter("headerTitle36", "");
            tableNode.setParameter("headerTitle37", "");
            tableNode.setParameter("headerTitle30", "");
            tableNode.setParameter("headerTitle31", "");
            tableNode.setParameter("headerTitle32", "");
            tableNode.setParameter("headerTitle33", "");
            tableNode.setParameter("tableAlignment", "BOTH");
            tableNode.setParameter("headerTitle2", "");
            tableNode.setParameter("headerTitle1", "Résumé");
            tableNode.setParameter("headerTitle0", "Cas d'utilisation");
            tableNode.setParameter("headerTitle9", "");
            tableNode.setParameter("headerTitle8", "");
            tableNode.setParameter("headerTitle7", "");
            tableNode.setParameter("headerTitle6", "");
            tableNode.setParameter("headerTitle27", "");
            tableNode.setParameter("headerTitle5", "");
            tableNode.setParameter("headerTitle28", "");
            tableNode.setParameter("headerTitle4", "");
            tableNode.setParameter("headerTitle29", "");
            tableNode.setParameter("headerTitle3", "");
            tableNode.setParameter("headerTitle23", "");
            tableNode.setParameter("headerTitle24", "");
            tableNode.setParameter("headerTitle25", "");
            tableNode.setParameter("headerTitle26", "");
            tableNode.setParameter("headerTitle20", "");
            tableNode.setParameter("headerTitle21", "");
            tableNode.setParameter("headerTitle22", "");

            IProductionBehavior behavior = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(tableNode, currentElement, loopIterator, objectListSize, iterationContext);
            // Rows nest in this table because they are produced between begin and end.
            produceUseCaseRows(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(tableNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Finds UseCase elements from the Package input with sort enabled, drops nodoc ones, and
     * writes a name cell and a summary cell for each. Each use case is pushed on the context stack
     * for the duration of its row.
     */
    private void produceUseCaseRows(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartFinderNode = new NodeInstance();
            smartFinderNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            smartFinderNode.setContext(activationContext);
            smartFinderNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            smartFinderNode.setOutputMetaclass(UseCase.class);
            smartFinderNode.setParameter("sequenceMode", true);
            smartFinderNode.setParameter("inputStereotype", "None");
            smartFinderNode.setParameter("outputStereotype", "None");
            smartFinderNode.setParameter("parentFilterStereotype", "None");
            smartFinderNode.setParameter("sort", true);

            // Same finder settings as the detail and scenario passes further down, so those later
            // passes run the identical Package to UseCase search again.
            List results = ((INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior()).navigate(smartFinderNode, currentElement, loopIterator, objectListSize,                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                MObject resultElement = (MObject) results.get(resultsIterator);
                produceUseCaseNameCell(resultElement, resultsIterator, results.size(), iterationContext);
                produceUseCaseSummaryCell(resultElement, resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell with the use case's $Name, left aligned.
     */
    private void produceUseCaseNameCell(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(activationContext);
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("insertionEnabled", true);
            tableCellNode.setParameter("characterStyle", "Policepardfaut");
            tableCellNode.setParameter("columnIndex", 0);
            tableCellNode.setParameter("text", "$Name");
            tableCellNode.setParameter("alignment", "LEFT");

            IProductionBehavior behavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(tableCellNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(tableCellNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * The summary column comes from notes named summary, not description. A use case without such
     * a note gets only its name cell, and one with two summary notes gets two column 1 cells.
     */
    private void produceUseCaseSummaryCell(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "summary");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                // Index and size refer to the filtered note list, not to the use case list of the
                // enclosing row loop.
                produceUseCaseSummaryContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_2", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Column 1 cell showing the summary note's $Content; the element given here is the note.
     */
    private void produceUseCaseSummaryContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(activationContext);
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("insertionEnabled", true);
            tableCellNode.setParameter("characterStyle", "Policepardfaut");
            tableCellNode.setParameter("columnIndex", 1);
            tableCellNode.setParameter("text", "$Content");
            tableCellNode.setParameter("alignment", "LEFT");

            IProductionBehavior behavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(tableCellNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(tableCellNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("3_1_1_2_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Wrapper that starts id branch 4 for the use case diagrams.
     */
    private void produceUseCaseDetails(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            produceUseCaseDiagrams(currentElement, loopIterator, objectListSize, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Finds UseCaseDiagram elements under the package with sort off, so they follow the order
     * navigate returns. Each non-nodoc diagram gets its own subsection.
     */
    private void produceUseCaseDiagrams(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartFinderNode = new NodeInstance();
            smartFinderNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            smartFinderNode.setContext(activationContext);
            smartFinderNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            smartFinderNode.setOutputMetaclass(UseCaseDiagram.class);
            smartFinderNode.setParameter("sequenceMode", true);
            smartFinderNode.setParameter("inputStereotype", "None");
            smartFinderNode.setParameter("outputStereotype", "None");
            smartFinderNode.setParameter("parentFilterStereotype", "None");
            smartFinderNode.setParameter("sort", false);

            List results = ((INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior()).navigate(smartFinderNode, currentElement, loopIterator, objectListSize,                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                // The diagram is pushed before its subsection is produced, so the section title
                // and its notes see the diagram on top of the stack.
                iterationContext.addContext(newIterationContext);

                produceUseCaseDiagramSection((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Subsection titled with the diagram's own $Name, numbered and not on a new page. It holds the
     * diagram's description notes and then the diagram image.
     */
    private void produceUseCaseDiagramSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "$Name");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", false);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNode, currentElement, loopIterator, objectListSize, iterationContext);
            // Description notes come before the image, so the text introduces the diagram that
            // follows it.
            produceUseCaseDiagramDescription(currentElement, loopIterator, objectListSize, iterationContext);
            produceUseCaseDiagram(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(sectionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Writes each description note of the diagram followed by an empty spacer paragraph: two notes
     * give content, spacer, content, spacer.
     */
    private void produceUseCaseDiagramDescription(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "description");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                MObject resultElement = (MObject) results.get(resultsIterator);
                produceDiagramDescriptionContent(resultElement, resultsIterator, results.size(), iterationContext);
                // Spacer produced after each note inside the loop, so a diagram without
                // description notes gets no spacer either.
                produceDiagramDescriptionSpacer(resultElement, resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Note text in the Sansinterligne paragraph style, followed by the spacer paragraph from
     * produceDiagramDescriptionSpacer.
     */
    private void produceDiagramDescriptionContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Sansinterligne");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Content");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Empty Normal paragraph with characterStyle None and removeEmptyParagraph false, produced
     * once after each description note.
     */
    private void produceDiagramDescriptionSpacer(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Normal");
            paragraphNode.setParameter("characterStyle", "None");
            paragraphNode.setParameter("text", "");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_1_2", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Diagram image of the current UseCaseDiagram, using the DOCUMENT resizing policy and the
     * caption text ': $Name'.
     */
    private void produceUseCaseDiagram(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance diagramNode = new NodeInstance();
            diagramNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            diagramNode.setContext(activationContext);
            diagramNode.setParameter("paragraphStyle", "Normal");
            // Jython getMapping source passed as a parameter; as written it returns each element
            // unchanged. Lines are joined with CR LF and the body line starts with a tab, which
            // the Python indentation rules require for the function body.
            diagramNode.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram."
			+ "\r" + "\n" 
			+ "# It must return a valid element, or 'None'."+ "\r" + "\n" 
			+ "# elt the element reprensented in the diagram."+ "\r" + "\n" 
			+ "# diagram the diagram the element is unmasked in."+ "\r" + "\n" 
			+ "def getMapping(self, elt, diagram):"+ "\r" + "\n" 
			+ "\treturn elt"+ "\r" + "\n" 
			);
            diagramNode.setParameter("resizingPolicy", "DOCUMENT");
            // isMapSpecified and hasProduced are both set false on each newly created diagram
            // node.
            diagramNode.setParameter("isMapSpecified", false);
            diagramNode.setParameter("caption", ": $Name");
            diagramNode.setParameter("hasProduced", false);

            IProductionBehavior behavior = (IProductionBehavior) diagramNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(diagramNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(diagramNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("4_1_1_2", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Wrapper that starts id branch 5 for the per use case descriptions.
     */
    private void produceUseCaseDescriptions(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            produceUseCaseDescriptionRows(currentElement, loopIterator, objectListSize, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Same finder settings as the summary table rows (Package to UseCase, sorted), so the detail
     * subsections are produced from a second, separate search.
     */
    private void produceUseCaseDescriptionRows(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartFinderNode = new NodeInstance();
            smartFinderNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            smartFinderNode.setContext(activationContext);
            smartFinderNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            smartFinderNode.setOutputMetaclass(UseCase.class);
            smartFinderNode.setParameter("sequenceMode", true);
            smartFinderNode.setParameter("inputStereotype", "None");
            smartFinderNode.setParameter("outputStereotype", "None");
            smartFinderNode.setParameter("parentFilterStereotype", "None");
            smartFinderNode.setParameter("sort", true);

            List results = ((INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior()).navigate(smartFinderNode, currentElement, loopIterator, objectListSize,                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                // The use case is pushed before its subsection, so every label and note builder
                // below receives it as the element on top of the stack.
                produceUseCaseDescriptionSection((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * One subsection per use case, titled Cas d'utilisation: $Name. Its children come in a fixed
     * order: who, description notes, description and usecase extern documents, preconditions,
     * postconditions, exceptions, functional and non-functional constraints, then scenarios. Each
     * label paragraph is produced whatever the model holds, so a use case with no notes still
     * shows every label, with nothing beneath them.
     */
    private void produceUseCaseDescriptionSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "Cas d'utilisation: $Name");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", false);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceWhoLabel(currentElement, loopIterator, objectListSize, iterationContext);
            // The paragraph produced here holds the comma-separated list of associated actors, so
            // all actor names share one paragraph instead of one each.
            produceEmptyTextParagraph(currentElement, loopIterator, objectListSize, iterationContext);
            produceDescriptionLabel(currentElement, loopIterator, objectListSize, iterationContext);
            produceDescriptionNotes(currentElement, loopIterator, objectListSize, iterationContext);
            // Extern documents come right after the description notes and have no label of their
            // own, so they appear under the Description label.
            produceDescriptionExternDocs(currentElement, loopIterator, objectListSize, iterationContext);
            produceUsecaseExternDocs(currentElement, loopIterator, objectListSize, iterationContext);
            producePreconditionsLabel(currentElement, loopIterator, objectListSize, iterationContext);
            producePreconditionNotes(currentElement, loopIterator, objectListSize, iterationContext);
            producePostconditionsLabel(currentElement, loopIterator, objectListSize, iterationContext);
            producePostconditionNotes(currentElement, loopIterator, objectListSize, iterationContext);
            produceExceptionsLabel(currentElement, loopIterator, objectListSize, iterationContext);
            produceExceptionNotes(currentElement, loopIterator, objectListSize, iterationContext);
            produceFunctionalConstraintsLabel(currentElement, loopIterator, objectListSize, iterationContext);
            produceConstraintNotes(currentElement, loopIterator, objectListSize, iterationContext);
            produceNonFunctionalConstraintsLabel(currentElement, loopIterator, objectListSize, iterationContext);
            produceNonFunctionalConstraintNotes(currentElement, loopIterator, objectListSize, iterationContext);
            // Scenarios come last, as a nested subsection, after all the note-based parts.
            produceScenariosSection(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(sectionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Subtitle label Qui: in the Soustitre style, produced unconditionally; the actor names follow
     * in the next paragraph.
     */
    private void produceWhoLabel(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Soustitre");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "Qui:");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Opens a Texte paragraph with empty text and produces the associated actor names inside it
     * before closing it. With no associated actors, the paragraph is still begun and ended with no
     * list inside.
     */
    private void produceEmptyTextParagraph(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceAssociatedActors(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_2", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Navigates from the use case through the AssociatedActors relation implemented by the class
     * named in impl. Input and output metaclass are both set to UseCase; the results are then
     * handled as plain MObject values.
     */
    private void produceAssociatedActors(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance simpleNavigationNode = new NodeInstance();
            simpleNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SimpleNavigationNode.SimpleNavigationType");
            simpleNavigationNode.setContext(activationContext);
            simpleNavigationNode.setInputMetaclass(UseCase.class);
            simpleNavigationNode.setOutputMetaclass(UseCase.class);
            // impl carries the full behaviour class name as a string, while relation repeats its
            // short name, AssociatedActors.
            simpleNavigationNode.setParameter("impl", "com.modelio.module.documentpublisher.nodes.navigation.SimpleNavigationNode.behavior.AssociatedActors");
            simpleNavigationNode.setParameter("sequenceMode", true);
            simpleNavigationNode.setParameter("sort", false);
            simpleNavigationNode.setParameter("relation", "AssociatedActors");

            List results = ((INavigationBehavior) simpleNavigationNode.getNodeType().getNodeBehavior()).navigate(simpleNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                // Index and size come from the filtered list, so the list node receives each
                // actor's position. For three actors it gets 0 of 3, 1 of 3 and 2 of 3.
                produceAssociatedActorName((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_2_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list entry with separator ', ' and empty start and end separators. Each call
     * writes one actor's $Name into the enclosing paragraph opened by produceEmptyTextParagraph.
     */
    private void produceAssociatedActorName(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance csvNode = new NodeInstance();
            csvNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            csvNode.setContext(activationContext);
            csvNode.setParameter("characterStyle", "Policepardfaut");
            csvNode.setParameter("startSeparator", "");
            csvNode.setParameter("text", "$Name");
            csvNode.setParameter("endSeparator", "");
            csvNode.setParameter("separator", ", ");

            IProductionBehavior behavior = (IProductionBehavior) csvNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(csvNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(csvNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_2_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Description: label in Soustitre, produced even when the use case has neither description
     * notes nor extern documents.
     */
    private void produceDescriptionLabel(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Soustitre");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "Description:");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_3", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Description notes of the use case, one Texte paragraph per note left after nodoc filtering,
     * in unsorted order.
     */
    private void produceDescriptionNotes(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "description");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceDescriptionNoteContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_4", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the note's $Content as a Texte paragraph; the element given here is the note.
     */
    private void produceDescriptionNoteContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Content");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_4_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Extern documents attached to the use case under the name description, placed after the
     * description notes under the same label.
     */
    private void produceDescriptionExternDocs(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance externDocumentNavigationNode = new NodeInstance();
            externDocumentNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            externDocumentNavigationNode.setContext(activationContext);
            externDocumentNavigationNode.setInputMetaclass(UseCase.class);
            externDocumentNavigationNode.setOutputMetaclass(ExternDocument.class);
            externDocumentNavigationNode.setParameter("sequenceMode", true);
            externDocumentNavigationNode.setParameter("externDocName", "description");
            externDocumentNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) externDocumentNavigationNode.getNodeType().getNodeBehavior()).navigate(externDocumentNavigationNode, currentElement, loopIterator,                    objectListSize, iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceDescriptionExternDoc((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_5", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * ExternDocument node with no parameters set; its output depends only on the extern document
     * element and context it is given.
     */
    private void produceDescriptionExternDoc(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance externDoctNode = new NodeInstance();
            externDoctNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            externDoctNode.setContext(activationContext);

            IProductionBehavior behavior = (IProductionBehavior) externDoctNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(externDoctNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(externDoctNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_5_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Same as produceDescriptionExternDocs but for extern documents named usecase, produced
     * directly after them with no label in between.
     */
    private void produceUsecaseExternDocs(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance externDocumentNavigationNode = new NodeInstance();
            externDocumentNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
            externDocumentNavigationNode.setContext(activationContext);
            externDocumentNavigationNode.setInputMetaclass(UseCase.class);
            externDocumentNavigationNode.setOutputMetaclass(ExternDocument.class);
            externDocumentNavigationNode.setParameter("sequenceMode", true);
            externDocumentNavigationNode.setParameter("externDocName", "usecase");
            externDocumentNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) externDocumentNavigationNode.getNodeType().getNodeBehavior()).navigate(externDocumentNavigationNode, currentElement, loopIterator,                    objectListSize, iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceUsecaseExternDoc((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_6", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Same parameterless ExternDocument node as produceDescriptionExternDoc; only the error id
     * 5_1_1_6_1 differs.
     */
    private void produceUsecaseExternDoc(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance externDoctNode = new NodeInstance();
            externDoctNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
            externDoctNode.setContext(activationContext);

            IProductionBehavior behavior = (IProductionBehavior) externDoctNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(externDoctNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(externDoctNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_6_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Pré-Conditions: label in Soustitre, produced whether or not precondition notes exist.
     */
    private void producePreconditionsLabel(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Soustitre");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "Pré-Conditions:");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_7", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Notes named precondition on the use case, one Texte paragraph each after nodoc filtering.
     */
    private void producePreconditionNotes(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "precondition");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                producePreconditionNoteContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_8", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one precondition note's $Content as Texte.
     */
    private void producePreconditionNoteContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Content");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_8_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Post-Conditions: label in Soustitre, produced unconditionally.
     */
    private void producePostconditionsLabel(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Soustitre");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "Post-Conditions:");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_9", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Notes named postcondition on the use case, each written by producePostconditionNoteContent.
     */
    private void producePostconditionNotes(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "postcondition");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                producePostconditionNoteContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_10", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one postcondition note's $Content as Texte.
     */
    private void producePostconditionNoteContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Content");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_10_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Exceptions: label in Soustitre, produced unconditionally.
     */
    private void produceExceptionsLabel(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Soustitre");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "Exceptions:");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_11", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Notes named exception on the use case; the note name is singular although the label is
     * plural.
     */
    private void produceExceptionNotes(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "exception");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceExceptionNoteContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_12", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one exception note's $Content as Texte.
     */
    private void produceExceptionNoteContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Content");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_12_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Contraintes fonctionnelles: label; the notes listed under it are those named constraint.
     */
    private void produceFunctionalConstraintsLabel(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Soustitre");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "Contraintes fonctionnelles:");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_13", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Notes named constraint on the use case, shown under the functional constraints label.
     */
    private void produceConstraintNotes(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "constraint");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceConstraintNoteContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_14", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one constraint note's $Content as Texte.
     */
    private void produceConstraintNoteContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Content");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_14_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Contraintes non fonctionnelles: label, produced unconditionally.
     */
    private void produceNonFunctionalConstraintsLabel(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Soustitre");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "Contraintes non fonctionnelles:");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_15", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Notes whose name is the two-word string non-functional constraint, including the space and
     * hyphen exactly as written.
     */
    private void produceNonFunctionalConstraintNotes(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "non-functional constraint");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceNonFunctionalConstraintNoteContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_16", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one non-functional constraint note's $Content as Texte.
     */
    private void produceNonFunctionalConstraintNoteContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Content");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_16_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Scenarios subsection inside the use case subsection, titled Scénarios and not on a new page;
     * its content comes from the interactions the use case owns.
     */
    private void produceScenariosSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "Scénarios");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", false);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceScenarioNavigation(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(sectionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_17", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Follows OwnedBehavior from the use case to Interaction elements, unsorted. For each
     * interaction it writes the name, the description notes and one see-also paragraph per
     * sequence diagram, all with that interaction on top of the context stack.
     */
    private void produceScenarioNavigation(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNode = new NodeInstance();
            smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode.setContext(activationContext);
            smartNavigationNode.setInputMetaclass(UseCase.class);
            smartNavigationNode.setOutputMetaclass(Interaction.class);
            smartNavigationNode.setParameter("sequenceMode", true);
            smartNavigationNode.setParameter("inputStereotype", "None");
            smartNavigationNode.setParameter("outputStereotype", "None");
            smartNavigationNode.setParameter("sort", false);
            smartNavigationNode.setParameter("relation", "OwnedBehavior");

            List results = ((INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior()).navigate(smartNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                MObject resultElement = (MObject) results.get(resultsIterator);
                // Name, notes, then diagram references, so each scenario reads as a titled block.
                produceScenarioName(resultElement, resultsIterator, results.size(), iterationContext);
                produceScenarioDescriptionNotes(resultElement, resultsIterator, results.size(), iterationContext);
                produceScenarioDiagrams(resultElement, resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_17_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Interaction name as a Soustitre paragraph, matching the style of the labels above it.
     */
    private void produceScenarioName(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Soustitre");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Name");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_17_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Description notes of the interaction, not of the use case, since the element passed in is
     * the interaction.
     */
    private void produceScenarioDescriptionNotes(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "description");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceScenarioDescriptionContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_17_1_2", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Note text in the Sansinterligne style, the same style used for use case diagram
     * descriptions.
     */
    private void produceScenarioDescriptionContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Sansinterligne");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Content");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_17_1_2_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Follows the Product relation from the interaction to its SequenceDiagram elements. An
     * interaction with two such diagrams gets two see-also paragraphs, one each.
     */
    private void produceScenarioDiagrams(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNode = new NodeInstance();
            smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode.setContext(activationContext);
            smartNavigationNode.setInputMetaclass(Interaction.class);
            smartNavigationNode.setOutputMetaclass(SequenceDiagram.class);
            smartNavigationNode.setParameter("sequenceMode", true);
            smartNavigationNode.setParameter("inputStereotype", "None");
            smartNavigationNode.setParameter("outputStereotype", "None");
            smartNavigationNode.setParameter("sort", false);
            smartNavigationNode.setParameter("relation", "Product");

            List results = ((INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior()).navigate(smartNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceScenarioDiagramsReference((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_17_1_3", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph with fixed see-also text in the Emphaseple character style. The reference to the
     * diagram is produced inside it before it closes, so text and reference share one paragraph.
     */
    private void produceScenarioDiagramsReference(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Emphaseple");
            paragraphNode.setParameter("text", "Voir également les diagrammes de séquence: ");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceScenarioDiagramReference(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_17_1_3_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Reference node showing the diagram's $Name. The same sequence diagrams are the elements of
     * the bookmarked scenario sections built by produceScenarioSection.
     */
    private void produceScenarioDiagramReference(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance diagramRefNode = new NodeInstance();
            diagramRefNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            diagramRefNode.setContext(activationContext);
            diagramRefNode.setParameter("text", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) diagramRefNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(diagramRefNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(diagramRefNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("5_1_1_17_1_3_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Wrapper that starts id branch 6: first the scenario table, then the scenario sections. Each
     * navigates from the same element independently.
     */
    private void produceScenariosTableSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            produceScenariosTable(currentElement, loopIterator, objectListSize, iterationContext);
            produceScenarioSections(currentElement, loopIterator, objectListSize, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Scenario table with headers Cas d'utilisation and Scénarios in columns 0 and 1; its other
     * settings match the other two tables.
     */
    private void produceScenariosTable(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableNode = new NodeInstance();
            tableNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            tableNode.setContext(activationContext);
            tableNode.setParameter("caption", "");
            tableNode.setParameter("headerTitle16", "");
            tableNode.setParameter("headerTitle17", "");
            tableNode.setParameter("headerTitle18", "");
            tableNode.setParameter("headerTitle19", "");
            tableNode.setParameter("headerTitle12", "");
            tableNode.setParameter("horizontal", true);
            tableNode.setParameter("headerTitle13", "");
            tableNode.setParameter("headerTitle14", "");
            tableNode.setParameter("headerTitle15", "");
            tableNode.setParameter("headerTitle10", "");
            tableNode.setParameter("headerTitle11", "");
            tableNode.setParameter("tableWithHeader", true);
            tableNode.setParameter("nbLines", 2);
            tableNode.setParameter("tableStyle", "ListeclaireAccent1");
            tableNode.setParameter("headerTitle49", "");
            tableNode.setParameter("headerTitle45", "");
            tableNode.setParameter("headerTitle46", "");
            tableNode.setParameter("headerTitle47", "");
            tableNode.setParameter("headerTitle48", "");
            tableNode.setParameter("headerTitle41", "");
            tableNode.setParameter("headerTitle42", "");
            tableNode.setParameter("headerTitle43", "");
            tableNode.setParameter("headerTitle44", "");
            tableNode.setParameter("headerAlignment", "CENTER");
            tableNode.setParameter("headerTitle40", "");
            tableNode.setParameter("headerTitle38", "");
            tableNode.setParameter("headerTitle39", "");
            tableNode.setParameter("headerTitle34", "");
            tableNode.setParameter("headerTitle35", "");
            tableNode.setParameter("headerTitle36", "");
            tableNode.setParameter("headerTitle37", "");
            tableNode.setParameter("headerTitle30", "");
            tableNode.setParameter("headerTitle31", "");
            tableNode.setParameter("headerTitle32", "");
            tableNode.setParameter("headerTitle33", "");
            tableNode.setParameter("tableAlignment", "BOTH");
            tableNode.setParameter("headerTitle2", "");
            tableNode.setParameter("headerTitle1", "Scénarios");
            tableNode.setParameter("headerTitle0", "Cas d'utilisation");
            tableNode.setParameter("headerTitle9", "");
            tableNode.setParameter("headerTitle8", "");
            tableNode.setParameter("headerTitle7", "");
            tableNode.setParameter("headerTitle6", "");
            tableNode.setParameter("headerTitle27", "");
            tableNode.setParameter("headerTitle5", "");
            tableNode.setParameter("headerTitle28", "");
            tableNode.setParameter("headerTitle4", "");
            tableNode.setParameter("headerTitle29", "");
            tableNode.setParameter("headerTitle3", "");
            tableNode.setParameter("headerTitle23", "");
            tableNode.setParameter("headerTitle24", "");
            tableNode.setParameter("headerTitle25", "");
            tableNode.setParameter("headerTitle26", "");
            tableNode.setParameter("headerTitle20", "");
            tableNode.setParameter("headerTitle21", "");
            tableNode.setParameter("headerTitle22", "");

            IProductionBehavior behavior = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(tableNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceScenariosRows(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(tableNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * One row per sorted, non-nodoc use case: its name cell, then a cell holding references to its
     * sequence diagrams.
     */
    private void produceScenariosRows(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartFinderNode = new NodeInstance();
            smartFinderNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            smartFinderNode.setContext(activationContext);
            smartFinderNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            smartFinderNode.setOutputMetaclass(UseCase.class);
            smartFinderNode.setParameter("sequenceMode", true);
            smartFinderNode.setParameter("inputStereotype", "None");
            smartFinderNode.setParameter("outputStereotype", "None");
            smartFinderNode.setParameter("parentFilterStereotype", "None");
            smartFinderNode.setParameter("sort", true);

            List results = ((INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior()).navigate(smartFinderNode, currentElement, loopIterator, objectListSize,                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                MObject resultElement = (MObject) results.get(resultsIterator);
                // The name cell comes first so it lands in column 0, before the reference cell in
                // column 1.
                produceScenariosNameCell(resultElement, resultsIterator, results.size(), iterationContext);
                produceScenariosContentCell(resultElement, resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Column 0 cell with the use case's $Name, left aligned.
     */
    private void produceScenariosNameCell(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(activationContext);
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("insertionEnabled", true);
            tableCellNode.setParameter("characterStyle", "Policepardfaut");
            tableCellNode.setParameter("columnIndex", 0);
            tableCellNode.setParameter("text", "$Name");
            tableCellNode.setParameter("alignment", "LEFT");

            IProductionBehavior behavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(tableCellNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(tableCellNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Column 1 cell with empty text, insertionEnabled false and characterStyle None, unlike the
     * other cells. Its content is the reference paragraphs produced inside it between begin and
     * end.
     */
    private void produceScenariosContentCell(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance tableCellNode = new NodeInstance();
            tableCellNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            tableCellNode.setContext(activationContext);
            tableCellNode.setParameter("paragraphStyle", "Normal");
            tableCellNode.setParameter("insertionEnabled", false);
            tableCellNode.setParameter("characterStyle", "None");
            tableCellNode.setParameter("columnIndex", 1);
            tableCellNode.setParameter("text", "");
            tableCellNode.setParameter("alignment", "LEFT");

            IProductionBehavior behavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(tableCellNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceScenariosInteractions(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(tableCellNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1_2", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Interactions owned by the use case, reached through OwnedBehavior; the sequence diagrams of
     * every interaction go into this same cell.
     */
    private void produceScenariosInteractions(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNode = new NodeInstance();
            smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode.setContext(activationContext);
            smartNavigationNode.setInputMetaclass(UseCase.class);
            smartNavigationNode.setOutputMetaclass(Interaction.class);
            smartNavigationNode.setParameter("sequenceMode", true);
            smartNavigationNode.setParameter("inputStereotype", "None");
            smartNavigationNode.setParameter("outputStereotype", "None");
            smartNavigationNode.setParameter("sort", false);
            smartNavigationNode.setParameter("relation", "OwnedBehavior");

            List results = ((INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior()).navigate(smartNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceScenariosDiagrams((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1_2_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Sequence diagrams produced by one interaction via Product, each getting its own paragraph in
     * the cell. A use case with two interactions of one diagram each ends with two paragraphs.
     */
    private void produceScenariosDiagrams(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNode = new NodeInstance();
            smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode.setContext(activationContext);
            smartNavigationNode.setInputMetaclass(Interaction.class);
            smartNavigationNode.setOutputMetaclass(SequenceDiagram.class);
            smartNavigationNode.setParameter("sequenceMode", true);
            smartNavigationNode.setParameter("inputStereotype", "None");
            smartNavigationNode.setParameter("outputStereotype", "None");
            smartNavigationNode.setParameter("sort", false);
            smartNavigationNode.setParameter("relation", "Product");

            List results = ((INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior()).navigate(smartNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceScenariosDiagramsParagraph((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1_2_1_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Empty Normal paragraph that wraps exactly one diagram reference.
     */
    private void produceScenariosDiagramsParagraph(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Normal");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceScenariosDiagramReference(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1_2_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Reference to the sequence diagram by $Name; the element given here is that diagram.
     */
    private void produceScenariosDiagramReference(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance diagramRefNode = new NodeInstance();
            diagramRefNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
            diagramRefNode.setContext(activationContext);
            diagramRefNode.setParameter("text", "$Name");

            IProductionBehavior behavior = (IProductionBehavior) diagramRefNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(diagramRefNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(diagramRefNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_1_1_2_1_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Second pass over the same use cases as the scenario table, this time to emit one section per
     * sequence diagram. The use case to interaction to diagram navigation is repeated rather than
     * shared with the table.
     */
    private void produceScenarioSections(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartFinderNode = new NodeInstance();
            smartFinderNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            smartFinderNode.setContext(activationContext);
            smartFinderNode.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            smartFinderNode.setOutputMetaclass(UseCase.class);
            smartFinderNode.setParameter("sequenceMode", true);
            smartFinderNode.setParameter("inputStereotype", "None");
            smartFinderNode.setParameter("outputStereotype", "None");
            smartFinderNode.setParameter("parentFilterStereotype", "None");
            smartFinderNode.setParameter("sort", true);

            List results = ((INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior()).navigate(smartFinderNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceScenarioSectionsForUseCase((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Interactions owned by each use case. This level writes nothing itself; it only pushes each
     * interaction before navigating to its diagrams.
     */
    private void produceScenarioSectionsForUseCase(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNode = new NodeInstance();
            smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode.setContext(activationContext);
            smartNavigationNode.setInputMetaclass(UseCase.class);
            smartNavigationNode.setOutputMetaclass(Interaction.class);
            smartNavigationNode.setParameter("sequenceMode", true);
            smartNavigationNode.setParameter("inputStereotype", "None");
            smartNavigationNode.setParameter("outputStereotype", "None");
            smartNavigationNode.setParameter("sort", false);
            smartNavigationNode.setParameter("relation", "OwnedBehavior");

            List results = ((INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior()).navigate(smartNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceScenarioSectionDiagrams((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Sequence diagrams of each interaction, each becoming one scenario section. At this depth the
     * stack holds, above the root element, the use case, the interaction and the diagram.
     */
    private void produceScenarioSectionDiagrams(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance smartNavigationNode = new NodeInstance();
            smartNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            smartNavigationNode.setContext(activationContext);
            smartNavigationNode.setInputMetaclass(Interaction.class);
            smartNavigationNode.setOutputMetaclass(SequenceDiagram.class);
            smartNavigationNode.setParameter("sequenceMode", true);
            smartNavigationNode.setParameter("inputStereotype", "None");
            smartNavigationNode.setParameter("outputStereotype", "None");
            smartNavigationNode.setParameter("sort", false);
            smartNavigationNode.setParameter("relation", "Product");

            List results = ((INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior()).navigate(smartNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceScenarioSection((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Scenario section for one sequence diagram, starting on a new page and titled Scénario: $Name
     * from the diagram. It contains the diagram's description notes followed by the diagram image.
     */
    private void produceScenarioSection(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance sectionNode = new NodeInstance();
            sectionNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            sectionNode.setContext(activationContext);
            // setBookmark(true) is called only here in this file, and these sections' elements are
            // the same sequence diagrams named by the reference nodes.
            sectionNode.setBookmark(true);
            sectionNode.setParameter("sectionStyle", "Titre n+1");
            sectionNode.setParameter("numbering", true);
            sectionNode.setParameter("text", "Scénario: $Name");
            sectionNode.setParameter("alternativeText", "");
            sectionNode.setParameter("startOnNewPage", true);
            sectionNode.setParameter("removeEmptySection", true);
            sectionNode.setParameter("showIcon", false);

            IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(sectionNode, currentElement, loopIterator, objectListSize, iterationContext);
            produceScenarioSectionDescription(currentElement, loopIterator, objectListSize, iterationContext);
            produceScenarioSectionDiagram(currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(sectionNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Description notes of the sequence diagram itself, written before its image.
     */
    private void produceScenarioSectionDescription(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance noteNavigationNode = new NodeInstance();
            noteNavigationNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            noteNavigationNode.setContext(activationContext);
            noteNavigationNode.setInputMetaclass(ModelElement.class);
            noteNavigationNode.setOutputMetaclass(Note.class);
            noteNavigationNode.setParameter("sequenceMode", true);
            noteNavigationNode.setParameter("noteName", "description");
            noteNavigationNode.setParameter("sort", false);

            List results = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, currentElement, loopIterator, objectListSize,
                    iterationContext);
            filterNodoc(results);
            for (int resultsIterator = 0; resultsIterator < results.size(); resultsIterator++) {
                IterationContext newIterationContext = new IterationContext((MObject) results.get(resultsIterator));
                iterationContext.addContext(newIterationContext);

                produceScenarioSectionDescriptionContent((MObject) results.get(resultsIterator), resultsIterator, results.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }
    }

    /**
     * Writes each diagram description note's $Content in the Texte style.
     */
    private void produceScenarioSectionDescriptionContent(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance paragraphNode = new NodeInstance();
            paragraphNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            paragraphNode.setContext(activationContext);
            paragraphNode.setParameter("paragraphStyle", "Texte");
            paragraphNode.setParameter("characterStyle", "Policepardfaut");
            paragraphNode.setParameter("text", "$Content");
            paragraphNode.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) paragraphNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(paragraphNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(paragraphNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1_1_1_1_1", "CasUtilisation", e.getLocalizedMessage());
        }

    }

    /**
     * Image of the sequence diagram, with the same mapping script, DOCUMENT resizing and ': $Name'
     * caption as the use case diagram images.
     */
    private void produceScenarioSectionDiagram(MObject currentElement, int loopIterator, int objectListSize, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance diagramNode = new NodeInstance();
            diagramNode.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
            diagramNode.setContext(activationContext);
            diagramNode.setParameter("paragraphStyle", "Normal");
            diagramNode.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram."
			+ "\r" + "\n" 
			+ "# It must return a valid element, or 'None'."+ "\r" + "\n" 
			+ "# elt the element reprensented in the diagram."+ "\r" + "\n" 
			+ "# diagram the diagram the element is unmasked in."+ "\r" + "\n" 
			+ "def getMapping(self, elt, diagram):"+ "\r" + "\n" 
			+ "\treturn elt"+ "\r" + "\n" 
			);
            diagramNode.setParameter("resizingPolicy", "DOCUMENT");
            diagramNode.setParameter("isMapSpecified", false);
            diagramNode.setParameter("caption", ": $Name");
            diagramNode.setParameter("hasProduced", false);

            IProductionBehavior behavior = (IProductionBehavior) diagramNode.getNodeType().getNodeBehavior();
            behavior.beginProduction(diagramNode, currentElement, loopIterator, objectListSize, iterationContext);
            if (behavior.endProduction(diagramNode, iterationContext)) {
                activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.error(e);
            throw new TemplateNodeException("6_2_1_1_1_2", "CasUtilisation", e.getLocalizedMessage());
        }

    }
}
