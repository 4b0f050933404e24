/*
 * Builds a business-rule document from a model selection by chaining template nodes, each
 * configured with fixed parameters and driven through a begin/end production pair. The top-level
 * activate method creates a root node, then for every selected element finds stereotyped
 * requirement containers and, for each one, writes a numbered section with a description, the list
 * of owned rules, and an alphabetical rule index. Navigation methods ask a node behavior for a
 * list of related model elements, drop those stereotyped "nodoc", then push each element onto the
 * shared IterationContext while production methods beneath it write paragraphs, lists, tables and
 * diagrams. All nodes share one ActivationContext held by the template, and each successful
 * endProduction increments its production counter. Failures are turned into TemplateNodeException
 * with a hierarchical id naming the method where they first occurred.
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
import com.garvato.modelio.api.model.analyst.IProperty;
import com.garvato.modelio.api.model.analyst.IPropertyValue;
import com.garvato.modelio.api.model.analyst.IPropertyValueSet;
import com.garvato.modelio.api.model.analyst.IRequirement;
import com.garvato.modelio.api.model.analyst.IRequirementContainer;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IDependency;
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
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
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
 * Template implementation whose behavior is spread over many small private methods, each owning
 * exactly one template node; the call tree between them mirrors the nesting of the produced
 * document, and the string ids in the catch blocks ("1", "1_1", "2_1_2_1_4" and so on) follow that
 * same tree.
 */
public class Rue8glesMue9tier implements ITemplate {

	/**
	 * Registers every node type the template refers to by class name with the NodeManager
	 * singleton, so that later NodeInstance objects created with setNodeTypeClass can resolve
	 * their type. Eighteen types are registered, including several (procedure, node call, dummy)
	 * that no method in this class instantiates; the registration runs once per template
	 * construction, not per activation.
	 */
	private void loadAllNodes () {
        NodeManager nm = NodeManager.getInstance();
        
        // The list is built first and registered afterwards so each type is wrapped in its own
        // NodeInstance during the single loop below.
        ArrayList<INodeType> nodeTypes = new ArrayList<INodeType>();
        nodeTypes.add(new RootType());
        nodeTypes.add(new ReferenceType());
        nodeTypes.add(new TableCellType());
        nodeTypes.add(new SmartFinderType());
        nodeTypes.add(new TableType());
        nodeTypes.add(new DiagramType());
        nodeTypes.add(new ParagraphType());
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
        nodeTypes.add(new CharacterType());
        
        // Each registered NodeInstance is created from a type object, unlike the instances built
        // during generation, which are created empty and given a type class name.
        for(INodeType nodeType : nodeTypes) {
            nm.registerNode(new NodeInstance(nodeType));
        }
    }
    	/**
    	 * Removes in place every element of the list that is an IModelElement carrying the "nodoc"
    	 * stereotype; elements that are not IModelElement are always kept. The caller's list is
    	 * mutated, so it must support remove. Example: [A, B(nodoc), C] becomes [A, C], and the
    	 * sizes and indexes later handed to child methods are computed from that shortened list,
    	 * so C is then reported as index 1 of count 2.
    	 */
    	protected void filterNodoc(AbstractList<IElement> elements) {
	 		// Iterating over a copy lets the loop call remove on the original list without
	 		// disturbing the iteration, which would otherwise fail with a concurrent modification
	 		// error on the standard collections.
	 		ArrayList<IElement> list = new ArrayList<IElement>(elements);
	 		for (IElement element : list) {
	 			if ( (element instanceof IModelElement) && (((IModelElement)element).isStereotyped("nodoc")) ) {
	 				// List.remove(Object) deletes the first equal entry; because the copy holds
	 				// one entry per occurrence, an element present twice and stereotyped "nodoc"
	 				// is removed twice, leaving no copy of it behind.
	 				elements.remove(element);
	 			}
	 		}
	 	}

        /**
         * Single context shared by every node created by this template instance: the constructor
         * fills it with template parameters, activate sets format, mode, content and revisions on
         * it, and every production method increments its production count.
         */
        private ActivationContext  activationContext;
	/**
	 * Logger obtained from DocumentPublisherLogger; used at info level for activation start and
	 * end and at debug level for exceptions before they are wrapped.
	 */
	private Logger logger;       

	/**
	 * Registers node types, then builds the activation context and its ten user-visible template
	 * parameters. Node types are registered first so that later node creation in activate can find
	 * them.
	 */
	public Rue8glesMue9tier () {
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
		activationContext = new ActivationContext();
				//Template parameters
		activationContext.addParameter(new TemplateParameter("Title" , "Document title" , "Document"));
		activationContext.addParameter(new TemplateParameter("Subject" , "Document subject" , "Subject"));
		activationContext.addParameter(new TemplateParameter("Category" , "Document category" , "Category"));
		activationContext.addParameter(new TemplateParameter("Status" , "Document status" , "Draft"));
		activationContext.addParameter(new TemplateParameter("Author" , "Document author" , "DocumentPublisher"));
		activationContext.addParameter(new TemplateParameter("Version" , "Document version" , "1.0"));
		activationContext.addParameter(new TemplateParameter("Company" , "Document company" , "Exemplar Corp"));
		activationContext.addParameter(new TemplateParameter("Address" , "Document address" , ""));
		activationContext.addParameter(new TemplateParameter("Copyright" , "Document copyright" , ""));
		activationContext.addParameter(new TemplateParameter("TOC Depth" , "Maximum depth of the table of contents" , "3"));

	}



	/**
	 * Delegates the lookup to the activation context, so parameters added in the constructor are
	 * the ones reachable by key here.
	 */
	@Override
	public TemplateParameter getParameter(String key) {
		return activationContext.getParameter(key);
	}

