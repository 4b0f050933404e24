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
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Generated document template whose private methods are named after node ids ("6_1_1_2_1",
 * "7_1_1_1"...). Each method builds one node, and its children are the methods whose ids extend
 * its own, so the call tree mirrors the template tree. The id passed to TemplateNodeException must
 * stay equal to the method's suffix so that errors point to the right node.
 */
public class Rue9fue9renceClasses implements ITemplate {

    private ActivationContext activationContext;
    private Logger logger;

	/**
	 * Walks the notes named "description" on self, in model order since sort is false. Each note
	 * is written as one paragraph.
	 */
	private void m6_1_1_2_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			// Note Navigation: "noteName" = description
			NodeInstance nodeNote = new NodeInstance();
			nodeNote.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeNote.setContext(activationContext);
			nodeNote.setInputMetaclass(IModelElement.class);
			nodeNote.setOutputMetaclass(INote.class);
			nodeNote.setParameter("noteName", "description");
			nodeNote.setParameter("sort", false);
			nodeNote.setParameter("sequenceMode", true);

			INavigationBehavior navigationNote = (INavigationBehavior) nodeNote
					.getNodeType().getNodeBehavior();
			// The navigation receives the caller's loop position, which lets the node type see
			// which iteration it runs in.
			AbstractList<IElement> noteList = navigationNote.navigate(nodeNote,
					self,

					loopIndex, loopSize, parentContext);
			// The list is filtered in place before the loop. loopSize handed to children is
			// therefore the size after filtering, not the raw navigation result.
			filterNodoc(noteList);
			// An empty list after filtering produces nothing for this node and is not an error.
			for (int noteIndex = 0; noteIndex < noteList.size(); noteIndex++) {
				IterationContext noteContext = new IterationContext(
						noteList.get(noteIndex));
				// Pushing the note's context before the child call lets the child resolve
				// "$Content" against that note. Every addContext must be matched by removeContext
				// before the next iteration, or later elements would resolve against a stale
				// context. If the child throws, the pop below is not reached and the exception
				// leaves the method.
				parentContext.addContext(noteContext);

				// ajouter a l'interieur de la boucle les contrôleurs de
				// production suivants : Paragraph
				m6_1_1_2_1_1(noteList.get(noteIndex), noteIndex,
						noteList.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			// The original exception is logged only at debug level. The wrapped exception carries
			// just its localized message, which may be null.
			logger.debug(ex);
			throw new TemplateNodeException("6_1_1_2_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Emits the current note's content as a Normal paragraph. removeEmptyParagraph is false, so a
	 * note with empty content still yields an empty paragraph.
	 */
	private void m6_1_1_2_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeParagraph = new NodeInstance();
			nodeParagraph.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeParagraph.setContext(activationContext);
			nodeParagraph.setParameter("text", "$Content");
			nodeParagraph.setParameter("paragraphStyle", "Normal");
			nodeParagraph.setParameter("characterStyle", "None");
			nodeParagraph.setParameter("removeEmptyParagraph", false);

			IProductionBehavior productionParagraph = (IProductionBehavior) nodeParagraph
					.getNodeType().getNodeBehavior();
			// beginProduction must precede endProduction on the same node instance. The production
			// count is raised only when endProduction reports that something was produced.
			productionParagraph.beginProduction(nodeParagraph, self, loopIndex,
					loopSize, parentContext);

			if (productionParagraph.endProduction(nodeParagraph, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("6_1_1_2_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	/**
	 * Entry node "7" only forwards to the table node. Any non-template failure is reported under
	 * id "7".
	 */
	private void m7(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			m7_1(self, loopIndex, loopSize, parentContext);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Builds the associations table for self. Only header titles 0 and 1 ("Nom", "Description")
	 * are non-empty; the remaining headerTitle slots are all set blank. The caption resolves
	 * $Class and $Name against self. For a class named "Order", it reads: Associations de Class
	 * "Order".
	 */
	private void m7_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance tableNode = new NodeInstance();
			tableNode.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			tableNode.setContext(activationContext);
			tableNode.setParameter("headerTitle39", "");
			tableNode.setParameter("headerTitle38", "");
			tableNode.setParameter("headerTitle36", "");
			tableNode.setParameter("headerTitle37", "");
			tableNode.setParameter("headerTitle34", "");
			tableNode.setParameter("headerTitle35", "");
			tableNode.setParameter("headerTitle32", "");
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
			tableNode.setParameter("headerTitle0", "Nom");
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
			tableNode.setParameter("nbLines", 2);
			tableNode.setParameter("caption", "Associations de $Class \"$Name\"");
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

			IProductionBehavior productionTable = (IProductionBehavior) tableNode
					.getNodeType().getNodeBehavior();
			// The table is opened before the rows are generated and closed after them. The rows
			// produced by m7_1_1 are written inside this table, so the three calls must keep this
			// order.
			productionTable.beginProduction(tableNode, self, loopIndex,
					loopSize, parentContext);

			m7_1_1(self, loopIndex, loopSize, parentContext);

			// endProduction runs only if no row failed, since an exception skips straight to the
			// catch.
			if (productionTable.endProduction(tableNode, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Iterates the association ends reached from self through "Part". Each end yields one cell
	 * built by m7_1_1_1 followed by m7_1_1_2, always in that order, with the end's context pushed
	 * around both.
	 */
	private void m7_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			// Smart Navigation: "relation" = Part
			NodeInstance nodeEnd = new NodeInstance();
			nodeEnd.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeEnd.setContext(activationContext);
			nodeEnd.setInputMetaclass(IGeneralClass.class);
			nodeEnd.setOutputMetaclass(IAssociationEnd.class);
			nodeEnd.setParameter("sort", false);
			nodeEnd.setParameter("outputStereotype", "None");
			nodeEnd.setParameter("relation", "Part");
			nodeEnd.setParameter("sequenceMode", true);
			nodeEnd.setParameter("inputStereotype", "None");

			INavigationBehavior navigationEnd = (INavigationBehavior) nodeEnd
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> endList = navigationEnd.navigate(nodeEnd,
					self, loopIndex, loopSize, parentContext);
			filterNodoc(endList);
			for (int endIndex = 0; endIndex < endList.size(); endIndex++) {
				IterationContext endContext = new IterationContext(endList
						.get(endIndex));
				// Both child calls read the same pushed end context. removeContext comes after the
				// second call.
				parentContext.addContext(endContext);

				m7_1_1_1(endList.get(endIndex), endIndex,
						endList.size(), parentContext);
				m7_1_1_2(endList.get(endIndex), endIndex,
						endList.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Fills column 0 for one association end. The eight child calls write into the cell in the
	 * order listed, so reordering them reorders the text. With an association "owns", an end
	 * "items", multiplicity 0 and *, and qualifiers "id" and "key", the cell reads: owns->items :
	 * [0..*] (id,key). This assumes the remaining children add nothing visible.
	 */
	private void m7_1_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeRow = new NodeInstance();
			nodeRow.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeRow.setContext(activationContext);
			nodeRow.setParameter("insertionEnabled", true);
			nodeRow.setParameter("alignment", "LEFT");
			nodeRow.setParameter("text", "");
			nodeRow.setParameter("paragraphStyle", "Normal");
			nodeRow.setParameter("characterStyle", "None");
			nodeRow.setParameter("columnIndex", 0);

			IProductionBehavior productionRow = (IProductionBehavior) nodeRow
					.getNodeType().getNodeBehavior();
			productionRow.beginProduction(nodeRow, self, loopIndex, loopSize,
					parentContext);

			// This call writes the association's name, so it must stay first to come before "->".
			m7_1_1_1_1(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_2(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_3(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_4(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_5(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_6(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_8(self, loopIndex, loopSize, parentContext);

			if (productionRow.endProduction(nodeRow, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the end to its association(s) through "Related". The names are written inside
	 * the current cell, not as new rows.
	 */
	private void m7_1_1_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			// Smart Navigation: "relation" = Related
			NodeInstance nodeAssociation = new NodeInstance();
			nodeAssociation.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeAssociation.setContext(activationContext);
			nodeAssociation.setInputMetaclass(IAssociationEnd.class);
			nodeAssociation.setOutputMetaclass(IAssociation.class);
			nodeAssociation.setParameter("sort", false);
			nodeAssociation.setParameter("outputStereotype", "None");
			nodeAssociation.setParameter("relation", "Related");
			nodeAssociation.setParameter("sequenceMode", true);
			nodeAssociation.setParameter("inputStereotype", "None");

			INavigationBehavior navigationAssociation = (INavigationBehavior) nodeAssociation
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> associationList = navigationAssociation
					.navigate(nodeAssociation, self, loopIndex, loopSize,
							parentContext);
			filterNodoc(associationList);
			for (int assocIndex = 0; assocIndex < associationList.size(); assocIndex++) {
				IterationContext assocContext = new IterationContext(
						associationList.get(assocIndex));
				parentContext.addContext(assocContext);

				// ajouter a l'interieur de la boucle les contrôleurs de
				// production suivants : Character
				m7_1_1_1_1_1(associationList.get(assocIndex),
						assocIndex, associationList.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_1", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	private void m7_1_1_1_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "$Name");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	/**
	 * Literal separator between the association name and the end name, with no spaces around it.
	 */
	private void m7_1_1_1_2(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "->");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_2", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * self is the association end itself, so this "$Name" is the end's name, unlike the one in
	 * m7_1_1_1_1_1.
	 */
	private void m7_1_1_1_3(IElement self, int loopIndex, int loopSize,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "$Name");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_3", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * The literal " : " keeps its spaces, and they appear in the output as written.
	 */
	private void m7_1_1_1_4(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", " : ");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_4", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Both bounds are taken from the end. The result looks like "[1..*]" or "[0..1]", with no
	 * spaces.
	 */
	private void m7_1_1_1_5(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_5", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * A single space separates the multiplicity from the qualifier list that follows.
	 */
	private void m7_1_1_1_6(IElement self, int loopIndex, int loopSize,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", " ");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_6", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the end to its qualifier attributes. For each attribute, a comma-separated
	 * list node is started with that attribute as self.
	 */
	private void m7_1_1_1_7(IElement self, int loopIndex, int loopSize,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			// Smart Navigation: "relation" = Qualifier
			NodeInstance nodeQualifier = new NodeInstance();
			nodeQualifier.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeQualifier.setContext(activationContext);
			nodeQualifier.setInputMetaclass(IAssociationEnd.class);
			nodeQualifier.setOutputMetaclass(IAttribute.class);
			nodeQualifier.setParameter("sort", false);
			nodeQualifier.setParameter("outputStereotype", "None");
			nodeQualifier.setParameter("relation", "Qualifier");
			nodeQualifier.setParameter("sequenceMode", true);
			nodeQualifier.setParameter("inputStereotype", "None");

			INavigationBehavior navigationQualifier = (INavigationBehavior) nodeQualifier
					.getNodeType().getNodeBehavior();
			AbstractList<IElement> qualifierList = navigationQualifier
					.navigate(nodeQualifier, self, loopIndex, loopSize,
							parentContext);
			filterNodoc(qualifierList);
			for (int qualIndex = 0; qualIndex < qualifierList.size(); qualIndex++) {
				IterationContext qualContext = new IterationContext(
						qualifierList.get(qualIndex));
				parentContext.addContext(qualContext);

				// ajouter a l'interieur de la boucle les contrôleurs de
				// production suivants : CommaSeparatedList
				m7_1_1_1_7_1(qualifierList.get(qualIndex), qualIndex,
						qualifierList.size(), parentContext);
				parentContext.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_7", "RéférenceClasses",
					ex.getLocalizedMessage());
		}
	}

	/**
	 * List node with "(" as start, "," as separator (no space after it) and ")" as end. Its child
	 * calls supply the item text, so they must run between beginProduction and endProduction.
	 */
	private void m7_1_1_1_7_1(IElement self, int loopIndex, int loopSize,
			IterationContext parentContext) throws TemplateNodeException {
		try {
			NodeInstance nodeList = new NodeInstance();
			nodeList.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeList.setContext(activationContext);
			nodeList.setParameter("text", "");
			nodeList.setParameter("startSeparator", "(");
			nodeList.setParameter("characterStyle", "None");
			nodeList.setParameter("separator", ",");
			nodeList.setParameter("endSeparator", ")");

			IProductionBehavior productionList = (IProductionBehavior) nodeList
					.getNodeType().getNodeBehavior();
			productionList.beginProduction(nodeList, self, loopIndex, loopSize,
					parentContext);

			m7_1_1_1_7_1_1(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7_1_2(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7_1_3(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7_1_4(self, loopIndex, loopSize, parentContext);
			m7_1_1_1_7_1_5(self, loopIndex, loopSize, parentContext);

			if (productionList.endProduction(nodeList, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_7_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	/**
	 * Writes the qualifier attribute's name as a list item. self here is the attribute pushed by
	 * m7_1_1_1_7.
	 */
	private void m7_1_1_1_7_1_1(IElement self, int loopIndex,
			int loopSize, IterationContext parentContext)
			throws TemplateNodeException {
		try {
			NodeInstance nodeChar = new NodeInstance();
			nodeChar.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeChar.setContext(activationContext);
			nodeChar.setParameter("text", "$Name");
			nodeChar.setParameter("characterStyle", "None");

			IProductionBehavior productionChar = (IProductionBehavior) nodeChar
					.getNodeType().getNodeBehavior();
			productionChar.beginProduction(nodeChar, self, loopIndex, loopSize,
					parentContext);

			if (productionChar.endProduction(nodeChar, parentContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("7_1_1_1_7_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

}
