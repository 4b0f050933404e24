package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.other.RootNode.RootBehavior;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.log4j.Logger;

/**
 * Template BusinessCatalog.
 */
public class BusinessCatalog implements com.garvato.documentpublisher.api.template.ITemplate {

    /**
     * Activation context.
     */
	private com.garvato.documentpublisher.engine.generation.ActivationContext activationContext;

    /**
     * Template logger.
     */
	private Logger logger;

    /**
     * Registers every node type used by this template.
     */
	private void loadAllNodes() {
			com.garvato.templateeditor.newNodes.NodeManager nodes = com.garvato.templateeditor.newNodes.NodeManager
					.getInstance();

			// Node types must be registered before any node instance below resolves its type class
			// by name.
			AbstractList<com.garvato.templateeditor.newNodes.model.INodeType> nodeTypes = new ArrayList<com.garvato.templateeditor.newNodes.model.INodeType>();

			nodeTypes.add(new com.garvato.templateeditor.newNodes.other.RootNode.RootType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ListeProperties.ListPropertiesType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.other.DummyNode.DummyNodeType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.other.ProcedureNode.ProcedureType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.SectionNode.SectionType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.other.NodeCallNode.NodeCallType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.ListNode.ListType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType());
			nodeTypes.add(new com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType());

		for (com.garvato.templateeditor.newNodes.model.INodeType curType : nodeTypes) {
			nodes.registerNode(new com.garvato.templateeditor.newNodes.model.NodeInstance(curType));
		}
	}

	/**
	 * Removes the elements stereotyped "nodoc" from the list.
	 * 
	 * @param list the elements to filter.
	 */
	protected void filterNodoc(AbstractList<IElement> list) {
		// Iterates over a copy so that removing from the original list does not break the loop;
		// removing while iterating the list itself would fail with a concurrent modification error
		// on a standard list.
		for (IElement element : new ArrayList<IElement>(list)) {
			// Only model elements can carry stereotypes; other elements are always kept.
			if (element instanceof IModelElement && ((IModelElement) element).isStereotyped("nodoc")) {
				// Removes the first occurrence equal to this element, so a duplicate entry is
				// removed once per pass of the loop over the copy, and all copies end up removed.
				list.remove(element);
			}
		}
	}

