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

public class AnalysisAndDesign implements ITemplate
{
	private ActivationContext activationContext;
	private Logger logger;

	/** Table without header listing packages with their summary. */
	private void m1_3_1(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Table Node
			{
				NodeInstance tableNode = new NodeInstance();
				// The node type is chosen by class name as a string, so a rename of that class is
				// only caught when the template runs, not at compile time.
				tableNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
				tableNode.setContext(this.activationContext);
				tableNode.setParameter("headerTitle39", "");
				tableNode.setParameter("headerTitle38", "");
				tableNode.setParameter("headerTitle36", "");
				tableNode.setParameter("headerTitle37", "");
				tableNode.setParameter("headerTitle34", "");
				tableNode.setParameter("headerTitle35", "");
				tableNode.setParameter("headerTitle32", "");
				tableNode.setParameter("tableWithHeader", false);
				tableNode.setParameter("headerTitle33", "");
				tableNode.setParameter("headerTitle30", "");
				tableNode.setParameter("headerTitle31", "");
				tableNode.setParameter("headerAlignment", "CENTER");
				tableNode.setParameter("tableStyle", "TableauNormal");
				tableNode.setParameter("headerTitle28", "");
				tableNode.setParameter("headerTitle27", "");
				tableNode.setParameter("headerTitle29", "");
				tableNode.setParameter("headerTitle23", "");
				tableNode.setParameter("headerTitle24", "");
				tableNode.setParameter("headerTitle25", "");
				tableNode.setParameter("headerTitle26", "");
				tableNode.setParameter("headerTitle20", "");
				tableNode.setParameter("horizontal", true);
				tableNode.setParameter("headerTitle21", "");
				tableNode.setParameter("headerTitle22", "");
				tableNode.setParameter("headerTitle19", "");
				tableNode.setParameter("headerTitle18", "");
				tableNode.setParameter("headerTitle17", "");
				tableNode.setParameter("headerTitle16", "");
				tableNode.setParameter("headerTitle10", "");
				tableNode.setParameter("headerTitle11", "");
				tableNode.setParameter("headerTitle14", "");
				tableNode.setParameter("headerTitle15", "");
				tableNode.setParameter("headerTitle0", "");
				tableNode.setParameter("headerTitle12", "");
				tableNode.setParameter("headerTitle1", "");
				tableNode.setParameter("headerTitle13", "");
				tableNode.setParameter("headerTitle2", "");
				tableNode.setParameter("headerTitle3", "");
				tableNode.setParameter("headerTitle4", "");
				tableNode.setParameter("headerTitle5", "");
				tableNode.setParameter("headerTitle6", "");
				tableNode.setParameter("headerTitle7", "");
				tableNode.setParameter("headerTitle8", "");
				tableNode.setParameter("headerTitle9", "");
				tableNode.setParameter("headerTitle49", "");
				tableNode.setParameter("nbLines", 2);
				tableNode.setParameter("caption", "");
				tableNode.setParameter("headerTitle40", "");
				tableNode.setParameter("tableAlignment", "BOTH");
				tableNode.setParameter("headerTitle42", "");
				tableNode.setParameter("headerTitle41", "");
				tableNode.setParameter("headerTitle44", "");
				tableNode.setParameter("headerTitle43", "");
				tableNode.setParameter("headerTitle46", "");
				tableNode.setParameter("headerTitle45", "");
				tableNode.setParameter("headerTitle48", "");
				tableNode.setParameter("headerTitle47", "");
				IProductionBehavior tableNodeBehavior = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
				tableNodeBehavior.beginProduction(tableNode, source, index, count, context);
				//Explore children
				this.m1_3_1_3_1(source, index, count, context);
				this.m1_3_1_3_2(source, index, count, context);
				// The search below reuses the same cell methods for each package it finds, so
				// every row keeps the same two-column layout.
				this.m1_3_1_3(source, index, count, context);
				// The production count is raised only when endProduction returns true. A node that
				// produced nothing leaves the count unchanged.
				if (tableNodeBehavior.endProduction(tableNode, context))
				{
					activationContext.incrementProductionCount();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			// TemplateNodeException is rethrown unchanged so the node id of the innermost failing
			// node reaches the caller. Only other exceptions are wrapped with this node's id
			// "1_3_1".
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Looking for all packages. */
	private void m1_3_1_3(IElement parent, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Smart Finder Node
			{
				NodeInstance smartFinderNode = new NodeInstance();
				smartFinderNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				smartFinderNode.setContext(this.activationContext);
				smartFinderNode.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
				smartFinderNode.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
				smartFinderNode.setParameter("sort", false);
				smartFinderNode.setParameter("outputStereotype", "None");
				smartFinderNode.setParameter("sequenceMode", true);
				smartFinderNode.setParameter("parentFilterStereotype", "None");
				smartFinderNode.setParameter("inputStereotype", "None");
				AbstractList<IElement> smartFinderSel = ((INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior()).navigate(smartFinderNode, parent, index, count, context);
				// Filtering runs before the loop, so both the index and the count passed to the
				// children refer to the filtered list. For example, if 5 packages are found and 2
				// are dropped, the children see count 3 and indices 0 to 2.
				filterNodoc(smartFinderSel);
				for (int idx = 0; idx < smartFinderSel.size(); idx++)
				{
					// The current package is pushed before its children run and popped after them.
					// The children therefore see it as the innermost iteration context, and each
					// pop must match exactly one push.
					context.addContext(new IterationContext(smartFinderSel.get(idx)));
					// Both cells use the package's position in the filtered list as their index,
					// not the index received from the caller.
					this.m1_3_1_3_1(smartFinderSel.get(idx), idx, smartFinderSel.size(), context);
					this.m1_3_1_3_2(smartFinderSel.get(idx), idx, smartFinderSel.size(), context);
					context.removeContext();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_3_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Insert the name of the selected instance in the first column. */
	private void m1_3_1_3_1(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Table cell Node
			{
				NodeInstance tableCellNode = new NodeInstance();
				tableCellNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
				tableCellNode.setContext(this.activationContext);
				// The cell is bookmarked, so the name written inside it can serve as a reference
				// target.
				tableCellNode.setBookmark(true);
				tableCellNode.setParameter("insertionEnabled", true);
				tableCellNode.setParameter("alignment", "LEFT");
				// The text is left empty because the content comes from the reference child node,
				// not from the cell itself.
				tableCellNode.setParameter("text", "");
				tableCellNode.setParameter("paragraphStyle", "Normal");
				tableCellNode.setParameter("characterStyle", "None");
				// Column 0 holds the name and column 1 holds the summary. These indices must stay
				// distinct and must fall within the table's column count.
				tableCellNode.setParameter("columnIndex", 0);
				IProductionBehavior tableCellNodeBehavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
				tableCellNodeBehavior.beginProduction(tableCellNode, source, index, count, context);
				//Explore children
				this.m1_3_1_3_1_1(source, index, count, context);
				if (tableCellNodeBehavior.endProduction(tableCellNode, context))
				{
					activationContext.incrementProductionCount();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_3_1_3_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Insert the name of the selected instance. */
	private void m1_3_1_3_1_1(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Reference Node
			{
				NodeInstance referenceNode = new NodeInstance();
				referenceNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
				referenceNode.setContext(this.activationContext);
				// "$Name" is resolved against the source element passed in, which is the package
				// for the current row.
				referenceNode.setParameter("text", "$Name");
				IProductionBehavior referenceNodeBehavior = (IProductionBehavior) referenceNode.getNodeType().getNodeBehavior();
				referenceNodeBehavior.beginProduction(referenceNode, source, index, count, context);
				if (referenceNodeBehavior.endProduction(referenceNode, context))
				{
					activationContext.incrementProductionCount();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_3_1_3_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Insert the text of the summary note. */
	private void m1_3_1_3_2(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Table cell Node
			{
				NodeInstance tableCellNode = new NodeInstance();
				tableCellNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
				tableCellNode.setContext(this.activationContext);
				tableCellNode.setBookmark(true);
				tableCellNode.setParameter("insertionEnabled", true);
				tableCellNode.setParameter("alignment", "LEFT");
				tableCellNode.setParameter("text", "");
				tableCellNode.setParameter("paragraphStyle", "Normal");
				tableCellNode.setParameter("characterStyle", "None");
				// Column 1 is the second cell of the row and is filled with the summary text.
				tableCellNode.setParameter("columnIndex", 1);
				IProductionBehavior tableCellNodeBehavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
				tableCellNodeBehavior.beginProduction(tableCellNode, source, index, count, context);
				//Explore children
				this.m1_3_1_3_2_1(source, index, count, context);
				if (tableCellNodeBehavior.endProduction(tableCellNode, context))
				{
					activationContext.incrementProductionCount();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_3_1_3_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Looking for summary notes. */
	private void m1_3_1_3_2_1(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Note Navigation Node
			{
				NodeInstance noteNavigationNode = new NodeInstance();
				noteNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
				noteNavigationNode.setContext(this.activationContext);
				noteNavigationNode.setInputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.IModelElement.class);
				noteNavigationNode.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
				// Only notes named "summary" are collected. An element without such a note leaves
				// this cell empty, because the loop below does not run.
				noteNavigationNode.setParameter("noteName", "summary");
				noteNavigationNode.setParameter("sort", false);
				noteNavigationNode.setParameter("sequenceMode", true);
				AbstractList<IElement> noteNavigationSel = ((INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior()).navigate(noteNavigationNode, source, index, count, context);
				// Notes are filtered the same way as elements, so an excluded note produces no
				// text.
				filterNodoc(noteNavigationSel);
				for (int idx = 0; idx < noteNavigationSel.size(); idx++)
				{
					context.addContext(new IterationContext(noteNavigationSel.get(idx)));
					// If several summary notes remain after filtering, their contents are written
					// one after another into the same cell.
					this.m1_3_1_3_2_1_1(noteNavigationSel.get(idx), idx, noteNavigationSel.size(), context);
					context.removeContext();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_3_1_3_2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Insert the text of the summary. */
	private void m1_3_1_3_2_1_1(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Character Node
			{
				NodeInstance characterNode = new NodeInstance();
				characterNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
				characterNode.setContext(this.activationContext);
				// "$Content" is resolved against the current note, which was pushed as the
				// innermost context just before this call.
				characterNode.setParameter("text", "$Content");
				characterNode.setParameter("characterStyle", "None");
				IProductionBehavior characterNodeBehavior = (IProductionBehavior) characterNode.getNodeType().getNodeBehavior();
				characterNodeBehavior.beginProduction(characterNode, source, index, count, context);
				if (characterNodeBehavior.endProduction(characterNode, context))
				{
					activationContext.incrementProductionCount();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_3_1_3_2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Looking for packages. */
	private void m1_5(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Smart Finder Node
			{
				NodeInstance smartFinderNode = new NodeInstance();
				smartFinderNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				smartFinderNode.setContext(this.activationContext);
				smartFinderNode.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
				smartFinderNode.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
				smartFinderNode.setParameter("sort", false);
				smartFinderNode.setParameter("outputStereotype", "None");
				smartFinderNode.setParameter("sequenceMode", true);
				smartFinderNode.setParameter("parentFilterStereotype", "None");
				smartFinderNode.setParameter("inputStereotype", "None");
				AbstractList<IElement> smartFinderSel = ((INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior()).navigate(smartFinderNode, source, index, count, context);
				// The same filtering applies here, so filtered packages get no iteration, and the
				// index and count reflect only the packages that remain.
				filterNodoc(smartFinderSel);
				for (int idx = 0; idx < smartFinderSel.size(); idx++)
				{
					// The pushed context must be popped before the next iteration. Otherwise
					// contexts would pile up across packages.
					context.addContext(new IterationContext(smartFinderSel.get(idx)));
					this.m5(smartFinderSel.get(idx), idx, smartFinderSel.size(), context);
					context.removeContext();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_5", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Annex section on operation behaviors. */
	private void m1_6(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Section Node
			{
				NodeInstance sectionNode = new NodeInstance();
				sectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
				sectionNode.setContext(this.activationContext);
				// The annex starts on its own page and is numbered like the other titled sections.
				sectionNode.setParameter("startOnNewPage", true);
				sectionNode.setParameter("text", "Annex - Operation Behaviors");
				// With removeEmptySection set, the section is meant to disappear when its children
				// produce nothing, which avoids an empty annex title.
				sectionNode.setParameter("removeEmptySection", true);
				sectionNode.setParameter("sectionStyle", "Titre n");
				sectionNode.setParameter("numbering", true);
				sectionNode.setParameter("showIcon", false);
				sectionNode.setParameter("alternativeText", "");
				IProductionBehavior sectionNodeBehavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
				sectionNodeBehavior.beginProduction(sectionNode, source, index, count, context);
				//Explore children
				this.m14(source, index, count, context);
				if (sectionNodeBehavior.endProduction(sectionNode, context))
				{
					activationContext.incrementProductionCount();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("1_6", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Produce the table of actors. */
	private void m2(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			{
				// This step only delegates to the table. Any failure from the table keeps its own
				// node id, because it is rethrown unchanged.
				this.m2_1(source, index, count, context);
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** table containing actors. */
	private void m2_1(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Table Node
			{
				NodeInstance tableNode = new NodeInstance();
				tableNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
				tableNode.setContext(this.activationContext);
				tableNode.setParameter("headerTitle39", "");
				tableNode.setParameter("headerTitle38", "");
				tableNode.setParameter("headerTitle36", "");
				tableNode.setParameter("headerTitle37", "");
				tableNode.setParameter("headerTitle34", "");
				tableNode.setParameter("headerTitle35", "");
				tableNode.setParameter("headerTitle32", "");
				// Unlike the package table, this table has a header row. Only header slots 0 and 1
				// are named, matching the two cells filled per actor.
				tableNode.setParameter("tableWithHeader", true);
				tableNode.setParameter("headerTitle33", "");
				tableNode.setParameter("headerTitle30", "");
				tableNode.setParameter("headerTitle31", "");
				tableNode.setParameter("headerAlignment", "CENTER");
				tableNode.setParameter("tableStyle", "ListeclaireAccent1");
				tableNode.setParameter("headerTitle28", "");
				tableNode.setParameter("headerTitle27", "");
				tableNode.setParameter("headerTitle29", "");
				tableNode.setParameter("headerTitle23", "");
				tableNode.setParameter("headerTitle24", "");
				tableNode.setParameter("headerTitle25", "");
				tableNode.setParameter("headerTitle26", "");
				tableNode.setParameter("headerTitle20", "");
				tableNode.setParameter("horizontal", true);
				tableNode.setParameter("headerTitle21", "");
				tableNode.setParameter("headerTitle22", "");
				tableNode.setParameter("headerTitle19", "");
				tableNode.setParameter("headerTitle18", "");
				tableNode.setParameter("headerTitle17", "");
				tableNode.setParameter("headerTitle16", "");
				tableNode.setParameter("headerTitle10", "");
				tableNode.setParameter("headerTitle11", "");
				tableNode.setParameter("headerTitle14", "");
				tableNode.setParameter("headerTitle15", "");
				// The header titles cover slots 0 to 49. Every unused slot is set to an empty
				// string rather than left unset.
				tableNode.setParameter("headerTitle0", "Actor");
				tableNode.setParameter("headerTitle12", "");
				tableNode.setParameter("headerTitle1", "Description");
				tableNode.setParameter("headerTitle13", "");
				tableNode.setParameter("headerTitle2", "");
				tableNode.setParameter("headerTitle3", "");
				tableNode.setParameter("headerTitle4", "");
				tableNode.setParameter("headerTitle5", "");
				tableNode.setParameter("headerTitle6", "");
				tableNode.setParameter("headerTitle7", "");
				tableNode.setParameter("headerTitle8", "");
				tableNode.setParameter("headerTitle9", "");
				tableNode.setParameter("headerTitle49", "");
				// nbLines is set to 2 here and in the package table as well.
				tableNode.setParameter("nbLines", 2);
				// The caption is the only visible label added to the table beyond the header row.
				tableNode.setParameter("caption", "Table of Actors");
				tableNode.setParameter("headerTitle40", "");
				tableNode.setParameter("tableAlignment", "BOTH");
				tableNode.setParameter("headerTitle42", "");
				tableNode.setParameter("headerTitle41", "");
				tableNode.setParameter("headerTitle44", "");
				tableNode.setParameter("headerTitle43", "");
				tableNode.setParameter("headerTitle46", "");
				tableNode.setParameter("headerTitle45", "");
				tableNode.setParameter("headerTitle48", "");
				tableNode.setParameter("headerTitle47", "");
				IProductionBehavior tableNodeBehavior = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
				tableNodeBehavior.beginProduction(tableNode, source, index, count, context);
				//Explore children
				this.m2_1_1(source, index, count, context);
				if (tableNodeBehavior.endProduction(tableNode, context))
				{
					activationContext.incrementProductionCount();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Find all actors */
	private void m2_1_1(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Smart Finder Node
			{
				NodeInstance smartFinderNode = new NodeInstance();
				smartFinderNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
				smartFinderNode.setContext(this.activationContext);
				// The input is typed as a package and the output as an actor, so the search
				// collects actors found from the given package.
				smartFinderNode.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IPackage.class);
				smartFinderNode.setOutputMetaclass(com.garvato.modelio.api.model.uml.usecase.IActor.class);
				smartFinderNode.setParameter("sort", false);
				smartFinderNode.setParameter("outputStereotype", "None");
				smartFinderNode.setParameter("sequenceMode", true);
				smartFinderNode.setParameter("parentFilterStereotype", "None");
				smartFinderNode.setParameter("inputStereotype", "None");
				AbstractList<IElement> smartFinderSel = ((INavigationBehavior) smartFinderNode.getNodeType().getNodeBehavior()).navigate(smartFinderNode, source, index, count, context);
				filterNodoc(smartFinderSel);
				// Each actor yields one row: its name in column 0, then its descriptor notes in
				// column 1.
				for (int idx = 0; idx < smartFinderSel.size(); idx++)
				{
					context.addContext(new IterationContext(smartFinderSel.get(idx)));
					// The name cell must be produced before the descriptor step, because column
					// order follows the call order within a row.
					this.m2_1_1_1(smartFinderSel.get(idx), idx, smartFinderSel.size(), context);
					this.m2_1_1_2(smartFinderSel.get(idx), idx, smartFinderSel.size(), context);
					context.removeContext();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Insert the actor's name. */
	private void m2_1_1_1(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Table cell Node
			{
				NodeInstance tableCellNode = new NodeInstance();
				tableCellNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
				tableCellNode.setContext(this.activationContext);
				tableCellNode.setParameter("insertionEnabled", true);
				tableCellNode.setParameter("alignment", "LEFT");
				// The name is set directly as the cell text, so no child node is needed here,
				// unlike the package name cell.
				tableCellNode.setParameter("text", "$Name");
				tableCellNode.setParameter("paragraphStyle", "Normal");
				// The character style differs from the "None" used in the package cells, so actor
				// names are styled differently.
				tableCellNode.setParameter("characterStyle", "Policepardfaut");
				tableCellNode.setParameter("columnIndex", 0);
				IProductionBehavior tableCellNodeBehavior = (IProductionBehavior) tableCellNode.getNodeType().getNodeBehavior();
				tableCellNodeBehavior.beginProduction(tableCellNode, source, index, count, context);
				if (tableCellNodeBehavior.endProduction(tableCellNode, context))
				{
					activationContext.incrementProductionCount();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/** Insert the actor's descriptor. */
	private void m2_1_1_2(IElement source, int index, int count, IterationContext context) throws TemplateNodeException
	{
		try
		{
			//Smart Navigation Node
			{
				NodeInstance smartNavigationNode = new NodeInstance();
				smartNavigationNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
				smartNavigationNode.setContext(this.activationContext);
				smartNavigationNode.setInputMetaclass(com.garvato.modelio.api.model.uml.usecase.IActor.class);
				smartNavigationNode.setOutputMetaclass(com.garvato.modelio.api.model.uml.infrastructure.INote.class);
				smartNavigationNode.setParameter("sort", false);
				smartNavigationNode.setParameter("outputStereotype", "None");
				// The "Descriptor" relation leads from the actor to its notes. An actor without
				// one yields an empty selection, and nothing is produced for it.
				smartNavigationNode.setParameter("relation", "Descriptor");
				smartNavigationNode.setParameter("sequenceMode", true);
				smartNavigationNode.setParameter("inputStereotype", "None");
				AbstractList<IElement> smartNavigationSel = ((INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior()).navigate(smartNavigationNode, source, index, count, context);
				// Descriptor notes are filtered before the loop, so an excluded note adds nothing
				// to the row.
				filterNodoc(smartNavigationSel);
				for (int idx = 0; idx < smartNavigationSel.size(); idx++)
				{
					// Each descriptor note is pushed as the innermost context while its own
					// content is produced, and popped afterwards.
					context.addContext(new IterationContext(smartNavigationSel.get(idx)));
					this.m2_1_1_2_1(smartNavigationSel.get(idx), idx, smartNavigationSel.size(), context);
					context.removeContext();
				}
			}
		}
		catch (TemplateNodeException e)
		{
			throw e;
		}
		catch (Exception e)
		{
			logger.debug(e);
			throw new TemplateNodeException("2_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

}