	/**
	 * Returns whatever list the activation context holds, which after construction contains the
	 * ten parameters added in the constructor.
	 */
	@Override
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Builds a multi-line description by joining fixed lines with carriage returns; the root node
	 * receives the same text in activate, but with "\r\n" line breaks instead of single "\r".
	 */
	@Override
	public String getTemplateDescription() {
		String desc = "";
		desc += "Objectif: Analyse des règles métier.\r";
		desc += "Applicable sur: Dossier de règles métier.\r";
		desc += "Quand: Au début d'un projet.\r";
		desc += "\r";
		desc += "Documente les règles métier.";
		return desc;
	}

	@Override
	public String getTemplateName() {
		return "RèglesMétier";
	}

	/**
	 * Entry point of generation. It configures the shared context, builds the root node, and for
	 * each selected element starts root production and runs the business-rule tree; root
	 * production is closed once after all elements. Returns true whenever no exception escapes, so
	 * failure is reported only by the thrown TemplateNodeException or
	 * FormatNotImplementedException. With an empty element list the loop body never runs, but
	 * endProduction on the root is still called once.
	 */
	@Override
	public boolean activate(String baseFile, String targetFile,	AbstractList<IModelElement> elements, GenerationMode mode, Target targetFormat,	
			int titleLvl, AbstractList<DocumentContent> documentContent, AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException 
	 {

		// Start and completion times are logged at info level so a run's duration can be read from
		// the log.
		logger.info("RèglesMétier activated at " + Calendar.getInstance().getTime());
		NodeInstance rootNode = null;
		RootBehavior rootBehavior = null;
       	// The settings below are written to the same context that every node receives through
       	// setContext, so they must be set before any node is created or produced.
       	try {
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);

			//Generating file content
			/*com.garvato.templateeditor.newNodes.model.NodeInstance*/
			rootNode = new NodeInstance();
			// The root node is typed by class name; the cast to RootBehavior further down depends
			// on this being the RootType registered in loadAllNodes.
			rootNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			rootNode.setContext(activationContext);
			// These root parameters are fixed literals stored with the template: the encoded
			// "templateparameters" value, creation and modification dates and version are not
			// computed from the current run.
			rootNode.setParameter("releaseNotes","");
			rootNode.setParameter("creationDate","Fri Feb 29 11:03:18 CET 2008");
			rootNode.setParameter("description","Objectif: Analyse des règles métier.\r\nApplicable sur: Dossier de règles métier.\r\nQuand: Au début d'un projet.\r\n\r\nDocumente les règles métier.");
			rootNode.setParameter("templateparameters","rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			rootNode.setParameter("modificationDate","Thu Dec 22 17:08:46 CET 2011");
			// baseFile and targetFile start as empty strings and are set again just below from the
			// arguments of activate, so the values seen by the root node are the caller's paths.
			rootNode.setParameter("baseFile","");
			rootNode.setParameter("targetFile","");
			rootNode.setParameter("version","1.0.0");
			//Adding current parameter's value to node parameter
			rootNode.setParameter("targetFile", targetFile);
			//Adding current parameter's value to node parameter
			rootNode.setParameter("baseFile", baseFile);
			// The element count is captured once and passed to beginProduction, so each element is
			// told its position, e.g. index 2 of 5.
			int elementCount  = elements.size();
			// The behavior is fetched once and reused for every element and for the final
			// endProduction, so begin calls for all elements and the single end call go to the
			// same object.
			rootBehavior = (RootBehavior)rootNode.getNodeType().getNodeBehavior();
			for(int elementIndex = 0;elementIndex<elementCount  ;elementIndex++){
				// A fresh IterationContext is built per selected element; everything deeper in the
				// tree pushes onto and pops from this one object.
				IterationContext context = new IterationContext(elements.get(elementIndex));
				/*com.garvato.modelio.api.model.uml.infrastructure.IElement*/
				IElement element = elements.get(elementIndex);
				// The caller's title level is stored only on this top-level context, under the key
				// "titleLevel", before any child node runs.
				context.setParameter("titleLevel",titleLvl);
				// Root production begins for each element before its business rules are processed,
				// so all output for that element follows the root's begin call.
				rootBehavior.beginProduction(rootNode, element ,elementIndex, elementCount, context);
				processBusinessRules(element, elementIndex, elementCount, context);
			}
			// endProduction is called with a null context because the per-element contexts are out
			// of scope here; only a true result increments the production count.
			if (rootBehavior.endProduction(rootNode, null)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			// TemplateNodeException instances are rethrown untouched so the id set by the deepest
			// method survives; for example a failure in writePropertyKeyName still reaches the
			// caller with id "3_1_1_1_1_1_1".
			throw temex;
		}catch(Exception ex){
			// Any other exception is written to the debug log and replaced by a
			// TemplateNodeException with id "1"; only its localized message travels on, not the
			// exception itself.
			logger.debug(ex);
			throw new TemplateNodeException("1", "RèglesMétier",ex.getLocalizedMessage());	
		}
		logger.info("RèglesMétier completed at" + Calendar.getInstance().getTime());
		return true;
	}
	
	/**
	 * Thin wrapper that runs the container traversal for one selected element and applies the same
	 * rethrow-or-wrap rule, using id "1" for non-template exceptions.
	 */
	private void processBusinessRules(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			processRuleContainers(element, index, count, context);
		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Uses a filter node to obtain the requirement containers of the given element, removes
	 * "nodoc" ones, and for each remaining container writes its section, the sections of nested
	 * containers found by the smart finder, and then the index section. The three calls run in
	 * that fixed order per container, so the index follows the content it lists.
	 */
	private void processRuleContainers(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			node.setContext(activationContext);
			// Input and output metaclass are both IRequirementContainer and the input stereotype
			// is business_rule_container, so the filter is asked for stereotyped containers only;
			// "None" for the parent filter stereotype leaves that criterion unset.
			node.setInputMetaclass((Class)IRequirementContainer.class);
			node.setOutputMetaclass((Class)IRequirementContainer.class);
			node.setParameter("sort",false);
			node.setParameter("nameFilter","");
			node.setParameter("sequenceMode",true);
			node.setParameter("parentFilterStereotype","None");
			// The stereotype string must match the one used in processRuleIndexEntries, otherwise
			// top-level and nested containers would be selected by different rules.
			node.setParameter("inputStereotype","business_rule_container");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			// Filtering happens before the size is read, so "nodoc" containers neither produce
			// output nor count toward the index and count passed below.
			filterNodoc(children);


			// childCount and children.size() are equal here because the list is not changed inside
			// the loop; the calls below pass the size directly.
			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				// Pushing the child's IterationContext before the calls and popping it after keeps
				// every sibling starting from the same context depth; the three calls for one
				// container all see that container on top.
				context.addContext(new IterationContext(children.get(childIndex)));
				/*com.garvato.modelio.api.model.uml.infrastructure.IElement*/
				IElement child = children.get(childIndex);
				// The container itself, its nested containers and its index are written in this
				// order; swapping the calls would reorder the document.
				processRuleContainer(child, childIndex, children.size(), context);
				processRuleIndexEntries(child, childIndex, children.size(), context);
				processRuleIndexSection(child, childIndex, children.size(), context);
				// Popping after all three calls means the index section is still produced with
				// this container as the current context.
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			// Id "1_1" marks failures raised directly in this method rather than in the methods it
			// calls.
			throw new TemplateNodeException("1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Uses a smart finder to locate requirement containers stereotyped business_rule_container
	 * starting from the given container, drops "nodoc" ones, and writes each found container with
	 * processRuleContainer. Found containers get their own section, description and rule list, but
	 * not their own index or further index entries from this method.
	 */
	private void processRuleIndexEntries(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType*/
			node = new NodeInstance();
			// SmartFinderType, unlike the filter node used one level up, is given an output
			// stereotype instead of an input stereotype, so the stereotype applies to the elements
			// found rather than to the starting element.
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirementContainer.class);
			node.setOutputMetaclass((Class)IRequirementContainer.class);
			node.setParameter("sort",false);
			// Same stereotype as the filter in processRuleContainers, so nested containers are
			// recognized the same way as top-level ones.
			node.setParameter("outputStereotype","business_rule_container");
			node.setParameter("sequenceMode",true);
			node.setParameter("parentFilterStereotype","None");
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				// Index and count come from the filtered list of found containers, e.g. the second
				// of three gets index 1 and count 3.
				processRuleContainer(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_2", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Opens a numbered section titled "Index des règles métier" on a new page, then writes the
	 * intro paragraph and one entry per rule found below the container. Both children are produced
	 * between the section's begin and end calls, which is what nests them under the section.
	 */
	private void processRuleIndexSection(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.SectionNode.SectionType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			// The section starts a new page, is numbered, and is set to be removed when empty;
			// "Titre n" is the same style as the per-container section.
			node.setParameter("startOnNewPage",true);
			node.setParameter("text","Index des règles métier");
			node.setParameter("removeEmptySection",true);
			node.setParameter("sectionStyle","Titre n");
			node.setParameter("numbering",true);
			node.setParameter("showIcon",false);
			node.setParameter("alternativeText","");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			// The section's begin call must precede the intro and entries and its end call must
			// follow them; producing children after endProduction would detach them from the
			// section.
			behavior.beginProduction(node, element ,index, count, context);
			writeIndexIntro(element, index, count, context);
			processIndexedRules(element, index, count, context);
			// The section is counted only when its endProduction reports true.
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes the fixed French introduction paragraph of the index section in the "Texte" style;
	 * the paragraph has no children, so begin is immediately followed by end.
	 */
	private void writeIndexIntro(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			// The text is a literal with no "$" placeholder, so it is the same for every
			// container; removeEmptyParagraph is false because the paragraph is never empty.
			node.setParameter("text","Cette section fourni un index alphabétique des règles métier décrites dans les sections précédentes. Pour chaque règle métier, un lien direct vers sa description détaillée est donné.");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Finds every requirement stereotyped business_rule below the container with a smart finder,
	 * drops "nodoc" ones and writes one index entry for each. This is the only navigation in the
	 * class configured with sort true.
	 */
	private void processIndexedRules(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirementContainer.class);
			node.setOutputMetaclass((Class)IRequirement.class);
			// Sorting is enabled here so the index entries are ordered by the finder, while every
			// other navigation keeps sort false and follows model order.
			node.setParameter("sort",true);
			node.setParameter("outputStereotype","business_rule");
			node.setParameter("sequenceMode",true);
			node.setParameter("parentFilterStereotype","None");
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				// Each entry is written with its position in the sorted, filtered list, e.g. the
				// first rule gets index 0 of count N.
				writeIndexedRule(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3_2", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes one index entry as a "Sansinterligne" paragraph with empty text whose only content is
	 * the reference node produced inside it.
	 */
	private void writeIndexedRule(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			// The paragraph text is empty on purpose: the visible content comes from
			// writeIndexedRuleName, which runs between this paragraph's begin and end calls.
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Sansinterligne");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			// Called between begin and end so that the reference becomes part of this paragraph
			// rather than a sibling of it.
			writeIndexedRuleName(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3_2_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces a reference node for the current rule whose text is the "$Name" placeholder, giving
	 * one named entry per rule in the index.
	 */
	private void writeIndexedRuleName(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			node.setContext(activationContext);
			// "$Name" is a placeholder string handed to the node, not Java interpolation; it is
			// passed unchanged and resolved by the node against the current element.
			node.setParameter("text","$Name");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("1_1_3_2_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Wrapper around writeRuleSection with id "2" for non-template exceptions; it is called both
	 * for top-level containers and for nested ones found by processRuleIndexEntries.
	 */
	private void processRuleContainer(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			writeRuleSection(element, index, count, context);
		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Opens a new-page, numbered section titled with the container's name, then writes the
	 * Description subsection followed by the list of rules, both nested inside the section's begin
	 * and end calls.
	 */
	private void writeRuleSection(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.SectionNode.SectionType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			// Each container's section starts on a new page; with removeEmptySection true it is
			// marked for removal if nothing ends up inside it.
			node.setParameter("startOnNewPage",true);
			node.setParameter("text","$Name");
			node.setParameter("removeEmptySection",true);
			node.setParameter("sectionStyle","Titre n");
			node.setParameter("numbering",true);
			node.setParameter("showIcon",false);
			node.setParameter("alternativeText","");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			// The description must be produced before the rule list so the document shows context
			// before the individual rules.
			behavior.beginProduction(node, element ,index, count, context);
			writeRuleDescriptionSection(element, index, count, context);
			// Second and last child of the section; any new subsection added here must also sit
			// before endProduction to be nested.
			writeRuleListSection(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Opens a "Description" subsection one heading level below the container section ("Titre
	 * n+1"), then writes in order the container's text, its description notes, its external
	 * documents and its diagrams.
	 */
	private void writeRuleDescriptionSection(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.SectionNode.SectionType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			node.setParameter("startOnNewPage",false);
			node.setParameter("text","Description");
			node.setParameter("removeEmptySection",true);
			// "Titre n+1" places this subsection one level under the "Titre n" container heading;
			// it does not start a new page.
			node.setParameter("sectionStyle","Titre n+1");
			node.setParameter("numbering",true);
			node.setParameter("showIcon",false);
			node.setParameter("alternativeText","");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			// The four producers run in this fixed order, so text precedes notes, notes precede
			// external documents and those precede diagrams.
			writeDescriptionText(element, index, count, context);
			processDescriptionNotes(element, index, count, context);
			processDescriptionExternDocs(element, index, count, context);
			processDescriptionDiagrams(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes the container's own text as a "Texte" paragraph using the "$Text" placeholder;
	 * removeEmptyParagraph is false, so the paragraph is kept even if that text is empty.
	 */
	private void writeDescriptionText(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			// "$Text" is resolved by the paragraph node against the element passed to
			// beginProduction, here the container.
			node.setParameter("text","$Text");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Navigates from the element to its notes named "description" and writes the content of each
	 * remaining note as a paragraph; notes stereotyped "nodoc" are removed first.
	 */
	private void processDescriptionNotes(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IModelElement.class);
			node.setOutputMetaclass((Class)INote.class);
			// Only notes with this name are requested; the same note name is used for container,
			// rule and diagram notes throughout the class.
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeDescriptionNoteContent(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_2", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes one note's "$Content" as a "Texte" paragraph; the note, not the container, is the
	 * element handed to beginProduction, which is why the placeholder refers to the note's
	 * content.
	 */
	private void writeDescriptionNoteContent(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","$Content");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_2_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Navigates from the container to its external documents named "description" and inserts each
	 * remaining one through an ExternDocument production node.
	 */
	private void processDescriptionExternDocs(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(activationContext);
			// The input metaclass is IRequirementContainer here, while the rule-level variant in
			// processRuleExternDocs uses IRequirement.
			node.setInputMetaclass((Class)IRequirementContainer.class);
			node.setOutputMetaclass((Class)IExternDocument.class);
			node.setParameter("sort",false);
			node.setParameter("externDocName","description");
			node.setParameter("sequenceMode",true);
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeExternDocument(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_3", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces one external document node for the current document element; it sets no parameters
	 * beyond the shared context, so what is inserted depends only on the element passed in.
	 */
	private void writeExternDocument(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(activationContext);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_3_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows the "product" relation from the container to static diagrams stereotyped
	 * business_rule_diagram and, for each remaining diagram, writes the diagram with its name as
	 * caption, its description notes, and an empty spacer paragraph, in that order.
	 */
	private void processDescriptionDiagrams(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirementContainer.class);
			node.setOutputMetaclass((Class)IStaticDiagram.class);
			node.setParameter("sort",false);
			// Only diagrams carrying this output stereotype are requested; other diagrams of the
			// container are not written here.
			node.setParameter("outputStereotype","business_rule_diagram");
			node.setParameter("relation","product");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				/*com.garvato.modelio.api.model.uml.infrastructure.IElement*/
				IElement child = children.get(childIndex);
				// The three calls share the same pushed context, so the caption's "$Name" and the
				// notes both refer to the current diagram.
				writeDiagramCaption(child, childIndex, children.size(), context);
				processDiagramNotes(child, childIndex, children.size(), context);
				// The spacer comes last so each diagram block ends with an empty paragraph before
				// the next diagram.
				writeDiagramSpacer(child, childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces a diagram node for the current diagram in the "Texte" paragraph style with "$Name"
	 * as caption.
	 */
	private void writeDiagramCaption(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			node.setParameter("paragraphStyle","Texte");
			// The caption placeholder is resolved against the diagram element passed to
			// beginProduction.
			node.setParameter("caption","$Name");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Same note navigation as processDescriptionNotes, but started from a diagram, so it writes
	 * the diagram's own "description" notes under it.
	 */
	private void processDiagramNotes(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IModelElement.class);
			node.setOutputMetaclass((Class)INote.class);
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeDiagramNoteContent(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4_2", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes one diagram note's "$Content" as a "Texte" paragraph, produced with the note as the
	 * current element.
	 */
	private void writeDiagramNoteContent(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","$Content");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4_2_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes an empty "Normal" paragraph after each diagram block; removeEmptyParagraph is false,
	 * which is what keeps this empty paragraph.
	 */
	private void writeDiagramSpacer(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			// Empty text together with characterStyle "None" leaves the paragraph with no content
			// of its own.
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("characterStyle","None");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_1_4_3", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Opens a numbered "Liste des règles métier" subsection and writes all rules owned by the
	 * container inside it, between the section's begin and end calls.
	 */
	private void writeRuleListSection(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.SectionNode.SectionType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			node.setContext(activationContext);
			node.setParameter("startOnNewPage",false);
			node.setParameter("text","Liste des règles métier");
			node.setParameter("removeEmptySection",true);
			// This subsection uses "Titre n", the same style as the container heading, while the
			// Description subsection uses "Titre n+1"; it does not start a new page.
			node.setParameter("sectionStyle","Titre n");
			node.setParameter("numbering",true);
			node.setParameter("showIcon",false);
			node.setParameter("alternativeText","");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			// Every rule-level output of the container is produced here, between the list
			// section's begin and end calls.
			processRules(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows the "Owned" relation from the container to requirements stereotyped business_rule,
	 * drops "nodoc" ones, and for each rule writes a fixed sequence of blocks: title, relations,
	 * text, notes, external documents, external document references, diagrams and properties.
	 */
	private void processRules(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirementContainer.class);
			node.setOutputMetaclass((Class)IRequirement.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","business_rule");
			// "Owned" restricts the rules to those owned by this container, unlike the smart
			// finder in processIndexedRules.
			node.setParameter("relation","Owned");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				/*com.garvato.modelio.api.model.uml.infrastructure.IElement*/
				IElement child = children.get(childIndex);
				// The eight calls below run in this order for every rule, so relation lines appear
				// between the title and the rule text and the property table comes last.
				writeRuleTitle(child, childIndex, children.size(), context);
				processRuleRelations(child, childIndex, children.size(), context);
				writeRuleText(child, childIndex, children.size(), context);
				processRuleNotes(child, childIndex, children.size(), context);
				processRuleExternDocs(child, childIndex, children.size(), context);
				processRuleExternDocRefs(child, childIndex, children.size(), context);
				processRuleDiagrams(child, childIndex, children.size(), context);
				processRuleProperties(child, childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes the rule name as a "Soustitre" paragraph and marks the node as a bookmark; this is
	 * the only node in the class with the bookmark flag set.
	 */
	private void writeRuleTitle(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			// The bookmark flag must be set before beginProduction, since the node is configured
			// entirely before production starts.
			node.setBookmark(true);
			node.setParameter("text","$Name");
			node.setParameter("paragraphStyle","Soustitre");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes the rule's "$Text" in the "Paragraphedeliste" style; the paragraph is kept even when
	 * the text is empty.
	 */
	private void writeRuleText(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","$Text");
			// The rule text uses a different paragraph style from the container text, which uses
			// "Texte".
			node.setParameter("paragraphStyle","Paragraphedeliste");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_3", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Navigates from the rule to its notes named "description" and writes each remaining note's
	 * content as a paragraph under the rule.
	 */
	private void processRuleNotes(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IModelElement.class);
			node.setOutputMetaclass((Class)INote.class);
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeRuleNoteContent(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_4", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes one rule note's "$Content" as a "Texte" paragraph, with the note as the current
	 * element.
	 */
	private void writeRuleNoteContent(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","$Content");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_4_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Navigates from the rule to external documents named "description" and inserts each remaining
	 * one with writeRuleExternDocument.
	 */
	private void processRuleExternDocs(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirement.class);
			node.setOutputMetaclass((Class)IExternDocument.class);
			node.setParameter("sort",false);
			// Documents are selected by this name; processRuleExternDocRefs uses the name
			// "business_rule" for the same kind of navigation.
			node.setParameter("externDocName","description");
			node.setParameter("sequenceMode",true);
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeRuleExternDocument(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_5", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces one external document node for the rule's current document element, with no
	 * node-specific parameters.
	 */
	private void writeRuleExternDocument(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			node.setContext(activationContext);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_5_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Navigates from the rule to its external documents named "business_rule" and drops "nodoc"
	 * ones before iterating over them with the shared context.
	 */
	private void processRuleExternDocRefs(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirement.class);
			node.setOutputMetaclass((Class)IExternDocument.class);
			node.setParameter("sort",false);
			// The document name differs from processRuleExternDocs, so the two methods select
			// disjoint sets when names differ.
			node.setParameter("externDocName","business_rule");
			node.setParameter("sequenceMode",true);
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				/*com.garvato.modelio.api.model.uml.infrastructure.IElement*/
				IElement child = children.get(childIndex);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_6", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows the "product" relation from the rule to static diagrams stereotyped
	 * business_rule_diagram and, for each, writes caption, description notes and an empty spacer,
	 * mirroring the container-level diagram handling.
	 */
	private void processRuleDiagrams(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirement.class);
			node.setOutputMetaclass((Class)IStaticDiagram.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","business_rule_diagram");
			node.setParameter("relation","product");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				/*com.garvato.modelio.api.model.uml.infrastructure.IElement*/
				IElement child = children.get(childIndex);
				writeRuleDiagramCaption(child, childIndex, children.size(), context);
				processRuleDiagramNotes(child, childIndex, children.size(), context);
				writeRuleDiagramSpacer(child, childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces a diagram node for a rule's diagram in the "Texte" style with "$Name" as caption.
	 */
	private void writeRuleDiagramCaption(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("caption","$Name");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Navigates from a rule diagram to its notes named "description" and writes each remaining
	 * note's content beneath the diagram.
	 */
	private void processRuleDiagramNotes(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IModelElement.class);
			node.setOutputMetaclass((Class)INote.class);
			node.setParameter("noteName","description");
			node.setParameter("sort",false);
			node.setParameter("sequenceMode",true);
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeRuleDiagramNoteContent(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7_2", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes one rule diagram note's "$Content" as a "Texte" paragraph.
	 */
	private void writeRuleDiagramNoteContent(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","$Content");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","Policepardfaut");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7_2_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes the empty "Normal" spacer paragraph closing each rule diagram block;
	 * removeEmptyParagraph false keeps it.
	 */
	private void writeRuleDiagramSpacer(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("characterStyle","None");
			node.setParameter("removeEmptyParagraph",false);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("2_1_2_1_7_3", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Wrapper around the property table with id "3" for non-template exceptions.
	 */
	private void processRuleProperties(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			writePropertyTable(element, index, count, context);
		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("3", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces a table with a two-column header "Propriété" and "Valeur" and fills it from the
	 * rule's property value sets, which are produced between the table's begin and end calls.
	 */
	private void writePropertyTable(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.TableNode.TableType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);
			node.setParameter("headerTitle39","");
			node.setParameter("headerTitle38","");
			node.setParameter("headerTitle36","");
			node.setParameter("headerTitle37","");
			node.setParameter("headerTitle34","");
			node.setParameter("headerTitle35","");
			node.setParameter("headerTitle32","");
			// The table node takes fifty header title parameters numbered 0 to 49; only 0 and 1
			// have text, matching the two cell writers that use columnIndex 0 and 1.
			node.setParameter("tableWithHeader",true);
			node.setParameter("headerTitle33","");
			node.setParameter("headerTitle30","");
			node.setParameter("headerTitle31","");
			node.setParameter("headerAlignment","CENTER");
			node.setParameter("tableStyle","TrameclaireAccent1");
			node.setParameter("headerTitle28","");
			node.setParameter("headerTitle27","");
			node.setParameter("headerTitle29","");
			node.setParameter("headerTitle23","");
			node.setParameter("headerTitle24","");
			node.setParameter("headerTitle25","");
			node.setParameter("headerTitle26","");
			node.setParameter("headerTitle20","");
			node.setParameter("horizontal",true);
			node.setParameter("headerTitle21","");
			node.setParameter("headerTitle22","");
			node.setParameter("headerTitle19","");
			node.setParameter("headerTitle18","");
			node.setParameter("headerTitle17","");
			node.setParameter("headerTitle16","");
			node.setParameter("headerTitle10","");
			node.setParameter("headerTitle11","");
			node.setParameter("headerTitle14","");
			node.setParameter("headerTitle15","");
			node.setParameter("headerTitle0","Propriété");
			node.setParameter("headerTitle12","");
			node.setParameter("headerTitle1","Valeur");
			node.setParameter("headerTitle13","");
			node.setParameter("headerTitle2","");
			node.setParameter("headerTitle3","");
			node.setParameter("headerTitle4","");
			node.setParameter("headerTitle5","");
			node.setParameter("headerTitle6","");
			node.setParameter("headerTitle7","");
			node.setParameter("headerTitle8","");
			node.setParameter("headerTitle9","");
			node.setParameter("headerTitle49","");
			// nbLines is set to 2, the same as the number of non-empty header titles and of cell
			// nodes produced per property value.
			node.setParameter("nbLines",2);
			node.setParameter("caption","");
			node.setParameter("headerTitle40","");
			node.setParameter("tableAlignment","CENTER");
			node.setParameter("headerTitle42","");
			node.setParameter("headerTitle41","");
			node.setParameter("headerTitle44","");
			node.setParameter("headerTitle43","");
			node.setParameter("headerTitle46","");
			node.setParameter("headerTitle45","");
			node.setParameter("headerTitle48","");
			node.setParameter("headerTitle47","");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			// All cells are produced inside this table's begin and end calls; writing them after
			// endProduction would place them outside the table.
			behavior.beginProduction(node, element ,index, count, context);
			processPropertySets(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("3_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows the "Properties" relation from the rule to its property value sets and processes the
	 * values of each remaining set.
	 */
	private void processPropertySets(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirement.class);
			node.setOutputMetaclass((Class)IPropertyValueSet.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			// Output stereotype "None" means the sets are not filtered by stereotype.
			node.setParameter("relation","Properties");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				processPropertyValues(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows the "Value" relation from a property value set to its property values and writes,
	 * for each remaining value, a key cell then a value cell.
	 */
	private void processPropertyValues(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IPropertyValueSet.class);
			node.setOutputMetaclass((Class)IPropertyValue.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			// The relation name selects which link of the set is followed; "Value" here yields
			// IPropertyValue elements.
			node.setParameter("relation","Value");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				/*com.garvato.modelio.api.model.uml.infrastructure.IElement*/
				IElement child = children.get(childIndex);
				// Key cell before value cell keeps column 0 then column 1 for each property value.
				writePropertyKeyCell(child, childIndex, children.size(), context);
				writePropertyValueCell(child, childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces the column 0 cell for one property value and fills it with the property's name,
	 * found by processPropertyKeys between the cell's begin and end calls.
	 */
	private void writePropertyKeyCell(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.TableCell.TableCellType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled",true);
			node.setParameter("alignment","LEFT");
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("characterStyle","None");
			// Column 0 is the "Propriété" header column; the value cell uses column 1.
			node.setParameter("columnIndex",0);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			// The cell's own text is empty, so its visible content comes only from this nested
			// call.
			processPropertyKeys(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows the "Key" relation from a property value to its IProperty and writes each remaining
	 * property's name into the current cell.
	 */
	private void processPropertyKeys(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IPropertyValue.class);
			node.setOutputMetaclass((Class)IProperty.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			// The key is reached through a separate navigation because the name shown belongs to
			// the IProperty, not to the property value itself.
			node.setParameter("relation","Key");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writePropertyKeyName(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes "$Name : " as a character run in the "Emphaseple" style, so the key appears as its
	 * name followed by a colon and spaces.
	 */
	private void writePropertyKeyName(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			// The trailing " : " is part of the literal text and is therefore written after every
			// key name.
			node.setParameter("text","$Name : ");
			node.setParameter("characterStyle","Emphaseple");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces the column 1 cell for one property value and fills it with the value text written
	 * by writePropertyValueText.
	 */
	private void writePropertyValueCell(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.TableCell.TableCellType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			node.setContext(activationContext);
			node.setParameter("insertionEnabled",true);
			node.setParameter("alignment","LEFT");
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Normal");
			node.setParameter("characterStyle","None");
			// Column 1 matches the "Valeur" header; the cell's own text is empty, so content comes
			// only from the nested character node.
			node.setParameter("columnIndex",1);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			writePropertyValueText(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_2", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes the current property value's "$Value" as a character run in the "Accentuation" style.
	 */
	private void writePropertyValueText(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text","$Value");
			node.setParameter("characterStyle","Accentuation");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("3_1_1_1_2_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes up to four relation paragraphs for a rule in a fixed order: implemented by, refined
	 * by, related to, referred to. Id "4" covers non-template exceptions raised directly here.
	 */
	private void processRuleRelations(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			// Each call below creates its own paragraph, so the four relation kinds never share a
			// line.
			writeImplementedBySection(element, index, count, context);
			writeRefinedBySection(element, index, count, context);
			writeRelatedBySection(element, index, count, context);
			writeReferredBySection(element, index, count, context);
		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Opens a "Texte" paragraph with no text and removeEmptyParagraph set to true, and fills it
	 * with the lists of elements implementing the rule.
	 */
	private void writeImplementedBySection(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","None");
			// removeEmptyParagraph is true here, unlike the content paragraphs, since this
			// paragraph has no text of its own and its content comes only from the nested lists.
			node.setParameter("removeEmptyParagraph",true);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			// The dependency lists are produced between the paragraph's begin and end calls so
			// they become its content.
			processImplementingDependencies(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows "ImpactedDependency" from a business_rule requirement to dependencies stereotyped
	 * "implement" and writes one comma-separated list per remaining dependency.
	 */
	private void processImplementingDependencies(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirement.class);
			node.setOutputMetaclass((Class)IDependency.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","implement");
			// The relation and output stereotype together choose the dependency kind; the refine,
			// related and refers variants below use "DependsOnDependency" with other stereotypes.
			node.setParameter("relation","ImpactedDependency");
			node.setParameter("sequenceMode",true);
			// The input stereotype business_rule applies to the starting requirement, matching the
			// rules selected in processRules.
			node.setParameter("inputStereotype","business_rule");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeImplementedByList(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces a comma-separated list starting with "Implémenté par " and separated by ", ", and
	 * fills it with the names reached from the current dependency. It runs once per dependency, so
	 * a rule with two "implement" dependencies gets two lists, each with its own start text.
	 */
	private void writeImplementedByList(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			node.setParameter("text","");
			// The start text ends with a space so the first name does not run into it.
			node.setParameter("startSeparator","Implémenté par ");
			node.setParameter("characterStyle","Emphaseple");
			node.setParameter("separator",", ");
			node.setParameter("endSeparator","");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			// The names are produced inside the list's begin and end calls, which is where the
			// separators configured above apply.
			behavior.beginProduction(node, element ,index, count, context);
			processImplementedByElements(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows the "Impacted" relation from the dependency to model elements and writes each
	 * remaining element's name into the current list.
	 */
	private void processImplementedByElements(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IDependency.class);
			node.setOutputMetaclass((Class)IModelElement.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			// "Impacted" follows the dependency toward the implementing elements reached through
			// it.
			node.setParameter("relation","Impacted");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeImplementedByName(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes one implementing element's "$Name" as an "Accentuation" character run inside the
	 * list.
	 */
	private void writeImplementedByName(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text","$Name");
			node.setParameter("characterStyle","Accentuation");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_1_1_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Opens an initially empty "Texte" paragraph, removed when empty, and fills it with the lists
	 * of refining elements.
	 */
	private void writeRefinedBySection(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","None");
			node.setParameter("removeEmptyParagraph",true);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			processRefiningDependencies(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_2", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows "DependsOnDependency" from a business_rule requirement to dependencies stereotyped
	 * "refine" and writes one list per remaining dependency.
	 */
	private void processRefiningDependencies(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirement.class);
			node.setOutputMetaclass((Class)IDependency.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","refine");
			// Same relation as the related and refers navigations; only the output stereotype
			// distinguishes refine dependencies from the others.
			node.setParameter("relation","DependsOnDependency");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","business_rule");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeRefinedByList(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces a comma-separated list starting with "Raffine " and separated by ", ", filled with
	 * the elements reached from one refine dependency.
	 */
	private void writeRefinedByList(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			node.setParameter("text","");
			node.setParameter("startSeparator","Raffine ");
			node.setParameter("characterStyle","Emphaseple");
			node.setParameter("separator",", ");
			node.setParameter("endSeparator","");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			processRefinedByElements(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows "DependsOn" from the refine dependency to its target model elements and writes each
	 * remaining name into the list.
	 */
	private void processRefinedByElements(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IDependency.class);
			node.setOutputMetaclass((Class)IModelElement.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			node.setParameter("relation","DependsOn");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeRefinedByName(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes one refined element's "$Name" as an "Accentuation" character run.
	 */
	private void writeRefinedByName(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text","$Name");
			node.setParameter("characterStyle","Accentuation");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Opens an initially empty "Texte" paragraph, removed when empty, and fills it with the lists
	 * of related elements.
	 */
	private void writeRelatedBySection(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","None");
			node.setParameter("removeEmptyParagraph",true);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			processRelatedDependencies(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_3", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows "DependsOnDependency" from a business_rule requirement to dependencies stereotyped
	 * "related" and writes one list per remaining dependency.
	 */
	private void processRelatedDependencies(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirement.class);
			node.setOutputMetaclass((Class)IDependency.class);
			node.setParameter("sort",false);
			// The output stereotype "related" separates these dependencies from the refine and
			// refers ones reached through the same relation.
			node.setParameter("outputStereotype","related");
			node.setParameter("relation","DependsOnDependency");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","business_rule");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeRelatedList(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_3_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces a comma-separated list starting with "Relatif à " and separated by ", ", filled
	 * with the elements reached from one related dependency.
	 */
	private void writeRelatedList(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			node.setParameter("text","");
			node.setParameter("startSeparator","Relatif à ");
			node.setParameter("characterStyle","Emphaseple");
			node.setParameter("separator",", ");
			node.setParameter("endSeparator","");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			processRelatedElements(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_3_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows "DependsOn" from the related dependency to its target model elements and writes each
	 * remaining name into the list.
	 */
	private void processRelatedElements(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IDependency.class);
			node.setOutputMetaclass((Class)IModelElement.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			node.setParameter("relation","DependsOn");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeRelatedName(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_3_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes one related element's "$Name" as an "Accentuation" character run.
	 */
	private void writeRelatedName(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text","$Name");
			node.setParameter("characterStyle","Accentuation");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_3_1_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Opens the last relation paragraph, empty and removed when empty, and fills it with the lists
	 * of referred elements.
	 */
	private void writeReferredBySection(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);
			node.setParameter("text","");
			node.setParameter("paragraphStyle","Texte");
			node.setParameter("characterStyle","None");
			node.setParameter("removeEmptyParagraph",true);
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			processReferringDependencies(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_4", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows "DependsOnDependency" from a business_rule requirement to dependencies stereotyped
	 * "refers" and writes one list per remaining dependency.
	 */
	private void processReferringDependencies(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IRequirement.class);
			node.setOutputMetaclass((Class)IDependency.class);
			node.setParameter("sort",false);
			// "refers" is the fourth stereotype used with this relation; a dependency carrying
			// several of these stereotypes would be listed in each matching paragraph.
			node.setParameter("outputStereotype","refers");
			node.setParameter("relation","DependsOnDependency");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","business_rule");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeReferredByList(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Produces a comma-separated list starting with "Référence " and separated by ", ", filled
	 * with the elements reached from one refers dependency.
	 */
	private void writeReferredByList(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);
			node.setParameter("text","");
			node.setParameter("startSeparator","Référence ");
			node.setParameter("characterStyle","Emphaseple");
			node.setParameter("separator",", ");
			node.setParameter("endSeparator","");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			processReferredByElements(element, index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Follows "DependsOn" from the refers dependency to its target model elements and writes each
	 * remaining name into the list.
	 */
	private void processReferredByElements(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			INavigationBehavior behavior = null;
			AbstractList<IElement> children;
			/*com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);
			node.setInputMetaclass((Class)IDependency.class);
			node.setOutputMetaclass((Class)IModelElement.class);
			node.setParameter("sort",false);
			node.setParameter("outputStereotype","None");
			node.setParameter("relation","DependsOn");
			node.setParameter("sequenceMode",true);
			node.setParameter("inputStereotype","None");
			behavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();
			children = (AbstractList<IElement>)behavior.navigate(node, element, index, count, context);
			filterNodoc(children);


			int childCount  = children.size();
			for(int childIndex = 0;childIndex<childCount  ;childIndex++){
				context.addContext(new IterationContext(children.get(childIndex)));
				writeReferredByName(children.get(childIndex), childIndex, children.size(), context);
				context.removeContext();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}
	
	/**
	 * Writes one referred element's "$Name" as an "Accentuation" character run; like every leaf
	 * writer, it counts a production only when endProduction returns true.
	 */
	private void writeReferredByName(IElement element, int index, int count, IterationContext context) throws TemplateNodeException {
		try{
			NodeInstance node = null;
			IProductionBehavior behavior = null;
			/*com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType*/
			node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);
			node.setParameter("text","$Name");
			node.setParameter("characterStyle","Accentuation");
			/*com.garvato.templateeditor.newNodes.model.IProductionBehavior*/
			behavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element ,index, count, context);
			if (behavior.endProduction(node, context)){
				activationContext.incrementProductionCount();
			}

		}catch(TemplateNodeException temex){
			throw temex;
		}catch(Exception ex){
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1_1_1_1", "RèglesMétier",ex.getLocalizedMessage());	
		}
	}

}
