package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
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

public class AnalyseEtConception implements ITemplate {

	private ActivationContext activationContext;

	private Logger logger;

	private void m7_1_17_1_3_1_1( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			NodeInstance contentConstraintNode = new NodeInstance();
			contentConstraintNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			contentConstraintNode.setContext(this.activationContext);
			contentConstraintNode.setParameter("text", "$Content");
			contentConstraintNode.setParameter("paragraphStyle", "Normal");
			contentConstraintNode.setParameter("characterStyle", "None");
			// removeEmptyParagraph is off, so a note with empty content still produces an empty
			// paragraph in the cell.
			contentConstraintNode.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) contentConstraintNode.getNodeType().getNodeBehavior();
			behavior.beginProduction(contentConstraintNode, element, index, level, iterationContext);

			boolean finished = behavior.endProduction(contentConstraintNode, iterationContext);
			// The production count goes up only when endProduction reports the node as finished. A
			// node that produced nothing, or was removed, leaves the count unchanged.
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_17_1_3_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_18( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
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
			tableNode.setParameter("tableWithHeader", Boolean.valueOf(true));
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
			tableNode.setParameter("horizontal", Boolean.valueOf(true));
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
			tableNode.setParameter("headerTitle0", "Nom");
			tableNode.setParameter("headerTitle12", "");
			tableNode.setParameter("headerTitle1", "Corps");
			tableNode.setParameter("headerTitle13", "");
			tableNode.setParameter("headerTitle2", "Description");
			tableNode.setParameter("headerTitle3", "");
			tableNode.setParameter("headerTitle4", "");
			tableNode.setParameter("headerTitle5", "");
			tableNode.setParameter("headerTitle6", "");
			tableNode.setParameter("headerTitle7", "");
			tableNode.setParameter("headerTitle8", "");
			tableNode.setParameter("headerTitle9", "");
			tableNode.setParameter("headerTitle49", "");
			// The table has three columns. Only headerTitle0..2 carry text, and the remaining
			// header titles up to 49 are set empty so they add no heading text.
			tableNode.setParameter("nbLines", Integer.valueOf(3));
			// $Name here is resolved against the element passed in, the class, before any
			// constraint context is pushed. The caption therefore names the class.
			tableNode.setParameter("caption", "Contraintes de la classe \"$Name\"");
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
			// The begin and end production calls bracket the row navigation below, so every cell
			// produced by the child calls lands inside this table. Swapping the order would emit
			// the rows outside it.
			IProductionBehavior behavior = (IProductionBehavior) tableNode.getNodeType().getNodeBehavior();
			behavior.beginProduction(tableNode, element, index, level, iterationContext);

			m7_1_18_1(element, index, level, iterationContext);

			boolean finished = behavior.endProduction(tableNode, iterationContext);
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_18", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_18_1( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			AbstractList<IElement> elements = null;
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(this.activationContext);
			// Navigation goes from a class along the ConstraintDefinition relation to its
			// constraints. No stereotype filter is applied on either side, and sort is off, so
			// model order is kept.
			smartNavigationNode.setInputMetaclass(IClass.class);
			smartNavigationNode.setOutputMetaclass(IConstraint.class);
			smartNavigationNode.setParameter("sort", Boolean.valueOf(false));
			smartNavigationNode.setParameter("outputStereotype", "None");
			smartNavigationNode.setParameter("relation", "ConstraintDefinition");
			smartNavigationNode.setParameter("sequenceMode", Boolean.valueOf(true));
			smartNavigationNode.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) smartNavigationNode.getNodeType().getNodeBehavior();
			elements = behavior.navigate(smartNavigationNode, element, index, level, iterationContext);
			// filterNodoc works on the navigated list in place, before the loop reads its size.
			// The loop bound and the level handed to the children therefore count only the
			// elements that remain. An empty result produces no rows, only the table and its
			// header.
			filterNodoc(elements);
			// elements.size() is re-read on every pass. This is consistent only because nothing
			// inside the loop adds to or removes from the list.
			for (int i = 0; i < elements.size(); i++) {
				IterationContext nextContext = new IterationContext(elements.get(i));
				// The constraint is pushed onto the iteration context before its cells are
				// produced and popped after the last one. Placeholders such as $Name and $Body in
				// the cells then resolve against this constraint rather than the class.
				iterationContext.addContext(nextContext);
				IElement nextElement = elements.get(i);

				// The child calls receive the loop position as index and the list size as level,
				// not the caller's level. Each cell node therefore sees its row number and the
				// total row count for the current constraint list.
				m7_1_18_1_1(nextElement, i, elements.size(), iterationContext);
				// These three calls must stay in this order. Their columnIndex values of 0, 1 and
				// 2 pair with headerTitle0..2 ("Nom", "Corps", "Description"), so together they
				// fill exactly one row per constraint.
				m7_1_18_1_2(nextElement, i, elements.size(), iterationContext);
				m7_1_18_1_3(nextElement, i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_18_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_18_1_1( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			NodeInstance nameTblCellNode = new NodeInstance();
			nameTblCellNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nameTblCellNode.setContext(this.activationContext);
			nameTblCellNode.setParameter("insertionEnabled", Boolean.valueOf(true));
			nameTblCellNode.setParameter("alignment", "LEFT");
			nameTblCellNode.setParameter("text", "$Name");
			nameTblCellNode.setParameter("paragraphStyle", "Normal");
			nameTblCellNode.setParameter("characterStyle", "None");
			nameTblCellNode.setParameter("columnIndex", Integer.valueOf(0));
			IProductionBehavior behavior = (IProductionBehavior) nameTblCellNode.getNodeType().getNodeBehavior();
			behavior.beginProduction(nameTblCellNode, element, index, level, iterationContext);

			boolean finished = behavior.endProduction(nameTblCellNode, iterationContext);
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_18_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_18_1_2( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			NodeInstance bodyTblCellNode = new NodeInstance();
			bodyTblCellNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			bodyTblCellNode.setContext(this.activationContext);
			bodyTblCellNode.setParameter("insertionEnabled", Boolean.valueOf(true));
			bodyTblCellNode.setParameter("alignment", "BOTH");
			bodyTblCellNode.setParameter("text", "$Body");
			bodyTblCellNode.setParameter("paragraphStyle", "Normal");
			bodyTblCellNode.setParameter("characterStyle", "None");
			bodyTblCellNode.setParameter("columnIndex", Integer.valueOf(1));
			IProductionBehavior behavior = (IProductionBehavior) bodyTblCellNode.getNodeType().getNodeBehavior();
			behavior.beginProduction(bodyTblCellNode, element, index, level, iterationContext);

			boolean finished = behavior.endProduction(bodyTblCellNode, iterationContext);
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_18_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_18_1_3( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			NodeInstance descriptionTblCellNode = new NodeInstance();
			descriptionTblCellNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			descriptionTblCellNode.setContext(this.activationContext);
			descriptionTblCellNode.setParameter("insertionEnabled", Boolean.valueOf(true));
			descriptionTblCellNode.setParameter("alignment", "LEFT");
			descriptionTblCellNode.setParameter("text", "");
			descriptionTblCellNode.setParameter("paragraphStyle", "Normal");
			descriptionTblCellNode.setParameter("characterStyle", "None");
			descriptionTblCellNode.setParameter("columnIndex", Integer.valueOf(2));
			IProductionBehavior behavior = (IProductionBehavior) descriptionTblCellNode.getNodeType().getNodeBehavior();
			behavior.beginProduction(descriptionTblCellNode, element, index, level, iterationContext);

			// The description cell's own text is empty. Its content comes only from the
			// "description" notes navigated inside it, each written as a paragraph through its
			// $Content. A constraint with no such note gets an empty cell in column 2.
			m7_1_18_1_3_1(element, index, level, iterationContext);

			boolean finished = behavior.endProduction(descriptionTblCellNode, iterationContext);
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_18_1_3", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_18_1_3_1( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			AbstractList<IElement> elements = null;
			NodeInstance noteNavigationNode = new NodeInstance();
			noteNavigationNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			noteNavigationNode.setContext(this.activationContext);
			noteNavigationNode.setInputMetaclass(IModelElement.class);
			noteNavigationNode.setOutputMetaclass(INote.class);
			// Only notes named "description" are followed. With sequenceMode on and sort off,
			// several matching notes are emitted in navigation order, each as its own paragraph
			// within the same cell.
			noteNavigationNode.setParameter("noteName", "description");
			noteNavigationNode.setParameter("sort", Boolean.valueOf(false));
			noteNavigationNode.setParameter("sequenceMode", Boolean.valueOf(true));
			INavigationBehavior behavior = (INavigationBehavior) noteNavigationNode.getNodeType().getNodeBehavior();
			elements = behavior.navigate(noteNavigationNode, element, index, level, iterationContext);
			filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				IterationContext nextContext = new IterationContext(elements.get(i));
				iterationContext.addContext(nextContext);
				IElement nextElement = elements.get(i);

				m7_1_18_1_3_1_1(nextElement, i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_18_1_3_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m7_1_22( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			AbstractList<IElement> elements = null;
			NodeInstance smartNavigationNode = new NodeInstance();
			smartNavigationNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			smartNavigationNode.setContext(this.activationContext);
			smartNavigationNode.setInputMetaclass(IClass.class);
			smartNavigationNode.setOutputMetaclass(ICollaboration.class);
			smartNavigationNode.setParameter("sort", Boolean.valueOf(false));
			smartNavigationNode.setParameter("outputStereotype", "None");
			// This walks the class's OwnedElement relation but keeps only collaborations, given
			// the output metaclass. Each one is pushed as the context for the call below, with its
			// position and the list size.
			smartNavigationNode.setParameter("relation", "OwnedElement");
			smartNavigationNode.setParameter("sequenceMode", Boolean.valueOf(true));
			smartNavigationNode.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) smartNavigationNode.getNodeType()
					.getNodeBehavior();
			elements = behavior.navigate(smartNavigationNode, element, index, level, iterationContext);
			filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				IterationContext nextContext = new IterationContext(elements.get(i));
				iterationContext.addContext(nextContext);
				IElement nextElement = elements.get(i);

				m9(nextElement, i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("7_1_22", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m8( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			// Failures other than TemplateNodeException are reported under node id "8", so they
			// can be told apart from those raised inside the section itself.
			m8_1(element, index, level, iterationContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m8_1( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			NodeInstance sectionNode = new NodeInstance();
			sectionNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			sectionNode.setContext(this.activationContext);
			sectionNode.setBookmark(true);
			sectionNode.setParameter("startOnNewPage", Boolean.valueOf(false));
			// The heading text resolves $Name against the element being documented, for example a
			// type named Adresse gives the heading Type "Adresse".
			sectionNode.setParameter("text", "Type \"$Name\"");
			// removeEmptySection is on, so a type for which none of the nested calls produces
			// content yields no section heading.
			sectionNode.setParameter("removeEmptySection", Boolean.valueOf(true));
			sectionNode.setParameter("sectionStyle", "Titre n+1");
			sectionNode.setParameter("numbering", Boolean.valueOf(true));
			sectionNode.setParameter("showIcon", Boolean.valueOf(false));
			sectionNode.setParameter("alternativeText", "");
			IProductionBehavior behavior = (IProductionBehavior) sectionNode.getNodeType().getNodeBehavior();
			// Everything called between beginProduction and endProduction is nested inside this
			// section. The call order that follows is the order in which the parts appear in the
			// document.
			behavior.beginProduction(sectionNode, element, index, level, iterationContext);

			m11(element, index, level, iterationContext);
			m8_1_2(element, index, level, iterationContext);
			m19(element, index, level, iterationContext);
			m8_1_4(element, index, level, iterationContext);
			m20(element, index, level, iterationContext);
			m8_1_6(element, index, level, iterationContext);
			m18(element, index, level, iterationContext);
			m8_1_8(element, index, level, iterationContext);
			m8_1_9(element, index, level, iterationContext);
			m8_1_10(element, index, level, iterationContext);
			m17(element, index, level, iterationContext);
			m15(element, index, level, iterationContext);
			m16(element, index, level, iterationContext);

			boolean finished = behavior.endProduction(sectionNode, iterationContext);
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m8_1_2( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			NodeInstance stereotypesListParagraphNode = new NodeInstance();
			stereotypesListParagraphNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			stereotypesListParagraphNode.setContext(this.activationContext);
			stereotypesListParagraphNode.setParameter("text", "");
			stereotypesListParagraphNode.setParameter("paragraphStyle", "Texte");
			stereotypesListParagraphNode.setParameter("characterStyle", "Policepardfaut");
			// removeEmptyParagraph is on because the paragraph's own text is empty. When the
			// element has no stereotypes, nothing is left in it and the paragraph is dropped
			// rather than leaving a blank line.
			stereotypesListParagraphNode.setParameter("removeEmptyParagraph", Boolean.valueOf(true));
			IProductionBehavior behavior = (IProductionBehavior) stereotypesListParagraphNode.getNodeType()
					.getNodeBehavior();
			behavior.beginProduction(stereotypesListParagraphNode, element, index, level, iterationContext);

			m8_1_2_1(element, index, level, iterationContext);

			boolean finished = behavior.endProduction(stereotypesListParagraphNode, iterationContext);
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_2", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m8_1_2_1( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			AbstractList<IElement> elements = null;
			NodeInstance stereotypesSmartNavigationNode = new NodeInstance();
			stereotypesSmartNavigationNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			stereotypesSmartNavigationNode.setContext(this.activationContext);
			// The input metaclass here is IDataType, not IClass as in the other navigations. The
			// stereotypes are followed through the Extension relation.
			stereotypesSmartNavigationNode.setInputMetaclass(IDataType.class);
			stereotypesSmartNavigationNode.setOutputMetaclass(IStereotype.class);
			stereotypesSmartNavigationNode.setParameter("sort", Boolean.valueOf(false));
			stereotypesSmartNavigationNode.setParameter("outputStereotype", "None");
			stereotypesSmartNavigationNode.setParameter("relation", "Extension");
			stereotypesSmartNavigationNode.setParameter("sequenceMode", Boolean.valueOf(true));
			stereotypesSmartNavigationNode.setParameter("inputStereotype", "None");
			INavigationBehavior behavior = (INavigationBehavior) stereotypesSmartNavigationNode.getNodeType()
					.getNodeBehavior();
			elements = behavior.navigate(stereotypesSmartNavigationNode, element, index, level, iterationContext);
			filterNodoc(elements);
			for (int i = 0; i < elements.size(); i++) {
				IterationContext nextContext = new IterationContext(elements.get(i));
				iterationContext.addContext(nextContext);
				IElement nextElement = elements.get(i);

				// Each stereotype is produced by its own list node, nested inside the paragraph
				// opened by the caller.
				m8_1_2_1_1(nextElement, i, elements.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m8_1_2_1_1( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			NodeInstance stereotypesCommaSeparatedListNode = new NodeInstance();
			stereotypesCommaSeparatedListNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			stereotypesCommaSeparatedListNode.setContext(this.activationContext);
			stereotypesCommaSeparatedListNode.setParameter("text", "");
			// The start separator "Stéréotypes: " is written before the list items and "," between
			// them, with nothing at the end. For stereotypes A and B this gives "Stéréotypes:
			// A,B", with no space after the comma.
			stereotypesCommaSeparatedListNode.setParameter("startSeparator", "St\u00e9r\u00e9otypes: ");
			stereotypesCommaSeparatedListNode.setParameter("characterStyle", "lev");
			stereotypesCommaSeparatedListNode.setParameter("separator", ",");
			stereotypesCommaSeparatedListNode.setParameter("endSeparator", "");
			IProductionBehavior behavior = (IProductionBehavior) stereotypesCommaSeparatedListNode.getNodeType()
					.getNodeBehavior();
			behavior.beginProduction(stereotypesCommaSeparatedListNode, element, index, level, iterationContext);

			m8_1_2_1_1_1(element, index, level, iterationContext);

			boolean finished = behavior.endProduction(stereotypesCommaSeparatedListNode, iterationContext);
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m8_1_2_1_1_1( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			NodeInstance stereotypeCharacterNode = new NodeInstance();
			stereotypeCharacterNode
					.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			stereotypeCharacterNode.setContext(this.activationContext);
			// $Name resolves against the stereotype pushed by the enclosing loop, not against the
			// documented type.
			stereotypeCharacterNode.setParameter("text", "$Name");
			stereotypeCharacterNode.setParameter("characterStyle", "None");
			IProductionBehavior behavior = (IProductionBehavior) stereotypeCharacterNode.getNodeType().getNodeBehavior();
			behavior.beginProduction(stereotypeCharacterNode, element, index, level, iterationContext);

			boolean finished = behavior.endProduction(stereotypeCharacterNode, iterationContext);
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

	private void m8_1_4( IElement element, int index, int level, IterationContext iterationContext ) throws TemplateNodeException {
		try {
			NodeInstance resumParagraphNode = new NodeInstance();
			resumParagraphNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			resumParagraphNode.setContext(this.activationContext);
			resumParagraphNode.setParameter("text", "");
			resumParagraphNode.setParameter("paragraphStyle", "Normal");
			resumParagraphNode.setParameter("characterStyle", "None");
			// This paragraph has empty text and removeEmptyParagraph off, so it is always emitted
			// as an empty Normal paragraph. Turning the flag on would remove it from the output.
			resumParagraphNode.setParameter("removeEmptyParagraph", Boolean.valueOf(false));
			IProductionBehavior behavior = (IProductionBehavior) resumParagraphNode.getNodeType().getNodeBehavior();
			behavior.beginProduction(resumParagraphNode, element, index, level, iterationContext);

			boolean finished = behavior.endProduction(resumParagraphNode, iterationContext);
			if (finished) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("8_1_4", "AnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
