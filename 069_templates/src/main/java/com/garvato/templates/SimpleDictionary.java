/*
 * Builds a glossary document for dictionaries by driving the document publisher's node behaviors
 * through a fixed tree of nested calls, starting from each model element the caller selects. The
 * constructor registers the node types and declares the template parameters. `activate` then
 * configures the single shared `ActivationContext`, evaluates an optional macro script and runs a
 * root node around each selected element. Each `produce*` method builds one `NodeInstance` bound
 * to that context and does one of two things. It either brackets its child calls between
 * `beginProduction` and `endProduction`, or it navigates to a list of model objects, drops those
 * tagged nodoc, and calls its child once per object inside a pushed `IterationContext`. Every
 * `endProduction` that returns true increments the production count kept on the shared context.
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
import com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.ProcedureNode.ProcedureType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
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
import com.modelio.module.documentpublisher.nodes.template.generator.FormatNotImplementedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.modelio.metamodel.analyst.Dictionary;
import org.modelio.metamodel.analyst.Term;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template that lays out, for each input element, a dictionary section, sections for any
 * dictionaries the finder reaches, and an alphabetical index of terms. One instance owns one
 * `ActivationContext`, and every call to `activate` rewrites that same context's format, mode,
 * content and revisions. Concurrent activations of one instance would therefore write into the
 * same object.
 */
public class SimpleDictionary implements ITemplate {

	/**
	 * Created once in the constructor and holding the ten template parameters. Every node built
	 * during production is bound to it through `setContext`, and its production counter is the
	 * only tally of produced nodes.
	 */
	private final ActivationContext activationContext;

	/**
	 * Captured once in the constructor from the module's static log service. It logs the start and
	 * end of an activation and any non-template exception just before that exception is wrapped.
	 */
	private final DocumentPublisherLogService logger;

	
	/**
	 * Registers 13 node types with the `NodeManager` singleton, each wrapped in its own
	 * `NodeInstance`. Every class-name string later passed to `setNodeTypeClass` in this class
	 * names one of these registered types. The constructor calls this first, before any other
	 * setup.
	 */
	private void loadAllNodes() {
		NodeManager nm = NodeManager.getInstance();
		List<INodeType> nodeTypes = new ArrayList<INodeType>();
		nodeTypes.add(new ExternDocumentType());
		nodeTypes.add(new SectionType());
		nodeTypes.add(new ReferenceType());
		nodeTypes.add(new NoteNavigationType());
		nodeTypes.add(new ParagraphType());
		nodeTypes.add(new ProcedureType());
		nodeTypes.add(new NodeCallType());
		nodeTypes.add(new DiagramType());
		nodeTypes.add(new ExternDocumentNavigationType());
		nodeTypes.add(new SmartFinderType());
		nodeTypes.add(new SmartNavigationType());
		nodeTypes.add(new DummyNodeType());
		nodeTypes.add(new RootType());
		// Registration follows list order, so the root type is the last one registered.
		for (INodeType nt : nodeTypes) {
			nm.registerNode(new NodeInstance(nt));
		}

	}

    /**
     * Removes in place every element of the given list that is a `ModelElement` carrying the nodoc
     * tag of `ModelerModule`. Elements that are not `ModelElement`s are always kept. The list
     * passed in must support `remove`. If it does not, the resulting exception is caught by the
     * calling `produce*` method and wrapped like any other failure.
     */
    protected void filterNodoc(List<? extends MObject> elementsToFilter) {
		// Iterating over a copy lets the loop remove from the original without a
		// `ConcurrentModificationException`.
		for(MObject o : new ArrayList<MObject>(elementsToFilter)) {
			// The `instanceof` check comes first so the cast to `ModelElement` cannot fail for
			// other `MObject` kinds.
			if (o instanceof ModelElement && ((ModelElement)o).isTagged("ModelerModule", "nodoc")) {
				// `remove(Object)` drops the first equal occurrence. Because the copy holds every
				// occurrence, each duplicate is removed in turn: a tagged element listed twice is
				// visited twice in the copy and removed twice from the original.
				elementsToFilter.remove(o);
			}
		}
	}