	/**
	 * Constructor of the class.
	 */
	public BusinessCatalog() {
		// Runs before the activation context exists, so registration cannot depend on it.
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
		activationContext = new com.garvato.documentpublisher.engine.generation.ActivationContext();
		// Each parameter holds a name, a description and a default value; lookups elsewhere use
		// the name exactly, including the space in "TOC Depth".
		activationContext.addParameter(new TemplateParameter("Title", "Document title", "Document"));
activationContext.addParameter(new TemplateParameter("Subject", "Document subject", "Subject"));
activationContext.addParameter(new TemplateParameter("Category", "Document category", "Category"));
activationContext.addParameter(new TemplateParameter("Status", "Document status", "Draft"));
activationContext.addParameter(new TemplateParameter("Author", "Document author", "DocumentPublisher"));
activationContext.addParameter(new TemplateParameter("Version", "Document version", "1.0"));
activationContext.addParameter(new TemplateParameter("Company", "Document company", "Garvato"));
activationContext.addParameter(new TemplateParameter("Address", "Document address", ""));
activationContext.addParameter(new TemplateParameter("Copyright", "Document copyright", ""));
activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getParameter(java.lang.String)
	 */
	public TemplateParameter getParameter(String paramName) {
		// Returns whatever the context returns for an unknown name.
		return activationContext.getParameter(paramName);
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getParameters()
	 */
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getTemplateDescription()
	 */
	public String getTemplateDescription() {
		StringBuilder description = new StringBuilder();
description.append("");
description.append("");
		return description.toString();
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#getTemplateName()
	 */
	public String getTemplateName() {
		return "BusinessCatalog";
	}

	/**
	 * @see com.garvato.documentpublisher.api.template.ITemplate#activate(java.lang.String,
	 *      java.lang.String, java.util.AbstractList,
	 *      com.garvato.documentpublisher.api.template.ITemplate.GenerationMode,
	 *      com.garvato.documentpublisher.api.template.ITemplate.Target, int,
	 *      java.util.AbstractList, java.util.AbstractList)
	 */
	public boolean activate(String filePath, String outputFile,
			AbstractList<IModelElement> elements, GenerationMode generationMode,
			Target targetFormat, int nodeLevel,
			AbstractList<DocumentContent> documentContent,
			AbstractList<Revision> revisions) throws TemplateNodeException,
			FormatNotImplementedException {
		
				logger.info("BusinessCatalog activated at "
				+ Calendar.getInstance().getTime());
		try {
			activationContext.setTargetFormat(targetFormat);

			activationContext.setMode(generationMode);
			activationContext.setDocumentContent(documentContent);
			activationContext.setRevisions(revisions);

			NodeInstance nodeinst413 = new NodeInstance();
			nodeinst413.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			nodeinst413.setContext(activationContext);
			nodeinst413.setParameter("releaseNotes", "");
			nodeinst413.setParameter("creationDate", "Fri Feb 29 11:03:18 CET 2008");
			nodeinst413.setParameter("description", "");
			// The serialized parameter list is stored as the root node's setting as given; the
			// live parameters come from the constructor, so editing one does not change the other.
			nodeinst413.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			nodeinst413.setParameter("modificationDate", "Wed Jun 29 13:24:53 CEST 2011");
			nodeinst413.setParameter("baseFile", "");
			nodeinst413.setParameter("targetFile", "");
			nodeinst413.setParameter("version", "1.0.0");
			// These two calls overwrite the empty "targetFile" and "baseFile" set just above, so
			// the caller's paths always win; moving them earlier would let the empty defaults
			// replace them.
			nodeinst413.setParameter("targetFile",outputFile);
			nodeinst413.setParameter("baseFile", filePath);

			// The size is read once; the root loop assumes the selection does not change during
			// generation.
			int selectedElementsCount = elements.size();


			// The root behavior is fetched once and reused for every selected element, so begin
			// runs per element while end runs once after the loop.
			RootBehavior nodetypebeh414 = (RootBehavior) nodeinst413.getNodeType().getNodeBehavior();
			
			for (int curselected414 = 0; curselected414 < selectedElementsCount; curselected414++) {
				IterationContext ctxt414 = new IterationContext(elements.get(curselected414));
				IElement currentElement = elements.get(curselected414);
				int currentIndex = curselected414;
				// Heading depth for the produced sections starts from the caller's node level.
				ctxt414.setParameter("titleLevel", nodeLevel);
				nodetypebeh414.beginProduction(nodeinst413, currentElement, currentIndex, selectedElementsCount, ctxt414);
				// Each selected element runs the full tree; with an empty selection no child nodes
				// run but the root end step is still called.
				m1(currentElement, currentIndex, selectedElementsCount, ctxt414);
			}
			// End is called with no iteration context because it runs after the per-element loop.
			if (nodetypebeh414.endProduction(nodeinst413, null)) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			// Any other failure is wrapped with this method's code, so the code in a thrown
			// exception points at the deepest method that caught a non-template failure.
			logger.debug(e);
			throw new 
			TemplateNodeException("1", "BusinessCatalog", e.getLocalizedMessage()); 
		}

		logger.info("BusinessCatalog completed at"
				+ Calendar.getInstance().getTime());
		return true;
	}

	/* ----------------------------------------------------------------- */
	/* -- Top-level Method -------------------------------------------- */
	/* ---------------------------------------------------------------- */

	/**
	 * Top-level Method. 
	 * 
	 * @param fatherElement current root element. 
	 * @param fatherIndex index of the top-level element. 
	 * @param fatherSize size of the top-level elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {
		
		//process FilterNode 
		m1_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		//process SmartFinderNode 
		m1_2(fatherElement, fatherIndex, fatherSize, ctxt);
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}

	/* ----------------------------------------------------------------- */
	/* -- Children Methods -------------------------------------------- */
	/* ---------------------------------------------------------------- */

		/**
	 * Children Method: packages stereotyped "BusinessArchitecture". 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m1_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
		nndst.setContext(activationContext);
		// Input and output are both packages, so this node acts as a filter on the father element
		// rather than moving to other elements.
		nndst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
		nndst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
		nndst.setParameter("sort", false);
		nndst.setParameter("nameFilter", "");
		nndst.setParameter("sequenceMode", true);
		nndst.setParameter("parentFilterStereotype", "None");
		// Only packages with this stereotype pass.
		nndst.setParameter("inputStereotype", "BusinessArchitecture");		

		AbstractList<IElement> elts421 = null;

		INavigationBehavior navigationBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior) nndst.getNodeType().getNodeBehavior();
		elts421 = navigationBehavior.navigate(nndst, fatherElement, fatherIndex, fatherSize, ctxt);
		
		// Filtering changes the list size, so the loop below reads size after filtering; index and
		// size passed to children describe the filtered list, e.g. 3 packages with 1 "nodoc" gives
		// sizes of 2 and indexes 0 and 1.
		filterNodoc(elts421);

		for (int i = 0; i < elts421.size(); i++) {

			// Each child is pushed onto the context stack before descending and popped after, so
			// nested nodes see the current element; the pop must stay paired with the push or
			// later siblings inherit a stale context.
			ctxt.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(elts421.get(i)));
		
		m2(
			elts421.get(i)
			, i, elts421.size(), ctxt);
		// If the child throws, this pop is skipped; the exception then ends the whole generation,
		// so the unbalanced stack is not reused within this run.
		ctxt.removeContext();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("1_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: packages found below the current element with the "BusinessArchitecture" stereotype. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m1_2(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
		nndst.setContext(activationContext);
		nndst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
		nndst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
		nndst.setParameter("sort", false);
		// Unlike the filter above, the stereotype applies to found packages, and no input
		// stereotype is required.
		nndst.setParameter("outputStereotype", "BusinessArchitecture");
		nndst.setParameter("sequenceMode", true);
		nndst.setParameter("parentFilterStereotype", "None");
		nndst.setParameter("inputStereotype", "None");		

		AbstractList<IElement> elts421 = null;

		INavigationBehavior navigationBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior) nndst.getNodeType().getNodeBehavior();
		elts421 = navigationBehavior.navigate(nndst, fatherElement, fatherIndex, fatherSize, ctxt);
		
		filterNodoc(elts421);

		for (int i = 0; i < elts421.size(); i++) {

			ctxt.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(elts421.get(i)));
		
		m2(
			elts421.get(i)
			, i, elts421.size(), ctxt);
		ctxt.removeContext();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("1_2", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: one business architecture package. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		m2_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: section titled with the package name. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		nndst.setContext(activationContext);
		nndst.setParameter("startOnNewPage", true);
		nndst.setParameter("text", "$Name");
		nndst.setParameter("removeEmptySection", true);
		nndst.setParameter("sectionStyle", "Titre n");
		nndst.setParameter("numbering", true);
		nndst.setParameter("showIcon", false);
		nndst.setParameter("alternativeText", "");		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		// Begin and end bracket the children, so sub-sections are produced inside this section;
		// the order of the three children sets their order in the document.
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		//process SectionNode 
		m2_1_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		//process SectionNode 
		m2_1_2(fatherElement, fatherIndex, fatherSize, ctxt);
		
		m2_1_3(fatherElement, fatherIndex, fatherSize, ctxt);
		
		// Production count rises only when end reports output, so sections removed as empty are
		// not counted.
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: "Description" section. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		nndst.setContext(activationContext);
		nndst.setParameter("startOnNewPage", false);
		nndst.setParameter("text", "Description");
		nndst.setParameter("removeEmptySection", true);
		nndst.setParameter("sectionStyle", "Titre n+1");
		nndst.setParameter("numbering", true);
		nndst.setParameter("showIcon", false);
		// This text is presumably used when the section has no content, given that empty sections
		// are removed.
		nndst.setParameter("alternativeText", "NA");		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		//process ParagraphNode 
		m2_1_1_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		//process NoteNavigationNode 
		m2_1_1_2(fatherElement, fatherIndex, fatherSize, ctxt);
		
		// Runs after the paragraph and notes so its output follows them inside the "Description"
		// section.
		m5(fatherElement, fatherIndex, fatherSize, ctxt);
		
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: paragraph with the element text. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_1_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		nndst.setContext(activationContext);
		nndst.setParameter("text", "$Text");
		nndst.setParameter("paragraphStyle", "Normal");
		nndst.setParameter("characterStyle", "Policepardfaut");
		// Empty paragraphs are kept, so an element without text still yields a paragraph.
		nndst.setParameter("removeEmptyParagraph", false);		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1_1_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: "description" notes of the element. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_1_2(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		nndst.setContext(activationContext);
		nndst.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
		nndst.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
		// Only notes of this name are followed; the children then print each note's content.
		nndst.setParameter("noteName", "description");
		nndst.setParameter("sort", false);
		nndst.setParameter("sequenceMode", true);		

		AbstractList<IElement> elts421 = null;

		INavigationBehavior navigationBehavior = (com.garvato.templateeditor.newNodes.model.INavigationBehavior) nndst.getNodeType().getNodeBehavior();
		elts421 = navigationBehavior.navigate(nndst, fatherElement, fatherIndex, fatherSize, ctxt);
		
		filterNodoc(elts421);

		for (int i = 0; i < elts421.size(); i++) {

			ctxt.addContext(new com.garvato.documentpublisher.engine.generation.IterationContext(elts421.get(i)));
		
		m2_1_1_2_1(
			elts421.get(i)
			, i, elts421.size(), ctxt);
		// Pops the note context pushed above, keeping the stack balanced for the next note.
		ctxt.removeContext();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1_1_2", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: paragraph with the note content. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_1_2_1(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		nndst.setContext(activationContext);
		nndst.setParameter("text", "$Content");
		nndst.setParameter("paragraphStyle", "Normal");
		nndst.setParameter("characterStyle", "Policepardfaut");
		nndst.setParameter("removeEmptyParagraph", false);		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1_1_2_1", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

	/**
	 * Children Method: business services section. 
	 * 
	 * @param fatherElement current element. 
	 * @param fatherIndex index of current element. 
	 * @param fatherSize size of the current elements list. 
	 * @param ctxt current Iteration context. 
	 * @throws TemplateNodeException Exception thrown when the Template cannot generate the output file. 
	 */
	private void m2_1_2(IElement fatherElement,  int fatherIndex, int fatherSize, IterationContext ctxt) 
		throws TemplateNodeException {
		try {

		NodeInstance nndst = new NodeInstance();
		nndst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		nndst.setContext(activationContext);
		nndst.setParameter("startOnNewPage", false);
		nndst.setParameter("text", "Liste des Services m\u00e9tiers");
		nndst.setParameter("removeEmptySection", true);
		nndst.setParameter("sectionStyle", "Titre n");
		nndst.setParameter("numbering", true);
		nndst.setParameter("showIcon", false);
		nndst.setParameter("alternativeText", "NA");		

		IProductionBehavior productionBehavior = (com.garvato.templateeditor.newNodes.model.IProductionBehavior) nndst.getNodeType().getNodeBehavior();
		
		productionBehavior.beginProduction(nndst, fatherElement, fatherIndex, fatherSize, ctxt);		
		
		// The section wraps a single child; its output decides whether the section is kept as
		// non-empty.
		m2_1_2_1(fatherElement, fatherIndex, fatherSize, ctxt);
		
		if (productionBehavior.endProduction(nndst, ctxt)) {
			activationContext.incrementProductionCount();
		}
		
		} catch (TemplateNodeException e) { 
			throw e; 
		} catch (Exception e) {
			logger.debug(e);
			throw new 
			TemplateNodeException("2_1_2", "BusinessCatalog", e.getLocalizedMessage()); 
		}
	}
	

}
