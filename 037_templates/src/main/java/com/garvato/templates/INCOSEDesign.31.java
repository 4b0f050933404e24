package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IConstraint;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.ICollaboration;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate
{
	private ActivationContext activationContext;

	private Logger logger;

	/**
	 * Table of the constraints of a constraint block
	 *
	 */
	private void m8_1_13(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		// Table : "Constraints of Constraint Block "$Name""
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
		production.setContext(activationContext);
		production.setParameter("headerTitle36", "");
		production.setParameter("headerTitle32", "");
		production.setParameter("headerTitle40", "");
		production.setParameter("headerTitle37", "");
		production.setParameter("headerTitle28", "");
		production.setParameter("headerTitle48", "");
		production.setParameter("headerTitle24", "");
		production.setParameter("headerTitle20", "");
		production.setParameter("headerTitle44", "");
		production.setParameter("horizontal", true);
		production.setParameter("headerTitle16", "");
		production.setParameter("headerTitle12", "");
		production.setParameter("headerTitle33", "");
		production.setParameter("headerTitle29", "");
		production.setParameter("headerTitle25", "");
		production.setParameter("headerTitle21", "");
		production.setParameter("headerTitle45", "");
		// nbLines is 3 to match the three non-empty header titles, Name, Body and Description, at
		// indices 0 to 2; every other headerTitle is set to an empty string.
		production.setParameter("nbLines", 3);
		production.setParameter("headerTitle17", "");
		production.setParameter("headerTitle13", "");
		production.setParameter("headerTitle4", "");
		production.setParameter("headerTitle0", "Name");
		production.setParameter("headerTitle34", "");
		production.setParameter("headerTitle42", "");
		production.setParameter("headerTitle49", "");
		production.setParameter("headerTitle46", "");
		production.setParameter("headerTitle38", "");
		production.setParameter("headerTitle43", "");
		production.setParameter("headerTitle39", "");
		production.setParameter("headerTitle35", "");
		production.setParameter("headerTitle31", "");
		production.setParameter("headerTitle27", "");
		production.setParameter("headerTitle23", "");
		production.setParameter("headerTitle47", "");
		production.setParameter("headerTitle19", "");
		production.setParameter("headerTitle30", "");
		production.setParameter("headerTitle15", "");
		production.setParameter("headerTitle11", "");
		production.setParameter("headerTitle26", "");
		production.setParameter("tableWithHeader", true);
		production.setParameter("headerTitle41", "");
		production.setParameter("headerTitle1", "Body");
		production.setParameter("headerTitle22", "");
		production.setParameter("headerTitle18", "");
		production.setParameter("headerTitle14", "");
		production.setParameter("headerTitle10", "");
		production.setParameter("tableStyle", "ListeclaireAccent1");
		// "$Name" is resolved against the element passed to beginProduction, the constraint block,
		// not against any row element.
		production.setParameter("caption", "Constraints of Constraint Block \"$Name\"");
		production.setParameter("headerTitle2", "Description");
		production.setParameter("headerTitle3", "");
		production.setParameter("headerTitle5", "");
		production.setParameter("tableAlignment", "BOTH");
		production.setParameter("headerTitle7", "");
		production.setParameter("headerTitle6", "");
		production.setParameter("headerTitle9", "");
		production.setParameter("headerTitle8", "");
		production.setParameter("headerAlignment", "CENTER");
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		// The row navigation runs between beginProduction and endProduction so the cells it emits
		// are placed inside this table; moving it after endProduction would put them outside the
		// table.
		m8_1_13_1(element, nodeExecCount, nodeExecMax, context);
		// The production counter is raised only when endProduction reports true, so a table that
		// produced nothing is not counted.
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("8_1_13", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigation from a class to its constraints, one table row each
	 *
	 */
	private void m8_1_13_1(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		// Constraints of Constraint Block "$Name"
		NodeInstance navigator = new NodeInstance();
		navigator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigator.setContext(activationContext);
		navigator.setInputMetaclass(IClass.class);
		navigator.setOutputMetaclass(IConstraint.class);
		navigator.setParameter("sort", false);
		// ConstraintDefinition is followed from the class to its constraints; the input metaclass
		// is IClass, so the element passed in is expected to be a class.
		navigator.setParameter("relation", "ConstraintDefinition");
		navigator.setParameter("outputStereotype", "None");
		navigator.setParameter("sequenceMode", true);
		navigator.setParameter("inputStereotype", "None");
		INavigationBehavior navigatorBehavior = (INavigationBehavior)navigator.getNodeType().getNodeBehavior();
		// The list may be filtered in place by filterNodoc just below, so the loop bound reads
		// results.size() on each pass rather than caching it before filtering.
		AbstractList<IElement> results = navigatorBehavior.navigate(navigator, element, nodeExecCount, nodeExecMax, context);
		filterNodoc(results);

		// Loop on all collected elements
		for (int i = 0; i < results.size(); i++)
		{
			// Increase iteration context
			context.addContext(new IterationContext(results.get(i)));

			// Next models sequence contents
			IElement nextElement = results.get(i);
			// Each row element is passed its own index i and the filtered list size as
			// nodeExecCount and nodeExecMax, not the caller's counters, so a cell sees its
			// position within this table. For three constraints the cells receive (0,3), (1,3) and
			// (2,3).
			m8_1_13_1_1(nextElement, i, results.size(), context);

			// The three cell calls must stay in this order and share one pushed iteration context,
			// so that Name, Body and Description land in columns 0, 1 and 2 of the same row.
			m8_1_13_1_2(nextElement, i, results.size(), context);

			m8_1_13_1_3(nextElement, i, results.size(), context);

			// Decrease iteration context
			context.removeContext();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("8_1_13_1", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Table cell : '$Name'
	 *
	 */
	private void m8_1_13_1_1(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		production.setContext(activationContext);
		production.setParameter("text", "$Name");
		production.setParameter("characterStyle", "None");
		production.setParameter("insertionEnabled", true);
		production.setParameter("paragraphStyle", "Normal");
		production.setParameter("columnIndex", 0);
		production.setParameter("alignment", "LEFT");
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("8_1_13_1_1", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Table cell : '$Body'
	 *
	 */
	private void m8_1_13_1_2(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		production.setContext(activationContext);
		production.setParameter("text", "$Body");
		production.setParameter("characterStyle", "None");
		production.setParameter("insertionEnabled", true);
		production.setParameter("paragraphStyle", "Normal");
		production.setParameter("columnIndex", 1);
		production.setParameter("alignment", "BOTH");
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("8_1_13_1_2", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Table cell holding the description notes
	 *
	 */
	private void m8_1_13_1_3(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
		production.setContext(activationContext);
		// The cell text is empty because its content comes entirely from the description notes
		// written by m8_1_13_1_3_1 between begin and end.
		production.setParameter("text", "");
		production.setParameter("characterStyle", "None");
		production.setParameter("insertionEnabled", true);
		production.setParameter("paragraphStyle", "Normal");
		production.setParameter("columnIndex", 2);
		production.setParameter("alignment", "LEFT");
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		// Each description note is written as characters into this single cell, so several notes
		// are joined in column 2 of the same row.
		m8_1_13_1_3_1(element, nodeExecCount, nodeExecMax, context);
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("8_1_13_1_3", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigation from a model element to its 'description' notes
	 *
	 */
	private void m8_1_13_1_3_1(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		// Description notes
		NodeInstance navigator = new NodeInstance();
		navigator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
		navigator.setContext(activationContext);
		navigator.setInputMetaclass(IModelElement.class);
		navigator.setOutputMetaclass(INote.class);
		navigator.setParameter("sort", false);
		navigator.setParameter("sequenceMode", true);
		// Only notes named "description" are collected; an element with no such note yields an
		// empty list and leaves the cell empty.
		navigator.setParameter("noteName", "description");
		INavigationBehavior navigatorBehavior = (INavigationBehavior)navigator.getNodeType().getNodeBehavior();
		AbstractList<IElement> results = navigatorBehavior.navigate(navigator, element, nodeExecCount, nodeExecMax, context);
		filterNodoc(results);

		// Loop on all collected elements
		for (int i = 0; i < results.size(); i++)
		{
			// Increase iteration context
			context.addContext(new IterationContext(results.get(i)));

			// Next models sequence contents
			IElement nextElement = results.get(i);
			m8_1_13_1_3_1_1(nextElement, i, results.size(), context);

			// Decrease iteration context
			context.removeContext();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("8_1_13_1_3_1", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Characters : '$Content'
	 *
	 */
	private void m8_1_13_1_3_1_1(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		// Note content
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		production.setContext(activationContext);
		production.setParameter("text", "$Content");
		production.setParameter("characterStyle", "None");
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("8_1_13_1_3_1_1", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigation from a class to its owned collaborations
	 *
	 */
	private void m8_1_17(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		// Collaborations
		NodeInstance navigator = new NodeInstance();
		navigator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigator.setContext(activationContext);
		navigator.setInputMetaclass(IClass.class);
		navigator.setOutputMetaclass(ICollaboration.class);
		navigator.setParameter("sort", false);
		// OwnedElement is followed and the output restricted to ICollaboration, so other owned
		// elements of the class are not passed to m10.
		navigator.setParameter("relation", "OwnedElement");
		navigator.setParameter("outputStereotype", "None");
		navigator.setParameter("sequenceMode", true);
		navigator.setParameter("inputStereotype", "None");
		INavigationBehavior navigatorBehavior = (INavigationBehavior)navigator.getNodeType().getNodeBehavior();
		AbstractList<IElement> results = navigatorBehavior.navigate(navigator, element, nodeExecCount, nodeExecMax, context);
		filterNodoc(results);

		// Loop on all collected elements
		for (int i = 0; i < results.size(); i++)
		{
			// Increase iteration context
			context.addContext(new IterationContext(results.get(i)));

			// Next models sequence contents
			IElement nextElement = results.get(i);
			m10(nextElement, i, results.size(), context);

			// Decrease iteration context
			context.removeContext();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("8_1_17", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Value type entry point
	 *
	 */
	private void m9(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		// Value Types
		m9_1(element, nodeExecCount, nodeExecMax, context);

		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("9", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Section of a value type
	 *
	 */
	private void m9_1(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		// Section : "ValueType "$Name""
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
		production.setContext(activationContext);
		// The section is bookmarked so other parts of the document can reference this value type
		// heading.
		production.setBookmark(true);
		production.setParameter("text", "ValueType \"$Name\"");
		production.setParameter("sectionStyle", "Titre n+1");
		production.setParameter("removeEmptySection", true);
		production.setParameter("startOnNewPage", false);
		production.setParameter("showIcon", false);
		production.setParameter("numbering", true);
		production.setParameter("alternativeText", "");
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		// The calls inside the section run in the order the parts appear in the document, so
		// reordering them reorders the output. They all sit between begin and end so that
		// removeEmptySection can drop the heading when none of them produces content.
		m12(element, nodeExecCount, nodeExecMax, context);
		m9_1_2(element, nodeExecCount, nodeExecMax, context);
		m20(element, nodeExecCount, nodeExecMax, context);
		m9_1_4(element, nodeExecCount, nodeExecMax, context);
		m21(element, nodeExecCount, nodeExecMax, context);
		m9_1_6(element, nodeExecCount, nodeExecMax, context);
		m14(element, nodeExecCount, nodeExecMax, context);
		m9_1_8(element, nodeExecCount, nodeExecMax, context);
		m9_1_9(element, nodeExecCount, nodeExecMax, context);
		m9_1_10(element, nodeExecCount, nodeExecMax, context);
		m19(element, nodeExecCount, nodeExecMax, context);
		m17(element, nodeExecCount, nodeExecMax, context);
		m18(element, nodeExecCount, nodeExecMax, context);
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("9_1", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Paragraph listing the stereotypes of a value type
	 *
	 */
	private void m9_1_2(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		production.setContext(activationContext);
		production.setParameter("text", "");
		production.setParameter("paragraphStyle", "Texte");
		production.setParameter("characterStyle", "Policepardfaut");
		// With removeEmptyParagraph set, a value type without stereotypes produces no blank
		// "Texte" paragraph.
		production.setParameter("removeEmptyParagraph", true);
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		m9_1_2_1(element, nodeExecCount, nodeExecMax, context);
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("9_1_2", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigation from a data type to its stereotypes
	 *
	 */
	private void m9_1_2_1(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		// Stereotypes
		NodeInstance navigator = new NodeInstance();
		navigator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigator.setContext(activationContext);
		navigator.setInputMetaclass(IDataType.class);
		navigator.setOutputMetaclass(IStereotype.class);
		navigator.setParameter("sort", false);
		navigator.setParameter("relation", "Extension");
		navigator.setParameter("outputStereotype", "None");
		navigator.setParameter("sequenceMode", true);
		navigator.setParameter("inputStereotype", "None");
		INavigationBehavior navigatorBehavior = (INavigationBehavior)navigator.getNodeType().getNodeBehavior();
		AbstractList<IElement> results = navigatorBehavior.navigate(navigator, element, nodeExecCount, nodeExecMax, context);
		filterNodoc(results);

		// Loop on all collected elements
		for (int i = 0; i < results.size(); i++)
		{
			// Increase iteration context
			context.addContext(new IterationContext(results.get(i)));

			// Next models sequence contents
			IElement nextElement = results.get(i);
			m9_1_2_1_1(nextElement, i, results.size(), context);

			// Decrease iteration context
			context.removeContext();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("9_1_2_1", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Comma separated list : 'Stereotypes: '
	 *
	 */
	private void m9_1_2_1_1(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
		production.setContext(activationContext);
		production.setParameter("text", "");
		// startSeparator is written before the first stereotype name; with no stereotypes the list
		// node is never reached, since m9_1_2_1 calls it only inside its loop.
		production.setParameter("startSeparator", "Stereotypes: ");
		production.setParameter("characterStyle", "lev");
		production.setParameter("separator", ",");
		production.setParameter("endSeparator", "");
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		// The stereotype name is emitted inside the list production so that the separator "," is
		// placed between items.
		m9_1_2_1_1_1(element, nodeExecCount, nodeExecMax, context);
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("9_1_2_1_1", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Characters : '$Name'
	 *
	 */
	private void m9_1_2_1_1_1(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
		production.setContext(activationContext);
		production.setParameter("text", "$Name");
		production.setParameter("characterStyle", "None");
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("9_1_2_1_1_1", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Empty paragraph, kept even when empty
	 *
	 */
	private void m9_1_4(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		NodeInstance production = new NodeInstance();
		production.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
		production.setContext(activationContext);
		production.setParameter("text", "");
		production.setParameter("paragraphStyle", "Normal");
		production.setParameter("characterStyle", "None");
		// removeEmptyParagraph is false here, unlike m9_1_2, so this empty "Normal" paragraph is
		// always written as spacing.
		production.setParameter("removeEmptyParagraph", false);
		IProductionBehavior productionBehavior = (IProductionBehavior)production.getNodeType().getNodeBehavior();
		productionBehavior.beginProduction(production, element, nodeExecCount, nodeExecMax, context);
		if(productionBehavior.endProduction(production, context))
		{
			activationContext.incrementProductionCount();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("9_1_4", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

	/**
	 * Navigation from a data type to its diagrams
	 *
	 */
	private void m9_1_6(IElement element, int nodeExecCount, int nodeExecMax, IterationContext context)
	throws TemplateNodeException
	{
		try
		{
		// Diagrams
		NodeInstance navigator = new NodeInstance();
		navigator.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
		navigator.setContext(activationContext);
		navigator.setInputMetaclass(IDataType.class);
		navigator.setOutputMetaclass(IAbstractDiagram.class);
		navigator.setParameter("sort", false);
		// The "product" relation leads from the data type to its diagrams; each diagram then gets
		// the two nodes below in order.
		navigator.setParameter("relation", "product");
		navigator.setParameter("outputStereotype", "None");
		navigator.setParameter("sequenceMode", true);
		navigator.setParameter("inputStereotype", "None");
		INavigationBehavior navigatorBehavior = (INavigationBehavior)navigator.getNodeType().getNodeBehavior();
		AbstractList<IElement> results = navigatorBehavior.navigate(navigator, element, nodeExecCount, nodeExecMax, context);
		filterNodoc(results);

		// Loop on all collected elements
		for (int i = 0; i < results.size(); i++)
		{
			// Increase iteration context
			context.addContext(new IterationContext(results.get(i)));

			// Next models sequence contents
			IElement nextElement = results.get(i);
			m9_1_6_1(nextElement, i, results.size(), context);

			// m9_1_6_2 runs after m9_1_6_1 for the same diagram and under the same pushed context.
			m9_1_6_2(nextElement, i, results.size(), context);

			// Decrease iteration context
			context.removeContext();
		}
		}
		catch(TemplateNodeException nodeException)
		{
			throw nodeException;
		}
		catch(Exception exception)
		{
			logger.debug(exception);
			throw new TemplateNodeException("9_1_6", "INCOSEDesign", exception.getLocalizedMessage());
		}
	}

}
