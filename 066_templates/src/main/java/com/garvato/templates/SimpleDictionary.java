/*
 * Builds a glossary document with the Modelio Document Publisher. For each selected model element
 * it finds dictionaries and writes one section per dictionary: its definition, description notes,
 * external documents and diagrams, then its terms with their own notes, documents and diagrams,
 * and finally an alphabetical index of terms. The constructor must run first, because it registers
 * the node types and declares the template parameters. activate then sets up the shared
 * ActivationContext and a root node and walks a fixed tree of private produce methods, each
 * building one NodeInstance from a class-name string. Navigation methods fetch targets, drop
 * nodoc-tagged ones and push an IterationContext per target around the child call. Production
 * methods call beginProduction, their children, then endProduction, so children land inside their
 * parent.
 */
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

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.analyst.Dictionary;
import org.modelio.metamodel.analyst.Term;
import org.modelio.metamodel.diagrams.StaticDiagram;
import org.modelio.metamodel.uml.infrastructure.ExternDocument;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * The instance keeps one ActivationContext for its whole life. The constructor fills it with
 * parameters, and each activate call writes the target format, mode, document content and
 * revisions into it before producing anything.
 */
public class SimpleDictionary implements ITemplate {

	/**
	 * Module log service obtained in the constructor. Every produce method logs any exception that
	 * is not a TemplateNodeException here before wrapping it.
	 */
	private final ILogService logger;
	/**
	 * Shared by the whole generation. Every NodeInstance below gets this same context through
	 * setContext, and each endProduction that returns true adds one to its production count. The
	 * parameters declared in the constructor also live here and are exposed through getParameter
	 * and getParameters.
	 */
	private final ActivationContext activationContext;

 
	/**
	 * Registers fourteen node types with the NodeManager singleton, each wrapped in a fresh
	 * NodeInstance. Every class name that the produce methods pass to setNodeTypeClass is the name
	 * of one of these types. The constructor calls this before anything else, so registration
	 * happens before activate builds any node.
	 */
	private void loadAllNodes() {
		NodeManager m = NodeManager.getInstance();

		List<INodeType> localNodeTypes = new ArrayList<INodeType>();

		localNodeTypes.add( new ReferenceType() );
		localNodeTypes.add( new FilterType() );
		localNodeTypes.add( new ProcedureType() );
		localNodeTypes.add( new SectionType() );
		localNodeTypes.add( new NodeCallType() );
		localNodeTypes.add( new DiagramType() );
		localNodeTypes.add( new SmartFinderType() );
		localNodeTypes.add( new ExternDocumentNavigationType() );
		localNodeTypes.add( new DummyNodeType() );
		localNodeTypes.add( new ExternDocumentType() );
		localNodeTypes.add( new NoteNavigationType() );
		localNodeTypes.add( new ParagraphType() );
		localNodeTypes.add( new SmartNavigationType() );
		localNodeTypes.add( new RootType() );
		
		// The list only collects the types; registration happens here, one NodeInstance per type,
		// in the order they were added.
		for (INodeType t : localNodeTypes)
			m.registerNode( new NodeInstance(t));
	}
    
    /**
     * Removes from lst, in place, every ModelElement tagged "nodoc" under the "ModelerModule" tag
     * type; all other elements keep their order. Because the list is edited rather than copied, it
     * must support remove. Each navigation method calls this on its results before looping, so the
     * index and size handed to children count only kept elements: three targets with the middle
     * one tagged leave two, numbered 0 and 1 with size 2.
     */
    protected void filterNodoc(List<? extends MObject> lst) {
        // The loop walks a copy so that lst.remove does not disturb the iteration; removing from
        // the list being walked would throw ConcurrentModificationException. If an element appears
        // twice, the copy visits it twice and each visit removes one occurrence, so both go.
        for (MObject o : new ArrayList<MObject>(lst)) {
            if (o instanceof ModelElement && ((ModelElement)o).isTagged("ModelerModule", "nodoc"))
                lst.remove(o);
        }
    }
	/**
	 * Evaluates the macros.py resource, if present.
	 */
	private void initJythonMacros() {
	    try {
	        // loadMacroFile returns null when the resource is missing and an empty string when it
	        // has no lines; both skip evaluation. The script runs on the Jython engine of the
	        // shared activation context and is evaluated again on every activate call.
	        String macroFileContent = loadMacroFile();
	        if (macroFileContent != null && !macroFileContent.isEmpty()) {
		        activationContext.getJythonEngine().eval(macroFileContent);
	        }
	    } catch (Exception e) {
	        // failures while loading or evaluating the macros are ignored
	    }
	}
	
