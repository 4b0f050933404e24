package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.FormatNotImplementedException;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.api.template.Revision;
import com.garvato.documentpublisher.api.template.TemplateParameter;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.documentpublisher.utils.modelio.log.DocumentPublisherLogger;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.NodeManager;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.INodeType;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;
import com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType;
import com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType;
import com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType;
import com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType;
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
 * Document template that builds its output from a fixed tree of nodes; each private method mN_M
 * produces one node of that tree, and the underscore path mirrors the node's position (m1_2_1 is
 * the first child of m1_2, itself the second child of m1).
 */
public class INCOSEDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Registers one NodeInstance per node type with the shared NodeManager; the constructor calls
	 * this first, so every node type class named later by string in setNodeTypeClass must appear
	 * in this list.
	 */
	private void loadAllNodes() {
		final NodeManager manager = NodeManager.getInstance(); 
		final AbstractList<INodeType> availableNodeTypes = new ArrayList<INodeType>();

		availableNodeTypes.add(new RootType());
		availableNodeTypes.add(new ReferenceType());
		availableNodeTypes.add(new SmartFinderType());
		availableNodeTypes.add(new TableCellType());
		availableNodeTypes.add(new DiagramType());
		availableNodeTypes.add(new ParagraphType());
		availableNodeTypes.add(new TableType());
		availableNodeTypes.add(new DummyNodeType());
		availableNodeTypes.add(new SmartNavigationType());
		availableNodeTypes.add(new ProcedureType());
		availableNodeTypes.add(new ExternDocumentNavigationType());
		availableNodeTypes.add(new ExternDocumentType());
		availableNodeTypes.add(new CommaSeparatedListType());
		availableNodeTypes.add(new SectionType());
		availableNodeTypes.add(new NoteNavigationType());
		availableNodeTypes.add(new NodeCallType());
		availableNodeTypes.add(new FilterType());
		availableNodeTypes.add(new OppositeAssociationEndNavigationType());
		availableNodeTypes.add(new CharacterType());

		// Create and register instances
		for (final INodeType nodeType : availableNodeTypes) {
			final NodeInstance nodeInstance = new NodeInstance(nodeType);
			manager.registerNode(nodeInstance);
		}
	}

	/**
	 * Removes, in place, every model element stereotyped "nodoc" from a navigation result so that
	 * it produces no output. Elements that are not IModelElement are always kept.
	 */
	protected void filterNodoc(final AbstractList<IElement> list) {
		// Iterates over a copy because removing from the list being walked by a for-each would
		// throw ConcurrentModificationException.
		for (final IElement element : new ArrayList<IElement>(list)) {
			if (element instanceof IModelElement &&
					((IModelElement) element).isStereotyped("nodoc")) {

				// remove(Object) drops only the first match, so an element listed twice loses one
				// entry per pass; the copy holds both, so both are removed.
				list.remove(element);
			}

		}		
	}
	/**
	 * The parameter defaults are set once per template object; activate reuses the same
	 * activationContext, so values stay between runs.
	 */
	public INCOSEDesign () {
		loadAllNodes();
		logger = DocumentPublisherLogger.getInstance();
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
		activationContext.addParameter(new TemplateParameter("TOC Depth", "Maximum depth of the table of contents", "3"));
	}
	/**
	 * Lookup is delegated to activationContext; the names are the ones registered in the
	 * constructor, for example "TOC Depth".
	 */
	@Override
	public TemplateParameter getParameter(final String name) {
		return activationContext.getParameter(name);
	}

	@Override
	public AbstractList<TemplateParameter> getParameters() {
		return activationContext.getParameters();
	}

	/**
	 * Lines are separated by "\r" alone, with an empty line before the details text. The
	 * "description" parameter set in activate holds the same text but uses "\r\n".
	 */
	@Override
	public String getTemplateDescription() {
		String description = "";

		// Purpose
		description += "Purpose: " + 
			"Overview of the project’s model." +
			"\r";

		// Applies to
		description += "Applies to: " + 
			"Packages" +
			"\r";

		// When to use
		description += "When: " + 
			"Analysis and design stages." +
			"\r";

		description += "\r";

		// Details
		description += 	"Deep exploration into the static and dynamic structures of the model, based on packages.";

		return description;
	}

	@Override
	public String getTemplateName() {
		return "INCOSEDesign";
	}

	/**
	 * Runs the root node once for each selected element, then closes it once. startingHeadingLevel
	 * is passed to every element as "titleLevel". Only TemplateNodeException leaves this method;
	 * any other failure is wrapped with node id "1".
	 */
	@Override
	public boolean activate(final String baseFile, final String targetFile, final AbstractList<IModelElement> elements,
			final GenerationMode mode, final Target targetFormat, final int startingHeadingLevel, final AbstractList<DocumentContent> content,
			final AbstractList<Revision> revisions) throws TemplateNodeException, FormatNotImplementedException {

		// The start and end times are logged at info level so that the length of a generation run
		// can be seen.
		logger.info("INCOSEDesign activated at " + Calendar.getInstance().getTime());
		RootBehavior nodeBehavior;
		try {

			// The output settings must be on the shared context before any node is built, because
			// every node instance below is bound to activationContext.
			activationContext.setTargetFormat(targetFormat);
			activationContext.setMode(mode);
			activationContext.setDocumentContent(content);
			activationContext.setRevisions(revisions);

			
			// The root node is built on demand from its class name instead of taken from
			// NodeManager; its parameters are fixed template metadata plus the two file paths.
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.other.RootNode.RootType");
			instance.setContext(activationContext);
			instance.setParameter("releaseNotes", "");
			instance.setParameter("creationDate", "Wed Jul 09 17:26:49 CEST 2008");
			instance.setParameter("description", "Purpose: Overview of the project’s model.\r\nApplies to: Packages\r\nWhen: Analysis and design stages.\r\n\r\nDeep exploration into the static and dynamic structures of the model, based on packages.");
			// Serialized value kept as given; the root node's parameters are the only consumers
			// shown.
			instance.setParameter("templateparameters", "rO0ABXNyABNqYXZhLnV0aWwuQXJyYXlMaXN0eIHSHZnHYZ0DAAFJAARzaXpleHAAAAAKdwQAAAAK\r\nc3IAQGNvbS5tb2RlbGlvc29mdC5kb2N1bWVudHB1Ymxpc2hlci5hcGkudGVtcGxhdGUuVGVtcGxh\r\ndGVQYXJhbWV0ZXIiKHJ0CO6rHQIABVoAC3Byb3BhZ2F0aW9uTAAMZGVmYXVsdFZhbHVldAASTGph\r\ndmEvbGFuZy9TdHJpbmc7TAALZGVzY3JpcHRpb25xAH4AA0wADmVmZmVjdGl2ZVZhbHVlcQB+AANM\r\nAARuYW1lcQB+AAN4cAF0AAhEb2N1bWVudHQADkRvY3VtZW50IHRpdGxldAAAdAAFVGl0bGVzcQB+\r\nAAIBdAAHU3ViamVjdHQAEERvY3VtZW50IHN1YmplY3RxAH4AB3EAfgAKc3EAfgACAXQACENhdGVn\r\nb3J5dAARRG9jdW1lbnQgY2F0ZWdvcnlxAH4AB3EAfgANc3EAfgACAXQABURyYWZ0dAAPRG9jdW1l\r\nbnQgc3RhdHVzcQB+AAd0AAZTdGF0dXNzcQB+AAIBdAARRG9jdW1lbnRQdWJsaXNoZXJ0AA9Eb2N1\r\nbWVudCBhdXRob3JxAH4AB3QABkF1dGhvcnNxAH4AAgF0AAMxLjB0ABBEb2N1bWVudCB2ZXJzaW9u\r\ncQB+AAd0AAdWZXJzaW9uc3EAfgACAXQAC01vZGVsaW9zb2Z0dAAQRG9jdW1lbnQgY29tcGFueXEA\r\nfgAHdAAHQ29tcGFueXNxAH4AAgFxAH4AB3QAEERvY3VtZW50IGFkZHJlc3NxAH4AB3QAB0FkZHJl\r\nc3NzcQB+AAIBcQB+AAd0ABJEb2N1bWVudCBjb3B5cmlnaHRxAH4AB3QACUNvcHlyaWdodHNxAH4A\r\nAgF0AAEzdAAmTWF4aW11bSBkZXB0aCBvZiB0aGUgdGFibGUgb2YgY29udGVudHNxAH4AB3QACVRP\r\nQyBEZXB0aHg=");
			instance.setParameter("modificationDate", "Fri Jul 06 16:38:11 CEST 2012");
			// These empty values are overwritten below by the actual baseFile and targetFile
			// arguments; the later setParameter calls win.
			instance.setParameter("baseFile", "");
			instance.setParameter("targetFile", "");
			instance.setParameter("version", "1.0");
			instance.setParameter("targetFile", targetFile);
			instance.setParameter("baseFile", baseFile);
				
			// An empty selection skips the loop, so only endProduction runs on the root node.
			final int count = elements.size();
			nodeBehavior = (RootBehavior) instance.getNodeType().getNodeBehavior();
			for (int index = 0; index < count; index++) {
				// A fresh IterationContext per element keeps "titleLevel" and the nested contexts
				// from leaking between elements.
				final IterationContext ctx = new IterationContext(elements.get(index));
				final IElement element = elements.get(index);
				ctx.setParameter("titleLevel",  startingHeadingLevel);
				// beginProduction must come before the child nodes of m1 are produced, and
				// endProduction comes after them, so that the children are nested inside the root
				// output.
				nodeBehavior.beginProduction(instance, element, index, count, ctx);
				m1(element, index, count, ctx);						
			}
			
			// endProduction on the root receives a null context, unlike the child nodes; the
			// production count is increased only when it returns true.
			if(nodeBehavior.endProduction(instance, null)) activationContext.incrementProductionCount();

		}
		catch (TemplateNodeException  e) {
			// Rethrown unchanged so that the node id of the innermost failing node is kept, rather
			// than being replaced by "1".
			throw e;
		}
		catch (Exception e) {
			// The cause is logged only at debug level; the wrapped exception carries the message
			// alone.
			logger.debug(e);
			throw new TemplateNodeException("1","INCOSEDesign", e.getLocalizedMessage());
		}
		logger.info("INCOSEDesign completed at" + Calendar.getInstance().getTime());
		return true;
	}

	/**
	 * Produces the top-level sections in document order; calling them in another order changes the
	 * layout of the document.
	 */
	private void m1(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		try {
			
			m1_1(element, index, count, context);
			m1_2(element, index, count, context);
			m1_3(element, index, count, context);
			// m5 is called between m1_3 and m1_5, so it fills the fourth position of this
			// sequence.
			m5(element, index, count, context);
			m1_5(element, index, count, context);
			m1_6(element, index, count, context);
				
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1","INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The "Introduction" section starts on a new page and holds the summary notes, the description
	 * notes and the description external documents, in that order. Because removeEmptySection is
	 * set, it can be left out when nothing is produced inside it.
	 */
	private void m1_1(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior;
		try {
			
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			instance.setContext(activationContext);
			instance.setParameter("startOnNewPage", true);
			instance.setParameter("text", "Introduction");
			instance.setParameter("removeEmptySection", true);
			// "Titre n" is the heading style at the current level, and children use "Titre n+1".
			instance.setParameter("sectionStyle", "Titre n");
			instance.setParameter("numbering", true);
			instance.setParameter("showIcon", false);
			instance.setParameter("alternativeText", "");
				
			nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(instance, element, index, count, context);
			m1_1_1(element, index, count, context);
			m1_1_2(element, index, count, context);
			m1_1_3(element, index, count, context);				
			// endProduction is called only after all children have run, so that their output
			// closes inside the section.
			if(nodeBehavior.endProduction(instance, context)) activationContext.incrementProductionCount();
							
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1","INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces one paragraph per note named "summary" attached to the element. Navigation takes
	 * IModelElement as input and returns INote, and notes stereotyped "nodoc" are removed
	 * beforehand.
	 */
	private void m1_1_1(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		INavigationBehavior navBehavior;
		try {
			
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(INote.class);
			instance.setParameter("noteName", "summary");
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);
				
			navBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			final AbstractList<IElement> output = navBehavior.navigate(instance, element, index, count, context);
			filterNodoc(output);
			// Each note is pushed as the current context while its paragraph is produced and
			// popped afterwards. If the child throws, removeContext is skipped, but the exception
			// ends the whole generation run anyway.
			for(int i=0; i<output.size();i++) {
				context.addContext(new IterationContext(output.get(i) ));
				// The index and count passed on describe the filtered note list, not the parent
				// element.
				m1_1_1_1(output.get(i), i, output.size(), context);
				context.removeContext();
			}
			
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1","INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's content ("$Content") as a Normal paragraph. Because removeEmptyParagraph
	 * is false, an empty note still produces a paragraph.
	 */
	private void m1_1_1_1(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior;
		try {
			
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);
				
			nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(instance, element, index, count, context);
			if(nodeBehavior.endProduction(instance, context)) activationContext.incrementProductionCount();
							
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_1_1","INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Same as m1_1_1, but for notes named "description".
	 */
	private void m1_1_2(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		INavigationBehavior navBehavior;
		try {
			
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IModelElement.class);
			instance.setOutputMetaclass(INote.class);
			instance.setParameter("noteName", "description");
			instance.setParameter("sort", false);
			instance.setParameter("sequenceMode", true);
				
			navBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			final AbstractList<IElement> output = navBehavior.navigate(instance, element, index, count, context);
			filterNodoc(output);
			for(int i=0; i<output.size();i++) {
				context.addContext(new IterationContext(output.get(i) ));
				m1_1_2_1(output.get(i), i, output.size(), context);
				context.removeContext();
			}
			
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2","INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Same as m1_1_1_1: writes the description note as a paragraph, including when it is empty.
	 */
	private void m1_1_2_1(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior;
		try {
			
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			instance.setContext(activationContext);
			instance.setParameter("text", "$Content");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("removeEmptyParagraph", false);
				
			nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(instance, element, index, count, context);
			if(nodeBehavior.endProduction(instance, context)) activationContext.incrementProductionCount();
							
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_2_1","INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Takes IPackage as input, so it produces output only for packages. For each external document
	 * named "description" that is not marked "nodoc", it includes that document.
	 */
	private void m1_1_3(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		INavigationBehavior navBehavior;
		try {
			
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			instance.setContext(activationContext);
			instance.setInputMetaclass(IPackage.class);
			instance.setOutputMetaclass(IExternDocument.class);
			instance.setParameter("sort", false);
			instance.setParameter("externDocName", "description");
			instance.setParameter("sequenceMode", true);
				
			navBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			final AbstractList<IElement> output = navBehavior.navigate(instance, element, index, count, context);
			filterNodoc(output);
			for(int i=0; i<output.size();i++) {
				context.addContext(new IterationContext(output.get(i) ));
				m1_1_3_1(output.get(i), i, output.size(), context);
				context.removeContext();
			}
			
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_3","INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Includes the external document itself; no parameters are set, so the node type's defaults
	 * apply.
	 */
	private void m1_1_3_1(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior;
		try {
			
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			instance.setContext(activationContext);
			
			nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(instance, element, index, count, context);
			if(nodeBehavior.endProduction(instance, context)) activationContext.incrementProductionCount();
							
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_1_3_1","INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The "Use Cases" section starts on a new page and holds the Actors subsection, m1_2_2 and m4,
	 * in that order.
	 */
	private void m1_2(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior;
		try {
			
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			instance.setContext(activationContext);
			instance.setParameter("startOnNewPage", true);
			instance.setParameter("text", "Use Cases");
			instance.setParameter("removeEmptySection", true);
			instance.setParameter("sectionStyle", "Titre n");
			instance.setParameter("numbering", true);
			instance.setParameter("showIcon", false);
			instance.setParameter("alternativeText", "");
				
			nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(instance, element, index, count, context);
			m1_2_1(element, index, count, context);
			m1_2_2(element, index, count, context);
			m4(element, index, count, context);				
			if(nodeBehavior.endProduction(instance, context)) activationContext.incrementProductionCount();
							
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_2","INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The "Actors" subsection sits one heading level down and continues on the current page; its
	 * content comes entirely from m2, so with removeEmptySection set it is dropped when m2
	 * produces nothing.
	 */
	private void m1_2_1(final IElement element,
			final int index, final int count, final IterationContext context) throws TemplateNodeException {
		IProductionBehavior nodeBehavior;
		try {
			
			final NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			instance.setContext(activationContext);
			instance.setParameter("startOnNewPage", false);
			instance.setParameter("text", "Actors");
			instance.setParameter("removeEmptySection", true);
			instance.setParameter("sectionStyle", "Titre n+1");
			instance.setParameter("numbering", true);
			instance.setParameter("showIcon", false);
			instance.setParameter("alternativeText", "");
				
			nodeBehavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(instance, element, index, count, context);
			m2(element, index, count, context);				
			if(nodeBehavior.endProduction(instance, context)) activationContext.incrementProductionCount();
							
		}
		catch (TemplateNodeException  e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("1_2_1","INCOSEDesign", e.getLocalizedMessage());
		}
	}

}
