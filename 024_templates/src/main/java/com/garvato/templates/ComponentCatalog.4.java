package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class ComponentCatalog implements ITemplate
{
	/**
	 * Shared by every node instance created here, and the production count accumulates on it
	 * across the whole template run.
	 */
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Comma-separated list node wrapping the names reached from the current element. It uses ", "
	 * as separator and empty start and end separators, so three names yield "A, B, C" and no names
	 * yield no text.
	 */
	private void m3_1_7_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_60 = new NodeInstance ();
  			nodeInstance_60.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
  			nodeInstance_60.setContext (activationContext);
  			nodeInstance_60.setParameter ("text","");
  			nodeInstance_60.setParameter ("startSeparator","");
  			nodeInstance_60.setParameter ("characterStyle","None");
  			nodeInstance_60.setParameter ("separator",", ");
  			nodeInstance_60.setParameter ("endSeparator","");
  			IProductionBehavior productionBehavior_60 = (IProductionBehavior) nodeInstance_60.getNodeType ().getNodeBehavior ();
  			productionBehavior_60.beginProduction (nodeInstance_60,_element, i, total, _context);
  			// Must stay between beginProduction and endProduction. Called after endProduction, the
  			// names would fall outside the list and its separators.
  			m3_1_7_1_1_1(_element, i, total, _context);
			// The production count goes up only when endProduction returns true, so a node that
			// produced nothing leaves the count unchanged. The nested navigation in m3_1_7_1_1_1
			// runs between begin and end, so its output lands inside this comma-separated list.
			if (productionBehavior_60.endProduction (nodeInstance_60, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			// TemplateNodeException is rethrown unchanged so the node id of the deepest failing
			// method survives. Only other exceptions are wrapped below, which keeps ids from being
			// rewrapped at each level.
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			// The first argument is this method's node id and must match the method name suffix so
			// errors can be traced to the template node. Only the localized message is kept; the
			// cause itself goes only to the debug log.
			throw new TemplateNodeException("3_1_7_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from a port through its "Base" relation to namespaces. It emits one accented name
	 * per result, unsorted and in the order navigation returns.
	 */
	private void m3_1_7_1_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_67 = new NodeInstance ();
  			nodeInstance_67.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_67.setContext (activationContext);
			nodeInstance_67.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPort.class);
			nodeInstance_67.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.INameSpace.class);
  			// With sort set to false, results keep the order navigation returns. This matters
  			// because k and total are passed to children that may depend on position, such as
  			// separators.
  			nodeInstance_67.setParameter ("sort",false);
  			nodeInstance_67.setParameter ("outputStereotype","None");
  			nodeInstance_67.setParameter ("relation","Base");
  			// sequenceMode is set to true on every navigation node in this template. Changing it
  			// for one node alone could make it behave differently from its siblings.
  			nodeInstance_67.setParameter ("sequenceMode",true);
  			nodeInstance_67.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_67.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_67, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			// The list is read after filterNodoc, so k and the size passed down describe the
  			// filtered list. Of five results where two are filtered, children see indexes 0 to 2
  			// with total 3. An empty list runs no child at all.
  			for (int k=0; k<navigationResults.size(); k++)
			{
				// Each result is pushed as the innermost iteration context before its child runs
				// and popped right after. A child resolving "$Name" or "$Content" then sees that
				// result, and the next result starts from the outer context again.
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m3_1_7_1_1_1_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_7_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the current element's name with the "Accentuation" character style. It runs once per
	 * navigation result, with i and total taken from the enclosing loop.
	 */
	private void m3_1_7_1_1_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_65 = new NodeInstance ();
  			nodeInstance_65.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  			nodeInstance_65.setContext (activationContext);
  			nodeInstance_65.setParameter ("text","$Name");
  			nodeInstance_65.setParameter ("characterStyle","Accentuation");
  			IProductionBehavior productionBehavior_65 = (IProductionBehavior) nodeInstance_65.getNodeType ().getNodeBehavior ();
  			productionBehavior_65.beginProduction (nodeInstance_65,_element, i, total, _context);
			if (productionBehavior_65.endProduction (nodeInstance_65, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_7_1_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * List item at level 1 headed "Provide Services : ". The nested navigation in m3_1_8_1 runs
	 * before endProduction, so the service names appear inside this item.
	 */
	private void m3_1_8(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_61 = new NodeInstance ();
  			nodeInstance_61.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.ListItemNode.ListItemType");
  			nodeInstance_61.setContext (activationContext);
  			nodeInstance_61.setParameter ("text","Provide Services : ");
  			nodeInstance_61.setParameter ("paragraphStyle","Normal");
  			nodeInstance_61.setParameter ("characterStyle","lev");
  			nodeInstance_61.setParameter ("listLevel",1);
  			IProductionBehavior productionBehavior_61 = (IProductionBehavior) nodeInstance_61.getNodeType ().getNodeBehavior ();
  			productionBehavior_61.beginProduction (nodeInstance_61,_element, i, total, _context);
  			// The order matters: the child must run while the list item is still open, between
  			// begin and end.
  			m3_1_8_1(_element, i, total, _context);
			if (productionBehavior_61.endProduction (nodeInstance_61, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * From a component, collects internal-structure ports stereotyped "ProvidedServiceAccess".
	 * Ports with any other output stereotype are not listed under this item.
	 */
	private void m3_1_8_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_68 = new NodeInstance ();
  			nodeInstance_68.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_68.setContext (activationContext);
			nodeInstance_68.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IComponent.class);
			nodeInstance_68.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IPort.class);
  			nodeInstance_68.setParameter ("sort",false);
  			nodeInstance_68.setParameter ("outputStereotype","ProvidedServiceAccess");
  			nodeInstance_68.setParameter ("relation","InternalStructure");
  			nodeInstance_68.setParameter ("sequenceMode",true);
  			nodeInstance_68.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_68.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_68, _element, i, total, _context);
  			filterNodoc(navigationResults);

  			for (int k=0; k<navigationResults.size(); k++)
			{
				// This push and pop must stay paired in each iteration. Otherwise later iterations
				// and sibling nodes would resolve against a stale element.
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m3_1_8_1_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Same comma-separated list layout as m3_1_7_1_1, here applied to each provided-service port.
	 */
	private void m3_1_8_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_63 = new NodeInstance ();
  			nodeInstance_63.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
  			nodeInstance_63.setContext (activationContext);
  			nodeInstance_63.setParameter ("text","");
  			nodeInstance_63.setParameter ("startSeparator","");
  			nodeInstance_63.setParameter ("characterStyle","None");
  			nodeInstance_63.setParameter ("separator",", ");
  			nodeInstance_63.setParameter ("endSeparator","");
  			IProductionBehavior productionBehavior_63 = (IProductionBehavior) nodeInstance_63.getNodeType ().getNodeBehavior ();
  			productionBehavior_63.beginProduction (nodeInstance_63,_element, i, total, _context);
  			m3_1_8_1_1_1(_element, i, total, _context);
			if (productionBehavior_63.endProduction (nodeInstance_63, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Port-to-namespace navigation through "Base". It mirrors m3_1_7_1_1_1 and sits under the
	 * provided-services branch.
	 */
	private void m3_1_8_1_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_66 = new NodeInstance ();
  			nodeInstance_66.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_66.setContext (activationContext);
			nodeInstance_66.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPort.class);
			nodeInstance_66.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.INameSpace.class);
  			nodeInstance_66.setParameter ("sort",false);
  			nodeInstance_66.setParameter ("outputStereotype","None");
  			nodeInstance_66.setParameter ("relation","Base");
  			nodeInstance_66.setParameter ("sequenceMode",true);
  			nodeInstance_66.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_66.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_66, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m3_1_8_1_1_1_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Accented name of each namespace reached from a provided-service port.
	 */
	private void m3_1_8_1_1_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_64 = new NodeInstance ();
  			nodeInstance_64.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
  			nodeInstance_64.setContext (activationContext);
  			nodeInstance_64.setParameter ("text","$Name");
  			nodeInstance_64.setParameter ("characterStyle","Accentuation");
  			IProductionBehavior productionBehavior_64 = (IProductionBehavior) nodeInstance_64.getNodeType ().getNodeBehavior ();
  			productionBehavior_64.beginProduction (nodeInstance_64,_element, i, total, _context);
			if (productionBehavior_64.endProduction (nodeInstance_64, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("3_1_8_1_1_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Runs three diagram sections in a fixed order. This order sets their order in the document. A
	 * failure in one stops the later ones, because the exception propagates.
	 */
	private void m4(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			m4_1(_element, i, total, _context);
  			m4_2(_element, i, total, _context);
  			m4_3(_element, i, total, _context);
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Diagrams owned through "product" with the stereotype "TogafApplicationCommunicationDiagram".
	 * Each one gets its picture followed by its description notes.
	 */
	private void m4_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_17 = new NodeInstance ();
  			nodeInstance_17.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_17.setContext (activationContext);
			nodeInstance_17.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_17.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
  			nodeInstance_17.setParameter ("sort",false);
  			nodeInstance_17.setParameter ("outputStereotype","TogafApplicationCommunicationDiagram");
  			nodeInstance_17.setParameter ("relation","product");
  			nodeInstance_17.setParameter ("sequenceMode",true);
  			nodeInstance_17.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_17.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_17, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			// The diagram must be emitted before its notes. Swapping the two calls would put
	  			// the description above the picture.
	  			m4_1_1(navigationResults.get(k), k, navigationResults.size(), _context);
	  			m4_1_2(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Inserts the diagram with its own name as caption, in the "Texte" paragraph style.
	 */
	private void m4_1_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_31 = new NodeInstance ();
  			nodeInstance_31.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
  			nodeInstance_31.setContext (activationContext);
  			nodeInstance_31.setParameter ("paragraphStyle","Texte");
  			nodeInstance_31.setParameter ("caption","$Name");
  			IProductionBehavior productionBehavior_31 = (IProductionBehavior) nodeInstance_31.getNodeType ().getNodeBehavior ();
  			productionBehavior_31.beginProduction (nodeInstance_31,_element, i, total, _context);
			if (productionBehavior_31.endProduction (nodeInstance_31, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Collects notes named "description" on the current diagram. Several such notes give several
	 * paragraphs, unsorted.
	 */
	private void m4_1_2(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_18 = new NodeInstance ();
  			nodeInstance_18.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
  			nodeInstance_18.setContext (activationContext);
			nodeInstance_18.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_18.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
  			nodeInstance_18.setParameter ("noteName","description");
  			nodeInstance_18.setParameter ("sort",false);
  			nodeInstance_18.setParameter ("sequenceMode",true);
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_18.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_18, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m4_1_2_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1_2","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * removeEmptyParagraph is false, so a note with empty content still produces an empty
	 * paragraph. That keeps the count of paragraphs equal to the count of notes.
	 */
	private void m4_1_2_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_32 = new NodeInstance ();
  			nodeInstance_32.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  			nodeInstance_32.setContext (activationContext);
  			nodeInstance_32.setParameter ("text","$Content");
  			nodeInstance_32.setParameter ("paragraphStyle","Texte");
  			nodeInstance_32.setParameter ("characterStyle","Policepardfaut");
  			// Setting this to true would drop empty notes from the output and could change whether
  			// endProduction reports a production.
  			nodeInstance_32.setParameter ("removeEmptyParagraph",false);
  			IProductionBehavior productionBehavior_32 = (IProductionBehavior) nodeInstance_32.getNodeType ().getNodeBehavior ();
  			productionBehavior_32.beginProduction (nodeInstance_32,_element, i, total, _context);
			if (productionBehavior_32.endProduction (nodeInstance_32, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_1_2_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Same pattern as m4_1, for "TogafSolutionConceptDiagram" diagrams.
	 */
	private void m4_2(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_21 = new NodeInstance ();
  			nodeInstance_21.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_21.setContext (activationContext);
			nodeInstance_21.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_21.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
  			nodeInstance_21.setParameter ("sort",false);
  			nodeInstance_21.setParameter ("outputStereotype","TogafSolutionConceptDiagram");
  			nodeInstance_21.setParameter ("relation","product");
  			nodeInstance_21.setParameter ("sequenceMode",true);
  			nodeInstance_21.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_21.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_21, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			// The picture comes first, then its notes, the same order as in m4_1.
	  			m4_2_1(navigationResults.get(k), k, navigationResults.size(), _context);
	  			m4_2_2(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_2","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Solution concept diagram, captioned with its name.
	 */
	private void m4_2_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_34 = new NodeInstance ();
  			nodeInstance_34.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
  			nodeInstance_34.setContext (activationContext);
  			nodeInstance_34.setParameter ("paragraphStyle","Texte");
  			nodeInstance_34.setParameter ("caption","$Name");
  			IProductionBehavior productionBehavior_34 = (IProductionBehavior) nodeInstance_34.getNodeType ().getNodeBehavior ();
  			productionBehavior_34.beginProduction (nodeInstance_34,_element, i, total, _context);
			if (productionBehavior_34.endProduction (nodeInstance_34, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_2_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Description notes of the current solution concept diagram.
	 */
	private void m4_2_2(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_22 = new NodeInstance ();
  			nodeInstance_22.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
  			nodeInstance_22.setContext (activationContext);
			nodeInstance_22.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_22.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
  			nodeInstance_22.setParameter ("noteName","description");
  			nodeInstance_22.setParameter ("sort",false);
  			nodeInstance_22.setParameter ("sequenceMode",true);
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_22.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_22, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m4_2_2_1(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_2_2","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * One "Texte" paragraph per description note. Empty notes are kept.
	 */
	private void m4_2_2_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_35 = new NodeInstance ();
  			nodeInstance_35.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
  			nodeInstance_35.setContext (activationContext);
  			nodeInstance_35.setParameter ("text","$Content");
  			nodeInstance_35.setParameter ("paragraphStyle","Texte");
  			nodeInstance_35.setParameter ("characterStyle","Policepardfaut");
  			nodeInstance_35.setParameter ("removeEmptyParagraph",false);
  			IProductionBehavior productionBehavior_35 = (IProductionBehavior) nodeInstance_35.getNodeType ().getNodeBehavior ();
  			productionBehavior_35.beginProduction (nodeInstance_35,_element, i, total, _context);
			if (productionBehavior_35.endProduction (nodeInstance_35, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_2_2_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Same pattern as m4_1, for "TogafBusinessFootPrintDiagram" diagrams. Each diagram goes
	 * through m4_3_1 and then m4_3_2.
	 */
	private void m4_3(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_19 = new NodeInstance ();
  			nodeInstance_19.setNodeTypeClass ("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
  			nodeInstance_19.setContext (activationContext);
			nodeInstance_19.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
			nodeInstance_19.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IStaticDiagram.class);
  			nodeInstance_19.setParameter ("sort",false);
  			nodeInstance_19.setParameter ("outputStereotype","TogafBusinessFootPrintDiagram");
  			nodeInstance_19.setParameter ("relation","product");
  			nodeInstance_19.setParameter ("sequenceMode",true);
  			nodeInstance_19.setParameter ("inputStereotype","None");
  			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance_19.getNodeType ().getNodeBehavior ();
  			AbstractList<IElement> navigationResults = navigationBehavior.navigate (nodeInstance_19, _element, i, total, _context);
  			filterNodoc(navigationResults);
  			for (int k=0; k<navigationResults.size(); k++)
			{
				// Both children share this pushed context, so m4_3_2 sees the same diagram that
				// m4_3_1 just drew.
				_context.addContext(new IterationContext(navigationResults.get(k)));
	  			m4_3_1(navigationResults.get(k), k, navigationResults.size(), _context);
	  			m4_3_2(navigationResults.get(k), k, navigationResults.size(), _context);
				_context.removeContext();
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_3","ComponentCatalog",e.getLocalizedMessage());
		}
	}

	/**
	 * Business footprint diagram, captioned with its name in the "Texte" style.
	 */
	private void m4_3_1(IElement _element, int i, int total, IterationContext _context) throws TemplateNodeException
	{
		try
		{
  			NodeInstance nodeInstance_37 = new NodeInstance ();
  			nodeInstance_37.setNodeTypeClass ("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
  			nodeInstance_37.setContext (activationContext);
  			nodeInstance_37.setParameter ("paragraphStyle","Texte");
  			nodeInstance_37.setParameter ("caption","$Name");
  			IProductionBehavior productionBehavior_37 = (IProductionBehavior) nodeInstance_37.getNodeType ().getNodeBehavior ();
  			productionBehavior_37.beginProduction (nodeInstance_37,_element, i, total, _context);
			if (productionBehavior_37.endProduction (nodeInstance_37, _context)) activationContext.incrementProductionCount ();
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("4_3_1","ComponentCatalog",e.getLocalizedMessage());
		}
	}

}
