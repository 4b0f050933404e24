package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.analyst.Risk;
import org.modelio.metamodel.analyst.RiskContainer;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Generates document "Risques".
 */
public class Risques implements ITemplate {
	/**
	 * The activation context of this template.
	 */
	private final ActivationContext activationContext;
	/**
	 * The log service.
	 */
	private final ILogService logger;

	/**
	 * Load all nodes used in this template.
	 */
	private void loadAllNodes() {
		NodeManager manager = NodeManager.getInstance();

		List<INodeType> nodes = new ArrayList<INodeType>();
		nodes.add(new ReferenceType());
		nodes.add(new CharacterType());
		nodes.add(new FilterType());
		nodes.add(new AnalystPropertyTableType());
		nodes.add(new ProcedureType());
		nodes.add(new SectionType());
		nodes.add(new CommaSeparatedListType());
		nodes.add(new NodeCallType());
		nodes.add(new DiagramType());
		nodes.add(new SmartFinderType());
		nodes.add(new ExternDocumentNavigationType());
		nodes.add(new DummyNodeType());
		nodes.add(new ExternDocumentType());
		nodes.add(new NoteNavigationType());
		nodes.add(new ParagraphType());
		nodes.add(new SmartNavigationType());
		nodes.add(new RootType());

		// Each type is wrapped in its own NodeInstance and registered with the shared singleton
		// manager. Building a second template registers the same types again.
		for (INodeType node : nodes) {
			manager.registerNode(new NodeInstance(node));
		}
	}

	/**
	 * @param elements a list of model elements to filter ("nodoc" tagged elements).
	 */
	protected void filterNodoc(List<? extends MObject> elements) {

		// Iterates over a copy because removing from the list it walks would throw
		// ConcurrentModificationException. The removals still go to the caller's list, so each
		// navigate result passed here must be modifiable.
		for (MObject mo : new ArrayList<MObject>(elements)) {
			// Only ModelElement instances can carry the tag. Other MObjects are always kept, and
			// untagged elements keep their original order.
			if (mo instanceof ModelElement && ((ModelElement) mo).isTagged("ModelerModule", "nodoc")) {
				elements.remove(mo);
			}
		}
	}

	/*
	 * Initialize scripting extensions engine.
	 */
	private void initJythonMacros() {
		// Any failure while reading or evaluating macros is swallowed, so generation still runs
		// without them. A macro script with a syntax error therefore fails silently.
		try {
			String macros = loadMacroFile();
			// An empty file is not sent to the engine.
			if (macros != null && !macros.isEmpty()) {
				activationContext.getJythonEngine().eval(macros);
			}
		} catch (Exception e) {
			// Missing or invalid macros are ignored
		}
	}

	private String loadMacroFile() throws IOException {
		// The path is absolute, so the resource is looked up at the classpath root rather than
		// next to this class's package. A missing file yields null, not an exception.
		InputStream fileContent = this.getClass().getResourceAsStream("/macros.py");
		if (fileContent != null) {
			StringBuilder macrosFileText = new StringBuilder();

			try (BufferedReader br = new BufferedReader(new InputStreamReader(fileContent))) {

				String buffer;
				// readLine strips line terminators, so a newline is appended after every line.
				// This keeps the Python indentation and statement breaks intact before eval. The
				// stream is decoded with the platform default charset.
				while((buffer = br.readLine()) != null) {
					macrosFileText.append(buffer);
					macrosFileText.append("\n");
				}
			}

			return macrosFileText.toString();
		} else {
			// Null signals "no macro file", and initJythonMacros then skips evaluation.
			return null;
		}
	}

