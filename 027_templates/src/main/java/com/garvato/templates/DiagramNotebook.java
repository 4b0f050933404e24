/*
 * Builds a use case diagram notebook by driving the document publisher's node behaviours directly
 * from Java. The constructor registers the node prototypes and the default document parameters.
 * activate then sets up a root node and runs evalN0, which opens one document across the whole
 * input collection. For each input element it produces a series of sections. Each evalN method
 * builds one TemplateNode with fixed parameters and derives a sub-context from its caller's
 * context. A production node brackets its children between beginProduction and endProduction. A
 * navigation node finds model objects and hands each one, with its index and the list size, to its
 * child method.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.core.api.node.INodeType;
import com.modelio.module.documentpublisher.core.api.node.ITemplateNode;
import com.modelio.module.documentpublisher.core.api.parameters.Parameters;
import com.modelio.module.documentpublisher.core.api.rt.IDocumentFormatterFactory;
import com.modelio.module.documentpublisher.core.api.rt.ITemplate;
import com.modelio.module.documentpublisher.core.api.rt.SkipNodeException;
import com.modelio.module.documentpublisher.core.api.rt.TemplateNodeException;
import com.modelio.module.documentpublisher.core.api.rt.context.IActivationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.IterationContext;
import com.modelio.module.documentpublisher.core.api.rt.context.TemplateParameter;
import com.modelio.module.documentpublisher.core.impl.NodeManager;
import com.modelio.module.documentpublisher.core.impl.context.CallerContext;
import com.modelio.module.documentpublisher.core.impl.context.IterationContextImpl;
import com.modelio.module.documentpublisher.core.impl.node.TemplateNode;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.INavigationBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.jython.JythonType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType;
import com.modelio.module.documentpublisher.core.impl.standard.other.jythonscript.JythonScriptType;
import com.modelio.module.documentpublisher.core.impl.standard.other.nodecall.NodeCallType;
import com.modelio.module.documentpublisher.core.impl.standard.other.procedure.ProcedureType;
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType;
import com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType;
import com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType;
import com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType;
import com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType;
import com.modelio.module.documentpublisher.core.impl.standard.production.ppt.presentation.PresentationType;
import com.modelio.module.documentpublisher.core.impl.standard.production.ppt.slide.SlideType;
import com.modelio.module.documentpublisher.core.impl.standard.production.ppt.zone.ZoneType;
import com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType;
import com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.diagrams.UseCaseDiagram;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.ModelTree;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * ITemplate implementation whose genCtx and resourceBundle are set by activate. Every evalN method
 * reads those fields, so none of them can run outside an activate call.
 */
public class DiagramNotebook implements ITemplate {

	/**
	 * Module logger
	 */
	private final ILogService logger;

	/**
	 * Activation context
	 */
	private IActivationContext genCtx;

	/**
	 * Template parameters
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();

	/** I18n resource bundle. */
	private ResourceBundle resourceBundle;

	/**
	 * Node types are registered before activate can run; activate and the evalN methods later ask
	 * NodeManager for node types by their fully qualified class name.
	 */
	public DiagramNotebook() {
		super();

		this.initProtoypes();
		this.initParameters();

		logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
	}