    /**
     * Runs the classpath script `macros.py`, if any, in the context's Jython engine, so its
     * definitions exist in that engine before any node is produced. Every exception, whether from
     * reading the file, a missing engine or a script error, is caught and dropped. Activation then
     * carries on without the macros.
     */
    private void initJythonMacros() {
        try {
            String script = loadMacroFile();
            // A null script means the resource is absent and an empty one means the file has no
            // lines. Neither case reaches `eval`.
            if (script != null && !script.isEmpty()) {
                activationContext.getJythonEngine().eval(script);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the whole macro resource into one string, or returns null when the resource cannot be
     * found.
     */
    private String loadMacroFile() throws IOException {
        // The leading slash makes the lookup start from the classpath root instead of this class's
        // package.
        InputStream macroFile = this.getClass().getResourceAsStream("/macros.py");

        if (macroFile != null) {
            StringBuilder buffer = new StringBuilder();
            // Try-with-resources closes the reader, and with it the resource stream, even if a
            // read fails. With no charset given, `InputStreamReader` decodes with the platform
            // default charset.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(macroFile))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // `readLine` strips line terminators, so each line gets a single `\n`
                    // appended. For example, a file holding `a\r\nb` becomes `a\nb\n`, so the text
                    // handed to Jython always ends with a newline.
                    buffer.append(line).append("\n");
                }
            }
            return buffer.toString();
        } else {
            // Null, not an empty string, tells the caller the resource is missing.
            return null;
        }
    }

    /**
     * Order matters: node types are registered first, then the logger is captured, then the
     * context is created and filled with parameters. The parameters can only be added once the
     * context exists, since the field is final and assigned here.
     */
    public  SimpleDictionary() {
		loadAllNodes();
		this.logger = DocumentPublisherModule.logService;
		this.activationContext = new ActivationContext();
		// Each `TemplateParameter` is built from a name, a description and a default value. For
		// example, Status defaults to "Draft".
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Title", "Document title", "Document"));
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Subject", "Document subject", "Subject"));
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Category", "Document category", "Category"));
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Status", "Document status", "Draft"));
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Author", "Document author", "DocumentPublisher"));
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Version", "Document version", "1.0"));
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Company", "Document company", "Example Company"));
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Address", "Document address", ""));
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Copyright", "Document copyright", ""));
		// The table-of-contents depth is stored as the string "3", not as a number.
		this.activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * Returns the live field, not a copy, so changes made by callers are seen by the next
	 * `activate`.
	 */
	public com.modelio.module.documentpublisher.nodes.template.context.ActivationContext getActivationContext() {
		return this.activationContext;
	}

	/**
	 * Delegates to the context, which holds the parameters under the names given in the
	 * constructor, including "TOC Depth" with its space.
	 */
	public com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter getParameter(String name) {
		return this.activationContext.getParameter(name);
	}

	/**
	 * Delegates to the shared context, which holds the ten parameters added in the constructor.
	 */
	public List<com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	/**
	 * Separates lines with a bare `\r`. The same text stored on the root node's "description"
	 * parameter in `activate` uses `\r\n` instead.
	 */
	public String getTemplateDescription() {
		String description = "";
	    description = description + "Purpose: Glossary of a model's domain.\r";
	    description = description + "Applies to: Dictionaries\r";
	    description = description + "When: At the beginning of a project.\r";
	    description = description + "\r";
	    description = description + "Can be used as an independent glossary or embedded in another document.";
		return description;
	}

	/**
	 * The same literal appears as the source string in every `TemplateNodeException` this class
	 * throws.
	 */
	public String getTemplateName() {
		return "SimpleDictionary";
	}

	/* IMPLEMENTATION OF ITEMPLATE */

	public boolean activate(String baseFile, String targetFile, List<ModelElement> list, ITemplate.GenerationMode generationMode, ITemplate.Target targetFormat, int baseTitleLevel, List<DocumentContent> listDocumentContent, List<Revision> listRevision) throws TemplateNodeException, FormatNotImplementedException {

		// The start time comes from the default-zone `Calendar` and is only logged, never stored.
		logger.info("SimpleDictionary activated at "
						+ Calendar.getInstance().getTime());
		
        // The macros are read and evaluated again on every activation, before the context is set
        // up and before any node exists.
        initJythonMacros();

		try {
			// These four setters replace whatever a previous activation left on the shared
			// context. `baseTitleLevel` is not stored here; it only reaches the per-element
			// iteration contexts below.
			this.activationContext.setTargetFormat(targetFormat);
			this.activationContext.setMode(generationMode);
			this.activationContext.setDocumentContent(listDocumentContent);
			this.activationContext.setRevisions(listRevision);

			// The root node names its type by class string. Its parameters are fixed metadata
			// literals plus the caller's two file paths, and none of them come from the
			// constructor's template parameters.
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			node.setContext(this.activationContext);
			node.setParameter("releaseNotes","");
			node.setParameter("creationDate","Fri Feb 29 11:03:18 CET 2008");
			node.setParameter("description","Purpose: Glossary of a model's domain.\r\nApplies to: Dictionaries\r\nWhen: At the beginning of a project.\r\n\r\nCan be used as an independent glossary or embedded in another document.");
			// An opaque encoded literal stored verbatim. Editing the constructor's parameters
			// leaves this value unchanged.
			node.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			node.setParameter("modificationDate","Mon Sep 23 14:29:57 CEST 2013");
			node.setParameter("baseFile","");
			node.setParameter("targetFile","");
			node.setParameter("version","1.0.0");
			node.setParameter("targetFile",targetFile);
			node.setParameter("baseFile",baseFile);
			

			// Subtree productions			
			int loopSize = list.size();			
			// The cast holds because the class name given above is the registered root type. The
			// behavior is looked up once and reused for every element.
			RootBehavior nodeBehavior = ((RootBehavior)node.getNodeType().getNodeBehavior());	
			// `i` and `loopSize` tell the behavior where it is in the selection. With two selected
			// elements the calls receive (0, 2) and then (1, 2).
			for (int i = 0; i < loopSize; i++) {
				// Each selected element gets its own fresh iteration context, and this is the only
				// place `titleLevel` is set.
				IterationContext ic = new IterationContext(list.get(i));
				// The list is typed as `ModelElement`, so this cast to `MObject` is only a
				// widening.
				MObject o = (MObject) list.get(i);
				ic.setParameter("titleLevel", baseTitleLevel);
				

				// `beginProduction` runs once per element, but `endProduction` runs only once,
				// after the loop. Three selected elements give three begins and one end.
				nodeBehavior.beginProduction(node, o, i, loopSize, ic);		
				
				// Element production
				this.produceElement(o, i, loopSize, ic);
			}

			// finish node
			if (nodeBehavior.endProduction(node, null)) {
				// `endProduction` gets a null iteration context because the per-element ones
				// belong to the loop. It is still called when the list is empty, and the counter
				// moves only when it returns true.
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// Rethrown unchanged so the error code set at the deepest failing level reaches the
			// caller.
			throw e;
		} catch (Exception e) {
			// Any other exception is logged and then wrapped with code "1" and its localized
			// message.
			logger.error(e);
			throw new TemplateNodeException("1", "SimpleDictionary", e.getLocalizedMessage());
		}

		logger.info("SimpleDictionary completed at"
						+ Calendar.getInstance().getTime());
		// Always true on normal completion; every failure leaves this method as an exception.
		return true;
	}

	/**
	 * Produces the content for one selected element in a fixed order: its dictionary section, the
	 * sections for dictionaries found from it, then the index. Error codes trace the call path.
	 * This level uses "1", its nested-dictionary and index children use "1_2" and "1_3", and
	 * `produceDictionary` uses "2" whichever caller reaches it.
	 */
	private void produceElement(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			produceDictionary(context,i, loopSize, ic);
			// Runs after the element's own dictionary section, so sections for found dictionaries
			// follow it in the output.
			produceNestedDictionaries(context,i, loopSize, ic);
			// The index comes last, after all dictionary sections for this element.
			produceIndex(context,i, loopSize, ic);
	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Uses a smart finder to reach `Dictionary` objects from the context element, unsorted, with
	 * no stereotype filter ("None"). Each object that survives the nodoc filter gets a full
	 * dictionary section. `produceDictionary` never calls back into this method, so the sections
	 * produced here cover exactly the dictionaries the finder returns.
	 */
	private void produceNestedDictionaries(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Dictionary.class);
			node.setOutputMetaclass(Dictionary.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			node.setParameter("sequenceMode",true);
			node.setParameter("parentFilterStereotype","None");
			node.setParameter("inputStereotype","None");
	
			// Navigation is relative to the context element and the outer position (`i`,
			// `loopSize`), and it returns a fresh list that is filtered in place on the next line.
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			// Each found object is pushed as a new iteration context for the duration of its
			// production and popped afterward. If production throws, the pop is skipped, but the
			// exception then ends the whole activation.
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    // The child receives its position within the found list, not the outer one. With
			    // three found dictionaries the calls receive (0, 3), (1, 3) and (2, 3).
			    produceDictionary((MObject)list.get(x),x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_2", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens an "Index of terms" section on a new page, produces an introductory paragraph and then
	 * one entry per term, and closes the section. The two children must run between
	 * `beginProduction` and `endProduction` so that they land inside the section.
	 * `removeEmptySection` is set to true.
	 */
	private void produceIndex(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setParameter("startOnNewPage",true);
			node.setParameter("text","Index of terms");
			node.setParameter("removeEmptySection",true);
			node.setParameter("sectionStyle","Titre n");
			node.setParameter("numbering",true);
			node.setParameter("showIcon",false);
			node.setParameter("alternativeText","");
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// Element production
			this.produceIndexIntro(context, i, loopSize, ic);
			// Element production
			this.produceIndexEntries(context, i, loopSize, ic);
	
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				// The index section counts as one production, on top of the counts added by its
				// children.
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces one fixed-text paragraph with no child nodes. Its text contains no `$` placeholder,
	 * so it reads the same for every element.
	 */
	private void produceIndexIntro(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text","This section provides an alphabetical index of terms found in all dictionaries described in the previous sections of this document. Each term is provided as a direct link to the term definition.");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * The finder collects `Term` objects reachable from the context element, with `sort` set to
	 * true. It is the only navigation in this template that sorts, which gives the index its
	 * alphabetical order; the term list in `produceTerms` keeps model order.
	 */
	private void produceIndexEntries(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Dictionary.class);
			node.setOutputMetaclass(Term.class);
			node.setParameter("sort",true);
			node.setParameter("outputStereotype","None");
			node.setParameter("sequenceMode",true);
			node.setParameter("parentFilterStereotype","None");
			node.setParameter("inputStereotype","None");
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    // Each surviving term is produced at its own position in the sorted list and with
			    // its own pushed iteration context.
			    produceIndexEntry((MObject)list.get(x),x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Builds one index line as a paragraph whose own text is empty. The only content produced
	 * inside it is the reference from `produceIndexEntryName`, which runs between begin and end;
	 * `removeEmptyParagraph` is false.
	 */
	private void produceIndexEntry(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Sansinterligne");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// Element production
			this.produceIndexEntryName(context, i, loopSize, ic);
	
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces a reference whose text is the term's `$Name`. The term-name paragraphs built in
	 * `produceTermName` are the only nodes in this template marked with `setBookmark(true)`.
	 */
	private void produceIndexEntryName(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			node.setContext(this.activationContext);
			node.setParameter("text","$Name");
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("1_3_2_1_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * A thin wrapper that catches failures from the dictionary section and wraps them with code
	 * "2". It is reached both for each selected element and for each dictionary found by
	 * `produceNestedDictionaries`.
	 */
	private void produceDictionary(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			this.produceDictionarySection(context,i, loopSize, ic);
	
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens a dictionary section titled from the context element's `$Name`, starting on a new
	 * page. It produces the description subsection and then the terms section before closing.
	 */
	private void produceDictionarySection(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setParameter("startOnNewPage",true);
			node.setParameter("text","Dictionary for $Name");
			node.setParameter("removeEmptySection",true);
			node.setParameter("sectionStyle","Titre n");
			node.setParameter("numbering",true);
			node.setParameter("showIcon",false);
			node.setParameter("alternativeText","");
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// Element production
			this.produceDescriptionSection(context, i, loopSize, ic);
			// Element production
			this.produceTermsSection(context, i, loopSize, ic);
	
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens an unnumbered-page "Description" subsection with style "Titre n+1" and fills it in a
	 * fixed order. The order is: the definition text, then description notes, then description
	 * documents, then stereotyped diagrams with their notes. `removeEmptySection` is set to true,
	 * as for every section here.
	 */
	private void produceDescriptionSection(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setParameter("startOnNewPage",false);
			node.setParameter("text","Description");
			node.setParameter("removeEmptySection",true);
			node.setParameter("sectionStyle","Titre n+1");
			node.setParameter("numbering",true);
			node.setParameter("showIcon",false);
			node.setParameter("alternativeText","");
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// Element production
			this.produceDescriptionText(context, i, loopSize, ic);
			// Element production
			this.produceDescriptionNotes(context, i, loopSize, ic);
			// Element production
			this.produceExternDocuments(context, i, loopSize, ic);
			// Element production
			this.produceDictionaryDiagrams(context, i, loopSize, ic);
	
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces one paragraph holding the context element's `$Definition`, with style "Texte".
	 */
	private void produceDescriptionText(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text","$Definition");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds notes named "description" on the context element, whose input metaclass is set to
	 * `ModelElement`, and keeps model order. Each note that survives the nodoc filter becomes one
	 * paragraph.
	 */
	private void produceDescriptionNotes(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
	
			// The result depends on the context element passed in, which here is the dictionary of
			// the enclosing section.
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    produceDescriptionNoteText((MObject)list.get(x),x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces one paragraph holding the note's `$Content`. The note itself is the context element
	 * here, pushed by the caller's loop.
	 */
	private void produceDescriptionNoteText(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text","$Content");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_2_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds the dictionary's external documents named "description", unsorted, and produces each
	 * one that survives the nodoc filter.
	 */
	private void produceExternDocuments(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Dictionary.class);
			node.setOutputMetaclass(ExternDocument.class);
			node.setParameter("sort",false);
			node.setParameter("externDocName","description");
			node.setParameter("sequenceMode",true);
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    produceExternDocument((MObject)list.get(x),x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_3", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Sets no parameters of its own, so what it produces depends only on the external-document
	 * behavior and the document in context.
	 */
	private void produceExternDocument(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(this.activationContext);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_3_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Follows the "Product" relation from the dictionary to `StaticDiagram`s stereotyped
	 * "dictionary_diagram", unsorted. Each diagram is produced and then immediately followed by
	 * its own description notes.
	 */
	private void produceDictionaryDiagrams(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Dictionary.class);
			node.setOutputMetaclass(StaticDiagram.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","dictionary_diagram");
			node.setParameter("relation","Product");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    // Both calls share the same diagram and pushed context, so the output interleaves.
			    // Two diagrams give: diagram 1, notes of diagram 1, diagram 2, notes of diagram 2.
			    MObject o = (MObject)list.get(x);
			    produceDiagram(o,x, list.size(), ic);
			    produceDiagramNotes(o,x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces the diagram with its `$Name` as caption and paragraph style "Normal", with the
	 * `hasProduced` parameter initialized to false.
	 */
	private void produceDiagram(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("hasProduced",false);
			node.setParameter("caption","$Name");
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds the "description" notes attached to a `StaticDiagram`, in model order, and produces
	 * each one as a paragraph.
	 */
	private void produceDiagramNotes(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(StaticDiagram.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    produceDiagramNoteText((MObject)list.get(x),x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Differs from the other note paragraphs only in its character style, which is "None" instead
	 * of "Policepardfaut".
	 */
	private void produceDiagramNoteText(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text","$Content");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","None");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_1_4_2_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Opens a "List of terms" section that does not start on a new page and uses style "Titre n".
	 * It produces all owned terms inside it. `removeEmptySection` is set to true.
	 */
	private void produceTermsSection(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			node.setContext(this.activationContext);
			node.setParameter("startOnNewPage",false);
			node.setParameter("text","List of terms");
			node.setParameter("removeEmptySection",true);
			node.setParameter("sectionStyle","Titre n");
			node.setParameter("numbering",true);
			node.setParameter("showIcon",false);
			node.setParameter("alternativeText","");
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// Element production
			this.produceTerms(context, i, loopSize, ic);
	
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Follows the "OwnedTerm" relation from the dictionary to its `Term`s, unsorted, so terms
	 * appear in model order. Each surviving term gets the six productions below, in a fixed order,
	 * inside its own pushed context.
	 */
	private void produceTerms(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Dictionary.class);
			node.setOutputMetaclass(Term.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			node.setParameter("relation","OwnedTerm");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    MObject o = (MObject)list.get(x);
			    // The order is: name, definition, notes, documents named "description", documents
			    // named "term", then diagrams. All six share the term's position; a dictionary
			    // with three terms gives positions 0, 1 and 2 out of 3.
			    produceTermName(o,x, list.size(), ic);
			    produceTermDefinition(o,x, list.size(), ic);
			    produceTermNotes(o,x, list.size(), ic);
			    produceTermExternDocuments(o,x, list.size(), ic);
			    produceTermExternDocumentsByName(o,x, list.size(), ic);
			    produceTermDiagrams(o,x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces the term's `$Name` as a "Soustitre" paragraph marked as a bookmark. It is the only
	 * bookmarked node in this template.
	 */
	private void produceTermName(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setBookmark(true);
			node.setParameter("text","$Name");
			node.setParameter("paragraphStyle","Soustitre");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces the term's `$Definition` in the "Paragraphedeliste" paragraph style, directly after
	 * the name.
	 */
	private void produceTermDefinition(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text","$Definition");
			node.setParameter("paragraphStyle","Paragraphedeliste");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_2", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds the term's notes named "description", with input metaclass `ModelElement` and in model
	 * order, and produces each one as a paragraph.
	 */
	private void produceTermNotes(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ModelElement.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    produceTermNoteText((MObject)list.get(x),x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_3", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces one note's `$Content` as a "Texte" paragraph, with the note as the context element.
	 */
	private void produceTermNoteText(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text","$Content");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_3_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds the term's external documents named "description" and produces each one. This pass
	 * runs before the pass for documents named "term".
	 */
	private void produceTermExternDocuments(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Term.class);
			node.setOutputMetaclass(ExternDocument.class);
			node.setParameter("sort",false);
			node.setParameter("externDocName","description");
			node.setParameter("sequenceMode",true);
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    produceTermExternDocument((MObject)list.get(x),x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_4", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Sets no parameters, so the output depends only on the external-document behavior and the
	 * document in context.
	 */
	private void produceTermExternDocument(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(this.activationContext);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_4_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Has the same shape as `produceTermExternDocuments` but looks for documents named "term".
	 * Documents with the two names are therefore produced in two separate passes, all
	 * "description" ones first.
	 */
	private void produceTermExternDocumentsByName(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Term.class);
			node.setOutputMetaclass(ExternDocument.class);
			node.setParameter("sort",false);
			node.setParameter("externDocName","term");
			node.setParameter("sequenceMode",true);
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    produceTermNamedExternDocument((MObject)list.get(x),x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_5", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces one "term" document through the same parameterless external-document node as the
	 * "description" pass.
	 */
	private void produceTermNamedExternDocument(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(this.activationContext);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_5_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Mirrors `produceDictionaryDiagrams` with a `Term` as input: it follows "Product" to diagrams
	 * stereotyped "dictionary_diagram", and each diagram is followed by its description notes.
	 */
	private void produceTermDiagrams(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(Term.class);
			node.setOutputMetaclass(StaticDiagram.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","dictionary_diagram");
			node.setParameter("relation","Product");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    MObject o = (MObject)list.get(x);
			    // Diagram and notes share one pushed context, so each diagram's notes come
			    // directly after it.
			    produceTermDiagram(o,x, list.size(), ic);
			    produceTermDiagramNotes(o,x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_6", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces the diagram with its `$Name` as caption and paragraph style "Normal", with the
	 * `hasProduced` parameter initialized to false.
	 */
	private void produceTermDiagram(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("hasProduced",false);
			node.setParameter("caption","$Name");
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_6_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Finds the "description" notes on one of a term's diagrams, in model order, and produces each
	 * one as a paragraph.
	 */
	private void produceTermDiagramNotes(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(StaticDiagram.class);
			node.setOutputMetaclass(Note.class);
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
	
			List<? extends MObject> list = ((INavigationBehavior)node.getNodeType().getNodeBehavior()).navigate(node, context,i, loopSize, ic);
			this.filterNodoc(list);
			for (int x = 0; x < list.size(); x++) {
			    IterationContext vNewIC = new IterationContext(list.get(x));
			    ic.addContext(vNewIC);
			    produceTermDiagramNoteText((MObject)list.get(x),x, list.size(), ic);
			    ic.removeContext();
			}

	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_6_2", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	/**
	 * Produces one diagram note's `$Content` as a "Texte" paragraph, with character style "None"
	 * like the dictionary-diagram notes.
	 */
	private void produceTermDiagramNoteText(MObject context,int i, int loopSize, IterationContext ic) throws TemplateNodeException {
		try{
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text","$Content");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","None");
			node.setParameter("removeEmptyParagraph",false);
			IProductionBehavior nodeBehavior = ((IProductionBehavior)node.getNodeType().getNodeBehavior());	
	
			// Node context
			nodeBehavior.beginProduction(node, context, i, loopSize, ic);		
			// finish node
			if (nodeBehavior.endProduction(node, ic)) {
				this.activationContext.incrementProductionCount();
			}
	
		}  catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("2_1_2_1_6_2_1", "SimpleDictionary", e.getLocalizedMessage());
		}
	}
	

}
