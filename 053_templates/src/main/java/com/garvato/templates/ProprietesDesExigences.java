/*
 * Generates a document annex describing the property sets of model elements with Modelio's
 * Document Publisher. activate walks each selected model element. A root node wraps the run, and
 * for each element a chain of private methods builds an annex section and an introduction
 * paragraph. It then adds, for each property set found under the element, a subsection holding a
 * two-column table of property names and their description notes. Each production level creates a
 * NodeInstance by type-class name, configures it, calls beginProduction, runs its children, then
 * calls endProduction; navigation levels call navigate instead and loop over the results. All
 * levels share one ActivationContext and, per top-level element, one IterationContext, which gets
 * a context added for each navigated element and removed after that element's children.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import com.modelio.module.documentpublisher.nodes.NodeManager;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.INodeType;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType;
import com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType;
import com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType;
import com.modelio.module.documentpublisher.nodes.other.DummyNode.DummyNodeType;
import com.modelio.module.documentpublisher.nodes.other.NodeCallNode.NodeCallType;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootBehavior;
import com.modelio.module.documentpublisher.nodes.other.RootNode.RootType;
import com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType;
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

import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyDefinition;
import org.modelio.metamodel.uml.infrastructure.properties.PropertyTableDefinition;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose node tree is written out as Java calls; its parameters and context are built once
 * in the constructor and reused by every activate call on the same instance.
 */
public class ProprietesDesExigences implements ITemplate {
    /**
     * Given to every node instance created here through setContext; holds the template parameters
     * and, during activate, the target format, mode, content selection and revisions.
     */
    private final ActivationContext activationContext;

    /**
     * Taken from the module's static log service at construction; used for the start and finish
     * messages and for logging exceptions before they are wrapped.
     */
    private final DocumentPublisherLogService logger;


    /**
     * Registers the node types this template needs with the NodeManager singleton; the constructor
     * calls it before anything else, and it must run before activate builds any NodeInstance from
     * a type-class name.
     */
    private void loadAllNodes(){
    	NodeManager nodeManager = NodeManager.getInstance();
		// instantiate document nodes from supplied node types
		List<INodeType> nodeTypes = new ArrayList<INodeType>();
		nodeTypes.add(new TableType());
		nodeTypes.add(new SectionType());
		nodeTypes.add(new NoteNavigationType());
		nodeTypes.add(new SmartNavigationType());
		nodeTypes.add(new ParagraphType());
		nodeTypes.add(new FilterType());
		nodeTypes.add(new NodeCallType());
		nodeTypes.add(new DummyNodeType());
		nodeTypes.add(new TableCellType());
		nodeTypes.add(new RootNavigationType());
		nodeTypes.add(new RootType());
		// Each type is wrapped in a NodeInstance and registered; every type-class name string used
		// later in this class belongs to a type in this list.
		for (INodeType type : nodeTypes) {
		    nodeManager.registerNode(new NodeInstance(type));
		}
    }

    /**
     * Removes, in place, each element of the list that is a ModelElement tagged nodoc by the
     * ModelerModule; other MObjects stay. Callers rely on the mutation because they loop over the
     * same list afterwards, so indexes and sizes passed to children count only kept elements:
     * three results with the middle one tagged leave two, seen as (0,2) and (1,2).
     */
    protected void filterNodoc(List<? extends MObject> listElts) {
		// Iterates over a copy because removing from the list being iterated would throw
		// ConcurrentModificationException.
		for (MObject modelElement : new ArrayList<MObject>(listElts)) {
		    if (modelElement instanceof ModelElement) {
		        if (((ModelElement) modelElement).isTagged("ModelerModule", "nodoc")) { //$NON-NLS-1$
		            listElts.remove(modelElement);
		        }
		    }
		}
    }
    
    /**
     * Evaluates the bundled macro script, if there is one, in the context's Jython engine. Runs on
     * every activate, so the script is evaluated again each time. Any exception from loading or
     * evaluating is caught here and activation continues without rethrowing it.
     */
    private void initJythonMacros() {
	try {
	    String macroScript = loadMacroFile();
	    // Null means the resource is absent; an empty string has nothing to evaluate, so both skip
	    // the engine.
	    if (macroScript != null && !macroScript.isEmpty()) {
		activationContext.getJythonEngine().eval(macroScript);
	    }
	} catch (Exception e) {
	}
    }
    