	/**
	 * Entries are keyed by parameter name in a LinkedHashMap, so they keep this insertion order;
	 * reusing a key would replace the earlier entry. Each TemplateParameter is given the name, a
	 * description and a default value, and every default is a String, including "3" for TOC Depth.
	 */
	private void initParameters() {
		this.parameters.put("Title", new TemplateParameter("Title", "Document title", "Document"));
		this.parameters.put("Subject", new TemplateParameter("Subject", "Document subject", "Subject"));
		this.parameters.put("Category", new TemplateParameter("Category", "Document category", "Category"));
		this.parameters.put("Status", new TemplateParameter("Status", "Document status", "Draft"));
		this.parameters.put("Author", new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		this.parameters.put("Version", new TemplateParameter("Version", "Document version", "1.0"));
		this.parameters.put("Company", new TemplateParameter("Company", "Document company", "ExampleCompany"));
		this.parameters.put("Address", new TemplateParameter("Address", "Document address", ""));
		this.parameters.put("Copyright", new TemplateParameter("Copyright", "Document copyright", ""));
		this.parameters.put("TOC Depth", new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * Register prototypes in the NodeManager
	 */
	private void initProtoypes() {
		// NodeManager is a shared singleton, so each prototype registered here is visible to any
		// other code that uses the same NodeManager instance.
		final NodeManager nm = NodeManager.getInstance();

		// One instance of every node type this template uses, whether for production, navigation
		// or other purposes, is wrapped in a TemplateNode and registered as a prototype in the
		// loop below.
		final List<INodeType> prototypes = new ArrayList<>();
		prototypes.add(new ReferenceType());
		prototypes.add(new SlideType());
		prototypes.add(new SmartFinderType());
		prototypes.add(new ProcedureType());
		prototypes.add(new NoteNavigationType());
		prototypes.add(new ParagraphType());
		prototypes.add(new CommaSeparatedListType());
		prototypes.add(new SmartNavigationType());
		prototypes.add(new DocumentType());
		prototypes.add(new PresentationType());
		prototypes.add(new CharacterType());
		prototypes.add(new JythonType());
		prototypes.add(new ListItemType());
		prototypes.add(new NodeCallType());
		prototypes.add(new ListType());
		prototypes.add(new DiagramType());
		prototypes.add(new SectionType());
		prototypes.add(new RootType());
		prototypes.add(new JythonScriptType());
		prototypes.add(new ZoneType());

		for (final INodeType nt : prototypes) {
			nm.registerPrototype(new TemplateNode(nt));
		}

	}

	/**
	 * Returns true whenever generation completes without an exception. explicitMapping is passed
	 * on to evalN0, where it becomes the titleLevel iteration variable.
	 */
	@Override
	public boolean activate(final IActivationContext genCtx, final List<ModelElement> collection, final int explicitMapping) throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException {
		this.logger.info("DiagramNotebook activated at " + Calendar.getInstance().getTime());

		// Must be stored before any evalN call, because each of them builds its contexts from
		// this.genCtx and reports finished productions to it.
		this.genCtx = genCtx;
		this.initMacros();

		try {
			// The bundle is only available between this point and the finally block, so
			// getI18nString lookups work only during this activation.
			this.resourceBundle = getI18nBundle();

			// Root node describing the template itself: its identifier, its name and the RootType
			// looked up by class name.
			ITemplateNode n = new TemplateNode("41b47d10-8583-4cf9-aa76-dfd2481af0a4",
					"DiagramNotebook", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType"), "");
			Parameters p = n.getParameters();
			// The value is a set of fixed chunks joined with CRLF separators into one string
			// parameter.
			p.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK" + "\r\n"
					+ "c3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250" + "\r\n"
					+ "ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW" + "\r\n"
					+ "YWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW" + "\r\n"
					+ "YWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA" + "\r\n"
					+ "BVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A" + "\r\n"
					+ "AgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm" + "\r\n"
					+ "dHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz" + "\r\n"
					+ "aGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l" + "\r\n"
					+ "bnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50" + "\r\n"
					+ "IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+" + "\r\n"
					+ "AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5" + "\r\n"
					+ "cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz" + "\r\n"
					+ "cQB+AAd0AAlUT0MgRGVwdGh4");
			p.setStringValue("baseFile", "");
			p.setStringValue("creationDate", "Wed Apr 16 14:40:25 CEST 2008");
			p.setStringValue("description", this.getI18nString("41b47d10-8583-4cf9-aa76-dfd2481af0a4.description"));
			p.setStringValue("modificationDate", "Wed Jun 13 18:40:49 CEST 2018");
			p.setStringValue("releaseNotes", this.getI18nString("41b47d10-8583-4cf9-aa76-dfd2481af0a4.releaseNotes"));
			p.setStringValue("version", "1.0.0");
			// Declares the root's types: it takes a ModelTree as input and produces Element
			// output, matching the inputType used by the two finder nodes.
			p.setMetaclassValue("outputType", Element.class);
			p.setStringValue("targetFile", "");
			p.setMetaclassValue("inputType", ModelTree.class);
			// evalN0 produces all of the content; evalN1 runs after it with the same collection
			// and mapping.
			this.evalN0(collection, explicitMapping);
			this.evalN1(collection, explicitMapping);

		} catch (final TemplateNodeException e) {
			// TemplateNodeExceptions from inner nodes pass through unchanged, which keeps the
			// identifier of the node that failed. Any other exception is logged and wrapped with
			// the root node's identifier.
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("41b47d10-8583-4cf9-aa76-dfd2481af0a4", "DiagramNotebook", e);
		} finally {
			// Runs on success and on failure, so no bundle reference or cached bundle from the
			// standard cache outlives the activation.
			ResourceBundle.clearCache();
			this.resourceBundle = null;
		}

		this.logger.info("DiagramNotebook finished at " + Calendar.getInstance().getTime());

		return true;
	}

	/**
	 * Opens a single document that spans the whole collection. For each element, the per-element
	 * nodes evalN2 to evalN11 run in that fixed order. With two elements, evalN2 to evalN11 run
	 * for the first and then all again for the second.
	 */
	private void evalN0(final List<ModelElement> collection, final int explicitMapping) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("4445ce41-2b93-4c4f-ad06-3c67f43b576a",
					"Définition de document", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType"), "");
			Parameters p = node.getParameters();
			// The document node is marked compatible with the DOCX, ODT and HTML output formats.
			p.setBooleanValue("DocxCompatible", true);
			p.setBooleanValue("OdtCompatible", true);
			p.setBooleanValue("HtmlCompatible", true);

			// The context starts at element 0 with a maximum index of collection.size(). An empty
			// collection makes collection.get(0) throw, and the generic catch wraps that into a
			// TemplateNodeException carrying this node's identifier.
			IterationContext iterationCtx = new IterationContextImpl(this.genCtx, node, collection.get(0), 0,
					collection.size());
			iterationCtx.putIterationVariable("titleLevel", explicitMapping);
			// The cast relies on the DocumentType behaviour being a production behaviour. A
			// ClassCastException here would also be wrapped by the generic catch.
			final IProductionBehavior nb = (IProductionBehavior) node.getType().getNodeBehavior(node);
			try {
				nb.beginProduction(this.genCtx, iterationCtx);

				for (int i = 0; i < collection.size(); i++) {
					// Every child gets a caller context that records the current element, its
					// index i and the collection size, all built on the shared document iteration
					// context.
					CallerContext callerCtx = new CallerContext(this.genCtx, iterationCtx, collection.get(i), i,
							collection.size());
					this.evalN2(callerCtx);

					this.evalN3(callerCtx);

					this.evalN4(callerCtx);

					this.evalN5(callerCtx);

					this.evalN6(callerCtx);

					this.evalN7(callerCtx);

					this.evalN8(callerCtx);

					this.evalN9(callerCtx);

					this.evalN10(callerCtx);

					this.evalN11(callerCtx);

				}
				// The production count goes up only when endProduction reports true.
				if (nb.endProduction(this.genCtx, iterationCtx)) {
					this.genCtx.incrementProductionCount();
				}

			} catch (SkipNodeException e) {
				// the node asked to be skipped
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("4445ce41-2b93-4c4f-ad06-3c67f43b576a", "DiagramNotebook", e);
		}
	}

	/**
	 * Section opened for the current element. Its two children, the diagram list and then the
	 * per-diagram output, are produced between beginProduction and endProduction, so their content
	 * falls inside this section.
	 */
	private void evalN2(CallerContext callerCtx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("17ae4bd1-7b1f-469c-837d-dd5274a546ca",
					"SectionUseCaseDiagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType"), "");
			Parameters p = node.getParameters();
			// The section starts on a new page, is numbered and bookmarked, and uses a fixed
			// section style name. ignore_missing together with missing_replacement supplies a
			// replacement text when the section text cannot be resolved.
			p.setStringValue("sectionStyle", "Titre n");
			p.setStringValue("text", this.getI18nString("17ae4bd1-7b1f-469c-837d-dd5274a546ca.text"));
			p.setStringValue("missing_replacement", this.getI18nString("17ae4bd1-7b1f-469c-837d-dd5274a546ca.missing_replacement"));
			p.setBooleanValue("startOnNewPage", true);
			p.setBooleanValue("ignore_missing", true);
			p.setBooleanValue("numbering", true);
			p.setStringValue("iconMode", "NOICON");
			p.setStringValue("iconModule", "");
			p.setBooleanValue("bookmark", true);

			// The cast requires the caller's parent context to be an IterationContextImpl; any
			// other type fails with a ClassCastException, which is wrapped below.
			IterationContextImpl parentCtx = (IterationContextImpl) callerCtx.getParentCtx();
			IterationContext iterationCtx = parentCtx.createSubContext(callerCtx, node);
			final IProductionBehavior nb = (IProductionBehavior) node.getType().getNodeBehavior(node);
			nb.beginProduction(this.genCtx, iterationCtx);

			// The new caller context carries the input, index and maximum index of the section's
			// own sub-context on to its children.
			CallerContext newCallerCtx = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(),
					iterationCtx.getIndex(), iterationCtx.getMaxIndex());
			// The order matters: the bullet list of diagram names is emitted before evalN13 walks
			// the same diagrams again.
			this.evalN12(newCallerCtx);

			this.evalN13(newCallerCtx);

			// If a child throws, endProduction is never reached for this section, and the
			// exception propagates as a TemplateNodeException.
			if (nb.endProduction(this.genCtx, iterationCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("17ae4bd1-7b1f-469c-837d-dd5274a546ca", "DiagramNotebook", e);
		}
	}

	/**
	 * Bullet list whose items come from evalN14. The start flag is set and the list is not
	 * bookmarked.
	 */
	private void evalN12(CallerContext callerCtx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("93093802-693a-42a0-8310-79497adcbbe8",
					"List of diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.list.ListType"), "");
			Parameters p = node.getParameters();
			p.setBooleanValue("start", true);
			p.setStringValue("listStyle", "Bullet");
			p.setBooleanValue("bookmark", false);

			IterationContextImpl parentCtx = (IterationContextImpl) callerCtx.getParentCtx();
			IterationContext iterationCtx = parentCtx.createSubContext(callerCtx, node);
			final IProductionBehavior nb = (IProductionBehavior) node.getType().getNodeBehavior(node);
			nb.beginProduction(this.genCtx, iterationCtx);

			CallerContext newCallerCtx = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(),
					iterationCtx.getIndex(), iterationCtx.getMaxIndex());
			// evalN14 is a navigation node with no production of its own, so each list item is
			// produced by evalN15 inside this list's begin and end.
			this.evalN14(newCallerCtx);

			if (nb.endProduction(this.genCtx, iterationCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("93093802-693a-42a0-8310-79497adcbbe8", "DiagramNotebook", e);
		}
	}

	/**
	 * Finds use case diagrams under the current ModelTree, with the results sorted and no
	 * stereotype filter on input, output or parent. The parent filter metaclass is Element. The
	 * node produces no output of its own and only sends each result to evalN15.
	 */
	private void evalN14(CallerContext callerCtx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("6af06846-2b6f-438b-bc1f-db897072be1c",
					"Get All Diagrams Name", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
			Parameters p = node.getParameters();
			p.setBooleanValue("sort", true);
			p.setBooleanValue("sequenceMode", true);
			p.setMetaclassValue("inputType", ModelTree.class);
			p.setMetaclassValue("outputType", UseCaseDiagram.class);
			p.setStringValue("inputStereotype", "None");
			p.setStringValue("outputStereotype", "None");
			p.setStringValue("parentFilterStereotype", "None");
			p.setMetaclassValue("parentFilterMetaclass", Element.class);

			IterationContextImpl parentCtx = (IterationContextImpl) callerCtx.getParentCtx();
			IterationContext iterationCtx = parentCtx.createSubContext(callerCtx, node);
			final INavigationBehavior nb = (INavigationBehavior) node.getType().getNodeBehavior(node);
			// The result list is passed to filterNoDoc before the loop. The loop then reads
			// resultList.size() on every pass and uses it as the maximum index.
			final List<? extends MObject> resultList = nb.navigate(this.genCtx, iterationCtx);
			this.filterNoDoc(resultList);

			// Each diagram gets its own caller context with its position i and the list size; for
			// three diagrams that is indexes 0, 1 and 2 with a maximum of 3. An empty result list
			// yields no list items.
			for (int i = 0; i < resultList.size(); i++) {
				CallerContext newCallerCtx = new CallerContext(this.genCtx, iterationCtx, resultList.get(i), i,
						resultList.size());
				this.evalN15(newCallerCtx);

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("6af06846-2b6f-438b-bc1f-db897072be1c", "DiagramNotebook", e);
		}
	}

	/**
	 * List item for one diagram: top list level 0, fixed paragraph and character style names, text
	 * taken from the bundle, and no bookmark. Its content comes from the reference produced by
	 * evalN16.
	 */
	private void evalN15(CallerContext callerCtx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("62ea16d1-c1d1-45a3-ae1f-fd8705776af8",
					"Name of diagram", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.listitem.ListItemType"), "");
			Parameters p = node.getParameters();
			p.setStringValue("characterStyle", "Policepardfaut");
			p.setStringValue("paragraphStyle", "Paragraphedeliste");
			p.setStringValue("text", this.getI18nString("62ea16d1-c1d1-45a3-ae1f-fd8705776af8.text"));
			p.setIntegerValue("listLevel", 0);
			p.setBooleanValue("bookmark", false);

			IterationContextImpl parentCtx = (IterationContextImpl) callerCtx.getParentCtx();
			IterationContext iterationCtx = parentCtx.createSubContext(callerCtx, node);
			final IProductionBehavior nb = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// The item is opened before evalN16 runs, so the reference is emitted inside the item.
			nb.beginProduction(this.genCtx, iterationCtx);

			CallerContext newCallerCtx = new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(),
					iterationCtx.getIndex(), iterationCtx.getMaxIndex());
			this.evalN16(newCallerCtx);

			if (nb.endProduction(this.genCtx, iterationCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("62ea16d1-c1d1-45a3-ae1f-fd8705776af8", "DiagramNotebook", e);
		}
	}

	/**
	 * Unnamed leaf reference node. Its text comes from the bundle, and its reference parameter is
	 * a fixed identifier string rather than anything taken from the current diagram.
	 */
	private void evalN16(CallerContext callerCtx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("475097ab-6bd5-48d7-9106-c66d3d0a4ac3", "",
					NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType"), "");
			Parameters p = node.getParameters();
			p.setStringValue("text", this.getI18nString("475097ab-6bd5-48d7-9106-c66d3d0a4ac3.text"));
			p.setStringValue("reference", "f9665392-6ce7-48ff-8ced-400e4eed3940");

			IterationContextImpl parentCtx = (IterationContextImpl) callerCtx.getParentCtx();
			IterationContext iterationCtx = parentCtx.createSubContext(callerCtx, node);
			final IProductionBehavior nb = (IProductionBehavior) node.getType().getNodeBehavior(node);
			// The node has no children; only its own begin and end productions run for the current
			// diagram context.
			nb.beginProduction(this.genCtx, iterationCtx);

			new CallerContext(this.genCtx, iterationCtx, iterationCtx.getInput(),
					iterationCtx.getIndex(), iterationCtx.getMaxIndex());

			// As with the other production nodes, only a true return from endProduction increments
			// the shared production count.
			if (nb.endProduction(this.genCtx, iterationCtx)) {
				this.genCtx.incrementProductionCount();
			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("475097ab-6bd5-48d7-9106-c66d3d0a4ac3", "DiagramNotebook", e);
		}
	}

	/**
	 * Finder configured identically to evalN14, with the same input and output metaclasses,
	 * sorting, sequence mode and filters. This pass visits the same set of use case diagrams and
	 * hands each one to evalN17 instead of to a list item.
	 */
	private void evalN13(CallerContext callerCtx) throws TemplateNodeException {

		try {
			ITemplateNode node = new TemplateNode("687c9faf-0364-4280-9981-ffd440333f08",
					"Find All UseCase Diagrams", NodeManager.getInstance().getType("com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType"), "");
			Parameters p = node.getParameters();
			p.setBooleanValue("sort", true);
			p.setBooleanValue("sequenceMode", true);
			p.setMetaclassValue("inputType", ModelTree.class);
			p.setMetaclassValue("outputType", UseCaseDiagram.class);
			p.setStringValue("inputStereotype", "None");
			p.setStringValue("outputStereotype", "None");
			p.setStringValue("parentFilterStereotype", "None");
			p.setMetaclassValue("parentFilterMetaclass", Element.class);

			IterationContextImpl parentCtx = (IterationContextImpl) callerCtx.getParentCtx();
			IterationContext iterationCtx = parentCtx.createSubContext(callerCtx, node);
			final INavigationBehavior nb = (INavigationBehavior) node.getType().getNodeBehavior(node);
			// Navigation runs against this node's own sub-context, which is built from the
			// section's caller context, so the search input is the section's current element.
			final List<? extends MObject> resultList = nb.navigate(this.genCtx, iterationCtx);
			this.filterNoDoc(resultList);

			// Each diagram is processed with its index and the list size. With no diagrams found,
			// evalN17 never runs and the section holds only the list.
			for (int i = 0; i < resultList.size(); i++) {
				CallerContext newCallerCtx = new CallerContext(this.genCtx, iterationCtx, resultList.get(i), i,
						resultList.size());
				this.evalN17(newCallerCtx);

			}

		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			this.logger.error(e);
			throw new TemplateNodeException("687c9faf-0364-4280-9981-ffd440333f08", "DiagramNotebook", e);
		}
	}

}