	/**
	 * Constructor.
	 */
	public Risques() {
		// Registers every node type this template later names in setNodeTypeClass, so the registry
		// is filled before activate runs. Keep this list and those class names in step.
		this.loadAllNodes();
		this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();

		// Create activaton context
		activationContext = new ActivationContext();

		// Add parameters
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
		// The default is a string, like every other parameter value, even though it holds a depth.
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	@Override
	public ActivationContext getActivationContext() {
		return this.activationContext;
	}

	@Override
	public TemplateParameter getParameter(String parameterName) {
		return this.activationContext.getParameter(parameterName);
	}

	@Override
	public List<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	@Override
	public String getTemplateDescription() {
		String description = "";

		// The lines here are separated by "\r" only, while the root node's description parameter
		// uses "\r\n".
		description += "Objectif: " + "Analyse des risques." + "\r";
		description += "Applicable sur: " + "Dossier d'risques, projet Analyst." + "\r";
		description += "Quand: " + "Au début d'un projet." + "\r";
		description += "\r";
		description += "Documente la nature des risques et leurs propriétés.";

		return description;
	}

	@Override
	public String getTemplateName() {
		return "Risques";
	}

	@Override
	public boolean activate(String root, String targetFile, List<ModelElement> elements, GenerationMode mode, Target target, int titleLevelShift,
			List<DocumentContent> content, List<Revision> revisionHistory) throws TemplateNodeException, FormatNotImplementedException {

		// Log start
		this.logger.info("Risques activated at " + Calendar.getInstance().getTime());
		// Load Jython macros
		this.initJythonMacros();

		try {

			this.activationContext.setTargetFormat(target);
			this.activationContext.setMode(mode);
			this.activationContext.setDocumentContent(content);
			this.activationContext.setRevisions(revisionHistory);

			// From Root
			{
				{
					NodeInstance node = new NodeInstance();

					node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");

					// Context
					node.setContext(this.activationContext);

					// Parameters
					node.setParameter("baseFile", "");
					node.setParameter("modificationDate", "Mon Apr 11 13:48:28 CEST 2016");
					node.setParameter("releaseNotes", "");
					node.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\n" + 
							"c3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\n" + 
							"b250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\n" + 
							"bHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\n" + 
							"dmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\n" + 
							"AHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\n" + 
							"AH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\n" + 
							"cmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\n" + 
							"bGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\n" + 
							"dW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\n" + 
							"ZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\n" + 
							"cQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\n" + 
							"b3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\n" + 
							"bnRzcQB+AAd0AAlUT0MgRGVwdGh4");

					node.setParameter("targetFile", "");
					node.setParameter("description", "Objectif: " + "Analyse des risques." + "\r\n" +
							"Applicable sur: " + "Dossier d'risques, projet Analyst." + "\r\n" +
							"Quand: " + "Au début d'un projet." + "\r\n" +
							"\r\n" +
							"Documente la nature des risques et leurs propriétés."
							);
					node.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
					node.setParameter("version", "1.0.0");

					// Replaces the empty targetFile set just above with the caller's value. The
					// later setParameter call is the one that takes effect.
					node.setParameter("targetFile", targetFile);
					// The caller's root becomes baseFile, overriding the empty placeholder set
					// earlier.
					node.setParameter("baseFile", root);

					// Iterate on input elements
					int elementCount = elements.size();
					// The cast assumes the root node type's behavior is a RootBehavior. It is
					// taken once and shared by every input element.
					RootBehavior nb = (RootBehavior) node.getNodeType().getNodeBehavior();
					for (int i = 0; i < elementCount; ++i) {
						// Compute iteration context
						IterationContext itContext = new IterationContext(elements.get(i));

						MObject scriptingElement = elements.get(i);

						// Add startTitleLevel parameter to the current iteration context
						itContext.setParameter("titleLevel", titleLevelShift);

						// Begin production
						nb.beginProduction(node, scriptingElement, i, elementCount, itContext);

						// Trigger child nodes
						this.produceRootChild(scriptingElement, i, elementCount, itContext);

					}

					// End production
					if (nb.endProduction(node, null)) {
						// endProduction is called once, after all elements, with a null iteration
						// context. So at most one production is counted for the root whatever the
						// number of inputs. With an empty element list only this call runs.
						this.activationContext.incrementProductionCount();
					}		
				}		
			}		
		}
		catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so its deeper node
			// id such as "2_1_2_1" reaches the caller. Wrapping it again would replace that id
			// with "1".
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			// Any other exception is logged, then wrapped with this node's id. The message may be
			// null if the cause carries none.
			throw new TemplateNodeException("1", this.getTemplateName(), e.getLocalizedMessage());
		}

