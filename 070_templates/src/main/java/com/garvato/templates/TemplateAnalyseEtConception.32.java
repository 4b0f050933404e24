package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;

import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Builds document content one node at a time. Each mX method configures one publisher node, runs
 * its behavior against the current model element, and calls its child nodes in template order. All
 * nodes share the one logger and activation context held in the final fields, so the production
 * count they feed covers the whole template run.
 */
public class TemplateAnalyseEtConception implements ITemplate
{

	// Document logger
	private final DocumentPublisherLogService logger;
	// Document activationContext
	private final ActivationContext activationContext;

	/**
	 * Table cell at column 1 with empty text of its own; all its content comes from the three
	 * children. columnIndex is a plain 1, so this is a single cell, not a span. The start element
	 * goes unchanged to all three children, and the first two navigate from AssociationEnd, so the
	 * element is expected to be an association end.
	 */
	private void m8_1_10_1_2(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 8_1_10_1_2 (com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType)
			// Instanciate node
			NodeInstance tableCell = new NodeInstance();
			// Set the node type
			tableCell.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			// Set the activation context
			tableCell.setContext(activationContext);
			// Parameter 1/6 : insertionEnabled
			tableCell.setParameter("insertionEnabled", false);
			// Parameter 2/6 : alignment (Select the alignment of the cell.)
			tableCell.setParameter("alignment", "BOTH");
			// Parameter 3/6 : text (Select the text to produce.)
			tableCell.setParameter("text", "");
			// Parameter 4/6 : paragraphStyle (Select the paragraph style to use when producing the text in this cell.)
			tableCell.setParameter("paragraphStyle", "Normal");
			// Parameter 5/6 : characterStyle (Select the character style to use when producing the text in this cell.)
			tableCell.setParameter("characterStyle", "None");
			// Parameter 6/6 : columnIndex (Select the column index to insert the cell to (multiple cell merge can be expressed using the ':' separator, for example '1:3' will insert one cell that span over 3 columns.)
			tableCell.setParameter("columnIndex", 1);
			// Read the node behavior
			IProductionBehavior tableCell_behaviour = (IProductionBehavior)tableCell.getNodeType().getNodeBehavior();
			// Opens the cell before any child produces. Children called ahead of this line would
			// write their output outside the cell.
			tableCell_behaviour.beginProduction(tableCell, startElement, count, size, iCt);
			// The order of these three calls fixes the order of text inside the cell. First come
			// the descriptions of the owning association, then those of the qualifier attributes,
			// then the end's own description.
			m8_1_10_1_2_1(startElement, count, size, iCt);
			m8_1_10_1_2_2(startElement, count, size, iCt);
			m8_1_10_1_2_3(startElement, count, size, iCt);
			// The production count rises only when the behavior reports that this node produced
			// something. A node that ends without output leaves the count unchanged.
			if(tableCell_behaviour.endProduction(tableCell, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			// Reached only for exceptions that are not TemplateNodeException, including a
			// ClassCastException from the behavior cast. The error is logged here because the new
			// exception carries only the localized message, which may be null, and not the cause.
			// A TemplateNodeException from a child skips this block and passes up unchanged, so
			// the node id that reaches the caller is the deepest node where the failure arose.
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_2","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Navigates from the association end to its association and emits that association's
	 * "description" notes. With sort false, elements keep the order the navigation returns them
	 * in.
	 */
	private void m8_1_10_1_2_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 8_1_10_1_2_1 (com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType)
			// Instanciate node
			NodeInstance node8_1_10_1_2_1 = new NodeInstance();
			// Set the node type
			node8_1_10_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			// Set the activation context
			node8_1_10_1_2_1.setContext(activationContext);
			// Parameter 1/7 : inputMetaclass (Select the input metaclasses)
			node8_1_10_1_2_1.setInputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
			// Parameter 2/7 : outputMetaclass (Select the output metaclasses)
			node8_1_10_1_2_1.setOutputMetaclass(org.modelio.metamodel.uml.statik.Association.class);
			// Parameter 3/7 : sort (Choose if output elements should be sorted.)
			node8_1_10_1_2_1.setParameter("sort", false);
			// Parameter 4/7 : outputStereotype (Select the output stereotypes)
			node8_1_10_1_2_1.setParameter("outputStereotype", "None");
			// Parameter 5/7 : relation (Select the relation that exists between input and output metaclasses.)
			node8_1_10_1_2_1.setParameter("relation", "Association");
			// Parameter 6/7 : sequenceMode
			node8_1_10_1_2_1.setParameter("sequenceMode", true);
			// Parameter 7/7 : inputStereotype (Select the input stereotypes)
			node8_1_10_1_2_1.setParameter("inputStereotype", "None");
			// Read the node behavior
			INavigationBehavior navBehaviour = (INavigationBehavior)node8_1_10_1_2_1.getNodeType().getNodeBehavior();
			// Execute the node navigation
			java.util.List nav = navBehaviour.navigate(node8_1_10_1_2_1, startElement, count, size, iCt);
			// The list is filtered in place before the loop, so every index and size passed to the
			// children refers to the filtered list, not the raw navigation result.
			filterNodoc(nav);
			// Iterate on each element
			for(int i = 0; i< nav.size() ; i++)
			{
				// Each element gets its own iteration context for the length of its child call.
				// addContext and removeContext stay paired within one pass, so the next element
				// never sees this one's context. The index is zero-based and the size is the
				// filtered list's size: three associations give the child (0,3), (1,3) and (2,3).
				// An empty list runs no child at all.
				iCt.addContext(new IterationContext((MObject)nav.get(i)) );
				// For each of 8_1_10_1_2_1 children : 8_1_10_1_2_1_1
				m8_1_10_1_2_1_1((MObject)nav.get(i),i, nav.size(), iCt);
				// End of iteration
				iCt.removeContext();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_2_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Reads the notes named "description" on the element supplied by the parent loop. Its input
	 * metaclass is ModelElement, so the same setup works under association, qualifier and end
	 * alike.
	 */
	private void m8_1_10_1_2_1_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 8_1_10_1_2_1_1 (com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType)
			// Instanciate node
			NodeInstance node8_1_10_1_2_1_1 = new NodeInstance();
			// Set the node type
			node8_1_10_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			// Set the activation context
			node8_1_10_1_2_1_1.setContext(activationContext);
			// Parameter 1/5 : inputMetaclass (Select the input metaclasses)
			node8_1_10_1_2_1_1.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			// Parameter 2/5 : outputMetaclass (Select the output metaclasses)
			node8_1_10_1_2_1_1.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			// Parameter 3/5 : noteName (Select the name of notes to produce.)
			node8_1_10_1_2_1_1.setParameter("noteName", "description");
			// Parameter 4/5 : sort (Choose if output elements should be sorted.)
			node8_1_10_1_2_1_1.setParameter("sort", false);
			// Parameter 5/5 : sequenceMode
			node8_1_10_1_2_1_1.setParameter("sequenceMode", true);
			// Read the node behavior
			INavigationBehavior navBehaviour = (INavigationBehavior)node8_1_10_1_2_1_1.getNodeType().getNodeBehavior();
			// Execute the node navigation
			java.util.List nav = navBehaviour.navigate(node8_1_10_1_2_1_1, startElement, count, size, iCt);
			filterNodoc(nav);
			// Iterate on each element
			for(int i = 0; i< nav.size() ; i++)
			{
				iCt.addContext(new IterationContext((MObject)nav.get(i)) );
				// For each of 8_1_10_1_2_1_1 children : 8_1_10_1_2_1_1_1
				m8_1_10_1_2_1_1_1((MObject)nav.get(i),i, nav.size(), iCt);
				// End of iteration
				iCt.removeContext();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_2_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * One paragraph per note, using the note's "$Content". removeEmptyParagraph is false, so a
	 * note with empty content still yields an empty paragraph.
	 */
	private void m8_1_10_1_2_1_1_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 8_1_10_1_2_1_1_1 (com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType)
			// Instanciate node
			NodeInstance node8_1_10_1_2_1_1_1 = new NodeInstance();
			// Set the node type
			node8_1_10_1_2_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			// Set the activation context
			node8_1_10_1_2_1_1_1.setContext(activationContext);
			// Parameter 1/4 : text (The text to produce.)
			node8_1_10_1_2_1_1_1.setParameter("text", "$Content");
			// Parameter 2/4 : paragraphStyle (The paragraph style to use when producing.)
			node8_1_10_1_2_1_1_1.setParameter("paragraphStyle", "Normal");
			// Parameter 3/4 : characterStyle (The character style to use when producing this node.)
			node8_1_10_1_2_1_1_1.setParameter("characterStyle", "None");
			// Parameter 4/4 : removeEmptyParagraph (Choose if the node should be removed in case of empty text.)
			node8_1_10_1_2_1_1_1.setParameter("removeEmptyParagraph", false);
			// Read the node behavior
			IProductionBehavior node8_1_10_1_2_1_1_1_behaviour = (IProductionBehavior)node8_1_10_1_2_1_1_1.getNodeType().getNodeBehavior();
			// A production node with no children, so beginProduction and endProduction run back to
			// back.
			node8_1_10_1_2_1_1_1_behaviour.beginProduction(node8_1_10_1_2_1_1_1, startElement, count, size, iCt);
			if(node8_1_10_1_2_1_1_1_behaviour.endProduction(node8_1_10_1_2_1_1_1, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_2_1_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Same setup as 8_1_10_1_2_1, except that it follows the "Qualifier" relation to Attribute,
	 * reaching the qualifiers of the association end.
	 */
	private void m8_1_10_1_2_2(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 8_1_10_1_2_2 (com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType)
			// Instanciate node
			NodeInstance node8_1_10_1_2_2 = new NodeInstance();
			// Set the node type
			node8_1_10_1_2_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			// Set the activation context
			node8_1_10_1_2_2.setContext(activationContext);
			// Parameter 1/7 : inputMetaclass (Select the input metaclasses)
			node8_1_10_1_2_2.setInputMetaclass(org.modelio.metamodel.uml.statik.AssociationEnd.class);
			// Parameter 2/7 : outputMetaclass (Select the output metaclasses)
			node8_1_10_1_2_2.setOutputMetaclass(org.modelio.metamodel.uml.statik.Attribute.class);
			// Parameter 3/7 : sort (Choose if output elements should be sorted.)
			node8_1_10_1_2_2.setParameter("sort", false);
			// Parameter 4/7 : outputStereotype (Select the output stereotypes)
			node8_1_10_1_2_2.setParameter("outputStereotype", "None");
			// Parameter 5/7 : relation (Select the relation that exists between input and output metaclasses.)
			node8_1_10_1_2_2.setParameter("relation", "Qualifier");
			// Parameter 6/7 : sequenceMode
			node8_1_10_1_2_2.setParameter("sequenceMode", true);
			// Parameter 7/7 : inputStereotype (Select the input stereotypes)
			node8_1_10_1_2_2.setParameter("inputStereotype", "None");
			// Read the node behavior
			INavigationBehavior navBehaviour = (INavigationBehavior)node8_1_10_1_2_2.getNodeType().getNodeBehavior();
			// Execute the node navigation
			java.util.List nav = navBehaviour.navigate(node8_1_10_1_2_2, startElement, count, size, iCt);
			filterNodoc(nav);
			// Iterate on each element
			for(int i = 0; i< nav.size() ; i++)
			{
				iCt.addContext(new IterationContext((MObject)nav.get(i)) );
				// For each of 8_1_10_1_2_2 children : 8_1_10_1_2_2_1
				m8_1_10_1_2_2_1((MObject)nav.get(i),i, nav.size(), iCt);
				// End of iteration
				iCt.removeContext();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_2_2","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Description notes of each qualifier attribute, set up exactly like 8_1_10_1_2_1_1.
	 */
	private void m8_1_10_1_2_2_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 8_1_10_1_2_2_1 (com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType)
			// Instanciate node
			NodeInstance node8_1_10_1_2_2_1 = new NodeInstance();
			// Set the node type
			node8_1_10_1_2_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			// Set the activation context
			node8_1_10_1_2_2_1.setContext(activationContext);
			// Parameter 1/5 : inputMetaclass (Select the input metaclasses)
			node8_1_10_1_2_2_1.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			// Parameter 2/5 : outputMetaclass (Select the output metaclasses)
			node8_1_10_1_2_2_1.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			// Parameter 3/5 : noteName (Select the name of notes to produce.)
			node8_1_10_1_2_2_1.setParameter("noteName", "description");
			// Parameter 4/5 : sort (Choose if output elements should be sorted.)
			node8_1_10_1_2_2_1.setParameter("sort", false);
			// Parameter 5/5 : sequenceMode
			node8_1_10_1_2_2_1.setParameter("sequenceMode", true);
			// Read the node behavior
			INavigationBehavior navBehaviour = (INavigationBehavior)node8_1_10_1_2_2_1.getNodeType().getNodeBehavior();
			// Execute the node navigation
			java.util.List nav = navBehaviour.navigate(node8_1_10_1_2_2_1, startElement, count, size, iCt);
			filterNodoc(nav);
			// Iterate on each element
			for(int i = 0; i< nav.size() ; i++)
			{
				iCt.addContext(new IterationContext((MObject)nav.get(i)) );
				// For each of 8_1_10_1_2_2_1 children : 8_1_10_1_2_2_1_1
				m8_1_10_1_2_2_1_1((MObject)nav.get(i),i, nav.size(), iCt);
				// End of iteration
				iCt.removeContext();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_2_2_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * One paragraph per qualifier note. Empty content still yields a paragraph because
	 * removeEmptyParagraph is false.
	 */
	private void m8_1_10_1_2_2_1_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 8_1_10_1_2_2_1_1 (com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType)
			// Instanciate node
			NodeInstance node8_1_10_1_2_2_1_1 = new NodeInstance();
			// Set the node type
			node8_1_10_1_2_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			// Set the activation context
			node8_1_10_1_2_2_1_1.setContext(activationContext);
			// Parameter 1/4 : text (The text to produce.)
			node8_1_10_1_2_2_1_1.setParameter("text", "$Content");
			// Parameter 2/4 : paragraphStyle (The paragraph style to use when producing.)
			node8_1_10_1_2_2_1_1.setParameter("paragraphStyle", "Normal");
			// Parameter 3/4 : characterStyle (The character style to use when producing this node.)
			node8_1_10_1_2_2_1_1.setParameter("characterStyle", "None");
			// Parameter 4/4 : removeEmptyParagraph (Choose if the node should be removed in case of empty text.)
			node8_1_10_1_2_2_1_1.setParameter("removeEmptyParagraph", false);
			// Read the node behavior
			IProductionBehavior node8_1_10_1_2_2_1_1_behaviour = (IProductionBehavior)node8_1_10_1_2_2_1_1.getNodeType().getNodeBehavior();
			node8_1_10_1_2_2_1_1_behaviour.beginProduction(node8_1_10_1_2_2_1_1, startElement, count, size, iCt);
			if(node8_1_10_1_2_2_1_1_behaviour.endProduction(node8_1_10_1_2_2_1_1, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_2_2_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * No navigation loop sits above this node, so the notes are read from the association end
	 * passed in as startElement, along with the caller's own count and size.
	 */
	private void m8_1_10_1_2_3(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 8_1_10_1_2_3 (com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType)
			// Instanciate node
			NodeInstance node8_1_10_1_2_3 = new NodeInstance();
			// Set the node type
			node8_1_10_1_2_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			// Set the activation context
			node8_1_10_1_2_3.setContext(activationContext);
			// Parameter 1/5 : inputMetaclass (Select the input metaclasses)
			node8_1_10_1_2_3.setInputMetaclass(org.modelio.metamodel.uml.infrastructure.ModelElement.class);
			// Parameter 2/5 : outputMetaclass (Select the output metaclasses)
			node8_1_10_1_2_3.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Note.class);
			// Parameter 3/5 : noteName (Select the name of notes to produce.)
			node8_1_10_1_2_3.setParameter("noteName", "description");
			// Parameter 4/5 : sort (Choose if output elements should be sorted.)
			node8_1_10_1_2_3.setParameter("sort", false);
			// Parameter 5/5 : sequenceMode
			node8_1_10_1_2_3.setParameter("sequenceMode", true);
			// Read the node behavior
			INavigationBehavior navBehaviour = (INavigationBehavior)node8_1_10_1_2_3.getNodeType().getNodeBehavior();
			// Execute the node navigation
			java.util.List nav = navBehaviour.navigate(node8_1_10_1_2_3, startElement, count, size, iCt);
			filterNodoc(nav);
			// Iterate on each element
			for(int i = 0; i< nav.size() ; i++)
			{
				iCt.addContext(new IterationContext((MObject)nav.get(i)) );
				// For each of 8_1_10_1_2_3 children : 8_1_10_1_2_3_1
				m8_1_10_1_2_3_1((MObject)nav.get(i),i, nav.size(), iCt);
				// End of iteration
				iCt.removeContext();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_2_3","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	private void m8_1_10_1_2_3_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 8_1_10_1_2_3_1 (com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType)
			// Instanciate node
			NodeInstance node8_1_10_1_2_3_1 = new NodeInstance();
			// Set the node type
			node8_1_10_1_2_3_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			// Set the activation context
			node8_1_10_1_2_3_1.setContext(activationContext);
			// Parameter 1/4 : text (The text to produce.)
			node8_1_10_1_2_3_1.setParameter("text", "$Content");
			// Parameter 2/4 : paragraphStyle (The paragraph style to use when producing.)
			node8_1_10_1_2_3_1.setParameter("paragraphStyle", "Normal");
			// Parameter 3/4 : characterStyle (The character style to use when producing this node.)
			node8_1_10_1_2_3_1.setParameter("characterStyle", "None");
			// Parameter 4/4 : removeEmptyParagraph (Choose if the node should be removed in case of empty text.)
			node8_1_10_1_2_3_1.setParameter("removeEmptyParagraph", false);
			// Read the node behavior
			IProductionBehavior node8_1_10_1_2_3_1_behaviour = (IProductionBehavior)node8_1_10_1_2_3_1.getNodeType().getNodeBehavior();
			node8_1_10_1_2_3_1_behaviour.beginProduction(node8_1_10_1_2_3_1, startElement, count, size, iCt);
			if(node8_1_10_1_2_3_1_behaviour.endProduction(node8_1_10_1_2_3_1, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("8_1_10_1_2_3_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Only runs 9_1. A failure that is not already a TemplateNodeException is reported under id
	 * "9".
	 */
	private void m9(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			m9_1(startElement, count, size, iCt);
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("9","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Section titled Collaboration "$Name", bookmarked and numbered, in style "Titre n+1".
	 * removeEmptySection true lets the section be dropped when its text yields nothing. Every
	 * child below receives the section's own start element, count and size rather than an iterated
	 * element. The two navigations among them take Collaboration as input, so startElement is
	 * expected to be a collaboration.
	 */
	private void m9_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 9_1 (com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType)
			// Instanciate node
			NodeInstance node9_1 = new NodeInstance();
			// Set the node type
			node9_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
			// Set the activation context
			node9_1.setContext(activationContext);
			// Parameter 1/8 : bookmark (Activate a bookmark on the produced text.)
			node9_1.setBookmark(true);
			// Parameter 2/8 : startOnNewPage (Check to start the section on a new page.)
			node9_1.setParameter("startOnNewPage", false);
			// Parameter 3/8 : text (The text to use to create the section.)
			node9_1.setParameter("text", "Collaboration \"$Name\"");
			// Parameter 4/8 : removeEmptySection (Check to remove the section when no text is provided.)
			node9_1.setParameter("removeEmptySection", true);
			// Parameter 5/8 : sectionStyle (The style to use when producing this node.)
			node9_1.setParameter("sectionStyle", "Titre n+1");
			// Parameter 6/8 : numbering (Select if the section should be numbered.)
			node9_1.setParameter("numbering", true);
			// Parameter 7/8 : showIcon (Select if the section should show the element's icon.)
			node9_1.setParameter("showIcon", false);
			// Parameter 8/8 : alternativeText (The text to show in the Modelio document when no text is provided.)
			node9_1.setParameter("alternativeText", "");
			// Read the node behavior
			IProductionBehavior node9_1_behaviour = (IProductionBehavior)node9_1.getNodeType().getNodeBehavior();
			// Opens the section. The nine child calls that follow must stay between this line and
			// endProduction for their output to fall inside the section, and their order is the
			// order of the section's content.
			node9_1_behaviour.beginProduction(node9_1, startElement, count, size, iCt);
			// For each of 9_1 children : 9_1_1
			m11(startElement, count, size, iCt);
			// For each of 9_1 children : 9_1_2
			m9_1_2(startElement, count, size, iCt);
			// For each of 9_1 children : 9_1_3
			m19(startElement, count, size, iCt);
			// For each of 9_1 children : 9_1_4
			m9_1_4(startElement, count, size, iCt);
			// For each of 9_1 children : 9_1_5
			m20(startElement, count, size, iCt);
			// For each of 9_1 children : 9_1_6
			m9_1_6(startElement, count, size, iCt);
			// For each of 9_1 children : 9_1_7
			m18(startElement, count, size, iCt);
			// For each of 9_1 children : 9_1_8
			m17(startElement, count, size, iCt);
			// For each of 9_1 children : 9_1_9
			m15(startElement, count, size, iCt);
			// Counted only when the section actually produced output, which with
			// removeEmptySection true need not happen.
			if(node9_1_behaviour.endProduction(node9_1, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("9_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Container paragraph with empty text. Its only content is the stereotype list below, and
	 * removeEmptyParagraph true drops the paragraph when that list yields nothing.
	 */
	private void m9_1_2(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 9_1_2 (com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType)
			// Instanciate node
			NodeInstance node9_1_2 = new NodeInstance();
			// Set the node type
			node9_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			// Set the activation context
			node9_1_2.setContext(activationContext);
			// Parameter 1/4 : text (The text to produce.)
			node9_1_2.setParameter("text", "");
			// Parameter 2/4 : paragraphStyle (The paragraph style to use when producing.)
			node9_1_2.setParameter("paragraphStyle", "Texte");
			// Parameter 3/4 : characterStyle (The character style to use when producing this node.)
			node9_1_2.setParameter("characterStyle", "Policepardfaut");
			// Parameter 4/4 : removeEmptyParagraph (Choose if the node should be removed in case of empty text.)
			node9_1_2.setParameter("removeEmptyParagraph", true);
			// Read the node behavior
			IProductionBehavior node9_1_2_behaviour = (IProductionBehavior)node9_1_2.getNodeType().getNodeBehavior();
			node9_1_2_behaviour.beginProduction(node9_1_2, startElement, count, size, iCt);
			// For each of 9_1_2 children : 9_1_2_1
			m9_1_2_1(startElement, count, size, iCt);
			if(node9_1_2_behaviour.endProduction(node9_1_2, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("9_1_2","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Follows the "Extension" relation from the collaboration to its stereotypes. Each stereotype
	 * gets its own list-node call, with its index and the filtered list size.
	 */
	private void m9_1_2_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 9_1_2_1 (com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType)
			// Instanciate node
			NodeInstance node9_1_2_1 = new NodeInstance();
			// Set the node type
			node9_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			// Set the activation context
			node9_1_2_1.setContext(activationContext);
			// Parameter 1/7 : inputMetaclass (Select the input metaclasses)
			node9_1_2_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Collaboration.class);
			// Parameter 2/7 : outputMetaclass (Select the output metaclasses)
			node9_1_2_1.setOutputMetaclass(org.modelio.metamodel.uml.infrastructure.Stereotype.class);
			// Parameter 3/7 : sort (Choose if output elements should be sorted.)
			node9_1_2_1.setParameter("sort", false);
			// Parameter 4/7 : outputStereotype (Select the output stereotypes)
			node9_1_2_1.setParameter("outputStereotype", "None");
			// Parameter 5/7 : relation (Select the relation that exists between input and output metaclasses.)
			node9_1_2_1.setParameter("relation", "Extension");
			// Parameter 6/7 : sequenceMode
			node9_1_2_1.setParameter("sequenceMode", true);
			// Parameter 7/7 : inputStereotype (Select the input stereotypes)
			node9_1_2_1.setParameter("inputStereotype", "None");
			// Read the node behavior
			INavigationBehavior navBehaviour = (INavigationBehavior)node9_1_2_1.getNodeType().getNodeBehavior();
			// Execute the node navigation
			java.util.List nav = navBehaviour.navigate(node9_1_2_1, startElement, count, size, iCt);
			filterNodoc(nav);
			// Iterate on each element
			for(int i = 0; i< nav.size() ; i++)
			{
				iCt.addContext(new IterationContext((MObject)nav.get(i)) );
				// For each of 9_1_2_1 children : 9_1_2_1_1
				m9_1_2_1_1((MObject)nav.get(i),i, nav.size(), iCt);
				// End of iteration
				iCt.removeContext();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("9_1_2_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Comma-separated list node. Its "text" parameter is empty, and the label "Stéréotypes: " is
	 * carried by startSeparator, which per its description is added only when the list is not
	 * empty. The item separator is a bare comma with no following space.
	 */
	private void m9_1_2_1_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 9_1_2_1_1 (com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType)
			// Instanciate node
			NodeInstance node9_1_2_1_1 = new NodeInstance();
			// Set the node type
			node9_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			// Set the activation context
			node9_1_2_1_1.setContext(activationContext);
			// Parameter 1/5 : text (The text to insert before the list (if the list is not empty).)
			node9_1_2_1_1.setParameter("text", "");
			// Parameter 2/5 : startSeparator (The separator to add before the list (if the list is not empty)^ (obsolete - use the text parameter instead of).)
			node9_1_2_1_1.setParameter("startSeparator", "Stéréotypes: ");
			// Parameter 3/5 : characterStyle (The style to use for the generated text.)
			node9_1_2_1_1.setParameter("characterStyle", "Policepardfaut");
			// Parameter 4/5 : separator (The separator to add between list items.)
			node9_1_2_1_1.setParameter("separator", ",");
			// Parameter 5/5 : endSeparator (The text to add after the list (if the list is not empty)).)
			node9_1_2_1_1.setParameter("endSeparator", "");
			// Read the node behavior
			IProductionBehavior node9_1_2_1_1_behaviour = (IProductionBehavior)node9_1_2_1_1.getNodeType().getNodeBehavior();
			// The character node runs between begin and end, so the stereotype name is written
			// inside the list node's output.
			node9_1_2_1_1_behaviour.beginProduction(node9_1_2_1_1, startElement, count, size, iCt);
			// For each of 9_1_2_1_1 children : 9_1_2_1_1_1
			m9_1_2_1_1_1(startElement, count, size, iCt);
			if(node9_1_2_1_1_behaviour.endProduction(node9_1_2_1_1, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("9_1_2_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Writes $Name in character style None for the element reached by the parent navigation, a
	 * stereotype here.
	 */
	private void m9_1_2_1_1_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 9_1_2_1_1_1 (com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType)
			// Instanciate node
			NodeInstance node9_1_2_1_1_1 = new NodeInstance();
			// Set the node type
			node9_1_2_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
			// Set the activation context
			node9_1_2_1_1_1.setContext(activationContext);
			// Parameter 1/2 : text (The text to produce.)
			node9_1_2_1_1_1.setParameter("text", "$Name");
			// Parameter 2/2 : characterStyle (The character style to use when producing this node.)
			node9_1_2_1_1_1.setParameter("characterStyle", "None");
			// Read the node behavior
			IProductionBehavior node9_1_2_1_1_1_behaviour = (IProductionBehavior)node9_1_2_1_1_1.getNodeType().getNodeBehavior();
			node9_1_2_1_1_1_behaviour.beginProduction(node9_1_2_1_1_1, startElement, count, size, iCt);
			if(node9_1_2_1_1_1_behaviour.endProduction(node9_1_2_1_1_1, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("9_1_2_1_1_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Paragraph with empty text and removeEmptyParagraph false. Nothing fills it, yet it is always
	 * kept, so dropping this call removes one paragraph from every section's output.
	 */
	private void m9_1_4(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 9_1_4 (com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType)
			// Instanciate node
			NodeInstance node9_1_4 = new NodeInstance();
			// Set the node type
			node9_1_4.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			// Set the activation context
			node9_1_4.setContext(activationContext);
			// Parameter 1/4 : text (The text to produce.)
			node9_1_4.setParameter("text", "");
			// Parameter 2/4 : paragraphStyle (The paragraph style to use when producing.)
			node9_1_4.setParameter("paragraphStyle", "Normal");
			// Parameter 3/4 : characterStyle (The character style to use when producing this node.)
			node9_1_4.setParameter("characterStyle", "None");
			// Parameter 4/4 : removeEmptyParagraph (Choose if the node should be removed in case of empty text.)
			node9_1_4.setParameter("removeEmptyParagraph", false);
			// Read the node behavior
			IProductionBehavior node9_1_4_behaviour = (IProductionBehavior)node9_1_4.getNodeType().getNodeBehavior();
			node9_1_4_behaviour.beginProduction(node9_1_4, startElement, count, size, iCt);
			if(node9_1_4_behaviour.endProduction(node9_1_4, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("9_1_4","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Follows the "Product" relation from the collaboration to its diagrams. For each diagram,
	 * 9_1_6_1 runs and then 9_1_6_2, both with the same element, index and size.
	 */
	private void m9_1_6(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 9_1_6 (com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType)
			// Instanciate node
			NodeInstance node9_1_6 = new NodeInstance();
			// Set the node type
			node9_1_6.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			// Set the activation context
			node9_1_6.setContext(activationContext);
			// Parameter 1/7 : inputMetaclass (Select the input metaclasses)
			node9_1_6.setInputMetaclass(org.modelio.metamodel.uml.statik.Collaboration.class);
			// Parameter 2/7 : outputMetaclass (Select the output metaclasses)
			node9_1_6.setOutputMetaclass(org.modelio.metamodel.diagrams.AbstractDiagram.class);
			// Parameter 3/7 : sort (Choose if output elements should be sorted.)
			node9_1_6.setParameter("sort", false);
			// Parameter 4/7 : outputStereotype (Select the output stereotypes)
			node9_1_6.setParameter("outputStereotype", "None");
			// Parameter 5/7 : relation (Select the relation that exists between input and output metaclasses.)
			node9_1_6.setParameter("relation", "Product");
			// Parameter 6/7 : sequenceMode
			node9_1_6.setParameter("sequenceMode", true);
			// Parameter 7/7 : inputStereotype (Select the input stereotypes)
			node9_1_6.setParameter("inputStereotype", "None");
			// Read the node behavior
			INavigationBehavior navBehaviour = (INavigationBehavior)node9_1_6.getNodeType().getNodeBehavior();
			// Execute the node navigation
			java.util.List nav = navBehaviour.navigate(node9_1_6, startElement, count, size, iCt);
			filterNodoc(nav);
			// Iterate on each element
			for(int i = 0; i< nav.size() ; i++)
			{
				// Both children must run before removeContext so that they share this diagram's
				// iteration context.
				iCt.addContext(new IterationContext((MObject)nav.get(i)) );
				// For each of 9_1_6 children : 9_1_6_1
				m9_1_6_1((MObject)nav.get(i),i, nav.size(), iCt);
				// For each of 9_1_6 children : 9_1_6_2
				m9_1_6_2((MObject)nav.get(i),i, nav.size(), iCt);
				// End of iteration
				iCt.removeContext();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("9_1_6","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	/**
	 * Inserts the diagram with caption "$Name", sized under the DOCUMENT policy described in
	 * parameter 3. The mapping script is set while isMapSpecified is false; by that flag's
	 * description, hyperlink mapping is active only when the flag is true. The script is Python,
	 * so the tab before "return elt" is the function body's indentation and must be kept. Its
	 * lines end in \r\n.
	 */
	private void m9_1_6_1(MObject startElement, int count, int size, IterationContext iCt) throws TemplateNodeException{
		try{
			// Parameter of node 9_1_6_1 (com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType)
			// Instanciate node
			NodeInstance node9_1_6_1 = new NodeInstance();
			// Set the node type
			node9_1_6_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.DiagramNode.DiagramType");
			// Set the activation context
			node9_1_6_1.setContext(activationContext);
			// Parameter 1/6 : paragraphStyle (The style to use for the caption.)
			node9_1_6_1.setParameter("paragraphStyle", "Normal");
			// Parameter 2/6 : isMapSpecified (Active and specifies an hyperlink mapping function.)
			node9_1_6_1.setParameter("isMapSpecified", false);
			// Parameter 3/6 : resizingPolicy (Working hypothesis to resize the diagram: the <b>page</b> maximizes the diagram in the page bounds, the <b>document</b> maximize it in the text, the <b>custom</b> does not force any size constraint.<br><br>Note: even in the document case, no size must exceed the page bounds: if the width exceeds the page bounds, then the width is <i>almost</i> forced to this limit; if there's no width excess, the height is <i>almost</i> forced to the page height.)
			node9_1_6_1.setParameter("resizingPolicy", "DOCUMENT");
			// Parameter 4/6 : hasProduced
			node9_1_6_1.setParameter("hasProduced", false);
			// Parameter 5/6 : mapping (The python script computing the hyperlinks.)
			node9_1_6_1.setParameter("mapping", "# This function is called when computing hyperlinks on this diagram.\r\n" + 
					"# It must return a valid element, or 'None'.\r\n" + 
					"# elt the element reprensented in the diagram.\r\n" + 
					"# diagram the diagram the element is unmasked in.\r\n" + 
					"def getMapping(self, elt, diagram):\r\n" + 
					"\treturn elt\r\n");
			// Parameter 6/6 : caption
			node9_1_6_1.setParameter("caption", "$Name");
			// Read the node behavior
			IProductionBehavior node9_1_6_1_behaviour = (IProductionBehavior)node9_1_6_1.getNodeType().getNodeBehavior();
			// A production node with no children, so beginProduction and endProduction run back to
			// back.
			node9_1_6_1_behaviour.beginProduction(node9_1_6_1, startElement, count, size, iCt);
			if(node9_1_6_1_behaviour.endProduction(node9_1_6_1, iCt) )
			{
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e){
			// Rethrow Template Exceptions
			throw e;
		}catch(Exception e){
			logger.error(e);
			throw new TemplateNodeException("9_1_6_1","TemplateAnalyseEtConception",e.getLocalizedMessage());
		}

	}

	}