	/**
	 * Loads the 'macros.py' file into a string.
	 */
	private String loadMacroFile() throws IOException {
		// The leading "/" makes the lookup start from the classpath root rather than from this
		// class's package. A missing resource yields null, which the method returns unchanged.
		InputStream stream = getClass().getResourceAsStream("/macros.py");
		if (stream != null) {
		    StringBuilder sb = new StringBuilder();
            // try-with-resources closes the reader, and with it the stream, even when readLine
            // throws; the IOException then propagates to initJythonMacros. InputStreamReader
            // without a charset decodes with the platform default encoding.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream))) {
                String line;  
                // readLine strips each line terminator and a "\n" is appended after every line. So
                // "\r\n" endings become "\n" and non-empty content always ends with a newline: the
                // content "a\r\nb" yields "a\nb\n".
                while ((line = reader.readLine()) != null) {  
                    sb.append(line);
                    sb.append("\n");
                }  
            }
		    return sb.toString();
		}
		// null marks an absent resource, which is distinct from a present but empty one, which
		// yields "".
		return null;
	}

	/**
	 * Order matters. Node types are registered first, then the log service is taken from the
	 * Document Publisher module singleton, then a new ActivationContext receives ten parameters.
	 * Nothing here touches the model; all model access happens in activate.
	 */
	public SimpleDictionary() {
		this.loadAllNodes();
		ILogService log = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
		this.logger = log;
		this.activationContext = new ActivationContext();
		
		// Each TemplateParameter gets a name, a description and a third string, here "Document".
		// getParameter takes a name string, and the first arguments here, including the space in
		// "TOC Depth", are the names this template declares.
		TemplateParameter param_Title = new TemplateParameter("Title","Document title","Document");
		this.activationContext.addParameter(param_Title);
		TemplateParameter param_Subject = new TemplateParameter("Subject","Document subject","Subject");
		this.activationContext.addParameter(param_Subject);
		TemplateParameter param_Category = new TemplateParameter("Category","Document category","Category");
		this.activationContext.addParameter(param_Category);
		TemplateParameter param_Status = new TemplateParameter("Status","Document status","Draft");
		this.activationContext.addParameter(param_Status);
		TemplateParameter param_Author = new TemplateParameter("Author","Document author","DocumentPublisher");
		this.activationContext.addParameter(param_Author);
		TemplateParameter param_Version = new TemplateParameter("Version","Document version","1.0");
		this.activationContext.addParameter(param_Version);
		TemplateParameter param_Company = new TemplateParameter("Company","Document company","Garvato");
		this.activationContext.addParameter(param_Company);
		TemplateParameter param_Address = new TemplateParameter("Address","Document address","");
		this.activationContext.addParameter(param_Address);
		TemplateParameter param_Copyright = new TemplateParameter("Copyright","Document copyright","");
		this.activationContext.addParameter(param_Copyright);
		// The depth is held as the string "3", not a number, so anything reading it must parse it.
		TemplateParameter param_TOC_Depth = new TemplateParameter("TOC Depth","Maximum depth of the table of contents","3");
		this.activationContext.addParameter(param_TOC_Depth);

	}

	/**
	 * Returns the field itself, so changes made through the returned object are seen by later
	 * activate calls on this instance.
	 */
	public ActivationContext getActivationContext() {
		return this.activationContext;
	}
	
	/**
	 * Delegates to the shared context, which holds the ten parameters added in the constructor.
	 */
	public TemplateParameter getParameter( String name) {
		return this.activationContext.getParameter(name);
	}

	/**
	 * Delegates to the shared context; the list comes from the same context that activate
	 * configures.
	 */
	public List<TemplateParameter> getParameters() {
		return this.activationContext.getParameters();
	}

	/**
	 * The lines here are joined with "\r" alone, while the root node's "description" parameter in
	 * activate holds the same text joined with "\r\n". Edit both together so they stay the same.
	 */
	public String getTemplateDescription() {
		String desc =
			  ""
			+ "Purpose: Glossary of a model's domain.\r"
			+ "Applies to: Dictionaries, Analyst project\r"
			+ "When: At the beginning of a project.\r"
			+ "\r"
			+ "Can be used as an independent glossary or embedded in another document.";
		return desc;
	}

	/**
	 * The same name appears as the second argument of every TemplateNodeException thrown in this
	 * class.
	 */
	public String getTemplateName() {
		return "SimpleDictionary";
	}

	/**
	 * Configures the shared context and root node, then, for each element in list order, opens the
	 * root for that element and produces its dictionary content; the root is closed once after the
	 * loop. It returns true whenever it finishes. A TemplateNodeException from below passes
	 * through unchanged; any other exception is logged and rethrown with code "1". Codes follow
	 * the call nesting by child position: "2_1_2_1_6_2_1" is dictionary entry, section, term list
	 * (second child), terms, term diagrams (sixth child), diagram notes (second child), note
	 * paragraph.
	 */
	public boolean activate(String baseFile, String targetFile, List<ModelElement> elements, ITemplate.GenerationMode mode, Target target, int currentLevel, List<DocumentContent> documentContent, List<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {
		
		// The start and completion log lines bracket the run; the completion line is written only
		// when no exception escapes.
		logger.info("SimpleDictionary activated at "+Calendar.getInstance().getTime());
        
        // Runs before the try block and before the context is configured, so the script cannot see
        // the target, mode or content set below.
        initJythonMacros();
		
		try{
		
			// These four setters must come before any node is created, because every node below is
			// handed this context.
			this.activationContext.setTargetFormat(target);
			this.activationContext.setMode(mode);
			this.activationContext.setDocumentContent(documentContent);
			this.activationContext.setRevisions(revisions);
			
			// The root node is configured with string parameters copied from the template
			// definition; only targetFile and baseFile change per call. Its class name matches
			// RootType, which loadAllNodes registers.
			NodeInstance rootNodeInstance = new NodeInstance();
			rootNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootNodeInstance.setContext(this.activationContext);
			rootNodeInstance.setParameter("baseFile","");
			rootNodeInstance.setParameter("modificationDate","Mon Apr 11 12:43:57 CEST 2016");
			rootNodeInstance.setParameter("releaseNotes","");
			rootNodeInstance.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IATWNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5ub2Rlcy50ZW1wbGF0ZS5j\r\nb250ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1\r\nbHRWYWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3Rp\r\ndmVWYWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQA\r\nAHQABVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNx\r\nAH4AAgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVE\r\ncmFmdHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVi\r\nbGlzaGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9j\r\ndW1lbnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3Vt\r\nZW50IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNz\r\ncQB+AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlD\r\nb3B5cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRl\r\nbnRzcQB+AAd0AAlUT0MgRGVwdGh4");
			rootNodeInstance.setParameter("targetFile","");
			rootNodeInstance.setParameter("description","Purpose: Glossary of a model's domain.\r\nApplies to: Dictionaries, Analyst project\r\nWhen: At the beginning of a project.\r\n\r\nCan be used as an independent glossary or embedded in another document.");
			rootNodeInstance.setParameter("creationDate","Fri Feb 29 11:03:18 CET 2008");
			rootNodeInstance.setParameter("version","1.0.0");
			// These two calls come after the empty values set for the same keys above, so the
			// caller's targetFile and baseFile are the values set last.
			rootNodeInstance.setParameter("targetFile",targetFile);
			rootNodeInstance.setParameter("baseFile",baseFile);
			
			// A null elements list fails here, inside the try, and is reported as code "1". The
			// size is read once, so the list must not change during the loop.
			int i, nbElements = elements.size();
			// The behaviour is cast to RootBehavior but used only through IProductionBehavior. A
			// different node type would raise ClassCastException, which is wrapped as code "1".
			IProductionBehavior behavior = ((RootBehavior)rootNodeInstance.getNodeType().getNodeBehavior());

			for (i = 0; i < nbElements; i++) {
				// Each element gets its own IterationContext seeded with titleLevel =
				// currentLevel, so an embedding document can place these headings at its own
				// depth. The same ctx goes to beginProduction and produceDictionary, and nested
				// navigation pushes sub-contexts onto it. Two selected elements give i = 0 then 1
				// with nbElements = 2.
				IterationContext ctx = new IterationContext(elements.get(i));
				MObject element = elements.get(i);
				ctx.setParameter("titleLevel",currentLevel);
				behavior.beginProduction(rootNodeInstance, element, i, nbElements, ctx);
				this.produceDictionary(element,i,nbElements,ctx);
			}
			
			// The root is closed once, with a null iteration context because it spans all
			// elements. An empty elements list skips the loop but still reaches this call.
			if (behavior.endProduction(rootNodeInstance, null))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("1","SimpleDictionary",e.getLocalizedMessage()); }
		
		logger.info("SimpleDictionary completed at"+Calendar.getInstance().getTime());
			
		return true;   
	}
	
	/**
	 * Runs three steps on the same input in fixed order: dictionaries from the filter node,
	 * dictionaries from the smart finder, then the term index. This order is the order of the
	 * output. Exceptions that are not TemplateNodeException get code "1", the same as in activate.
	 */
	private void produceDictionary(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			produceFilteredDictionaries(input,index,size,context);
			produceSmartFinderDictionaries(input,index,size,context);
			produceIndexSection(input,index,size,context);
			
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses a Filter node with Dictionary as both input and output metaclass, sequence mode on,
	 * "None" for both stereotype parameters, an empty nameFilter and no sorting. Each target kept
	 * after filterNodoc becomes one dictionary section through produceDictionaryEntry, with its
	 * position among the kept targets. Error code "1_1".
	 */
	private void produceFilteredDictionaries(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance filterNodeInstance = new NodeInstance();
			filterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			filterNodeInstance.setContext(this.activationContext);
			filterNodeInstance.setInputMetaclass(Dictionary.class);
			filterNodeInstance.setOutputMetaclass(Dictionary.class);
			filterNodeInstance.setParameter("sequenceMode",true);
			filterNodeInstance.setParameter("inputStereotype","None");
			filterNodeInstance.setParameter("parentFilterStereotype","None");
			filterNodeInstance.setParameter("sort",false);
			filterNodeInstance.setParameter("nameFilter","");
	
			INavigationBehavior navBehavior = (INavigationBehavior) filterNodeInstance.getNodeType().getNodeBehavior();
			// navigate gets the parent's index and size unchanged; filterNodoc then edits the
			// returned list in place.
			List<MObject> targets = navBehavior.navigate(filterNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			// Every navigation method uses this loop. A sub-context for the target is pushed with
			// addContext before the child call and popped with removeContext after it, so the
			// child runs with that target current. The index and size come from the filtered list.
			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceDictionaryEntry(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("1_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Same loop as produceFilteredDictionaries, but with a SmartFinder node from any ModelElement
	 * to Dictionary, with an outputStereotype parameter and no nameFilter. Results go through the
	 * same produceDictionaryEntry, so a dictionary section looks the same whichever node found it.
	 * Error code "1_2".
	 */
	private void produceSmartFinderDictionaries(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance filterNodeInstance = new NodeInstance();
			filterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			filterNodeInstance.setContext(this.activationContext);
			filterNodeInstance.setInputMetaclass(ModelElement.class);
			filterNodeInstance.setOutputMetaclass(Dictionary.class);
			filterNodeInstance.setParameter("sequenceMode",true);
			filterNodeInstance.setParameter("inputStereotype","None");
			filterNodeInstance.setParameter("outputStereotype","None");
			filterNodeInstance.setParameter("parentFilterStereotype","None");
			filterNodeInstance.setParameter("sort",false);
	
			INavigationBehavior navBehavior = (INavigationBehavior) filterNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(filterNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceDictionaryEntry(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("1_2","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Opens one numbered "Index of terms" section per input element, starting on a new page, with
	 * removeEmptySection true. The intro and the entries are produced between beginProduction and
	 * endProduction, so both sit inside the section. Error code "1_3".
	 */
	private void produceIndexSection(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance sectionNodeInstance = new NodeInstance();
			sectionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNodeInstance.setContext(this.activationContext);
			// "Titre n" is the same style as each dictionary section and the term list; only the
			// description subsection uses "Titre n+1".
			sectionNodeInstance.setParameter("sectionStyle","Titre n");
			sectionNodeInstance.setParameter("numbering",true);
			sectionNodeInstance.setParameter("text","Index of terms");
			sectionNodeInstance.setParameter("alternativeText","");
			sectionNodeInstance.setParameter("startOnNewPage",true);
			sectionNodeInstance.setParameter("removeEmptySection",true);
			sectionNodeInstance.setParameter("showIcon",false);
	
			IProductionBehavior behavior = (IProductionBehavior) sectionNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(sectionNodeInstance,input,index,size,context);
				this.produceIndexIntro(input,index,size,context);
				this.produceIndexEntries(input,index,size,context);
			// The boolean from endProduction only decides whether the production count grows. A
			// false result is not treated as an error.
			if (behavior.endProduction(sectionNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("1_3","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes one fixed paragraph in "Texte" style whose text is a literal with no placeholders;
	 * removeEmptyParagraph is false. Error code "1_3_1".
	 */
	private void produceIndexIntro(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(this.activationContext);
			paragraphNodeInstance.setParameter("paragraphStyle","Texte");
			paragraphNodeInstance.setParameter("characterStyle","Policepardfaut");
			paragraphNodeInstance.setParameter("text","This section provides an alphabetical index of terms found in all dictionaries described in the previous sections of this document. Each term is provided as a direct link to the term definition.");
			paragraphNodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior behavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(paragraphNodeInstance,input,index,size,context);
			if (behavior.endProduction(paragraphNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("1_3_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses a SmartFinder from ModelElement to Term and produces one index line per kept term. It
	 * is the only navigation in this class with sort set to true; the intro paragraph describes
	 * the index as alphabetical. Error code "1_3_2".
	 */
	private void produceIndexEntries(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance filterNodeInstance = new NodeInstance();
			filterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
			filterNodeInstance.setContext(this.activationContext);
			filterNodeInstance.setInputMetaclass(ModelElement.class);
			filterNodeInstance.setOutputMetaclass(Term.class);
			filterNodeInstance.setParameter("sequenceMode",true);
			filterNodeInstance.setParameter("inputStereotype","None");
			filterNodeInstance.setParameter("outputStereotype","None");
			filterNodeInstance.setParameter("parentFilterStereotype","None");
			filterNodeInstance.setParameter("sort",true);
	
			INavigationBehavior navBehavior = (INavigationBehavior) filterNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(filterNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceIndexEntry(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("1_3_2","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes one "Sansinterligne" paragraph per term with empty text. The reference from
	 * produceIndexEntryName lands inside it because it is called between begin and end. Error code
	 * "1_3_2_1".
	 */
	private void produceIndexEntry(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(this.activationContext);
			paragraphNodeInstance.setParameter("paragraphStyle","Sansinterligne");
			paragraphNodeInstance.setParameter("characterStyle","Policepardfaut");
			paragraphNodeInstance.setParameter("text","");
			paragraphNodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior behavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(paragraphNodeInstance,input,index,size,context);
				this.produceIndexEntryName(input,index,size,context);
			if (behavior.endProduction(paragraphNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("1_3_2_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses a Reference node whose text is "$Name", run against the term pushed by
	 * produceIndexEntries. produceTermName is the only node in this class marked with
	 * setBookmark(true). Error code "1_3_2_1_1".
	 */
	private void produceIndexEntryName(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance referenceNodeInstance = new NodeInstance();
			referenceNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ReferenceNode.ReferenceType");
			referenceNodeInstance.setContext(this.activationContext);
			referenceNodeInstance.setParameter("text","$Name");
	
			IProductionBehavior behavior = (IProductionBehavior) referenceNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(referenceNodeInstance,input,index,size,context);
			if (behavior.endProduction(referenceNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("1_3_2_1_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * A thin wrapper around produceDictionarySection that adds its own error code "2". Both
	 * dictionary navigations reach the section through here, which is why this subtree's codes
	 * start at "2" rather than under "1_1" or "1_2".
	 */
	private void produceDictionaryEntry(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			produceDictionarySection(input,index,size,context);
			
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes one numbered section per dictionary, titled "Dictionary for $Name", starting on a new
	 * page, with removeEmptySection true. Inside it come the Description subsection and then the
	 * List of terms, in that order. Error code "2_1".
	 */
	private void produceDictionarySection(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance sectionNodeInstance = new NodeInstance();
			sectionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNodeInstance.setContext(this.activationContext);
			sectionNodeInstance.setParameter("sectionStyle","Titre n");
			sectionNodeInstance.setParameter("numbering",true);
			sectionNodeInstance.setParameter("text","Dictionary for $Name");
			sectionNodeInstance.setParameter("alternativeText","");
			sectionNodeInstance.setParameter("startOnNewPage",true);
			sectionNodeInstance.setParameter("removeEmptySection",true);
			sectionNodeInstance.setParameter("showIcon",false);
	
			IProductionBehavior behavior = (IProductionBehavior) sectionNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(sectionNodeInstance,input,index,size,context);
				this.produceDescriptionSection(input,index,size,context);
				this.produceTermListSection(input,index,size,context);
			if (behavior.endProduction(sectionNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes a "Description" subsection in "Titre n+1" style with no page break. It contains, in
	 * order, the definition paragraph, the description notes, the external documents and the
	 * diagrams of the current dictionary. Error code "2_1_1".
	 */
	private void produceDescriptionSection(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance sectionNodeInstance = new NodeInstance();
			sectionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNodeInstance.setContext(this.activationContext);
			sectionNodeInstance.setParameter("sectionStyle","Titre n+1");
			sectionNodeInstance.setParameter("numbering",true);
			sectionNodeInstance.setParameter("text","Description");
			sectionNodeInstance.setParameter("alternativeText","");
			sectionNodeInstance.setParameter("startOnNewPage",false);
			sectionNodeInstance.setParameter("removeEmptySection",true);
			sectionNodeInstance.setParameter("showIcon",false);
	
			IProductionBehavior behavior = (IProductionBehavior) sectionNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(sectionNodeInstance,input,index,size,context);
				this.produceDescriptionText(input,index,size,context);
				this.produceDescriptionNotes(input,index,size,context);
				this.produceDescriptionExternDocs(input,index,size,context);
				this.produceDescriptionDiagrams(input,index,size,context);
			if (behavior.endProduction(sectionNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes a "Texte" paragraph whose text is "$Definition" for the current dictionary. Like
	 * every paragraph in this class it sets removeEmptyParagraph to false. Error code "2_1_1_1".
	 */
	private void produceDescriptionText(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(this.activationContext);
			paragraphNodeInstance.setParameter("paragraphStyle","Texte");
			paragraphNodeInstance.setParameter("characterStyle","Policepardfaut");
			paragraphNodeInstance.setParameter("text","$Definition");
			paragraphNodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior behavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(paragraphNodeInstance,input,index,size,context);
			if (behavior.endProduction(paragraphNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses a Note navigation from the dictionary to notes whose noteName is "description",
	 * unsorted. Each kept note becomes one "$Content" paragraph. Error code "2_1_1_2".
	 */
	private void produceDescriptionNotes(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance noteNavigationNodeInstance = new NodeInstance();
			noteNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNodeInstance.setContext(this.activationContext);
			noteNavigationNodeInstance.setInputMetaclass(ModelElement.class);
			noteNavigationNodeInstance.setOutputMetaclass(Note.class);
			noteNavigationNodeInstance.setParameter("sequenceMode",true);
			noteNavigationNodeInstance.setParameter("noteName","description");
			noteNavigationNodeInstance.setParameter("sort",false);
	
			INavigationBehavior navBehavior = (INavigationBehavior) noteNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(noteNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceDescriptionNote(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1_2","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes a "$Content" paragraph for the note pushed by produceDescriptionNotes. It has the
	 * same settings as produceTermNote; the two diagram-note paragraphs differ only by
	 * characterStyle "None". Error code "2_1_1_2_1".
	 */
	private void produceDescriptionNote(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(this.activationContext);
			paragraphNodeInstance.setParameter("paragraphStyle","Texte");
			paragraphNodeInstance.setParameter("characterStyle","Policepardfaut");
			paragraphNodeInstance.setParameter("text","$Content");
			paragraphNodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior behavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(paragraphNodeInstance,input,index,size,context);
			if (behavior.endProduction(paragraphNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1_2_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses an ExternDocument navigation from Dictionary to ExternDocument with externDocName
	 * "description", unsorted. Each kept document is inserted by produceDescriptionExternDoc.
	 * Error code "2_1_1_3".
	 */
	private void produceDescriptionExternDocs(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance externDocumentNavigationNodeInstance = new NodeInstance();
			externDocumentNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			externDocumentNavigationNodeInstance.setContext(this.activationContext);
			externDocumentNavigationNodeInstance.setInputMetaclass(Dictionary.class);
			externDocumentNavigationNodeInstance.setOutputMetaclass(ExternDocument.class);
			externDocumentNavigationNodeInstance.setParameter("sequenceMode",true);
			externDocumentNavigationNodeInstance.setParameter("externDocName","description");
			externDocumentNavigationNodeInstance.setParameter("sort",false);
	
			INavigationBehavior navBehavior = (INavigationBehavior) externDocumentNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(externDocumentNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceDescriptionExternDoc(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1_3","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * The ExternDocument node gets only the shared context and no parameters; the document element
	 * arrives as input from the caller's loop. Error code "2_1_1_3_1".
	 */
	private void produceDescriptionExternDoc(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance externDocumentNodeInstance = new NodeInstance();
			externDocumentNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			externDocumentNodeInstance.setContext(this.activationContext);
	
			IProductionBehavior behavior = (IProductionBehavior) externDocumentNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(externDocumentNodeInstance,input,index,size,context);
			if (behavior.endProduction(externDocumentNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1_3_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses a Smart navigation over relation "Product" from the dictionary to StaticDiagram
	 * elements with outputStereotype "dictionary_diagram", unsorted. For each kept diagram the
	 * picture comes first, then that diagram's description notes, both under one pushed
	 * sub-context. Error code "2_1_1_4".
	 */
	private void produceDescriptionDiagrams(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance smartNavigationNodeInstance = new NodeInstance();
			smartNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNodeInstance.setContext(this.activationContext);
			smartNavigationNodeInstance.setInputMetaclass(Dictionary.class);
			smartNavigationNodeInstance.setOutputMetaclass(StaticDiagram.class);
			smartNavigationNodeInstance.setParameter("sequenceMode",true);
			smartNavigationNodeInstance.setParameter("inputStereotype","None");
			smartNavigationNodeInstance.setParameter("outputStereotype","dictionary_diagram");
			smartNavigationNodeInstance.setParameter("sort",false);
			smartNavigationNodeInstance.setParameter("relation","Product");
	
			INavigationBehavior navBehavior = (INavigationBehavior) smartNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(smartNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);

				// Both children get filterRef, so the notes are read from the same diagram that
				// was just produced.
				MObject filterRef = targets.get(i);
				this.produceDiagram(filterRef,i,targets.size(),context);
							this.produceDiagramNotes(filterRef,i,targets.size(),context);
			
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1_4","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes a diagram in "Normal" style with caption "$Name", resizingPolicy DOCUMENT, and both
	 * isMapSpecified and hasProduced false. Its settings match produceTermDiagram, so change them
	 * together. Error code "2_1_1_4_1".
	 */
	private void produceDiagram(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance diagramNodeInstance = new NodeInstance();
			diagramNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			diagramNodeInstance.setContext(this.activationContext);
			diagramNodeInstance.setParameter("paragraphStyle","Normal");
			// The mapping is a Jython getMapping function that returns the element it is given, so
			// hyperlinks computed on the diagram map each element to itself. Its lines end with
			// "\r\n" and the return line is tab-indented, and that indentation is part of the
			// Python syntax.
			diagramNodeInstance.setParameter("mapping","# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			diagramNodeInstance.setParameter("resizingPolicy","DOCUMENT");
			diagramNodeInstance.setParameter("isMapSpecified",false);
			diagramNodeInstance.setParameter("caption","$Name");
			diagramNodeInstance.setParameter("hasProduced",false);
	
			IProductionBehavior behavior = (IProductionBehavior) diagramNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(diagramNodeInstance,input,index,size,context);
			if (behavior.endProduction(diagramNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1_4_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses a Note navigation from StaticDiagram to notes named "description". It has the same
	 * settings as the dictionary note navigation except for the input metaclass. Error code
	 * "2_1_1_4_2".
	 */
	private void produceDiagramNotes(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance noteNavigationNodeInstance = new NodeInstance();
			noteNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNodeInstance.setContext(this.activationContext);
			noteNavigationNodeInstance.setInputMetaclass(StaticDiagram.class);
			noteNavigationNodeInstance.setOutputMetaclass(Note.class);
			noteNavigationNodeInstance.setParameter("sequenceMode",true);
			noteNavigationNodeInstance.setParameter("noteName","description");
			noteNavigationNodeInstance.setParameter("sort",false);
	
			INavigationBehavior navBehavior = (INavigationBehavior) noteNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(noteNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceDiagramNote(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1_4_2","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes a "$Content" paragraph for one diagram note, in "Texte" style with characterStyle
	 * "None". Error code "2_1_1_4_2_1".
	 */
	private void produceDiagramNote(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(this.activationContext);
			paragraphNodeInstance.setParameter("paragraphStyle","Texte");
			paragraphNodeInstance.setParameter("characterStyle","None");
			paragraphNodeInstance.setParameter("text","$Content");
			paragraphNodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior behavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(paragraphNodeInstance,input,index,size,context);
			if (behavior.endProduction(paragraphNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_1_4_2_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes a numbered "List of terms" section in "Titre n" style with no page break and
	 * removeEmptySection true, with produceTerms nested inside it. Error code "2_1_2".
	 */
	private void produceTermListSection(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance sectionNodeInstance = new NodeInstance();
			sectionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNodeInstance.setContext(this.activationContext);
			sectionNodeInstance.setParameter("sectionStyle","Titre n");
			sectionNodeInstance.setParameter("numbering",true);
			sectionNodeInstance.setParameter("text","List of terms");
			sectionNodeInstance.setParameter("alternativeText","");
			sectionNodeInstance.setParameter("startOnNewPage",false);
			sectionNodeInstance.setParameter("removeEmptySection",true);
			sectionNodeInstance.setParameter("showIcon",false);
	
			IProductionBehavior behavior = (IProductionBehavior) sectionNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(sectionNodeInstance,input,index,size,context);
				this.produceTerms(input,index,size,context);
			if (behavior.endProduction(sectionNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses a Smart navigation over relation "OwnedTerm" from the dictionary to its Term elements,
	 * unsorted, so terms keep navigation order here while the index sorts them. For each kept term
	 * it produces six blocks in fixed order: name, definition, description notes, "description"
	 * documents, "term" documents and diagrams. Error code "2_1_2_1".
	 */
	private void produceTerms(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance smartNavigationNodeInstance = new NodeInstance();
			smartNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNodeInstance.setContext(this.activationContext);
			smartNavigationNodeInstance.setInputMetaclass(Dictionary.class);
			smartNavigationNodeInstance.setOutputMetaclass(Term.class);
			smartNavigationNodeInstance.setParameter("sequenceMode",true);
			smartNavigationNodeInstance.setParameter("inputStereotype","None");
			smartNavigationNodeInstance.setParameter("outputStereotype","None");
			smartNavigationNodeInstance.setParameter("sort",false);
			smartNavigationNodeInstance.setParameter("relation","OwnedTerm");
	
			INavigationBehavior navBehavior = (INavigationBehavior) smartNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(smartNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);

				// All six children get the same term, index and size. Reordering these calls
				// reorders the output for every term.
				MObject filterRef = targets.get(i);
				this.produceTermName(filterRef,i,targets.size(),context);
							this.produceTermDefinition(filterRef,i,targets.size(),context);
							this.produceTermNotes(filterRef,i,targets.size(),context);
							this.produceTermExternDocs(filterRef,i,targets.size(),context);
							this.produceTermExternDocsByName(filterRef,i,targets.size(),context);
							this.produceTermDiagrams(filterRef,i,targets.size(),context);
			
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes the term heading: a "Soustitre" paragraph with text "$Name". It is the only node in
	 * this class marked with setBookmark(true). Error code "2_1_2_1_1".
	 */
	private void produceTermName(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(this.activationContext);
			paragraphNodeInstance.setBookmark(true);
			paragraphNodeInstance.setParameter("paragraphStyle","Soustitre");
			paragraphNodeInstance.setParameter("characterStyle","Policepardfaut");
			paragraphNodeInstance.setParameter("text","$Name");
			paragraphNodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior behavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(paragraphNodeInstance,input,index,size,context);
			if (behavior.endProduction(paragraphNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes a "$Definition" paragraph in "Paragraphedeliste" style, the only node that uses this
	 * style. Error code "2_1_2_1_2".
	 */
	private void produceTermDefinition(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(this.activationContext);
			paragraphNodeInstance.setParameter("paragraphStyle","Paragraphedeliste");
			paragraphNodeInstance.setParameter("characterStyle","Policepardfaut");
			paragraphNodeInstance.setParameter("text","$Definition");
			paragraphNodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior behavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(paragraphNodeInstance,input,index,size,context);
			if (behavior.endProduction(paragraphNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_2","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses a Note navigation from ModelElement to the term's notes named "description"; its
	 * settings match produceDescriptionNotes. Error code "2_1_2_1_3".
	 */
	private void produceTermNotes(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance noteNavigationNodeInstance = new NodeInstance();
			noteNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNodeInstance.setContext(this.activationContext);
			noteNavigationNodeInstance.setInputMetaclass(ModelElement.class);
			noteNavigationNodeInstance.setOutputMetaclass(Note.class);
			noteNavigationNodeInstance.setParameter("sequenceMode",true);
			noteNavigationNodeInstance.setParameter("noteName","description");
			noteNavigationNodeInstance.setParameter("sort",false);
	
			INavigationBehavior navBehavior = (INavigationBehavior) noteNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(noteNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceTermNote(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_3","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes a "$Content" paragraph in "Texte" style with characterStyle "Policepardfaut" for one
	 * term note. Error code "2_1_2_1_3_1".
	 */
	private void produceTermNote(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(this.activationContext);
			paragraphNodeInstance.setParameter("paragraphStyle","Texte");
			paragraphNodeInstance.setParameter("characterStyle","Policepardfaut");
			paragraphNodeInstance.setParameter("text","$Content");
			paragraphNodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior behavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(paragraphNodeInstance,input,index,size,context);
			if (behavior.endProduction(paragraphNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_3_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses an ExternDocument navigation from Term to documents named "description", unsorted.
	 * These come before the "term" documents from produceTermExternDocsByName. Error code
	 * "2_1_2_1_4".
	 */
	private void produceTermExternDocs(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance externDocumentNavigationNodeInstance = new NodeInstance();
			externDocumentNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			externDocumentNavigationNodeInstance.setContext(this.activationContext);
			externDocumentNavigationNodeInstance.setInputMetaclass(Term.class);
			externDocumentNavigationNodeInstance.setOutputMetaclass(ExternDocument.class);
			externDocumentNavigationNodeInstance.setParameter("sequenceMode",true);
			externDocumentNavigationNodeInstance.setParameter("externDocName","description");
			externDocumentNavigationNodeInstance.setParameter("sort",false);
	
			INavigationBehavior navBehavior = (INavigationBehavior) externDocumentNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(externDocumentNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceTermExternDoc(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_4","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * A parameterless ExternDocument node with the same settings as produceDescriptionExternDoc.
	 * Error code "2_1_2_1_4_1".
	 */
	private void produceTermExternDoc(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance externDocumentNodeInstance = new NodeInstance();
			externDocumentNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			externDocumentNodeInstance.setContext(this.activationContext);
	
			IProductionBehavior behavior = (IProductionBehavior) externDocumentNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(externDocumentNodeInstance,input,index,size,context);
			if (behavior.endProduction(externDocumentNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_4_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Same as produceTermExternDocs except that externDocName is "term". Documents under both
	 * names are emitted for each term. Error code "2_1_2_1_5".
	 */
	private void produceTermExternDocsByName(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance externDocumentNavigationNodeInstance = new NodeInstance();
			externDocumentNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			externDocumentNavigationNodeInstance.setContext(this.activationContext);
			externDocumentNavigationNodeInstance.setInputMetaclass(Term.class);
			externDocumentNavigationNodeInstance.setOutputMetaclass(ExternDocument.class);
			externDocumentNavigationNodeInstance.setParameter("sequenceMode",true);
			externDocumentNavigationNodeInstance.setParameter("externDocName","term");
			externDocumentNavigationNodeInstance.setParameter("sort",false);
	
			INavigationBehavior navBehavior = (INavigationBehavior) externDocumentNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(externDocumentNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceTermExternDocByName(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_5","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * A parameterless ExternDocument node for documents found under the name "term". Error code
	 * "2_1_2_1_5_1".
	 */
	private void produceTermExternDocByName(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance externDocumentNodeInstance = new NodeInstance();
			externDocumentNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ExternDocumentNode.ExternDocumentType");
			externDocumentNodeInstance.setContext(this.activationContext);
	
			IProductionBehavior behavior = (IProductionBehavior) externDocumentNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(externDocumentNodeInstance,input,index,size,context);
			if (behavior.endProduction(externDocumentNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_5_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Same as produceDescriptionDiagrams except that the input metaclass is Term: "Product"
	 * diagrams stereotyped "dictionary_diagram", each followed by its notes. Error code
	 * "2_1_2_1_6".
	 */
	private void produceTermDiagrams(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance smartNavigationNodeInstance = new NodeInstance();
			smartNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNodeInstance.setContext(this.activationContext);
			smartNavigationNodeInstance.setInputMetaclass(Term.class);
			smartNavigationNodeInstance.setOutputMetaclass(StaticDiagram.class);
			smartNavigationNodeInstance.setParameter("sequenceMode",true);
			smartNavigationNodeInstance.setParameter("inputStereotype","None");
			smartNavigationNodeInstance.setParameter("outputStereotype","dictionary_diagram");
			smartNavigationNodeInstance.setParameter("sort",false);
			smartNavigationNodeInstance.setParameter("relation","Product");
	
			INavigationBehavior navBehavior = (INavigationBehavior) smartNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(smartNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);

				MObject filterRef = targets.get(i);
				this.produceTermDiagram(filterRef,i,targets.size(),context);
							this.produceTermDiagramNotes(filterRef,i,targets.size(),context);
			
				// The pop comes after both the diagram and its notes, so the notes navigation
				// still sees the diagram as the current element.
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_6","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Has the same settings as produceDiagram, including the identity getMapping script; keep the
	 * two in step. Error code "2_1_2_1_6_1".
	 */
	private void produceTermDiagram(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance diagramNodeInstance = new NodeInstance();
			diagramNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			diagramNodeInstance.setContext(this.activationContext);
			diagramNodeInstance.setParameter("paragraphStyle","Normal");
			diagramNodeInstance.setParameter("mapping","# This function is called when computing hyperlinks on this diagram.\r\n# It must return a valid element, or 'None'.\r\n# elt the element reprensented in the diagram.\r\n# diagram the diagram the element is unmasked in.\r\ndef getMapping(self, elt, diagram):\r\n\treturn elt\r\n");
			diagramNodeInstance.setParameter("resizingPolicy","DOCUMENT");
			diagramNodeInstance.setParameter("isMapSpecified",false);
			diagramNodeInstance.setParameter("caption","$Name");
			diagramNodeInstance.setParameter("hasProduced",false);
	
			IProductionBehavior behavior = (IProductionBehavior) diagramNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(diagramNodeInstance,input,index,size,context);
			if (behavior.endProduction(diagramNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_6_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Uses a Note navigation from StaticDiagram to notes named "description" on the diagram just
	 * drawn. Error code "2_1_2_1_6_2".
	 */
	private void produceTermDiagramNotes(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance noteNavigationNodeInstance = new NodeInstance();
			noteNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNodeInstance.setContext(this.activationContext);
			noteNavigationNodeInstance.setInputMetaclass(StaticDiagram.class);
			noteNavigationNodeInstance.setOutputMetaclass(Note.class);
			noteNavigationNodeInstance.setParameter("sequenceMode",true);
			noteNavigationNodeInstance.setParameter("noteName","description");
			noteNavigationNodeInstance.setParameter("sort",false);
	
			INavigationBehavior navBehavior = (INavigationBehavior) noteNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> targets = navBehavior.navigate(noteNavigationNodeInstance,input,index,size,context);
			this.filterNodoc(targets);

			for (int i = 0; i < targets.size(); i++) {
				IterationContext subCtx = new IterationContext(targets.get(i));
				context.addContext(subCtx);
				this.produceTermDiagramNote(targets.get(i),i,targets.size(),context);
				context.removeContext();
			}
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_6_2","SimpleDictionary",e.getLocalizedMessage()); }
	}

	/**
	 * Writes a "$Content" paragraph with characterStyle "None", matching produceDiagramNote. It is
	 * the deepest node in the tree. Error code "2_1_2_1_6_2_1".
	 */
	private void produceTermDiagramNote(	MObject input, int index, int size, IterationContext context ) throws TemplateNodeException {
		
		try{
		
			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(this.activationContext);
			paragraphNodeInstance.setParameter("paragraphStyle","Texte");
			paragraphNodeInstance.setParameter("characterStyle","None");
			paragraphNodeInstance.setParameter("text","$Content");
			paragraphNodeInstance.setParameter("removeEmptyParagraph",false);
	
			IProductionBehavior behavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(paragraphNodeInstance,input,index,size,context);
			if (behavior.endProduction(paragraphNodeInstance,context))
				this.activationContext.incrementProductionCount();
		
		}
		catch (TemplateNodeException e) { throw e;  }			
		catch (Exception e) { logger.error(e); throw new TemplateNodeException("2_1_2_1_6_2_1","SimpleDictionary",e.getLocalizedMessage()); }
	}

}
