package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IExternDocument;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * AnalysisAndDesign document template: generates the sections of the analysis and design
 * document from the model elements.
 */
public class AnalysisAndDesign implements ITemplate{
	/**
	 * Set outside the lines shown; every catch block below writes the failure through it at debug
	 * level before rethrowing.
	 */
	private Logger logger;
	/**
	 * Shared by every node instance built here and the only place the production count is
	 * incremented, so all produced output of this template is tallied against this one context.
	 */
	private ActivationContext activationContext;
	/**
	 * Navigates from the element to its notes named "description", in model order ("sort" false),
	 * and emits one paragraph per note through m19_1_1.
	 */
	private void m19_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance.setContext(this.activationContext);  

				nodeInstance.setInputMetaclass(IModelElement.class);
				nodeInstance.setOutputMetaclass(INote.class);
				nodeInstance.setParameter("noteName", "description");
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// navigation
			AbstractList<IElement> childs = behavior.navigate(nodeInstance, element, pIndex, pCount, context);
			// Removes elements from the navigated list in place before the loop, so the loop
			// bounds and the pCount passed down (childs.size()) count only what is left.
			filterNodoc(childs);

			// With an empty list nothing is produced and the context stack is left untouched.
			for(int i = 0; i < childs.size(); i++) {
				// The child is pushed onto the iteration context before its production and popped
				// right after, so the child node sees it as the current element. If the child
				// throws, the pop is skipped and the stack stays one level deeper, but the
				// exception then leaves this template anyway.
				context.addContext(new IterationContext(childs.get(i)));
				// The index and count passed on are the child's position in the filtered list, not
				// the caller's pIndex and pCount. With three remaining notes the calls get (0,3),
				// (1,3) and (2,3).
				m19_1_1(childs.get(i), i, childs.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			// TemplateNodeException is rethrown unchanged so the node id of the deepest failing
			// node is kept instead of being rewrapped with this outer one.
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			// Any other exception is wrapped with this node's id "19_1" and the template name,
			// keeping only the localized message; the original cause travels only to the debug
			// log.
			throw new TemplateNodeException("19_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Writes one "Normal" paragraph whose text is "$Content" for the current note. An empty
	 * paragraph is still written because "removeEmptyParagraph" is false.
	 */
	private void m19_1_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("text", "$Content");
				nodeInstance.setParameter("paragraphStyle", "Normal");
				nodeInstance.setParameter("characterStyle", "None");
				nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			// The production count is incremented only when endProduction reports true, so a node
			// that emits nothing is not counted.
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("19_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Same pattern as m19_1, but for external documents named "description" of the element, each
	 * rendered by m19_2_1.
	 */
	private void m19_2(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance.setContext(this.activationContext);  

				nodeInstance.setInputMetaclass(IModelElement.class);
				nodeInstance.setOutputMetaclass(IExternDocument.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("externDocName", "description");
				nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// navigation
			AbstractList<IElement> childs = behavior.navigate(nodeInstance, element, pIndex, pCount, context);
			filterNodoc(childs);

			for(int i = 0; i < childs.size(); i++) {
				context.addContext(new IterationContext(childs.get(i)));
				m19_2_1(childs.get(i), i, childs.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("19_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Inserts the current external document as-is; this node type needs no parameters.
	 */
	private void m19_2_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			nodeInstance.setContext(this.activationContext);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("19_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Runs the six subsections in a fixed order, each from the same element, index and count.
	 * Their order here is their order in the output document. A failure in one stops the rest,
	 * because the exception propagates out of this method.
	 */
	private void m20(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			m20_1(element, pIndex, pCount, context);
			m20_2(element, pIndex, pCount, context);
			m20_3(element, pIndex, pCount, context);
			m20_4(element, pIndex, pCount, context);
			m20_5(element, pIndex, pCount, context);
			m20_6(element, pIndex, pCount, context);
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Opens a "Soustitre" paragraph with empty text and fills it from inside, before it is closed.
	 */
	private void m20_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("text", "");
				nodeInstance.setParameter("paragraphStyle", "Soustitre");
				nodeInstance.setParameter("characterStyle", "None");
				nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			// Must sit between beginProduction and endProduction. The comma-separated names
			// produced by m20_1_1 are written into this open subtitle paragraph, and moving the
			// call outside would put them in a separate paragraph.
			m20_1_1(element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Lists, inside the open subtitle, the package's external documents named "specification". The
	 * input metaclass is IPackage here, unlike the IModelElement input used in the 19 sections.
	 */
	private void m20_1_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance.setContext(this.activationContext);  

				nodeInstance.setInputMetaclass(IPackage.class);
				nodeInstance.setOutputMetaclass(IExternDocument.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("externDocName", "specification");
				nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// navigation
			AbstractList<IElement> childs = behavior.navigate(nodeInstance, element, pIndex, pCount, context);
			filterNodoc(childs);

			for(int i = 0; i < childs.size(); i++) {
				context.addContext(new IterationContext(childs.get(i)));
				m20_1_1_1(childs.get(i), i, childs.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Writes "$Name" for each document as a comma-separated list item. The "startSeparator"
	 * "Specifications" acts as the leading label of the list. "separator" and "endSeparator" are
	 * empty, so consecutive names are not joined by any text.
	 */
	private void m20_1_1_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("text", "$Name");
				nodeInstance.setParameter("startSeparator", "Specifications");
				nodeInstance.setParameter("characterStyle", "None");
				nodeInstance.setParameter("separator", "");
				nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Navigates the same "specification" documents as m20_1_1, but this time inserts each
	 * document's content after the subtitle, instead of listing names. This pairing of a name list
	 * and then the full content repeats for "analysis" (m20_3/m20_4) and "design" (m20_5/m20_6).
	 */
	private void m20_2(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance.setContext(this.activationContext);  

				nodeInstance.setInputMetaclass(IPackage.class);
				nodeInstance.setOutputMetaclass(IExternDocument.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("externDocName", "specification");
				nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// navigation
			AbstractList<IElement> childs = behavior.navigate(nodeInstance, element, pIndex, pCount, context);
			filterNodoc(childs);

			for(int i = 0; i < childs.size(); i++) {
				context.addContext(new IterationContext(childs.get(i)));
				m20_2_1(childs.get(i), i, childs.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Inserts the full body of the current specification document.
	 */
	private void m20_2_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			nodeInstance.setContext(this.activationContext);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Subtitle paragraph for the analysis documents, filled with their names by m20_3_1 while it
	 * is still open.
	 */
	private void m20_3(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("text", "");
				nodeInstance.setParameter("paragraphStyle", "Soustitre");
				nodeInstance.setParameter("characterStyle", "None");
				nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			// Kept between begin and end so the names land inside this subtitle paragraph.
			m20_3_1(element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Same navigation as m20_1_1 but for external documents named "analysis".
	 */
	private void m20_3_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance.setContext(this.activationContext);  

				nodeInstance.setInputMetaclass(IPackage.class);
				nodeInstance.setOutputMetaclass(IExternDocument.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("externDocName", "analysis");
				nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// navigation
			AbstractList<IElement> childs = behavior.navigate(nodeInstance, element, pIndex, pCount, context);
			filterNodoc(childs);

			for(int i = 0; i < childs.size(); i++) {
				context.addContext(new IterationContext(childs.get(i)));
				m20_3_1_1(childs.get(i), i, childs.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Name list labelled "Analysis"; it follows the same separator rules as m20_1_1_1.
	 */
	private void m20_3_1_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("text", "$Name");
				nodeInstance.setParameter("startSeparator", "Analysis");
				nodeInstance.setParameter("characterStyle", "None");
				nodeInstance.setParameter("separator", "");
				nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Inserts the "analysis" documents' content after their subtitle; the navigation must match
	 * m20_3_1 so the listed names and the inserted bodies stay in step.
	 */
	private void m20_4(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance.setContext(this.activationContext);  

				nodeInstance.setInputMetaclass(IPackage.class);
				nodeInstance.setOutputMetaclass(IExternDocument.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("externDocName", "analysis");
				nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// navigation
			AbstractList<IElement> childs = behavior.navigate(nodeInstance, element, pIndex, pCount, context);
			filterNodoc(childs);

			for(int i = 0; i < childs.size(); i++) {
				context.addContext(new IterationContext(childs.get(i)));
				m20_4_1(childs.get(i), i, childs.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Inserts the full body of the current analysis document.
	 */
	private void m20_4_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			nodeInstance.setContext(this.activationContext);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_4_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Subtitle paragraph for the design documents, filled with their names by m20_5_1 while it is
	 * still open.
	 */
	private void m20_5(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("text", "");
				nodeInstance.setParameter("paragraphStyle", "Soustitre");
				nodeInstance.setParameter("characterStyle", "None");
				nodeInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			// Kept between begin and end so the names land inside this subtitle paragraph.
			m20_5_1(element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_5", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Same navigation as m20_1_1 but for external documents named "design".
	 */
	private void m20_5_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance.setContext(this.activationContext);  

				nodeInstance.setInputMetaclass(IPackage.class);
				nodeInstance.setOutputMetaclass(IExternDocument.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("externDocName", "design");
				nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// navigation
			AbstractList<IElement> childs = behavior.navigate(nodeInstance, element, pIndex, pCount, context);
			filterNodoc(childs);

			for(int i = 0; i < childs.size(); i++) {
				context.addContext(new IterationContext(childs.get(i)));
				m20_5_1_1(childs.get(i), i, childs.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_5_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Name list labelled "Design"; it follows the same separator rules as m20_1_1_1.
	 */
	private void m20_5_1_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
				nodeInstance.setParameter("text", "$Name");
				nodeInstance.setParameter("startSeparator", "Design");
				nodeInstance.setParameter("characterStyle", "None");
				nodeInstance.setParameter("separator", "");
				nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_5_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Inserts the "design" documents' content after their subtitle; the navigation must match
	 * m20_5_1 so the names and the bodies correspond.
	 */
	private void m20_6(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.ExternDocumentNavigationNode.ExternDocumentNavigationType");
			nodeInstance.setContext(this.activationContext);  

				nodeInstance.setInputMetaclass(IPackage.class);
				nodeInstance.setOutputMetaclass(IExternDocument.class);
				nodeInstance.setParameter("sort", false);
				nodeInstance.setParameter("externDocName", "design");
				nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();

			// navigation
			AbstractList<IElement> childs = behavior.navigate(nodeInstance, element, pIndex, pCount, context);
			filterNodoc(childs);

			for(int i = 0; i < childs.size(); i++) {
				context.addContext(new IterationContext(childs.get(i)));
				m20_6_1(childs.get(i), i, childs.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_6", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


	/**
	 * Inserts the full body of the current design document.
	 */
	private void m20_6_1(IElement element, int pIndex, int pCount, IterationContext context) throws TemplateNodeException {
		try {
			// Creation of the node instance
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ExternDocumentNode.ExternDocumentType");
			nodeInstance.setContext(this.activationContext);
			IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			behavior.beginProduction(nodeInstance, element, pIndex, pCount, context);
			if (behavior.endProduction(nodeInstance, context)) this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("20_6_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}


}
