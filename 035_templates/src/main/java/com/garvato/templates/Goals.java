/*
 * Builds a goal report by assembling a fixed tree of document publisher template nodes and running
 * it over the given model elements. The constructor registers the node types that the tree uses,
 * and activate stores the generation context, then hands off to evalN0. evalN0 opens a document
 * node and, for each root element, runs three branches: a filter to goal containers, a search for
 * goal containers, and an indexed section listing every goal with a reference. Every evalN method
 * builds one node, sets its parameters, derives a child iteration context from the caller's
 * context, and either navigates to new elements or produces output around its children.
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
import com.modelio.module.documentpublisher.core.impl.standard.navigation.externdoc.ExternDocumentNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.filter.FilterType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.note.NoteNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smart.SmartNavigationType;
import com.modelio.module.documentpublisher.core.impl.standard.navigation.smartfinder.SmartFinderType;
import com.modelio.module.documentpublisher.core.impl.standard.other.nodecall.NodeCallType;
import com.modelio.module.documentpublisher.core.impl.standard.other.procedure.ProcedureType;
import com.modelio.module.documentpublisher.core.impl.standard.other.root.RootType;
import com.modelio.module.documentpublisher.core.impl.standard.production.IProductionBehavior;
import com.modelio.module.documentpublisher.core.impl.standard.production.analystpropertytable.AnalystPropertyTableType;
import com.modelio.module.documentpublisher.core.impl.standard.production.character.CharacterType;
import com.modelio.module.documentpublisher.core.impl.standard.production.commalist.CommaSeparatedListType;
import com.modelio.module.documentpublisher.core.impl.standard.production.diagram.DiagramType;
import com.modelio.module.documentpublisher.core.impl.standard.production.document.DocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.externdocument.ExternDocumentType;
import com.modelio.module.documentpublisher.core.impl.standard.production.note.NoteProductionType;
import com.modelio.module.documentpublisher.core.impl.standard.production.paragraph.ParagraphType;
import com.modelio.module.documentpublisher.core.impl.standard.production.reference.ReferenceType;
import com.modelio.module.documentpublisher.core.impl.standard.production.section.SectionType;
import com.modelio.module.documentpublisher.impl.DocumentPublisherModule;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.modelio.api.module.context.log.ILogService;
import org.modelio.metamodel.analyst.Goal;
import org.modelio.metamodel.analyst.GoalContainer;
import org.modelio.metamodel.uml.infrastructure.Element;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.vcore.smkernel.mapi.MObject;

public class Goals implements ITemplate
{
    /**
     * Final, so it must be assigned in the constructor; activate and every evalN catch block log
     * through it.
     */
    private final ILogService logger;
    /**
     * Set by activate before any evalN runs and read by all of them for contexts, production calls
     * and the production count, so evalN methods must only run inside activate.
     */
    private IActivationContext genCtx;
	/**
	 * Keyed by parameter name, and LinkedHashMap keeps the insertion order from initParameters
	 * when iterating.
	 */
	private final Map<String, TemplateParameter> parameters = new LinkedHashMap<>();
    /**
     * Filled at the start of activate and reset to null in its finally block, so it only holds a
     * bundle while a generation is running.
     */
    private ResourceBundle resourceBundle;

    /** 
     * Constructor 
     **/
    public Goals()
    {
        // Prototypes are registered first because the evalN methods later look up node types by
        // class name through NodeManager.getType.
        this.initProtoypes();
        this.initParameters();
        // Assigned last; a failure in the two init calls above propagates out of the constructor
        // before the logger is set.
        this.logger = DocumentPublisherModule.getInstance().getModuleContext().getLogService();
    }

    private void initParameters() {
    	this.parameters.put("Title",    new TemplateParameter("Title",    "Document title",    "Document"));
    	this.parameters.put("Subject",  new TemplateParameter("Subject",  "Document subject",  "Subject"));
    	this.parameters.put("Category", new TemplateParameter("Category", "Document category", "Category"));
    	this.parameters.put("Status",   new TemplateParameter("Status",   "Document status",   "Draft"));
    	this.parameters.put("Author",   new TemplateParameter("Author",   "Document author",   "DocumentPublisher"));
    	this.parameters.put("Version",  new TemplateParameter("Version",  "Document version",  "1.0"));
    	this.parameters.put("Company",  new TemplateParameter("Company",  "Document company",  "Example Company"));
    	this.parameters.put("Address",  new TemplateParameter("Address",  "Document address",  ""));
    	this.parameters.put("Copyright",new TemplateParameter("Copyright","Document copyright",""));
    	this.parameters.put("TOC Depth",new TemplateParameter("TOC Depth","Maximum depth of the table of contents","3"));    			
	}

	/**
	 * Registers one TemplateNode prototype with the shared NodeManager for each of the eighteen
	 * node types listed. Every type used by the evalN methods (Root, Document, Filter,
	 * SmartFinder, Section, Paragraph, Reference) is among them, which lets their getType lookups
	 * succeed. A new Goals instance registers the whole list again.
	 */
	private void initProtoypes()
    {        
        NodeManager nodeManager = NodeManager.getInstance();
        List<INodeType> prototypes = new ArrayList<>();
        prototypes.add(new FilterType());
        prototypes.add(new ReferenceType());
        prototypes.add(new SmartFinderType());
        prototypes.add(new ProcedureType());
        prototypes.add(new ParagraphType());
        prototypes.add(new NoteNavigationType());
        prototypes.add(new CommaSeparatedListType());
        prototypes.add(new ExternDocumentType());
        prototypes.add(new SmartNavigationType());
        prototypes.add(new DocumentType());
        prototypes.add(new AnalystPropertyTableType());
        prototypes.add(new CharacterType());
        prototypes.add(new NodeCallType());
        prototypes.add(new ExternDocumentNavigationType());
        prototypes.add(new DiagramType());
        prototypes.add(new SectionType());
        prototypes.add(new RootType());
        prototypes.add(new NoteProductionType());
        Iterator<INodeType> iter = prototypes.iterator();
        while (iter.hasNext()) {
            INodeType type = iter.next();
            // Each prototype wraps a fresh instance of its node type.
            nodeManager.registerPrototype(new TemplateNode(type));
        }
    }

    /**
     * Start the generation
     * @param context generation context
     * @param root elements to document
     * @param titleLevel initial title level
     * @return success status
     * @throws TemplateNodeException
     * @throws IDocumentFormatterFactory.FormatNotImplementedException
     */
    public boolean activate(IActivationContext context, List<ModelElement> root, int titleLevel)
    	throws TemplateNodeException, IDocumentFormatterFactory.FormatNotImplementedException
    {
        this.logger.info("Goals activated at " + Calendar.getInstance().getTime());
        // Stored before any node is built because every evalN method reads genCtx rather than
        // taking the context as a parameter.
        this.genCtx = context;

        initMacros();

    	TemplateNode node = null;
    	Parameters params = null;

        try {
        	// The bundle is loaded inside the try so that a failure here is logged and wrapped
        	// like any other, and the finally block still resets it.
        	resourceBundle = this.getI18nBundle();

            // Root node of the template, identified by a fixed id that also prefixes the resource
            // keys used for description and releaseNotes below.
            node = new TemplateNode("f82853a2-66fe-409b-bc49-c85a11795e9f", "Goals", NodeManager.getInstance().getType(RootType.class.getName()), "");
            params = node.getParameters();

            // A fixed serialized text for the templateparameters setting, stored as is; it is kept
            // apart from the parameters map built in initParameters.
            params.setStringValue("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\n" + 
            		"c3IASmNvbS5tb2RlbGlvLm1vZHVsZS5kb2N1bWVudHB1Ymxpc2hlci5jb3JlLmFwaS5ydC5jb250\r\n" + 
            		"ZXh0LlRlbXBsYXRlUGFyYW1ldGVyIihydAjuqx0CAAVaAAtwcm9wYWdhdGlvbkwADGRlZmF1bHRW\r\n" + 
            		"YWx1ZXQAEkxqYXZhL2xhbmcvU3RyaW5nO0wAC2Rlc2NyaXB0aW9ucQB+AANMAA5lZmZlY3RpdmVW\r\n" + 
            		"YWx1ZXEAfgADTAAEbmFtZXEAfgADeHABdAAIRG9jdW1lbnR0AA5Eb2N1bWVudCB0aXRsZXQAAHQA\r\n" + 
            		"BVRpdGxlc3EAfgACAXQAB1N1YmplY3R0ABBEb2N1bWVudCBzdWJqZWN0cQB+AAdxAH4ACnNxAH4A\r\n" + 
            		"AgF0AAhDYXRlZ29yeXQAEURvY3VtZW50IGNhdGVnb3J5cQB+AAdxAH4ADXNxAH4AAgF0AAVEcmFm\r\n" + 
            		"dHQAD0RvY3VtZW50IHN0YXR1c3EAfgAHdAAGU3RhdHVzc3EAfgACAXQAEURvY3VtZW50UHVibGlz\r\n" + 
            		"aGVydAAPRG9jdW1lbnQgYXV0aG9ycQB+AAd0AAZBdXRob3JzcQB+AAIBdAADMS4wdAAQRG9jdW1l\r\n" + 
            		"bnQgdmVyc2lvbnEAfgAHdAAHVmVyc2lvbnNxAH4AAgF0AAtNb2RlbGlvc29mdHQAEERvY3VtZW50\r\n" + 
            		"IGNvbXBhbnlxAH4AB3QAB0NvbXBhbnlzcQB+AAIBcQB+AAd0ABBEb2N1bWVudCBhZGRyZXNzcQB+\r\n" + 
            		"AAd0AAdBZGRyZXNzc3EAfgACAXEAfgAHdAASRG9jdW1lbnQgY29weXJpZ2h0cQB+AAd0AAlDb3B5\r\n" + 
            		"cmlnaHRzcQB+AAIBdAABM3QAJk1heGltdW0gZGVwdGggb2YgdGhlIHRhYmxlIG9mIGNvbnRlbnRz\r\n" + 
            		"cQB+AAd0AAlUT0MgRGVwdGh4");
            params.setStringValue("baseFile", "");
            params.setStringValue("creationDate", "Fri Feb 29 11:03:18 CET 2008");
            params.setStringValue("description", getI18nString("f82853a2-66fe-409b-bc49-c85a11795e9f.description"));
            params.setStringValue("modificationDate", "Tue Oct 02 14:02:43 CEST 2018");
            params.setStringValue("releaseNotes", getI18nString("f82853a2-66fe-409b-bc49-c85a11795e9f.releaseNotes"));
            params.setStringValue("version", "1.0.0");
            // Input and output metaclasses are both ModelElement, matching the List of
            // ModelElement that activate receives.
            params.setMetaclassValue("outputType", ModelElement.class);
            params.setStringValue("targetFile", "");
        	params.setMetaclassValue("inputType", ModelElement.class);

        	// All output is produced here; titleLevel is passed on so the document node can expose
        	// it as an iteration variable.
        	evalN0(root, titleLevel);

        } catch (TemplateNodeException exc) {
			// Rethrown unchanged so that an error already wrapped by an inner node keeps that
			// node's id instead of being wrapped again with the root id.
			throw exc;
        } catch (Exception exc){
        	// Any other failure is logged, then wrapped with the root node's id and the template
        	// name so the caller gets a TemplateNodeException.
        	this.logger.error(exc);
            throw new TemplateNodeException("f82853a2-66fe-409b-bc49-c85a11795e9f", "Goals", exc);
        }
        finally {
            // Clear resources bundle
            ResourceBundle.clearCache();
            resourceBundle = null;
        }
        
        this.logger.info("Goals finished at " + Calendar.getInstance().getTime());
        return true;
    }

	/**
	 * Opens one document node over all root elements and, for each element in list order, runs
	 * forks 1, 2 and 3 in that fixed order, all between beginProduction and endProduction. The
	 * document's iteration context starts at the first element with index 0 and maximum
	 * root.size(). An empty root list makes root.get(0) throw, which the outer catch logs and
	 * wraps as a TemplateNodeException.
	 */
	private void evalN0(List<ModelElement> root, int titleLevel) throws TemplateNodeException {
        //-- 0 - Traverse node Document definition 68117dfc-d15d-4188-9f9f-7f009d52431e
		try {
        	TemplateNode node = null;
        	Parameters params = null;
        	IterationContext itCtx = null;
        	IProductionBehavior behaviorInst = null;

            // The document type is looked up by class name, so it depends on the prototype
            // registered by initProtoypes.
            node = new TemplateNode("68117dfc-d15d-4188-9f9f-7f009d52431e", "Document definition", NodeManager.getInstance().getType(DocumentType.class.getName()), "");
            params = node.getParameters();

            // Declares this document node usable for all three output formats.
            params.setBooleanValue("DocxCompatible", true);
            params.setBooleanValue("OdtCompatible", true);
            params.setBooleanValue("HtmlCompatible", true);

            // Create iteration context
            itCtx = new IterationContextImpl(genCtx, node, root.get(0), 0, root.size());
            // Add initial ctx/iter vars
            itCtx.putIterationVariable("titleLevel", titleLevel);

            // The iteration context built just above also carries titleLevel as an iteration
            // variable for nodes below it. The behaviour is cast to IProductionBehavior because a
            // document node produces output rather than navigating.
            behaviorInst = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // A SkipNodeException thrown anywhere in this inner block ends the document node
            // quietly: no error is raised, the remaining elements are not visited and the
            // production count is not incremented.
            try {
                behaviorInst.beginProduction(genCtx, itCtx);
            
	        	//-- Iterate on iteration elements
                for (int i_n0 = 0; i_n0 < root.size(); i_n0++) {
	                // Create activation context
	                CallerContext ctx_n0 = null;
	                // Each element gets its own caller context; with two root elements, i_n0 runs
	                // 0 then 1, each with maximum 2, and all three forks see that same position.
	                ctx_n0 = new CallerContext( genCtx, itCtx, root.get(i_n0), i_n0, root.size());
	    			
	                //-- 1 - Fork
	    			evalN1( ctx_n0);
	                //-- 2 - Fork
	    			evalN2( ctx_n0);
	                //-- 3 - Fork
	    			evalN3( ctx_n0);
	            }
           // The production count only grows when endProduction reports that output was produced.
           if (behaviorInst.endProduction(genCtx, itCtx)) {
                genCtx.incrementProductionCount();
           }
        } catch (SkipNodeException e1) {
        }

        } catch (TemplateNodeException exc) {
			throw exc;
        } catch (Exception exc){
        	this.logger.error(exc);
            throw new TemplateNodeException("68117dfc-d15d-4188-9f9f-7f009d52431e", "Goals", exc);
        }
    }

    /**
     * Branch 1 for one root element: a filter node whose input and output metaclass are both
     * GoalContainer, and each element it yields is passed to evalN4. Sort is off, so elements keep
     * the order returned by navigate.
     */
    private void evalN1(CallerContext ctx) throws TemplateNodeException {
		//-- 1 - Traverse node Filter b0970add-6fe4-4032-8a03-9ce94f358c99
		try {
        	TemplateNode node = null;
        	Parameters params = null;
        	IterationContext itCtx = null;
        	List<? extends MObject> result = null;
        	INavigationBehavior behaviorInst = null;

            // Filter type looked up by class name; like every node type here it must already be
            // registered.
            node = new TemplateNode("b0970add-6fe4-4032-8a03-9ce94f358c99", "Filter", NodeManager.getInstance().getType(FilterType.class.getName()), "");
            params = node.getParameters();

            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", GoalContainer.class);
            params.setMetaclassValue("outputType", GoalContainer.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("nameFilter", "");
            // Parent filtering is set to the most general metaclass, Element, with no stereotype
            // or name pattern.
            params.setMetaclassValue("parentFilterMetaclass", Element.class);
            params.setStringValue("parentFilterStereotype", "None");
            params.setStringValue("parentNamePattern", "");

            // Create iteration context
            itCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, node);
            behaviorInst = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // Navigation returns the elements to iterate rather than producing output, so there is
            // no begin or end production pair in this method.
            result = behaviorInst.navigate(genCtx, itCtx);

            // The loop below reads result.size() after filterNoDoc, so the list as it stands after
            // that call is what gets iterated.
            filterNoDoc(result);
            for (int i_n1 = 0; i_n1 < result.size(); i_n1++) {
                CallerContext ctx_n1 = null;
                // Position and count come from the navigated list, not from the root list: three
                // containers give indexes 0, 1 and 2, each with maximum 3.
                ctx_n1 = new CallerContext( genCtx, itCtx, result.get(i_n1),i_n1, result.size());
    			
                //-- Fork
    			evalN4( ctx_n1);
            }
			//-- Filter b0970add-6fe4-4032-8a03-9ce94f358c99 ended
		
        } catch (TemplateNodeException exc) {
			// Same wrapping rule as in activate, but failures from this node carry the filter's
			// id.
			throw exc;
        } catch (Exception exc){
        	this.logger.error(exc);
            throw new TemplateNodeException("b0970add-6fe4-4032-8a03-9ce94f358c99", "Goals", exc);
        }
    }

    /**
     * Passes the caller context on to evalN5 unchanged; evalN6 does the same, so branches 1 and 2
     * both end in evalN5.
     */
    private void evalN4(CallerContext ctx) throws TemplateNodeException {
		//-- Fork
    	evalN5( ctx);
    }

    /**
     * Branch 2 for one root element: a smart finder that searches from any ModelElement for
     * GoalContainer elements and sends each one found to evalN6. It runs after branch 1 for the
     * same element, so output reached through branch 1 comes before output reached through branch
     * 2.
     */
    private void evalN2(CallerContext ctx) throws TemplateNodeException {
		//-- 2 - Traverse node Find All Goal Containers 48c8011f-d92e-40c7-bb4f-61ee1ee06189
		try {
        	TemplateNode node = null;
        	Parameters params = null;
        	IterationContext itCtx = null;
        	List<? extends MObject> result = null;
        	INavigationBehavior behaviorInst = null;

            node = new TemplateNode("48c8011f-d92e-40c7-bb4f-61ee1ee06189", "Find All Goal Containers", NodeManager.getInstance().getType(SmartFinderType.class.getName()), "");
            params = node.getParameters();

            params.setBooleanValue("sort", false);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", ModelElement.class);
            // Only the output metaclass narrows the search; input, stereotypes and parent filter
            // are left at their most general settings.
            params.setMetaclassValue("outputType", GoalContainer.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("outputStereotype", "None");
            params.setStringValue("parentFilterStereotype", "None");
            params.setMetaclassValue("parentFilterMetaclass", Element.class);

            // Create iteration context
            itCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, node);
            behaviorInst = (INavigationBehavior) node.getType().getNodeBehavior(node);
            // The found containers come back unsorted because sort is false for this node.
            result = behaviorInst.navigate(genCtx, itCtx);

            // As in branch 1, the list is passed to filterNoDoc before its size is read for the
            // loop.
            filterNoDoc(result);            
            for (int i_n2 = 0; i_n2 < result.size(); i_n2++) {
                CallerContext ctx_n2 = null;
                ctx_n2 = new CallerContext( genCtx, itCtx, result.get(i_n2),i_n2, result.size());
    			
                //-- Fork
    			evalN6( ctx_n2);
            }
			//-- Find All Goal Containers 48c8011f-d92e-40c7-bb4f-61ee1ee06189 ended
		
        } catch (TemplateNodeException exc) {
			throw exc;
        } catch (Exception exc){
        	this.logger.error(exc);
            throw new TemplateNodeException("48c8011f-d92e-40c7-bb4f-61ee1ee06189", "Goals", exc);
        }
    }

    /**
     * Passes the container context straight through to evalN5, which makes a container reached
     * through this branch handled like one from branch 1.
     */
    private void evalN6(CallerContext ctx) throws TemplateNodeException {
		//-- Fork
    	evalN5( ctx);
    }

    /**
     * Branch 3 for one root element: opens a numbered section, then runs the description paragraph
     * (evalN7) and the goal listing (evalN8) in that order before closing it. No navigation
     * happens here: the children receive a caller context over the same input element, index and
     * maximum as this section's iteration context.
     */
    private void evalN3(CallerContext ctx) throws TemplateNodeException {
        //-- 3 - Traverse node SectionIndexOfGoals aac1f1fb-0869-4911-817a-50cc28a0316a
		try {
        	TemplateNode node = null;
        	Parameters params = null;
        	IterationContext itCtx = null;
        	IProductionBehavior behaviorInst = null;

            node = new TemplateNode("aac1f1fb-0869-4911-817a-50cc28a0316a", "SectionIndexOfGoals", NodeManager.getInstance().getType(SectionType.class.getName()), "");
            params = node.getParameters();

            // Style name, with the title text and missing replacement read from resources keyed by
            // this node's id.
            params.setStringValue("sectionStyle", "Titre n");
            params.setStringValue("text", getI18nString("aac1f1fb-0869-4911-817a-50cc28a0316a.text"));
            params.setStringValue("missing_replacement", getI18nString("aac1f1fb-0869-4911-817a-50cc28a0316a.missing_replacement"));
            // The section starts on a new page, is numbered and bookmarked, and has ignore_missing
            // set to true.
            params.setBooleanValue("startOnNewPage", true);
            params.setBooleanValue("ignore_missing", true);
            params.setBooleanValue("numbering", true);
            params.setStringValue("iconMode", "NOICON");
            params.setStringValue("iconModule", "");
            params.setBooleanValue("bookmark", true);

            // Create iteration context
            itCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, node);
            behaviorInst = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // Begin comes before the two forks and end after them, so their paragraphs are
            // produced inside this section.
            behaviorInst.beginProduction(genCtx, itCtx);
            // A pass-through caller context: same element and position as itCtx, so evalN7 and
            // evalN8 work on the element this section was opened for.
            CallerContext ctx_n3 = new CallerContext( genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex());
			//-- 7 - Fork
			evalN7( ctx_n3);
            //-- 8 - Fork
			evalN8( ctx_n3);
			// Counted only when endProduction returns true, as in every production node here.
			if (behaviorInst.endProduction(genCtx, itCtx)) {
                genCtx.incrementProductionCount();
			}
			//-- SectionIndexOfGoals aac1f1fb-0869-4911-817a-50cc28a0316a ended
		
        } catch (TemplateNodeException exc) {
			throw exc;
        } catch (Exception exc){
        	this.logger.error(exc);
            throw new TemplateNodeException("aac1f1fb-0869-4911-817a-50cc28a0316a", "Goals", exc);
        }
    }

    /**
     * Produces a single description paragraph under the section from resource text keyed by this
     * node's id; it has no children and runs before evalN8, so it precedes the goal list.
     */
    private void evalN7(CallerContext ctx) throws TemplateNodeException {
		//-- 7 - Traverse node Description ec204873-7083-4e8d-925d-2a48634d1487
		try {
        	TemplateNode node = null;
        	Parameters params = null;
        	IterationContext itCtx = null;
        	IProductionBehavior behaviorInst = null;

            node = new TemplateNode("ec204873-7083-4e8d-925d-2a48634d1487", "Description", NodeManager.getInstance().getType(ParagraphType.class.getName()), "");
            params = node.getParameters();

            params.setStringValue("characterStyle", "Policepardfaut");
            params.setStringValue("paragraphStyle", "Texte");
            params.setStringValue("text", getI18nString("ec204873-7083-4e8d-925d-2a48634d1487.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            // Unlike the section, this paragraph sets ignore_missing to false.
            params.setStringValue("missing_replacement", getI18nString(""));

            // Create iteration context
            itCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, node);
            behaviorInst = (IProductionBehavior) node.getType().getNodeBehavior(node);
            // Begin and end are called back to back because this paragraph has no child nodes.
            behaviorInst.beginProduction(genCtx, itCtx);
            new CallerContext( genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex());
			if (behaviorInst.endProduction(genCtx, itCtx)) {
                genCtx.incrementProductionCount();
			}
			//-- Description ec204873-7083-4e8d-925d-2a48634d1487 ended
		
        } catch (TemplateNodeException exc) {
			throw exc;
        } catch (Exception exc){
        	this.logger.error(exc);
            throw new TemplateNodeException("ec204873-7083-4e8d-925d-2a48634d1487", "Goals", exc);
        }
    }

    /**
     * Finds every Goal starting from the section's element and sends each one to evalN9 for a
     * reference paragraph. This is the only finder with sort set to true, so the list comes back
     * in sorted order rather than search order.
     */
    private void evalN8(CallerContext ctx) throws TemplateNodeException {
		//-- 8 - Traverse node Find All Goals 613923dc-cc3c-4336-9300-a931ebf7a169
		try {
        	TemplateNode node = null;
        	Parameters params = null;
        	IterationContext itCtx = null;
        	List<? extends MObject> result = null;
        	INavigationBehavior behaviorInst = null;

            node = new TemplateNode("613923dc-cc3c-4336-9300-a931ebf7a169", "Find All Goals", NodeManager.getInstance().getType(SmartFinderType.class.getName()), "");
            params = node.getParameters();

            // The sorted order is what fixes the order of the goal paragraphs in the section.
            params.setBooleanValue("sort", true);
            params.setBooleanValue("sequenceMode", true);
            params.setMetaclassValue("inputType", ModelElement.class);
            // Output narrowed to Goal; other settings are as general as in branch 2.
            params.setMetaclassValue("outputType", Goal.class);
            params.setStringValue("inputStereotype", "None");
            params.setStringValue("outputStereotype", "None");
            params.setStringValue("parentFilterStereotype", "None");
            params.setMetaclassValue("parentFilterMetaclass", Element.class);

            // Create iteration context
            itCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, node);
            behaviorInst = (INavigationBehavior) node.getType().getNodeBehavior(node);
            result = behaviorInst.navigate(genCtx, itCtx);

            filterNoDoc(result);
            // With five goals, i_n8 runs 0 to 4 and each goal paragraph sees its own index with
            // maximum 5.
            for (int i_n8 = 0; i_n8 < result.size(); i_n8++) {
                CallerContext ctx_n8 = null;
                ctx_n8 = new CallerContext( genCtx, itCtx, result.get(i_n8),i_n8, result.size());
    			
                //-- Fork
    			evalN9( ctx_n8);
            }
			//-- Find All Goals 613923dc-cc3c-4336-9300-a931ebf7a169 ended
		
        } catch (TemplateNodeException exc) {
			throw exc;
        } catch (Exception exc){
        	this.logger.error(exc);
            throw new TemplateNodeException("613923dc-cc3c-4336-9300-a931ebf7a169", "Goals", exc);
        }
    }

    /**
     * Produces one paragraph per goal, styled differently from the description, and nests a
     * reference node (evalN10) inside it. The child receives a caller context over the same goal
     * and position.
     */
    private void evalN9(CallerContext ctx) throws TemplateNodeException {
		//-- 9 - Traverse node GoalReference 6b651149-ccea-4107-adbb-3c484faabdf0
		try {
        	TemplateNode node = null;
        	Parameters params = null;
        	IterationContext itCtx = null;
        	IProductionBehavior behaviorInst = null;

            node = new TemplateNode("6b651149-ccea-4107-adbb-3c484faabdf0", "GoalReference", NodeManager.getInstance().getType(ParagraphType.class.getName()), "");
            params = node.getParameters();

            params.setStringValue("characterStyle", "Policepardfaut");
            // Paragraph style differs from the description paragraph's, while the character style
            // is the same.
            params.setStringValue("paragraphStyle", "Sansinterligne");
            params.setStringValue("text", getI18nString("6b651149-ccea-4107-adbb-3c484faabdf0.text"));
            params.setBooleanValue("ignore_missing", false);
            params.setBooleanValue("bookmark", false);
            params.setStringValue("missing_replacement", getI18nString(""));

            // Create iteration context
            itCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, node);
            behaviorInst = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behaviorInst.beginProduction(genCtx, itCtx);
            CallerContext ctx_n9 = new CallerContext( genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex());
			//-- Fork
			evalN10( ctx_n9);
			// The reference made by evalN10 has already run, so it falls inside this paragraph's
			// begin and end pair.
			if (behaviorInst.endProduction(genCtx, itCtx)) {
                genCtx.incrementProductionCount();
			}
			//-- GoalReference 6b651149-ccea-4107-adbb-3c484faabdf0 ended
		
        } catch (TemplateNodeException exc) {
			throw exc;
        } catch (Exception exc){
        	this.logger.error(exc);
            throw new TemplateNodeException("6b651149-ccea-4107-adbb-3c484faabdf0", "Goals", exc);
        }
    }

    /**
     * Produces a reference node with resource text keyed by its own id; it has no children and an
     * empty node name.
     */
    private void evalN10(CallerContext ctx) throws TemplateNodeException {
		//-- 10 - Traverse node 728b317b-a662-4a6d-bdba-26a9b8357482
		try {
        	TemplateNode node = null;
        	Parameters params = null;
        	IterationContext itCtx = null;
        	IProductionBehavior behaviorInst = null;

            // The only node built with an empty name; failures are still reported under the
            // template name "Goals".
            node = new TemplateNode("728b317b-a662-4a6d-bdba-26a9b8357482", "", NodeManager.getInstance().getType(ReferenceType.class.getName()), "");
            params = node.getParameters();

            params.setStringValue("text", getI18nString("728b317b-a662-4a6d-bdba-26a9b8357482.text"));
            // Fixed id string passed to the reference type as its reference parameter.
            params.setStringValue("reference", "711a748a-579b-4598-a831-ef3ee25af3da");

            // Create iteration context
            itCtx = ((IterationContextImpl)ctx.getParentCtx()).createSubContext(ctx, node);
            behaviorInst = (IProductionBehavior) node.getType().getNodeBehavior(node);
            behaviorInst.beginProduction(genCtx, itCtx);
            new CallerContext( genCtx, itCtx, itCtx.getInput(), itCtx.getIndex(), itCtx.getMaxIndex());
			// Begin and end run back to back since nothing is nested under the reference.
			if (behaviorInst.endProduction(genCtx, itCtx)) {
                genCtx.incrementProductionCount();
			}
			//-- 728b317b-a662-4a6d-bdba-26a9b8357482 ended
		
        } catch (TemplateNodeException exc) {
			// As elsewhere, inner TemplateNodeExceptions pass through and all other failures are
			// wrapped with this node's id.
			throw exc;
        } catch (Exception exc){
        	this.logger.error(exc);
            throw new TemplateNodeException("728b317b-a662-4a6d-bdba-26a9b8357482", "Goals", exc);
        }
    }

}
