package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.ITagParameter;
import com.garvato.modelio.api.model.uml.infrastructure.ITaggedValue;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * This is a document template. Each private method mN_... builds one node of the template tree,
 * and the numbers after "m" follow the node path in the comment above the method. Navigation nodes
 * compute a list of model elements and call their child nodes once per element. Production nodes
 * write output between beginProduction and endProduction.
 */
public class BusinessCatalog implements ITemplate {

	// LOGGER
	private Logger logger;

	/**
	 * This is the activation context shared by every node created here. It is also the one whose
	 * production count is raised after each successful production.
	 */
	private ActivationContext activationContext;

	// NODE : 4.1.18.1.1.1 CharacterType 
	private void m4_1_18_1_1_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Value");
			node.setParameter("characterStyle", "Accentuation");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			// The production count is raised only when endProduction reports true, so a node that
			// produced nothing leaves the count unchanged.
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_18_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 4.1.19 TaggedValueNavigationType 
	private void m4_1_19(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.TaggedValueNavigationNode.TaggedValueNavigationType");
			node.setContext(this.activationContext);
			// The input and output metaclasses declare the types this navigation expects and
			// yields. The child m4_1_19_1 is set up to accept ITaggedValue, so this output type
			// must keep matching it.
			node.setInputMetaclass(IInterface.class);
			node.setOutputMetaclass(ITaggedValue.class);
			node.setParameter("taggedValueName", "TogafService_RACI");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			// This filter runs on the list in place before the loop, so the loop size and the
			// index passed to the child both reflect the filtered list. For example, if navigation
			// returns four tagged values and one is filtered out, the child sees indexes 0 to 2
			// with total 3.
			this.filterNodoc( outputList);
 			
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				// Each child runs with the current item's context pushed, and the matching
				// removeContext below pops it before the next item. The push and pop must stay
				// paired, so any step added inside the loop must come between them.
				context.addContext(iContext);
				this.m4_1_19_1( outputList.get(n) , n, outputList.size(), context);
				// This pop is skipped when the child throws, but the exception leaves the method
				// anyway, so no later item of this loop runs on the unbalanced stack.
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_19", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 4.1.19.1 SmartNavigationType 
	private void m4_1_19_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(ITaggedValue.class);
			node.setOutputMetaclass(ITagParameter.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Actual");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			// The list is filtered before iterating, so the positions and the total passed down
			// count only the remaining tag parameters.
			this.filterNodoc( outputList);
 			
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				this.m4_1_19_1_1( outputList.get(n) , n, outputList.size(), context);
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_19_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 4.1.19.1.1 ListItemType 
	private void m4_1_19_1_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			node.setContext(this.activationContext);
			node.setParameter("text", "Responsable/Comptable/Consulté/Informé : ");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "lev");
			node.setParameter("listLevel", 1);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			  // The character node is produced between beginProduction and endProduction of this
			  // list item, so its text lands inside the item rather than after it. It receives the
			  // same input, index and total as the item, not a new navigation result.
			  this.m4_1_19_1_1_1( nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_19_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 4.1.19.1.1.1 CharacterType 
	private void m4_1_19_1_1_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Value");
			node.setParameter("characterStyle", "Accentuation");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("4_1_19_1_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5 
	private void m5(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			  this.m5_1( nodeInput, i, total, context);
			  // The sections run one after another. An exception in m5_1 stops m5_2 and m5_3 from
			  // running.
			  this.m5_2(nodeInput, i, total, context );
			  this.m5_3( nodeInput, i, total, context);
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.1 SmartNavigationType 
	private void m5_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(IStaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "TogafBusinessServiceInformationDiagram");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			// The list is filtered before iterating, so the diagram numbering and the total refer
			// to the filtered list.
			this.filterNodoc( outputList);
 			
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				   // Both children see the same diagram and the same context entry. The diagram
				   // node comes before the note node, so each diagram is followed by its
				   // description notes.
				   this.m5_1_1(outputList.get(n), n, outputList.size(), context );
				   // The index n and size are passed unchanged, so a child sees its position among
				   // the diagrams found for this input. For three diagrams it gets n = 0, 1, 2
				   // with total 3.
				   this.m5_1_2(outputList.get(n), n, outputList.size(), context );
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.1.1 DiagramType 
	private void m5_1_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.1.2 NoteNavigationType 
	private void m5_1_2(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			// Notes are filtered in place before iterating. An empty list produces no paragraph at
			// all.
			this.filterNodoc( outputList);
 			
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				this.m5_1_2_1( outputList.get(n) , n, outputList.size(), context);
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_2", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.1.2.1 ParagraphType 
	private void m5_1_2_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			// Empty paragraphs are kept, so each note found produces exactly one paragraph.
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_2_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.2 SmartNavigationType 
	private void m5_2(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(IStaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "TogafFunctionalDecompositionDiagram");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				   // The diagram is produced before its description notes, in the same order as in
				   // m5_1.
				   this.m5_2_1( outputList.get(n), n, outputList.size(), context);
				   this.m5_2_2(outputList.get(n), n, outputList.size(), context );
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.2.1 DiagramType 
	private void m5_2_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.2.2 NoteNavigationType 
	private void m5_2_2(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				this.m5_2_2_1( outputList.get(n) , n, outputList.size(), context);
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_2", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.2.2.1 ParagraphType 
	private void m5_2_2_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_2_2_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.3 SmartNavigationType 
	private void m5_3(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(IStaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "TogafGoalObjectiveServiceDiagram");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				  // The diagram is produced before its description notes, in the same order as in
				  // m5_1 and m5_2.
				  this.m5_3_1( outputList.get(n), n, outputList.size(), context);
				  this.m5_3_2(outputList.get(n), n, outputList.size(), context );
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.3.1 DiagramType 
	private void m5_3_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(this.activationContext);
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("caption", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.3.2 NoteNavigationType 
	private void m5_3_2(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(this.activationContext);
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			
			AbstractList<IElement> outputList = behavior.navigate( node ,nodeInput, i, total, context);
			
			this.filterNodoc( outputList);
 			
 			for (int n = 0; n < outputList.size(); ++n) {
				IterationContext iContext = new IterationContext(outputList.get(n));
				context.addContext(iContext);
				this.m5_3_2_1( outputList.get(n) , n, outputList.size(), context);
				context.removeContext();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2", "BusinessCatalog", e.getLocalizedMessage());
		}
	}
	
	// NODE : 5.3.2.1 ParagraphType 
	private void m5_3_2_1(IElement nodeInput, int i, int total, IterationContext context) throws TemplateNodeException {
		try {
		
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(this.activationContext);
			node.setParameter("text", "$Content");
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			
			behavior.beginProduction(node, nodeInput, i, total, context);
			if( behavior.endProduction(node, context) == true) {
				this.activationContext.incrementProductionCount();
			}
 			
		} catch (TemplateNodeException ex) {
			throw ex;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_3_2_1", "BusinessCatalog", e.getLocalizedMessage());
		}
	}

}
