package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.ICompositeStructureDiagram;
import com.garvato.modelio.api.model.diagrams.IObjectDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * DiagramNotebook template. The methods below generate the lists and
 * sections for object diagrams, composite structure diagrams and
 * collaboration diagrams, navigating the model and producing the matching
 * document nodes.
 */
public class DiagramNotebook implements ITemplate {

	private ActivationContext activationContext;
	
	private Logger logger;
	
	/**
	 * Lists the object diagrams found under inElement, one list item each. The navigation node is
	 * rebuilt on every call, so each call sees the current activationContext.
	 */
	private void m9_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(IObjectDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "None");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			// filterNodoc works on the navigated list in place, before the loop. The size read
			// below is therefore the filtered size, and each child gets an index and count that
			// match the filtered list. For example, if 5 diagrams are found and 2 are filtered
			// out, the children get indexes 0 to 2 with a count of 3.
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				// Each element is pushed as the innermost iteration context before its child node
				// runs and is popped right after. The child and anything it produces resolve
				// "$Name" and similar text against that element. The push and the pop must stay
				// paired, or later siblings would run one level too deep.
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m9_1_1_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			// A TemplateNodeException from a nested node is rethrown unchanged, so the innermost
			// node's id ("9_1_1_1_1", say) reaches the caller rather than being overwritten here.
			throw e;
		}		
		catch(Exception e)
		{
			// Any other failure is logged at debug level only and wrapped with this node's id. The
			// message comes from getLocalizedMessage, so it may be null.
			logger.debug(e);
			throw new TemplateNodeException("9_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens one list item around the reference to the current diagram. Unlike m10_1_1_1, this item
	 * is not bookmarked.
	 */
	private void m9_1_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ListItemObject = new NodeInstance();
			ListItemObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			ListItemObject.setContext(activationContext);
			ListItemObject.setParameter("text", "");
			ListItemObject.setParameter("paragraphStyle", "Paragraphedeliste");
			ListItemObject.setParameter("characterStyle", "Policepardfaut");
			ListItemObject.setParameter("listLevel", 0);					
			
			IProductionBehavior ListItemBehavior = (IProductionBehavior) ListItemObject.getNodeType().getNodeBehavior();
			// The reference child must run between beginProduction and endProduction so that its
			// output lands inside this list item.
			ListItemBehavior.beginProduction(ListItemObject, inElement, inContextIndex, inContextCount, inContext);
			m9_1_1_1_1(inElement, inContextIndex, inContextCount, inContext);
			// The production count only goes up when endProduction reports that something was
			// produced.
			if (ListItemBehavior.endProduction(ListItemObject, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Produces a reference whose text is the current element's name. It has no children, so begin
	 * and end are called back to back.
	 */
	private void m9_1_1_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ReferenceObject = new NodeInstance();
			ReferenceObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			ReferenceObject.setContext(activationContext);
			ReferenceObject.setParameter("text", "$Name");				
			
			IProductionBehavior ReferenceBehavior = (IProductionBehavior) ReferenceObject.getNodeType().getNodeBehavior();
			ReferenceBehavior.beginProduction(ReferenceObject, inElement, inContextIndex, inContextCount, inContext);
			if (ReferenceBehavior.endProduction(ReferenceObject, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Uses the same navigation settings as m9_1_1, but each object diagram gets its own section
	 * instead of a list item.
	 */
	private void m9_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(IObjectDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "None");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m9_2_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}	

	/**
	 * One section per object diagram. With removeEmptySection set, a section that ends up with no
	 * content can be dropped. startOnNewPage puts each diagram on its own page. The bookmark gives
	 * the section a target that references can point to.
	 */
	private void m9_2_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance SectionNode = new NodeInstance();
			SectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			SectionNode.setContext(activationContext);
			SectionNode.setBookmark(true);
			SectionNode.setParameter("startOnNewPage", true);
			SectionNode.setParameter("text", "[Object]: $Name");
			SectionNode.setParameter("removeEmptySection", true);
			SectionNode.setParameter("sectionStyle", "Titre n+1");
			SectionNode.setParameter("numbering", true);
			SectionNode.setParameter("showIcon", false);
			SectionNode.setParameter("alternativeText", "");
			
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior) SectionNode.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(SectionNode, inElement, inContextIndex, inContextCount, inContext);
			// The children run in a fixed order inside the section: m13 first, then the
			// description notes, then a blank paragraph, then the diagram image. Reordering these
			// calls reorders the document.
			m13(inElement, inContextIndex, inContextCount, inContext);
			m9_2_1_2(inElement, inContextIndex, inContextCount, inContext);
			m9_2_1_3(inElement, inContextIndex, inContextCount, inContext);
			m9_2_1_4(inElement, inContextIndex, inContextCount, inContext);
			if (SectionNodeBehavior.endProduction(SectionNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits one paragraph for each note named "description" attached to the current element. sort
	 * is false, so the notes keep the order in which navigation returns them.
	 */
	private void m9_2_1_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NoteNavigationObject = new NodeInstance();
			NoteNavigationObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			NoteNavigationObject.setContext(activationContext);
			NoteNavigationObject.setInputMetaclass(IModelElement.class);
			NoteNavigationObject.setOutputMetaclass(INote.class);
			NoteNavigationObject.setParameter("noteName", "description");
			NoteNavigationObject.setParameter("sort", false);
			NoteNavigationObject.setParameter("sequenceMode", true);
			
			INavigationBehavior NavigationBehaviorNoteNavigationObject = (INavigationBehavior) NoteNavigationObject.getNodeType().getNodeBehavior();
			AbstractList<?> NoteNavigationSet = NavigationBehaviorNoteNavigationObject.navigate(NoteNavigationObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NoteNavigationSet);
			int i;
			for (i = 0; i < NoteNavigationSet.size(); i++)
			{
				// Here the note itself becomes the innermost context, so "$Content" in the child
				// paragraph reads the note and not the diagram.
				IterationContext context = new IterationContext((IElement) NoteNavigationSet.get(i));
				inContext.addContext(context);
				m9_2_1_2_1((IElement) NoteNavigationSet.get(i), i, NoteNavigationSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's content in the "Texte" style. removeEmptyParagraph is false, so an empty
	 * note still yields a paragraph.
	 */
	private void m9_2_1_2_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ParagraphNode = new NodeInstance();
			ParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ParagraphNode.setContext(activationContext);
			ParagraphNode.setParameter("text", "$Content");
			ParagraphNode.setParameter("paragraphStyle", "Texte");
			ParagraphNode.setParameter("characterStyle", "Policepardfaut");
			ParagraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior ParagraphBehavior = (IProductionBehavior) ParagraphNode.getNodeType().getNodeBehavior();
			ParagraphBehavior.beginProduction(ParagraphNode, inElement, inContextIndex, inContextCount, inContext);
			if (ParagraphBehavior.endProduction(ParagraphNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Writes a paragraph with empty text in the "Normal" style. Since removeEmptyParagraph is
	 * false, it is always produced and sits between the description and the diagram.
	 */
	private void m9_2_1_3(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ParagraphNode = new NodeInstance();
			ParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ParagraphNode.setContext(activationContext);
			ParagraphNode.setParameter("text", "");
			ParagraphNode.setParameter("paragraphStyle", "Normal");
			ParagraphNode.setParameter("characterStyle", "Policepardfaut");
			ParagraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior ParagraphBehavior = (IProductionBehavior) ParagraphNode.getNodeType().getNodeBehavior();
			ParagraphBehavior.beginProduction(ParagraphNode, inElement, inContextIndex, inContextCount, inContext);
			if (ParagraphBehavior.endProduction(ParagraphNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1_3", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Renders the current diagram in the "Normal" paragraph style with no caption. It relies on
	 * the diagram being the current element, which m9_2 and m10_2 set up.
	 */
	private void m9_2_1_4(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance DiagramNode = new NodeInstance();
			DiagramNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			DiagramNode.setContext(activationContext);
			DiagramNode.setParameter("paragraphStyle", "Normal");
			DiagramNode.setParameter("caption", "");
			
			IProductionBehavior DiagramBehavior = (IProductionBehavior) DiagramNode.getNodeType().getNodeBehavior();
			DiagramBehavior.beginProduction(DiagramNode, inElement, inContextIndex, inContextCount, inContext);
			if (DiagramBehavior.endProduction(DiagramNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("9_2_1_4", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Runs three parts in sequence under one shared context. An exception in an earlier part stops
	 * the later ones.
	 */
	private void m10(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			m10_1(inElement, inContextIndex, inContextCount, inContext);	
			m10_2(inElement, inContextIndex, inContextCount, inContext);	
			m10_3(inElement, inContextIndex, inContextCount, inContext);	
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Builds a bullet list. Both the composite structure diagrams and the collaboration diagrams
	 * are added as items of this single list, with the composite structure diagrams first.
	 */
	private void m10_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ListNode = new NodeInstance();
			ListNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListNode.ListType");
			ListNode.setContext(activationContext);
			ListNode.setParameter("start", true);
			ListNode.setParameter("listStyle", "Bullet");
			
			IProductionBehavior ListBehavior = (IProductionBehavior) ListNode.getNodeType().getNodeBehavior();
			ListBehavior.beginProduction(ListNode, inElement, inContextIndex, inContextCount, inContext);
			// The item producers must run after the list has begun and before it ends, so their
			// items are nested inside the list.
			m10_1_1(inElement, inContextIndex, inContextCount, inContext);
			m10_1_2(inElement, inContextIndex, inContextCount, inContext);
			if (ListBehavior.endProduction(ListNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Finds the composite structure diagrams under inElement and adds one list item for each.
	 */
	private void m10_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(ICompositeStructureDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "None");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m10_1_1_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Bookmarked list item holding a reference to the current diagram. m10_1_2 also uses it, so
	 * collaboration diagrams get the same kind of item.
	 */
	private void m10_1_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ListItemObject = new NodeInstance();
			ListItemObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
			ListItemObject.setContext(activationContext);
			ListItemObject.setBookmark(true);
			ListItemObject.setParameter("text", "");
			ListItemObject.setParameter("paragraphStyle", "Paragraphedeliste");
			ListItemObject.setParameter("characterStyle", "Policepardfaut");
			ListItemObject.setParameter("listLevel", 0);					
			
			IProductionBehavior ListItemBehavior = (IProductionBehavior) ListItemObject.getNodeType().getNodeBehavior();
			ListItemBehavior.beginProduction(ListItemObject, inElement, inContextIndex, inContextCount, inContext);
			m10_1_1_1_1(inElement, inContextIndex, inContextCount, inContext);
			if (ListItemBehavior.endProduction(ListItemObject, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	private void m10_1_1_1_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ReferenceObject = new NodeInstance();
			ReferenceObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			ReferenceObject.setContext(activationContext);
			ReferenceObject.setParameter("text", "$Name");
			
			IProductionBehavior ReferenceBehavior = (IProductionBehavior) ReferenceObject.getNodeType().getNodeBehavior();
			ReferenceBehavior.beginProduction(ReferenceObject, inElement, inContextIndex, inContextCount, inContext);
			if (ReferenceBehavior.endProduction(ReferenceObject, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1_1_1_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Finds static diagrams that carry the "collaboration" stereotype, which the other searches do
	 * not filter on. Their items are built by m10_1_1_1, the same producer used for composite
	 * structure diagrams.
	 */
	private void m10_1_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(IStaticDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "collaboration");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m10_1_1_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_1_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Uses the same search as m10_1_1 for composite structure diagrams, and gives each diagram a
	 * full section.
	 */
	private void m10_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NavigateObject = new NodeInstance();
			NavigateObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			NavigateObject.setContext(activationContext);
			NavigateObject.setInputMetaclass(IModelTree.class);
			NavigateObject.setOutputMetaclass(ICompositeStructureDiagram.class);
			NavigateObject.setParameter("sort", true);
			NavigateObject.setParameter("outputStereotype", "None");
			NavigateObject.setParameter("sequenceMode", true);
			NavigateObject.setParameter("parentFilterStereotype", "None");
			NavigateObject.setParameter("inputStereotype", "None");
			
			INavigationBehavior NavigationBehaviorNavigateObject = (INavigationBehavior) NavigateObject.getNodeType().getNodeBehavior();
			AbstractList<?> NavigateSet = NavigationBehaviorNavigateObject.navigate(NavigateObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NavigateSet);
			int i;
			for (i = 0; i < NavigateSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NavigateSet.get(i));
				inContext.addContext(context);
				m10_2_1((IElement) NavigateSet.get(i), i, NavigateSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}	

	/**
	 * Has the same layout and order as m9_2_1, but the title is prefixed "[Collaboration]".
	 */
	private void m10_2_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance SectionNode = new NodeInstance();
			SectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			SectionNode.setContext(activationContext);
			SectionNode.setBookmark(true);
			SectionNode.setParameter("startOnNewPage", true);
			SectionNode.setParameter("text", "[Collaboration]: $Name");
			SectionNode.setParameter("removeEmptySection", true);
			SectionNode.setParameter("sectionStyle", "Titre n+1");
			SectionNode.setParameter("numbering", true);
			SectionNode.setParameter("showIcon", false);
			SectionNode.setParameter("alternativeText", "");
			
			IProductionBehavior SectionNodeBehavior = (IProductionBehavior) SectionNode.getNodeType().getNodeBehavior();
			SectionNodeBehavior.beginProduction(SectionNode, inElement, inContextIndex, inContextCount, inContext);
			m13(inElement, inContextIndex, inContextCount, inContext);
			m10_2_1_2(inElement, inContextIndex, inContextCount, inContext);
			m10_2_1_3(inElement, inContextIndex, inContextCount, inContext);
			m10_2_1_4(inElement, inContextIndex, inContextCount, inContext);
			if (SectionNodeBehavior.endProduction(SectionNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_2_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Repeats the note navigation of m9_2_1_2 with its own node id, so errors raised here can be
	 * told apart from it.
	 */
	private void m10_2_1_2(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance NoteNavigationObject = new NodeInstance();
			NoteNavigationObject.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			NoteNavigationObject.setContext(activationContext);
			NoteNavigationObject.setInputMetaclass(IModelElement.class);
			NoteNavigationObject.setOutputMetaclass(INote.class);
			NoteNavigationObject.setParameter("noteName", "description");
			NoteNavigationObject.setParameter("sort", false);
			NoteNavigationObject.setParameter("sequenceMode", true);
			
			INavigationBehavior NavigationBehaviorNoteNavigationObject = (INavigationBehavior) NoteNavigationObject.getNodeType().getNodeBehavior();
			AbstractList<?> NoteNavigationSet = NavigationBehaviorNoteNavigationObject.navigate(NoteNavigationObject, inElement, inContextIndex, inContextCount, inContext);
			filterNodoc((AbstractList<IElement>) NoteNavigationSet);
			int i;
			for (i = 0; i < NoteNavigationSet.size(); i++)
			{
				IterationContext context = new IterationContext((IElement) NoteNavigationSet.get(i));
				inContext.addContext(context);
				m10_2_1_2_1((IElement) NoteNavigationSet.get(i), i, NoteNavigationSet.size(), inContext);
				inContext.removeContext();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_2_1_2", "DiagramNotebook", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's content in the "Texte" style. Empty notes are kept, as in m9_2_1_2_1.
	 */
	private void m10_2_1_2_1(IElement inElement, int inContextIndex, int inContextCount, IterationContext inContext) throws TemplateNodeException
	{
		try
		{
			NodeInstance ParagraphNode = new NodeInstance();
			ParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			ParagraphNode.setContext(activationContext);
			ParagraphNode.setParameter("text", "$Content");
			ParagraphNode.setParameter("paragraphStyle", "Texte");
			ParagraphNode.setParameter("characterStyle", "Policepardfaut");
			ParagraphNode.setParameter("removeEmptyParagraph", false);
			
			IProductionBehavior ParagraphBehavior = (IProductionBehavior) ParagraphNode.getNodeType().getNodeBehavior();
			ParagraphBehavior.beginProduction(ParagraphNode, inElement, inContextIndex, inContextCount, inContext);
			if (ParagraphBehavior.endProduction(ParagraphNode, inContext) == true)
			{
				activationContext.incrementProductionCount();
			}
		}
		catch(TemplateNodeException e)
		{
			throw e;
		}		
		catch(Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("10_2_1_2_1", "DiagramNotebook", e.getLocalizedMessage());
		}
	}
	
}