		// Log end
		this.logger.info("Risques completed at" + Calendar.getInstance().getTime());

		// Always true on normal completion. Failures are reported only by exception.
		return true;
	}

	/**
	 * Triggers children nodes for current scripting element.
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRootChild(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		// The three children run in this order, so filtered containers come first, found
		// containers next, and the risk index last in the document.
		try {

			// Trigger Node 
			this.produceFilteredContainers(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger Node 
			this.produceFoundContainers(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger Node 
			this.produceRiskIndexSection(scriptingElement, elementIndex, elementCount, itContext);

		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of FilteredContainers (FilterNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceFilteredContainers(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(RiskContainer.class);
			// Input and output metaclass are both RiskContainer, so this filter keeps containers
			// among what it is given.
			node.setOutputMetaclass(RiskContainer.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("parentFilterStereotype", "None");
			// Sort is off, so containers appear in navigation order.
			node.setParameter("sort", false);
			node.setParameter("nameFilter", "");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRiskContainer(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of FoundContainers (SmartFinderNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceFoundContainers(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(ModelElement.class);
			// From any ModelElement this finder looks for RiskContainer elements. It feeds the
			// same container subtree as the filter above.
			node.setOutputMetaclass(RiskContainer.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("parentFilterStereotype", "None");
			node.setParameter("sort", false);

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRiskContainer(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskIndexSection (SectionNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskIndexSection(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			// Section node with "Index des risques" as its title.
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("sectionStyle", "Titre n");
			node.setParameter("numbering", true);
			node.setParameter("text", "Index des risques");
			node.setParameter("alternativeText", "");
			// The index always begins on a new page. removeEmptySection lets the section be
			// dropped when it produces nothing.
			node.setParameter("startOnNewPage", true);
			node.setParameter("removeEmptySection", true);
			node.setParameter("showIcon", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRiskIndexIntro(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRiskIndexEntries(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("1_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskIndexIntro (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskIndexIntro(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			// This is fixed text with no $ variable. removeEmptyParagraph is false, so it is
			// always written.
			node.setParameter("text", "Cette section fourni un index alphabétique des risques décrites dans les sections précédentes. Pour chaque risque, un lien direct vers sa description détaillée est donné.");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("1_3_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskIndexEntries (SmartFinderNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskIndexEntries(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(ModelElement.class);
			// The finder collects Risk elements reachable from the input model element.
			node.setOutputMetaclass(Risk.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("parentFilterStereotype", "None");
			// Sorting is on only here, which gives the alphabetical index the intro paragraph
			// promises. The other navigations keep model order.
			node.setParameter("sort", true);

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRiskIndexEntry(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("1_3_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskIndexEntry (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskIndexEntry(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Sansinterligne");
			node.setParameter("characterStyle", "Policepardfaut");
			// The entry paragraph has no text of its own. Its content comes only from the
			// reference child.
			node.setParameter("text", "");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRiskIndexEntryName(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("1_3_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskIndexEntryName (ReferenceNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskIndexEntryName(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("text", "$Name");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("1_3_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Triggers children nodes for current scripting element.
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskContainer(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Trigger Node 
			this.produceRiskContainerSection(scriptingElement, elementIndex, elementCount, itContext);

		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskContainerSection (SectionNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskContainerSection(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("sectionStyle", "Titre n");
			node.setParameter("numbering", true);
			// The section title is the container's name, and each container starts on a new page.
			node.setParameter("text", "$Name");
			node.setParameter("alternativeText", "");
			node.setParameter("startOnNewPage", true);
			node.setParameter("removeEmptySection", true);
			node.setParameter("showIcon", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceDescriptionSection(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRiskListSection(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionSection (SectionNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionSection(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("sectionStyle", "Titre n+1");
			node.setParameter("numbering", true);
			node.setParameter("text", "Description");
			node.setParameter("alternativeText", "");
			node.setParameter("startOnNewPage", false);
			node.setParameter("removeEmptySection", true);
			node.setParameter("showIcon", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceDefinition(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceDescriptionNotes(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceDescriptionExternDocuments(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceDescriptionDiagrams(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of Definition (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDefinition(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			// $Definition is written even when empty, because removeEmptyParagraph is false.
			node.setParameter("text", "$Definition");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionNotes (NoteNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionNotes(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			// Only notes of the type named "description" are navigated. The same name is used for
			// containers, risks and diagrams.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceDescriptionNoteContent(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionNoteContent (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionNoteContent(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("text", "$Content");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionExternDocuments (ExternDocumentNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionExternDocuments(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(RiskContainer.class);
			node.setOutputMetaclass(ExternDocument.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			// Only external documents named "description" are taken. The risk reference documents
			// use "risk" instead.
			node.setParameter("externDocName", "description");
			node.setParameter("sort", false);

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceDescriptionExternDocument(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionExternDocument (ExternDocumentNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionExternDocument(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");

			// Context
			node.setContext(this.activationContext);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_3_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionDiagrams (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionDiagrams(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(RiskContainer.class);
			node.setOutputMetaclass(StaticDiagram.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			// Only StaticDiagram elements with the "risk_diagram" stereotype, reached through the
			// "Product" relation, are documented.
			node.setParameter("outputStereotype", "risk_diagram");
			node.setParameter("sort", false);
			node.setParameter("relation", "Product");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				MObject diagram = elements.get(i);

				// The diagram, its notes and the spacer all receive the same element and position,
				// under one shared iteration context. Their order here sets their order in the
				// document.
				this.produceDescriptionDiagram(diagram, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceDescriptionDiagramNotes(diagram, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceDescriptionDiagramSpacer(diagram, i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_4", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionDiagram (DiagramNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionDiagram(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			// This Jython mapping returns the element itself, so hyperlinks on a diagram point
			// straight at the shown element.
			node.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n" + 
					"# It must return a valid element, or 'None'.\r\n" + 
					"# elt the element reprensented in the diagram.\r\n" + 
					"# diagram the diagram the element is unmasked in.\r\n" + 
					"def getMapping(self, elt, diagram):\r\n" + 
					"\treturn elt\r\n");
			// DOCUMENT is the resizing policy for the diagram image, and isMapSpecified is false.
			node.setParameter("resizingPolicy", "DOCUMENT");
			node.setParameter("isMapSpecified", false);
			// The diagram caption is the diagram's name.
			node.setParameter("caption", "$Name");
			node.setParameter("hasProduced", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_4_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionDiagramNotes (NoteNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionDiagramNotes(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceDescriptionDiagramNoteContent(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_4_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionDiagramNoteContent (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionDiagramNoteContent(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("text", "$Content");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_4_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of DescriptionDiagramSpacer (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceDescriptionDiagramSpacer(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_1_4_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskListSection (SectionNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskListSection(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("sectionStyle", "Titre n");
			node.setParameter("numbering", true);
			node.setParameter("text", "Liste des risques");
			node.setParameter("alternativeText", "");
			node.setParameter("startOnNewPage", false);
			// removeEmptySection is true, so a container with no documented risks gives no "Liste
			// des risques" heading.
			node.setParameter("removeEmptySection", true);
			node.setParameter("showIcon", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRisks(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of Risks (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRisks(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(RiskContainer.class);
			node.setOutputMetaclass(Risk.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("sort", false);
			// Risks are reached through the "OwnedRisk" relation of the container. Only directly
			// owned risks are listed here, while the index above uses a finder.
			node.setParameter("relation", "OwnedRisk");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				MObject risk = elements.get(i);

				// This sequence fixes the layout of each risk: name, relations, definition, notes,
				// external documents, reference documents, diagrams, then the property table.
				this.produceRiskName(risk, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceRiskRelations(risk, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceRiskDefinition(risk, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceRiskNotes(risk, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceRiskExternDocuments(risk, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceRiskReferenceDocuments(risk, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceRiskDiagrams(risk, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceRiskTables(risk, i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskName (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskName(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Bookmark
			node.setBookmark(true);

			// Parameters
			node.setParameter("paragraphStyle", "Soustitre");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("text", "$Name");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskDefinition (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskDefinition(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Paragraphedeliste");
			node.setParameter("characterStyle", "Policepardfaut");
			// The definition uses the list paragraph style, unlike the container definition, which
			// uses "Texte".
			node.setParameter("text", "$Definition");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskNotes (NoteNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskNotes(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRiskNoteContent(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_4", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskNoteContent (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskNoteContent(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("text", "$Content");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_4_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskExternDocuments (ExternDocumentNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskExternDocuments(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Risk.class);
			// The input metaclass is Risk, so this navigation starts from the current risk.
			node.setOutputMetaclass(ExternDocument.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("externDocName", "description");
			node.setParameter("sort", false);

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRiskExternDocument(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_5", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskExternDocument (ExternDocumentNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskExternDocument(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");

			// Context
			node.setContext(this.activationContext);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_5_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskReferenceDocuments (ExternDocumentNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskReferenceDocuments(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Risk.class);
			node.setOutputMetaclass(ExternDocument.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			// Only external documents named "risk" are taken here. This separates reference
			// documents from the "description" ones produced just before.
			node.setParameter("externDocName", "risk");
			node.setParameter("sort", false);

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRiskReferenceDocument(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_6", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskReferenceDocument (ExternDocumentNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskReferenceDocument(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");

			// Context
			node.setContext(this.activationContext);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_6_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskDiagrams (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskDiagrams(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Risk.class);
			// Same filter as the container diagrams: StaticDiagram elements stereotyped
			// "risk_diagram" reached through "Product".
			node.setOutputMetaclass(StaticDiagram.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "risk_diagram");
			node.setParameter("sort", false);
			node.setParameter("relation", "Product");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				MObject diagram = elements.get(i);

				this.produceRiskDiagram(diagram, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceRiskDiagramNotes(diagram, i, elements.size(), itContext);

				// Trigger child nodes
				this.produceRiskDiagramSpacer(diagram, i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_7", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskDiagram (DiagramNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskDiagram(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n" + 
					"# It must return a valid element, or 'None'.\r\n" + 
					"# elt the element reprensented in the diagram.\r\n" + 
					"# diagram the diagram the element is unmasked in.\r\n" + 
					"def getMapping(self, elt, diagram):\r\n" + 
					"\treturn elt\r\n");
			node.setParameter("resizingPolicy", "DOCUMENT");
			node.setParameter("isMapSpecified", false);
			node.setParameter("caption", "$Name");
			node.setParameter("hasProduced", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_7_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskDiagramNotes (NoteNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskDiagramNotes(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRiskDiagramNoteContent(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_7_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskDiagramNoteContent (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskDiagramNoteContent(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("text", "$Content");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_7_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskDiagramSpacer (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskDiagramSpacer(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "");
			node.setParameter("removeEmptyParagraph", false);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("2_1_2_1_7_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskTables (#callNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskTables(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Trigger Node 
			this.produceRiskTable(scriptingElement, elementIndex, elementCount, itContext);

		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RiskTable (AnalystPropertyTableType)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskTable(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.analystpropertytable.AnalystPropertyTableType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("headerAlignment", "CENTER");
			// Styling for the property table. Its caption is the risk name.
			node.setParameter("tableStyle", "TrameclaireAccent1");
			node.setParameter("caption", "$Name");
			node.setParameter("tableAlignment", "LEFT");
			// CURRENT takes the properties from the current risk element.
			node.setParameter("content", "CURRENT");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("3_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Triggers children nodes for current scripting element.
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRiskRelations(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Trigger Node 
			this.produceRelationPartOf(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger Node 
			this.produceRelationDerives(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger Node 
			this.produceRelationSatisfiedBy(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger Node 
			this.produceRelationVerifiedBy(scriptingElement, elementIndex, elementCount, itContext);

			// Trigger Node 
			this.produceRelationRefines(scriptingElement, elementIndex, elementCount, itContext);

		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationPartOf (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationPartOf(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "");
			// removeEmptyParagraph is true, so no line appears for a risk without a matching
			// dependency.
			node.setParameter("removeEmptyParagraph", true);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationPartOfDependencies(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationPartOfDependencies (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationPartOfDependencies(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Risk.class);
			node.setOutputMetaclass(Dependency.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			// Only dependencies stereotyped "part" are followed through DependsOnDependency.
			// Derive and refine use the same relation with their own stereotype.
			node.setParameter("outputStereotype", "part");
			node.setParameter("sort", false);
			node.setParameter("relation", "DependsOnDependency");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationPartOfList(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationPartOfList (CommaSeparatedListNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationPartOfList(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Emphaseple");
			// The list opens with this prefix and joins names with ", ", with nothing at the end.
			// For example, two targets A and B give "Part de A, B".
			node.setParameter("startSeparator", "Part de ");
			node.setParameter("text", "");
			node.setParameter("endSeparator", "");
			node.setParameter("separator", ", ");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationPartOfElements(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationPartOfElements (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationPartOfElements(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Dependency.class);
			node.setOutputMetaclass(ModelElement.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("sort", false);
			// "DependsOn" goes from each dependency to its target element. It must match the
			// "DependsOnDependency" step that produced the dependency.
			node.setParameter("relation", "DependsOn");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationPartOfElement(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_1_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationPartOfElement (CharacterNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationPartOfElement(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Accentuation");
			// Each target name is written with the "Accentuation" character style inside the list.
			node.setParameter("text", "$Name");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_1_1_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationDerives (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationDerives(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "");
			node.setParameter("removeEmptyParagraph", true);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationDerivesDependencies(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_2", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationDerivesDependencies (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationDerivesDependencies(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Risk.class);
			node.setOutputMetaclass(Dependency.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "derive");
			node.setParameter("sort", false);
			node.setParameter("relation", "DependsOnDependency");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationDerivesList(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_2_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationDerivesList (CommaSeparatedListNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationDerivesList(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Emphaseple");
			node.setParameter("startSeparator", "Dérive de ");
			node.setParameter("text", "");
			node.setParameter("endSeparator", "");
			node.setParameter("separator", ", ");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationDerivesElements(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_2_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationDerivesElements (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationDerivesElements(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Dependency.class);
			node.setOutputMetaclass(ModelElement.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("sort", false);
			node.setParameter("relation", "DependsOn");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationDerivesElement(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_2_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationDerivesElement (CharacterNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationDerivesElement(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Accentuation");
			node.setParameter("text", "$Name");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_2_1_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationSatisfiedBy (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationSatisfiedBy(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "");
			node.setParameter("removeEmptyParagraph", true);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationSatisfiedByDependencies(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_3", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationSatisfiedByDependencies (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationSatisfiedByDependencies(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Risk.class);
			node.setOutputMetaclass(Dependency.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "satisfy");
			node.setParameter("sort", false);
			// Satisfy and verify use "ImpactedDependency", so they follow the other end of the
			// link than part, derive and refine.
			node.setParameter("relation", "ImpactedDependency");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationSatisfiedByList(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_3_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationSatisfiedByList (CommaSeparatedListNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationSatisfiedByList(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Emphaseple");
			node.setParameter("startSeparator", "Satisfait par ");
			node.setParameter("text", "");
			node.setParameter("endSeparator", "");
			node.setParameter("separator", ", ");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationSatisfiedByElements(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_3_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationSatisfiedByElements (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationSatisfiedByElements(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Dependency.class);
			node.setOutputMetaclass(ModelElement.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("sort", false);
			// "Impacted" goes with "ImpactedDependency" in the previous step. Mixing the two pairs
			// would give the wrong end of the dependency.
			node.setParameter("relation", "Impacted");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationSatisfiedByElement(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_3_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationSatisfiedByElement (CharacterNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationSatisfiedByElement(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Accentuation");
			node.setParameter("text", "$Name");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_3_1_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationVerifiedBy (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationVerifiedBy(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "");
			node.setParameter("removeEmptyParagraph", true);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationVerifiedByDependencies(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_4", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationVerifiedByDependencies (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationVerifiedByDependencies(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Risk.class);
			node.setOutputMetaclass(Dependency.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			// Same navigation as satisfy, restricted to the "verify" stereotype.
			node.setParameter("outputStereotype", "verify");
			node.setParameter("sort", false);
			node.setParameter("relation", "ImpactedDependency");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationVerifiedByList(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_4_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationVerifiedByList (CommaSeparatedListNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationVerifiedByList(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Emphaseple");
			node.setParameter("startSeparator", "Vérifié par ");
			node.setParameter("text", "");
			node.setParameter("endSeparator", "");
			node.setParameter("separator", ", ");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationVerifiedByElements(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_4_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationVerifiedByElements (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationVerifiedByElements(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Dependency.class);
			node.setOutputMetaclass(ModelElement.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("sort", false);
			node.setParameter("relation", "Impacted");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationVerifiedByElement(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_4_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationVerifiedByElement (CharacterNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationVerifiedByElement(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Accentuation");
			node.setParameter("text", "$Name");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_4_1_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationRefines (ParagraphNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationRefines(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "None");
			node.setParameter("text", "");
			node.setParameter("removeEmptyParagraph", true);

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationRefinesDependencies(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_5", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationRefinesDependencies (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationRefinesDependencies(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Risk.class);
			node.setOutputMetaclass(Dependency.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			// Same navigation as part and derive, restricted to the "refine" stereotype.
			node.setParameter("outputStereotype", "refine");
			node.setParameter("sort", false);
			node.setParameter("relation", "DependsOnDependency");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationRefinesList(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_5_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationRefinesList (CommaSeparatedListNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationRefinesList(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Emphaseple");
			node.setParameter("startSeparator", "Raffine ");
			node.setParameter("text", "");
			node.setParameter("endSeparator", "");
			node.setParameter("separator", ", ");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// Trigger child nodes
			this.produceRelationRefinesElements(scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_5_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationRefinesElements (SmartNavigationNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationRefinesElements(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");

			// Context
			node.setContext(this.activationContext);

			// Metaclasses
			node.setInputMetaclass(Dependency.class);
			node.setOutputMetaclass(ModelElement.class);

			// Parameters
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			node.setParameter("outputStereotype", "None");
			node.setParameter("sort", false);
			node.setParameter("relation", "DependsOn");

			// Get navigation behavior
			INavigationBehavior nb = (INavigationBehavior) node.getNodeType().getNodeBehavior();

			// Navigate elements
			List<? extends MObject> elements = nb.navigate(node, scriptingElement, elementIndex, elementCount, itContext);

			// Filter 'no documentation' elements
			this.filterNodoc(elements);

			// Iterate on output elements
			for (int i = 0; i < elements.size(); ++i) {
				// Compute iteration context
				itContext.addContext(new IterationContext(elements.get(i)));

				// Trigger child nodes
				this.produceRelationRefinesElement(elements.get(i), i, elements.size(), itContext);

				// Remove iteration's iteration context
				itContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_5_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}

	/**
	 * Begin production of RelationRefinesElement (CharacterNode)
	 * @param scriptingElement the current scripting element
	 * @param elementIndex the index of the current scripting element in the list of scripting elements
	 * @param elementCount the count of scripting elements
	 * @param itContext the current iteration context
	 * @throws TemplateNodeException if an unhandled error occurs
	 */
	private void produceRelationRefinesElement(MObject scriptingElement, int elementIndex, int elementCount, IterationContext itContext) throws TemplateNodeException {
		try {

			// Create node instance
			NodeInstance node = new NodeInstance();

			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");

			// Context
			node.setContext(this.activationContext);

			// Parameters
			node.setParameter("characterStyle", "Accentuation");
			node.setParameter("text", "$Name");

			// Get production behavior
			IProductionBehavior nb = (IProductionBehavior) node.getNodeType().getNodeBehavior();

			// Begin production
			nb.beginProduction(node, scriptingElement, elementIndex, elementCount, itContext);

			// End production
			if (nb.endProduction(node, itContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		} 
		catch (Exception e) {
			this.logger.error(e);

			throw new TemplateNodeException("4_5_1_1_1_1", this.getTemplateName(), e.getLocalizedMessage());
		}
	}
}
