package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated document template that renders class-reference content, one private method per
 * template node; each method's numeric path encodes its position in the node tree, so a child's
 * name is its parent's name plus one more segment.
 */
public class Rue9fue9renceClasses implements ITemplate{

    private ActivationContext activationContext;
	
	private Logger logger;
	
    /**
	 * 7_1_1_1_7_1_2 (TextModule)
	 * Insert the " : " separator in plain text.
	 */
    private void m7_1_1_1_7_1_2(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance characterModule = new NodeInstance(); 
			characterModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterModule.setContext(activationContext);
			characterModule.setParameter("text", " : " );
			characterModule.setParameter("characterStyle", "None" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)characterModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(characterModule, targetElement, elementNb, totalElementNb, context);
			// The production count grows only when endProduction returns true; a false result
			// leaves the count as it was.
			boolean continueLoops=nodeBehavior.endProduction(characterModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_7_1_3 (TextModule)
	 * Insert the multiplicity "[min..max]" in plain text.
	 */
    private void m7_1_1_1_7_1_3(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance characterModule = new NodeInstance(); 
			characterModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterModule.setContext(activationContext);
			// The $MultiplicityMin and $MultiplicityMax placeholders are written between literal
			// brackets and two dots, so an end with bounds 0 and 1 is expected to appear as
			// "[0..1]".
			characterModule.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]" );
			characterModule.setParameter("characterStyle", "None" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)characterModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(characterModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(characterModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_7_1_4 (TextModule)
	 * Insert a single space in plain text.
	 */
    private void m7_1_1_1_7_1_4(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance characterModule = new NodeInstance(); 
			characterModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			characterModule.setContext(activationContext);
			characterModule.setParameter("text", " " );
			characterModule.setParameter("characterStyle", "None" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)characterModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(characterModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(characterModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_4", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_7_1_5 (FilteredSmartNavigationModule)
	 * Navigate from IAttribute to IGeneralClass using Type relation and filter
	 * out Nodocs from result list.
	 */
    private void m7_1_1_1_7_1_5(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IAttribute.class);
			linkModule.setOutputMetaclass(IGeneralClass.class);
			// Sorting is turned off, so the types are visited in the order the navigation returns
			// them.
			linkModule.setParameter("sort", false );
			linkModule.setParameter("outputStereotype", "None" );
			linkModule.setParameter("relation", "Type" );
			linkModule.setParameter("sequenceMode", true );
			linkModule.setParameter("inputStereotype", "None" );
			// The navigation result is filtered in place by filterNodoc before its size is read,
			// so the loop bound and the totalElementNb passed to each child both count only the
			// elements that survive the filter.
			AbstractList elementList=((INavigationBehavior)linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				// Every child call is bracketed by addContext and removeContext so the context
				// stack is back to its entry depth after each element; an early exit between the
				// two calls would leave a stale frame for the following elements.
				context.addContext(new IterationContext(currentElement));
				// The child receives its zero-based index and the filtered list size, for example
				// index 0, 1 and 2 with a total of 3, which the production nodes can use to tell
				// first and last elements apart.
				this.m7_1_1_1_7_1_5_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_5", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_7_1_5_1 (TextModule)
	 * Insert the Name in plain text.
	 */
    private void m7_1_1_1_7_1_5_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance directProdModule = new NodeInstance(); 
			directProdModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			directProdModule.setContext(activationContext);
			directProdModule.setParameter("text", "$Name" );
			directProdModule.setParameter("characterStyle", "None" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)directProdModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(directProdModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(directProdModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_7_1_5_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_8 (FilteredOppositeAssociationEndNavigationModule)
	 * Navigate from IAssociationEnd to IAssociationEnd using Opposite relation and
	 * filter out Nodocs.
	 */
    private void m7_1_1_1_8(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance directProdModule = new NodeInstance(); 
			directProdModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			directProdModule.setContext(activationContext);
			directProdModule.setInputMetaclass(IAssociationEnd.class);
			directProdModule.setOutputMetaclass(IAssociationEnd.class);
			directProdModule.setParameter("sort",false );
			// With isNavigable set to false, the opposite end is requested without asking for a
			// navigable one.
			directProdModule.setParameter("isNavigable",false );
			directProdModule.setParameter("sequenceMode",true );
			// The filtered list of opposite ends drives the loop; when every end is filtered out,
			// nothing at all is produced for this association end.
			AbstractList elementList=((INavigationBehavior) directProdModule.getNodeType().getNodeBehavior()).navigate(directProdModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_1_8_1(currentElement, currentElementNb, elementList.size(),(IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_8", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_8_1 (CommaSeparatedListModule)
	 * Insert the owners of the opposite ends as a " ; " separated list.
	 */
    private void m7_1_1_1_8_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance commaSeparatedListModule = new NodeInstance(); 
			commaSeparatedListModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			commaSeparatedListModule.setContext(activationContext);
			// The text, the start separator and the end separator are all left empty, so the list
			// output consists only of the owner names and the separators placed between them.
			commaSeparatedListModule.setParameter("text", "" );
			commaSeparatedListModule.setParameter("startSeparator", "" );
			commaSeparatedListModule.setParameter("characterStyle", "None" );
			commaSeparatedListModule.setParameter("separator", " ; " );
			commaSeparatedListModule.setParameter("endSeparator", "" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)commaSeparatedListModule.getNodeType().getNodeBehavior();
			// The nested owner navigation is called between beginProduction and endProduction, so
			// the owners it produces are laid out inside this list and separated by " ; ".
			nodeBehavior.beginProduction(commaSeparatedListModule, targetElement, elementNb, totalElementNb, context);

            // This call passes on the list node's own target element and context unchanged,
            // because the list node does not push a frame of its own.
            this.m7_1_1_1_8_1_1(targetElement, elementNb, totalElementNb, (IterationContext) context);
			boolean continueLoops=nodeBehavior.endProduction(commaSeparatedListModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_8_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_8_1_1 (FilteredSmartNavigationModule)
	 * Navigate from IAssociationEnd to IClassifier using Owner relation and filter
	 * out Nodocs.
	 */
    private void m7_1_1_1_8_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IAssociationEnd.class);
			linkModule.setOutputMetaclass(IClassifier.class);
			linkModule.setParameter("sort",false );
			linkModule.setParameter("outputStereotype", "None" );
			// The Owner relation takes each opposite end to the classifier that owns it, and each
			// owner is then rendered as a reference.
			linkModule.setParameter("relation", "Owner" );
			linkModule.setParameter("sequenceMode", true );
			linkModule.setParameter("inputStereotype", "None" );
			AbstractList elementList=((INavigationBehavior) linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_1_8_1_1_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_8_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_1_8_1_1_1 (ReferenceModule)
	 * Insert the Name as a reference to the element.
	 */
    private void m7_1_1_1_8_1_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance refProdModule = new NodeInstance(); 
			refProdModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			refProdModule.setContext(activationContext);
			// A reference node is used here rather than plain text, so each owner name is inserted
			// as a reference to that element.
			refProdModule.setParameter("text", "$Name" );
			IProductionBehavior nodeBehavior=(IProductionBehavior)refProdModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(refProdModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(refProdModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_1_8_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2 (TableCellModule)
	 * Table cell holding the descriptions of the association, its qualifiers and the end.
	 */
    private void m7_1_1_2(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance tableCellModule = new NodeInstance(); 
			tableCellModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			tableCellModule.setContext(activationContext);
			// With insertionEnabled false and columnIndex 1, this cell targets column index 1 of
			// the current table row.
			tableCellModule.setParameter("insertionEnabled", false );
			tableCellModule.setParameter("alignment", "BOTH" );
			tableCellModule.setParameter("text", "" );
			tableCellModule.setParameter("paragraphStyle", "Normal" );
			tableCellModule.setParameter("characterStyle", "None" );
			tableCellModule.setParameter("columnIndex", 1 );
			IProductionBehavior nodeBehavior=(IProductionBehavior)tableCellModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(tableCellModule, targetElement, elementNb, totalElementNb, context);

            // The three children run in a fixed order, so the cell shows the association
            // description first, then the qualifier descriptions, then the description of the end
            // itself; reordering these calls changes the order of the paragraphs in the cell.
            this.m7_1_1_2_1(targetElement, elementNb, totalElementNb, (IterationContext) context);
            this.m7_1_1_2_2(targetElement, elementNb, totalElementNb, (IterationContext) context);
            this.m7_1_1_2_3(targetElement, elementNb, totalElementNb, (IterationContext) context);
			boolean continueLoops=nodeBehavior.endProduction(tableCellModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_1 (FilteredSmartNavigationModule)
	 * Navigate from IAssociationEnd to IAssociation using Related relation and
	 * filter out Nodocs from result list.
	 */
    private void m7_1_1_2_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IAssociationEnd.class);
			linkModule.setOutputMetaclass(IAssociation.class);
			linkModule.setParameter("sort",false );
			linkModule.setParameter("outputStereotype", "None" );
			// The Related relation leads from the end to its association, so the association's
			// description is what gets rendered here.
			linkModule.setParameter("relation", "Related" );
			linkModule.setParameter("sequenceMode", true );
			linkModule.setParameter("inputStereotype", "None" );
			AbstractList elementList=((INavigationBehavior) linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_2_1_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_1_1 (FilteredNoteNavigationModule)
	 * Navigate from IModelElement to its "description" INote and filter out Nodocs.
	 */
    private void m7_1_1_2_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IModelElement.class);
			linkModule.setOutputMetaclass(INote.class);
			// Only notes named "description" are followed; notes with any other name never reach
			// the cell.
			linkModule.setParameter("noteName", "description" );
			linkModule.setParameter("sort", false );
			linkModule.setParameter("sequenceMode", true );
			AbstractList elementList=((INavigationBehavior)linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_2_1_1_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_1_1_1 (ParagraphModule)
	 * Insert the Content of the Note as a paragraph.
	 */
    private void m7_1_1_2_1_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance paragraphModule = new NodeInstance(); 
			paragraphModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphModule.setContext(activationContext);
			paragraphModule.setParameter("text", "$Content" );
			paragraphModule.setParameter("paragraphStyle", "Normal" );
			paragraphModule.setParameter("characterStyle", "None" );
			// With removeEmptyParagraph set to false, a note whose content is empty still produces
			// a paragraph.
			paragraphModule.setParameter("removeEmptyParagraph", false );
			IProductionBehavior nodeBehavior=(IProductionBehavior)paragraphModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(paragraphModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(paragraphModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_1_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_2 (FilteredSmartNavigationModule)
	 * Navigate from IAssociationEnd to IAttribute using Qualifier relation and
	 * filter out Nodocs from result list.
	 */
    private void m7_1_1_2_2(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IAssociationEnd.class);
			linkModule.setOutputMetaclass(IAttribute.class);
			linkModule.setParameter("sort", false );
			linkModule.setParameter("outputStereotype", "None" );
			// Each qualifier attribute is visited in turn, and only its description note is
			// rendered, never its name.
			linkModule.setParameter("relation", "Qualifier" );
			linkModule.setParameter("sequenceMode",true );
			linkModule.setParameter("inputStereotype", "None" );
			AbstractList elementList=((INavigationBehavior) linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_2_2_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_2", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_2_1 (FilteredNoteNavigationModule)
	 * Navigate from a qualifier to its "description" INote and filter out Nodocs.
	 */
	private void m7_1_1_2_2_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IModelElement.class);
			linkModule.setOutputMetaclass(INote.class);
			linkModule.setParameter("noteName", "description" );
			linkModule.setParameter("sort",false );
			linkModule.setParameter("sequenceMode", true );
			AbstractList elementList=((INavigationBehavior)linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				this.m7_1_1_2_2_1_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_2_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_2_1_1 (ParagraphModule)
	 * Insert the Content of the qualifier's Note as a paragraph.
	 */
	private void m7_1_1_2_2_1_1(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance paragraphModule = new NodeInstance(); 
			paragraphModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			paragraphModule.setContext(activationContext);
			paragraphModule.setParameter("text", "$Content" );
			paragraphModule.setParameter("paragraphStyle", "Normal" );
			paragraphModule.setParameter("characterStyle", "None" );
			paragraphModule.setParameter("removeEmptyParagraph", false );
			IProductionBehavior nodeBehavior=(IProductionBehavior)paragraphModule.getNodeType().getNodeBehavior();
			nodeBehavior.beginProduction(paragraphModule, targetElement, elementNb, totalElementNb, context);
			boolean continueLoops=nodeBehavior.endProduction(paragraphModule, context);
			if(continueLoops){
				activationContext.incrementProductionCount();
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_2_1_1", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

	/**
	 * 7_1_1_2_3 (FilteredNoteNavigationModule)
	 * Navigate from the association end to its "description" INote and filter out Nodocs.
	 */
    private void m7_1_1_2_3(IElement targetElement, int elementNb, int totalElementNb, IterationContext context) throws TemplateNodeException{
		try{
			NodeInstance linkModule = new NodeInstance(); 
			linkModule.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			linkModule.setContext(activationContext);
			linkModule.setInputMetaclass(IModelElement.class);
			linkModule.setOutputMetaclass(INote.class);
			linkModule.setParameter("noteName", "description" );
			linkModule.setParameter("sort", false );
			linkModule.setParameter("sequenceMode",true );
			AbstractList elementList=((INavigationBehavior) linkModule.getNodeType().getNodeBehavior()).navigate(linkModule, targetElement, elementNb, totalElementNb, context);			IElement currentElement;
			this.filterNodoc(elementList);
			int currentElementNb=0;
			int totalSize=elementList.size();
			while(currentElementNb<totalSize){
				currentElement=(IElement) elementList.get(currentElementNb);
				context.addContext(new IterationContext(currentElement));
				// This calls m7_1_1_2_3_1, which is expected to render the content of the end's
				// own description note.
				this.m7_1_1_2_3_1(currentElement, currentElementNb, elementList.size(), (IterationContext) context);
				context.removeContext();
				currentElementNb++;
			}
		}catch(TemplateNodeException e1){
			throw e1;
		}
		catch(Exception e){
		    logger.debug(e);
			throw new TemplateNodeException("7_1_1_2_3", "R\u00e9f\u00e9renceClasses", e.getLocalizedMessage());
		}
	}

    
}