    /**
     * Reads /macros.py from the classpath root as seen by this class and returns its text, or null
     * when no such resource exists.
     */
    private String loadMacroFile() throws IOException {
	InputStream in = this.getClass().getResourceAsStream("/macros.py");
	if (in != null) {
	    final StringBuilder result = new StringBuilder();
	    // InputStreamReader without a charset uses the platform default; try-with-resources closes
	    // the reader and, through it, the stream.
	    try (final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in))) {
		String line;
		while ((line = bufferedReader.readLine()) != null) {
		    // readLine strips line terminators, so each line gets \n appended; a non-empty result
		    // therefore always ends with \n, and CRLF files come back with LF endings.
		    result.append(line);
		    result.append("\n"); //$NON-NLS-1$
		}
		bufferedReader.close();
	    }
	    return result.toString();
	} else
	    return null;
    }

    /**
     * Registers the node types first, then builds the shared context with ten parameters, each
     * given as name, description and default value.
     */
    public ProprietesDesExigences() {
	loadAllNodes();
	this.logger = DocumentPublisherModule.logService;

        activationContext = new ActivationContext();
        // The first argument is the key getParameter looks up; all defaults are strings, including
        // numeric ones such as 3 for TOC Depth.
        activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Title", "Document title", "Document"));
		activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Subject", "Document subject", "Subject"));
		activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Category", "Document category", "Category"));
		activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Status", "Document status", "Draft"));
		activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Author", "Document author", "DocumentPublisher"));
		activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Version", "Document version", "1.0"));
		activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Company", "Document company", "Garvato"));
		activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Address", "Document address", ""));
		activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("Copyright", "Document copyright", ""));
		activationContext.addParameter(new com.modelio.module.documentpublisher.nodes.template.context.TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
    }

    // ======== Begin main interface implementation  ========
    public ActivationContext getActivationContext() {
        // Returns the shared context itself, so changes a caller makes through it are seen by
        // later activations of this instance.
        return activationContext;
    }

    public TemplateParameter getParameter(String name) {
        // Delegates lookup by name to the context; the name must match one added in the
        // constructor exactly, e.g. "TOC Depth" with its space.
        return activationContext.getParameter(name);
    }

    public List<TemplateParameter> getParameters() {
        return activationContext.getParameters();
    }

    /**
     * Builds a three-line description. Lines are separated by a bare carriage return, not the \r\n
     * used in the root node's description parameter, and the last line has no separator.
     */
    public String getTemplateDescription() {
        String desc = "";
		desc += "Purpose: "+"Definition of properties attached to requirements."+"\r";
		desc += "Applies to: "+"Requirement containers"+"\r";
		desc += "When: "+"At the beginning of a project."+"";
		return desc;
    }

    public String getTemplateName() {
        // Same string as the template id passed in every wrapped TemplateNodeException.
        return "ProprietesDesExigences";
    }

    /**
     * Runs one whole generation: evaluates macros, stores the run's settings on the shared
     * context, builds the root node, produces the annex once per selected element, and closes the
     * root once after the loop. Returns true whenever it returns normally; failures come out as
     * TemplateNodeException, and exceptions not already of that type are logged and wrapped with
     * id 1. Each level increments the production count only when its endProduction returns true.
     */
    public boolean activate(String baseFile, String targetFile,
                            List<ModelElement> modelElements,
                            GenerationMode generationMode, Target targetFormat,
                            int headingDepth,
							List<DocumentContent> documentContent,
                            List<Revision> revisions)
            throws TemplateNodeException, FormatNotImplementedException {
		logger.info("ProprietesDesExigences activated at " + Calendar.getInstance().getTime());
    	// Done before the context is configured and before any node is produced.
    	this.initJythonMacros();
        
		try {
			// These four settings are per run: they replace whatever an earlier activation left on
			// the shared context.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(generationMode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);
 
			// instantiate NodeType RootType
			NodeInstance rootNodeInstance = new NodeInstance();
			rootNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.other.RootNode.RootType");
			rootNodeInstance.setContext(activationContext);
			// Fixed metadata for the root node; none of these values depend on the method's
			// arguments.
			rootNodeInstance.setParameter("releaseNotes", "");
			rootNodeInstance.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			rootNodeInstance.setParameter("description", "Purpose: Definition of properties attached to requirements.\r\n" + 
					"Applies to: Requirement containers\r\n" + 
					"When: At the beginning of a project.");
			// A fixed string handed to the root node unchanged; the parameters returned by
			// getParameters come from the constructor, not from this value.
			rootNodeInstance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\n" + 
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
			rootNodeInstance.setParameter("modificationDate", "Mon Feb 17 13:53:37 CET 2014");
			rootNodeInstance.setParameter("baseFile", "");
			rootNodeInstance.setParameter("targetFile", "");
			rootNodeInstance.setParameter("version", "1.0.0");
			
			// Set after the empty defaults above, so the root node ends up holding the caller's
			// paths.
			rootNodeInstance.setParameter("targetFile", targetFile);
			rootNodeInstance.setParameter("baseFile", baseFile);
 
			// With an empty list the loop body never runs, but the root's endProduction below
			// still runs once.
			int size = modelElements.size();
            
            // One root behavior serves the whole run: beginProduction once per element,
            // endProduction once at the end.
            RootBehavior nodeBehavior = (RootBehavior) rootNodeInstance.getNodeType().getNodeBehavior();
			for (int i = 0; i < size; ++i) {
			    // Each top-level element gets a fresh IterationContext; every nested level for
			    // that element adds to and removes from this one.
			    IterationContext itctx = new IterationContext(modelElements.get(i));
			    MObject producedObject = modelElements.get(i);
			    // The caller's heading depth is carried to the nested nodes under the key
			    // titleLevel.
			    itctx.setParameter("titleLevel", headingDepth);
			    // The root is begun for each element before that element's annex is produced: with
			    // two elements the calls go begin(0,2), annex, begin(1,2), annex, end.
			    nodeBehavior.beginProduction(rootNodeInstance, producedObject, i, size, itctx);
			    this.produceItem(producedObject, i, size, itctx);
			}
				
			// Closed with a null iteration context, unlike the nested nodes, which close with
			// itctx.
			if (nodeBehavior.endProduction(rootNodeInstance, null))
			    this.activationContext.incrementProductionCount();
						  
		} catch(TemplateNodeException e) {
		    // rethrow the TemplateNodeException
		    throw(e);
		} catch(Exception e) {
		    // wrap the exception in a TemplateNodeException
			 logger.error(e);
		    // Id 1 marks the root level; nested levels use longer ids such as 1_1_2, each adding a
		    // step, so the failing node can be located.
		    throw(new TemplateNodeException("1", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
		// Logged only on success; an exception leaves the method before this line.
		logger.info("ProprietesDesExigences completed at" + Calendar.getInstance().getTime());
         return true;
    }

    /**
     * Single child step of the root: delegates to produceAnnex. TemplateNodeExceptions pass
     * through untouched so the innermost id is kept; other exceptions are logged and wrapped with
     * id 1, the same id activate uses.
     */
    private void produceItem(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
        try {
			this.produceAnnex(producedObject, index, size, itctx);
				
        } catch(TemplateNodeException e) {
            throw(e);
        } catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1", "ProprietesDesExigences", e.getLocalizedMessage()));
        }
    }

	/**
	 * Opens the annex section for one element on a new page, produces the introduction paragraph
	 * and then the property-set subsections, and closes the section. The children run between
	 * beginProduction and endProduction, so their output is produced while the section is open.
	 */
	private void produceAnnex(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance sectionNodeInstance = new NodeInstance();
			sectionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNodeInstance.setContext(activationContext);
			sectionNodeInstance.setParameter("startOnNewPage", true);
			sectionNodeInstance.setParameter("text", "Annex: Requirement properties");
			// Empty-section removal is requested both here and for each per-set section.
			sectionNodeInstance.setParameter("removeEmptySection", true);
			// The nested per-set sections use the style Titre n+1 instead.
			sectionNodeInstance.setParameter("sectionStyle", "Titre n");
			sectionNodeInstance.setParameter("numbering", true);
			sectionNodeInstance.setParameter("showIcon", false);
			sectionNodeInstance.setParameter("alternativeText", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionNodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(sectionNodeInstance, producedObject, index, size, itctx);
			
           this.produceIntroduction(producedObject, index, size, itctx);

           this.producePropertySets(producedObject, index, size, itctx);

			// Closed with the same itctx that began it.
			if (nodeBehavior.endProduction(sectionNodeInstance, itctx))
			    this.activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Emits one fixed paragraph; it has no children, so endProduction follows directly after
	 * beginProduction.
	 */
	private void produceIntroduction(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance paragraphNodeInstance = new NodeInstance();
			paragraphNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			paragraphNodeInstance.setContext(activationContext);
			paragraphNodeInstance.setParameter("text", "This section presents the definition for properties attached to the requirement container.");
			paragraphNodeInstance.setParameter("paragraphStyle", "Texte");
			paragraphNodeInstance.setParameter("characterStyle", "Policepardfaut");
			// Unlike the sections, this paragraph is not marked for removal when empty.
			paragraphNodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior) paragraphNodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(paragraphNodeInstance, producedObject, index, size, itctx);
			
			if (nodeBehavior.endProduction(paragraphNodeInstance, itctx))
			    this.activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_1", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Navigates from the produced element to its property sets (root kind PROPERTY_SET, output
	 * PropertyTableDefinition) and drops nodoc ones. Each remaining set is then offered to two
	 * filters in turn: the stereotyped filter first, then the unstereotyped one.
	 */
	private void producePropertySets(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance rootNavigationNodeInstance = new NodeInstance();
			rootNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.RootNavigationNode.RootNavigationType");
			rootNavigationNodeInstance.setContext(activationContext);
			rootNavigationNodeInstance.setInputMetaclass(ModelElement.class);
			rootNavigationNodeInstance.setOutputMetaclass(PropertyTableDefinition.class);
			// sort false keeps the order the navigation returns.
			rootNavigationNodeInstance.setParameter("sort", false);
			rootNavigationNodeInstance.setParameter("sequenceMode", true);
			rootNavigationNodeInstance.setParameter("RootKind", "PROPERTY_SET");

			INavigationBehavior rootNavigationNodeBehavior = (INavigationBehavior) rootNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> modelElements = rootNavigationNodeBehavior.navigate(rootNavigationNodeInstance, producedObject, index, size, itctx) ;
			filterNodoc(modelElements);
 		   // add content for each element
 		   for (int i=0;i<modelElements.size();i++) {
 			   IterationContext iterationContext = new IterationContext(modelElements.get(i));
 			   // The set's context is added before its children and removed after both filter
 			   // calls, so each set's children see it and the next set starts from the same
 			   // context depth.
 			   itctx.addContext(iterationContext);
 			   MObject modelElement = modelElements.get(i);
 			   // The two filters are configured with different inputStereotype values,
 			   // requirement_propertyset and No Stereotype; the same set is offered to both, and
 			   // each filter's own test decides whether it passes the set on.
 			   this.produceSetProperties(modelElement, i, modelElements.size(), itctx);
 			    
 		       this.produceUnstereotypedSets(modelElement, i, modelElements.size(), itctx);
 			   
                itctx.removeContext();
 		   }
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_2", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Filters the current property set on the stereotype requirement_propertyset, with no name
	 * filter, and produces a properties section for each set that passes; indexes and sizes come
	 * from the filtered list.
	 */
	private void produceSetProperties(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance filterNodeInstance = new NodeInstance();
			filterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			filterNodeInstance.setContext(activationContext);
			filterNodeInstance.setInputMetaclass(PropertyTableDefinition.class);
			filterNodeInstance.setOutputMetaclass(PropertyTableDefinition.class);
			// Sorting is on here and off in the unstereotyped filter; the other parameters are the
			// same apart from inputStereotype.
			filterNodeInstance.setParameter("sort", true);
			filterNodeInstance.setParameter("nameFilter", "");
			filterNodeInstance.setParameter("sequenceMode", true);
			filterNodeInstance.setParameter("parentFilterStereotype", "None");
			filterNodeInstance.setParameter("inputStereotype", "requirement_propertyset");

			INavigationBehavior filterNodeBehavior = (INavigationBehavior) filterNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> modelElements = filterNodeBehavior.navigate(filterNodeInstance, producedObject, index, size, itctx) ;
			filterNodoc(modelElements);
 		   // add content for each element
 		   for (int i=0;i<modelElements.size();i++) {
 			   IterationContext iterationContext = new IterationContext(modelElements.get(i));
 			   itctx.addContext(iterationContext);
 			   MObject modelElement = modelElements.get(i);
 			   this.producePropertiesSection(modelElement, i, modelElements.size(), itctx);
 			    itctx.removeContext();
 		   }
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_2_1", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Shared by both filter branches: opens a bookmarked subsection for the set, produces its
	 * table inside, then closes it. The error id 1_1_2_1_1 is the same whichever branch called it.
	 */
	private void producePropertiesSection(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance sectionNodeInstance = new NodeInstance();
			sectionNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			sectionNodeInstance.setContext(activationContext);
            // Bookmarking is set only on this section, not on the annex section.
            sectionNodeInstance.setBookmark(true);
			sectionNodeInstance.setParameter("startOnNewPage", false);
			// The $Name placeholder is passed as literal text along with the other section
			// parameters.
			sectionNodeInstance.setParameter("text", "Properties for $Name");
			sectionNodeInstance.setParameter("removeEmptySection", true);
			sectionNodeInstance.setParameter("sectionStyle", "Titre n+1");
			sectionNodeInstance.setParameter("numbering", true);
			sectionNodeInstance.setParameter("showIcon", false);
			sectionNodeInstance.setParameter("alternativeText", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior) sectionNodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(sectionNodeInstance, producedObject, index, size, itctx);
			
           this.produceTable(producedObject, index, size, itctx);

			if (nodeBehavior.endProduction(sectionNodeInstance, itctx))
			    this.activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_2_1_1", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Configures a table with a header row, begins it, produces its rows, and ends it. Of the
	 * fifty header titles, only headerTitle0 and headerTitle1 have text; headerTitle2 through
	 * headerTitle49 are all blank, and the parameters are set in no particular order.
	 */
	private void produceTable(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance tableNodeInstance = new NodeInstance();
			tableNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			tableNodeInstance.setContext(activationContext);
			tableNodeInstance.setParameter("headerTitle19", "");
			tableNodeInstance.setParameter("headerTitle18", "");
			tableNodeInstance.setParameter("headerTitle17", "");
			tableNodeInstance.setParameter("headerTitle16", "");
			tableNodeInstance.setParameter("headerTitle39", "");
			tableNodeInstance.setParameter("headerTitle38", "");
			tableNodeInstance.setParameter("headerTitle36", "");
			tableNodeInstance.setParameter("headerTitle10", "");
			tableNodeInstance.setParameter("headerTitle37", "");
			tableNodeInstance.setParameter("headerTitle11", "");
			tableNodeInstance.setParameter("headerTitle34", "");
			tableNodeInstance.setParameter("headerTitle35", "");
			tableNodeInstance.setParameter("headerTitle32", "");
			tableNodeInstance.setParameter("headerTitle14", "");
			tableNodeInstance.setParameter("headerTitle33", "");
			// Column 0 header; the name cell uses columnIndex 0.
			tableNodeInstance.setParameter("headerTitle0", "Property");
			tableNodeInstance.setParameter("tableWithHeader", true);
			tableNodeInstance.setParameter("headerTitle15", "");
			tableNodeInstance.setParameter("headerTitle30", "");
			// Column 1 header; the description cell uses columnIndex 1.
			tableNodeInstance.setParameter("headerTitle1", "Description");
			tableNodeInstance.setParameter("headerTitle12", "");
			tableNodeInstance.setParameter("headerTitle31", "");
			tableNodeInstance.setParameter("headerTitle2", "");
			tableNodeInstance.setParameter("headerTitle13", "");
			tableNodeInstance.setParameter("headerTitle3", "");
			tableNodeInstance.setParameter("headerTitle4", "");
			tableNodeInstance.setParameter("headerAlignment", "CENTER");
			tableNodeInstance.setParameter("headerTitle5", "");
			tableNodeInstance.setParameter("headerTitle6", "");
			tableNodeInstance.setParameter("headerTitle7", "");
			tableNodeInstance.setParameter("headerTitle8", "");
			tableNodeInstance.setParameter("headerTitle9", "");
			tableNodeInstance.setParameter("headerTitle49", "");
			tableNodeInstance.setParameter("nbLines", 2);
			tableNodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
			tableNodeInstance.setParameter("caption", "");
			tableNodeInstance.setParameter("headerTitle28", "");
			tableNodeInstance.setParameter("headerTitle27", "");
			tableNodeInstance.setParameter("headerTitle29", "");
			tableNodeInstance.setParameter("headerTitle23", "");
			tableNodeInstance.setParameter("headerTitle24", "");
			tableNodeInstance.setParameter("headerTitle25", "");
			tableNodeInstance.setParameter("headerTitle26", "");
			tableNodeInstance.setParameter("headerTitle20", "");
			tableNodeInstance.setParameter("headerTitle40", "");
			tableNodeInstance.setParameter("headerTitle21", "");
			tableNodeInstance.setParameter("horizontal", true);
			tableNodeInstance.setParameter("headerTitle22", "");
			tableNodeInstance.setParameter("tableAlignment", "CENTER");
			tableNodeInstance.setParameter("headerTitle42", "");
			tableNodeInstance.setParameter("headerTitle41", "");
			tableNodeInstance.setParameter("headerTitle44", "");
			tableNodeInstance.setParameter("headerTitle43", "");
			tableNodeInstance.setParameter("headerTitle46", "");
			tableNodeInstance.setParameter("headerTitle45", "");
			tableNodeInstance.setParameter("headerTitle48", "");
			tableNodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior) tableNodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(tableNodeInstance, producedObject, index, size, itctx);
			
           this.produceTableRows(producedObject, index, size, itctx);

			if (nodeBehavior.endProduction(tableNodeInstance, itctx))
			    this.activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_2_1_1_1", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Navigates from a property set to the PropertyDefinitions it owns (relation Owned, stereotype
	 * None on both sides) and removes nodoc ones. For each remaining definition it produces the
	 * name cell and then the description cells, in navigation order because sort is false.
	 */
	private void produceTableRows(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance smartNavigationNodeInstance = new NodeInstance();
			smartNavigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNodeInstance.setContext(activationContext);
			smartNavigationNodeInstance.setInputMetaclass(PropertyTableDefinition.class);
			smartNavigationNodeInstance.setOutputMetaclass(PropertyDefinition.class);
			smartNavigationNodeInstance.setParameter("sort", false);
			smartNavigationNodeInstance.setParameter("outputStereotype", "None");
			smartNavigationNodeInstance.setParameter("relation", "Owned");
			smartNavigationNodeInstance.setParameter("sequenceMode", true);
			smartNavigationNodeInstance.setParameter("inputStereotype", "None");

			INavigationBehavior smartNavigationNodeBehavior = (INavigationBehavior) smartNavigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> modelElements = smartNavigationNodeBehavior.navigate(smartNavigationNodeInstance, producedObject, index, size, itctx) ;
			filterNodoc(modelElements);
 		   // add content for each element
 		   for (int i=0;i<modelElements.size();i++) {
 			   IterationContext iterationContext = new IterationContext(modelElements.get(i));
 			   // Each definition's context is in place only while its two cell steps run, then
 			   // removed before the next definition.
 			   itctx.addContext(iterationContext);
 			   MObject modelElement = modelElements.get(i);
 			   // Name cell before description, so column 0 is produced before column 1 for each
 			   // definition.
 			   this.produceNameCell(modelElement, i, modelElements.size(), itctx);
 			    
 		       this.produceDescriptionNavigation(modelElement, i, modelElements.size(), itctx);
 			   
 			    itctx.removeContext();
 		   }
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_2_1_1_1_1", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Fills column 0 for the current definition with the $Name text; insertion is enabled and the
	 * cell has no children.
	 */
	private void produceNameCell(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance tableCellNodeInstance = new NodeInstance();
			tableCellNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			tableCellNodeInstance.setContext(activationContext);
			tableCellNodeInstance.setParameter("insertionEnabled", true);
			tableCellNodeInstance.setParameter("alignment", "LEFT");
			tableCellNodeInstance.setParameter("text", "$Name");
			tableCellNodeInstance.setParameter("paragraphStyle", "Normal");
			tableCellNodeInstance.setParameter("characterStyle", "Policepardfaut");
			tableCellNodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior nodeBehavior = (IProductionBehavior) tableCellNodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(tableCellNodeInstance, producedObject, index, size, itctx);
			
			if (nodeBehavior.endProduction(tableCellNodeInstance, itctx))
			    this.activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_2_1_1_1_1_1", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Finds notes named description on the property definition and produces one content cell per
	 * note found. A definition with no such note gets no cell from this method, and one with
	 * several gets several.
	 */
	private void produceDescriptionNavigation(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance navigationNodeInstance = new NodeInstance();
			navigationNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			navigationNodeInstance.setContext(activationContext);
			navigationNodeInstance.setInputMetaclass(ModelElement.class);
			navigationNodeInstance.setOutputMetaclass(Note.class);
			navigationNodeInstance.setParameter("noteName", "description");
			navigationNodeInstance.setParameter("sort", false);
			navigationNodeInstance.setParameter("sequenceMode", true);

			INavigationBehavior navigationNodeBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> modelElements = navigationNodeBehavior.navigate(navigationNodeInstance, producedObject, index, size, itctx) ;
			filterNodoc(modelElements);
 		   // add content for each element
 		   for (int i=0;i<modelElements.size();i++) {
 			   IterationContext iterationContext = new IterationContext(modelElements.get(i));
 			   itctx.addContext(iterationContext);
 			   MObject modelElement = modelElements.get(i);
 			   // Index and size passed on are the note's position among the kept description
 			   // notes, not the definition's position in the table.
 			   this.produceContentCell(modelElement, i, modelElements.size(), itctx);
 			    itctx.removeContext();
 		   }
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_2_1_1_1_1_2", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Fills column 1 with the $Content text, using the same styles and alignment as the name cell;
	 * it has no children.
	 */
	private void produceContentCell(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance tableCellNodeInstance = new NodeInstance();
			tableCellNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			tableCellNodeInstance.setContext(activationContext);
			tableCellNodeInstance.setParameter("insertionEnabled", true);
			tableCellNodeInstance.setParameter("alignment", "LEFT");
			tableCellNodeInstance.setParameter("text", "$Content");
			tableCellNodeInstance.setParameter("paragraphStyle", "Normal");
			tableCellNodeInstance.setParameter("characterStyle", "Policepardfaut");
			tableCellNodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior nodeBehavior = (IProductionBehavior) tableCellNodeInstance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(tableCellNodeInstance, producedObject, index, size, itctx);
			
			if (nodeBehavior.endProduction(tableCellNodeInstance, itctx))
			    this.activationContext.incrementProductionCount();
			
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_2_1_1_1_1_2_1", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

	/**
	 * Second filter branch: passes on sets matching the No Stereotype setting, unsorted. It runs
	 * after produceSetProperties for the same set, so within one set's turn any stereotyped
	 * section is produced before any unstereotyped one.
	 */
	private void produceUnstereotypedSets(MObject producedObject, int index, int size, IterationContext itctx) throws TemplateNodeException {
 	    try {
 			NodeInstance filterNodeInstance = new NodeInstance();
			filterNodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			filterNodeInstance.setContext(activationContext);
			filterNodeInstance.setInputMetaclass(PropertyTableDefinition.class);
			filterNodeInstance.setOutputMetaclass(PropertyTableDefinition.class);
			filterNodeInstance.setParameter("sort", false);
			filterNodeInstance.setParameter("nameFilter", "");
			filterNodeInstance.setParameter("sequenceMode", true);
			filterNodeInstance.setParameter("parentFilterStereotype", "None");
			filterNodeInstance.setParameter("inputStereotype", "No Stereotype");

			INavigationBehavior filterNodeBehavior = (INavigationBehavior) filterNodeInstance.getNodeType().getNodeBehavior();
			List<MObject> modelElements = filterNodeBehavior.navigate(filterNodeInstance, producedObject, index, size, itctx) ;
			filterNodoc(modelElements);
 		   // add content for each element
 		   for (int i=0;i<modelElements.size();i++) {
 			   IterationContext iterationContext = new IterationContext(modelElements.get(i));
 			   itctx.addContext(iterationContext);
 			   MObject modelElement = modelElements.get(i);
 			   // Reuses producePropertiesSection, so both branches give the same section and table
 			   // layout.
 			   this.producePropertiesSection(modelElement, i, modelElements.size(), itctx);
 			    itctx.removeContext();
 		   }
		} catch(TemplateNodeException e) {
            throw(e);
		} catch(Exception e) {
			logger.error(e);
			throw (new TemplateNodeException("1_1_2_2", "ProprietesDesExigences", e.getLocalizedMessage()));
		}
	}

}
