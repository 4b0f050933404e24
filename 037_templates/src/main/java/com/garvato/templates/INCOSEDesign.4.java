package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IPackage;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each mN method builds one template node in a fresh NodeInstance, configures it by string
 * parameters, then runs the node's behavior. The digits in a method name give the node's path in
 * the template tree, and the same digits are passed as the first argument of every
 * TemplateNodeException the method throws, so a failure can be traced back to its node.
 */
public class INCOSEDesign implements ITemplate {

	private Logger logger;

	private ActivationContext activationContext;

	/**
	 * Emits a "Texte" paragraph whose content comes only from the nested stereotype list. Because
	 * removeEmptyParagraph is true, a package with no extension stereotypes produces no paragraph
	 * at all.
	 */
	private void m5_1_2(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $paragraphInstance = new NodeInstance();
			$paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			$paragraphInstance.setContext(activationContext);
			$paragraphInstance.setParameter("text", "");
			$paragraphInstance.setParameter("paragraphStyle", "Texte");
			$paragraphInstance.setParameter("characterStyle", "Policepardfaut");
			$paragraphInstance.setParameter("removeEmptyParagraph", true);
			// The cast holds only because the node type class set above is a production node.
			// Pointing setNodeTypeClass at a navigation type would make this line fail with a
			// ClassCastException, which is reported as a TemplateNodeException for node "5_1_2".
			IProductionBehavior $paragraphProduction = (IProductionBehavior) $paragraphInstance.getNodeType().getNodeBehavior();
			$paragraphProduction.beginProduction($paragraphInstance, $element, $index, $count, $context);
			// Children must run between beginProduction and endProduction so that their output
			// lands inside this paragraph. Moving the call before begin or after end would place
			// the stereotype list outside it.
			m5_1_2_1($element, $index, $count, $context);
			// The production count is raised only when endProduction reports that something was
			// produced, so empty nodes do not add to the count.
			if ($paragraphProduction.endProduction($paragraphInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the package to its stereotypes through the Extension relation, then renders
	 * each one inside the comma-separated list.
	 */
	private void m5_1_2_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $smartNavigationInstance = new NodeInstance();
			$smartNavigationInstance
			        .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$smartNavigationInstance.setContext(activationContext);
			$smartNavigationInstance.setInputMetaclass(IPackage.class);
			$smartNavigationInstance.setOutputMetaclass(IStereotype.class);
			$smartNavigationInstance.setParameter("sort", false);
			$smartNavigationInstance.setParameter("outputStereotype", "None");
			$smartNavigationInstance.setParameter("relation", "Extension");
			$smartNavigationInstance.setParameter("sequenceMode", true);
			$smartNavigationInstance.setParameter("inputStereotype", "None");
			INavigationBehavior $smartNavigationProduction = (INavigationBehavior) $smartNavigationInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> $smartNavigationCollection = $smartNavigationProduction.navigate($smartNavigationInstance, $element, $index,
			        $count, $context);
			// Filtering happens on the navigated list itself and before size() is read, so indexes
			// and counts passed to children reflect only the elements that remain.
			filterNodoc($smartNavigationCollection);
			// The parameter $index is reused as the loop counter, so the caller's index is lost
			// after this point. Children receive positions within this collection, from 0 to
			// size() - 1, not within the parent's collection.
			for ($index = 0; $index < $smartNavigationCollection.size(); $index++) {
				// Every addContext is paired with a removeContext in the same iteration. If a
				// child throws, the method exits without the pop and the pushed context stays on
				// $context. That is harmless only because the exception ends generation.
				$context.addContext(new IterationContext($smartNavigationCollection.get($index)));
				m5_1_2_1_1($smartNavigationCollection.get($index), $index, $smartNavigationCollection.size(), $context);
				$context.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces "Stereotypes: " followed by the names joined with ",". The list node is created
	 * once per stereotype, with the current stereotype as its element.
	 */
	private void m5_1_2_1_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $commaSeparatedListInstance = new NodeInstance();
			$commaSeparatedListInstance
			        .setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			$commaSeparatedListInstance.setContext(activationContext);
			$commaSeparatedListInstance.setParameter("text", "");
			$commaSeparatedListInstance.setParameter("startSeparator", "Stereotypes: ");
			$commaSeparatedListInstance.setParameter("characterStyle", "Policepardfaut");
			$commaSeparatedListInstance.setParameter("separator", ",");
			$commaSeparatedListInstance.setParameter("endSeparator", "");
			IProductionBehavior $commaSeparatedListProduction = (IProductionBehavior) $commaSeparatedListInstance.getNodeType().getNodeBehavior();
			$commaSeparatedListProduction.beginProduction($commaSeparatedListInstance, $element, $index, $count, $context);
			// The name child runs inside the list node, so the list decides where separators go
			// between items.
			m5_1_2_1_1_1($element, $index, $count, $context);
			if ($commaSeparatedListProduction.endProduction($commaSeparatedListInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * "$Name" is a placeholder that the character node resolves against $element, which here is
	 * the stereotype. No character style is applied.
	 */
	private void m5_1_2_1_1_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $characterInstance = new NodeInstance();
			$characterInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$characterInstance.setContext(activationContext);
			$characterInstance.setParameter("text", "$Name");
			$characterInstance.setParameter("characterStyle", "None");
			IProductionBehavior $characterProduction = (IProductionBehavior) $characterInstance.getNodeType().getNodeBehavior();
			$characterProduction.beginProduction($characterInstance, $element, $index, $count, $context);
			if ($characterProduction.endProduction($characterInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_2_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits an empty "Normal" paragraph. With removeEmptyParagraph set to false it is always kept,
	 * and it serves as vertical spacing.
	 */
	private void m5_1_4(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $paragraphInstance = new NodeInstance();
			$paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			$paragraphInstance.setContext(activationContext);
			$paragraphInstance.setParameter("text", "");
			$paragraphInstance.setParameter("paragraphStyle", "Normal");
			$paragraphInstance.setParameter("characterStyle", "None");
			$paragraphInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior $paragraphProduction = (IProductionBehavior) $paragraphInstance.getNodeType().getNodeBehavior();
			$paragraphProduction.beginProduction($paragraphInstance, $element, $index, $count, $context);
			if ($paragraphProduction.endProduction($paragraphInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_4", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * For each diagram reached from the package through the "product" relation, this method emits
	 * the diagram and then its "description" notes. Both children receive the same element, index
	 * and count, so the diagram always precedes its description.
	 */
	private void m5_1_5(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $smartNavigationInstance = new NodeInstance();
			$smartNavigationInstance
			        .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$smartNavigationInstance.setContext(activationContext);
			$smartNavigationInstance.setInputMetaclass(IPackage.class);
			// The output metaclass is IAbstractDiagram. m5_1_5_1 expects diagrams, so changing the
			// relation here without changing this metaclass would hand non-diagrams to the diagram
			// node.
			$smartNavigationInstance.setOutputMetaclass(IAbstractDiagram.class);
			$smartNavigationInstance.setParameter("sort", false);
			$smartNavigationInstance.setParameter("outputStereotype", "None");
			$smartNavigationInstance.setParameter("relation", "product");
			$smartNavigationInstance.setParameter("sequenceMode", true);
			$smartNavigationInstance.setParameter("inputStereotype", "None");
			INavigationBehavior $smartNavigationProduction = (INavigationBehavior) $smartNavigationInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> $smartNavigationCollection = $smartNavigationProduction.navigate($smartNavigationInstance, $element, $index,
			        $count, $context);
			filterNodoc($smartNavigationCollection);
			for ($index = 0; $index < $smartNavigationCollection.size(); $index++) {
				$context.addContext(new IterationContext($smartNavigationCollection.get($index)));
				final IElement $smartNavigationIterator = $smartNavigationCollection.get($index);
				m5_1_5_1($smartNavigationIterator, $index, $smartNavigationCollection.size(), $context);
				m5_1_5_2($smartNavigationIterator, $index, $smartNavigationCollection.size(), $context);
				$context.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_5", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Renders the diagram with its own name as the caption. The hasProduced parameter starts at
	 * false for every new instance, so each diagram is produced independently.
	 */
	private void m5_1_5_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $diagramInstance = new NodeInstance();
			$diagramInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			$diagramInstance.setContext(activationContext);
			$diagramInstance.setParameter("paragraphStyle", "Normal");
			$diagramInstance.setParameter("hasProduced", false);
			$diagramInstance.setParameter("caption", "$Name");
			IProductionBehavior $diagramProduction = (IProductionBehavior) $diagramInstance.getNodeType().getNodeBehavior();
			$diagramProduction.beginProduction($diagramInstance, $element, $index, $count, $context);
			if ($diagramProduction.endProduction($diagramInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_5_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from any model element to its notes of type "description". When the diagram has no
	 * such note the loop body never runs and nothing is emitted.
	 */
	private void m5_1_5_2(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $noteNavigationInstance = new NodeInstance();
			$noteNavigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			$noteNavigationInstance.setContext(activationContext);
			$noteNavigationInstance.setInputMetaclass(IModelElement.class);
			$noteNavigationInstance.setOutputMetaclass(INote.class);
			$noteNavigationInstance.setParameter("noteName", "description");
			$noteNavigationInstance.setParameter("sort", false);
			$noteNavigationInstance.setParameter("sequenceMode", true);
			INavigationBehavior $noteNavigationProduction = (INavigationBehavior) $noteNavigationInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> $noteNavigationCollection = $noteNavigationProduction.navigate($noteNavigationInstance, $element, $index,
			        $count, $context);
			filterNodoc($noteNavigationCollection);
			for ($index = 0; $index < $noteNavigationCollection.size(); $index++) {
				$context.addContext(new IterationContext($noteNavigationCollection.get($index)));
				final IElement $noteNavigationIterator = $noteNavigationCollection.get($index);
				// The content paragraph comes first and the empty paragraph second, so each note
				// is followed by a blank separator line.
				m5_1_5_2_1($noteNavigationIterator, $index, $noteNavigationCollection.size(), $context);
				m5_1_5_2_2($noteNavigationIterator, $index, $noteNavigationCollection.size(), $context);
				$context.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_5_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * The text "$Content" is replaced by the note's body. The paragraph is kept even when that
	 * body is empty, because removeEmptyParagraph is false.
	 */
	private void m5_1_5_2_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $paragraphInstance = new NodeInstance();
			$paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			$paragraphInstance.setContext(activationContext);
			$paragraphInstance.setParameter("text", "$Content");
			$paragraphInstance.setParameter("paragraphStyle", "Normal");
			$paragraphInstance.setParameter("characterStyle", "None");
			$paragraphInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior $paragraphProduction = (IProductionBehavior) $paragraphInstance.getNodeType().getNodeBehavior();
			$paragraphProduction.beginProduction($paragraphInstance, $element, $index, $count, $context);
			if ($paragraphProduction.endProduction($paragraphInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_5_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * An empty "Normal" paragraph that is always kept. It exists only to space consecutive notes
	 * apart.
	 */
	private void m5_1_5_2_2(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $paragraphInstance = new NodeInstance();
			$paragraphInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			$paragraphInstance.setContext(activationContext);
			$paragraphInstance.setParameter("text", "");
			$paragraphInstance.setParameter("paragraphStyle", "Normal");
			$paragraphInstance.setParameter("characterStyle", "None");
			$paragraphInstance.setParameter("removeEmptyParagraph", false);
			IProductionBehavior $paragraphProduction = (IProductionBehavior) $paragraphInstance.getNodeType().getNodeBehavior();
			$paragraphProduction.beginProduction($paragraphInstance, $element, $index, $count, $context);
			if ($paragraphProduction.endProduction($paragraphInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_5_2_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Builds the "Owned Packages" table with two columns: "Name" in header 0 and "Summary" in
	 * header 1. Header titles 2 to 49 are set to empty strings, and only nbLines (2) decides how
	 * many columns are used. The headers are set in no particular order, which is fine because
	 * they are keyed by name, not by position.
	 */
	private void m5_1_6(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $tableInstance = new NodeInstance();
			$tableInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			$tableInstance.setContext(activationContext);
			$tableInstance.setParameter("headerTitle39", "");
			$tableInstance.setParameter("headerTitle38", "");
			$tableInstance.setParameter("headerTitle36", "");
			$tableInstance.setParameter("headerTitle37", "");
			$tableInstance.setParameter("headerTitle34", "");
			$tableInstance.setParameter("headerTitle35", "");
			$tableInstance.setParameter("headerTitle32", "");
			$tableInstance.setParameter("tableWithHeader", true);
			$tableInstance.setParameter("headerTitle33", "");
			$tableInstance.setParameter("headerTitle30", "");
			$tableInstance.setParameter("headerTitle31", "");
			$tableInstance.setParameter("headerAlignment", "CENTER");
			$tableInstance.setParameter("tableStyle", "ListeclaireAccent1");
			$tableInstance.setParameter("headerTitle28", "");
			$tableInstance.setParameter("headerTitle27", "");
			$tableInstance.setParameter("headerTitle29", "");
			$tableInstance.setParameter("headerTitle23", "");
			$tableInstance.setParameter("headerTitle24", "");
			$tableInstance.setParameter("headerTitle25", "");
			$tableInstance.setParameter("headerTitle26", "");
			$tableInstance.setParameter("headerTitle20", "");
			$tableInstance.setParameter("horizontal", true);
			$tableInstance.setParameter("headerTitle21", "");
			$tableInstance.setParameter("headerTitle22", "");
			$tableInstance.setParameter("headerTitle19", "");
			$tableInstance.setParameter("headerTitle18", "");
			$tableInstance.setParameter("headerTitle17", "");
			$tableInstance.setParameter("headerTitle16", "");
			$tableInstance.setParameter("headerTitle10", "");
			$tableInstance.setParameter("headerTitle11", "");
			$tableInstance.setParameter("headerTitle14", "");
			$tableInstance.setParameter("headerTitle15", "");
			$tableInstance.setParameter("headerTitle0", "Name");
			$tableInstance.setParameter("headerTitle12", "");
			$tableInstance.setParameter("headerTitle1", "Summary");
			$tableInstance.setParameter("headerTitle13", "");
			$tableInstance.setParameter("headerTitle2", "");
			$tableInstance.setParameter("headerTitle3", "");
			$tableInstance.setParameter("headerTitle4", "");
			$tableInstance.setParameter("headerTitle5", "");
			$tableInstance.setParameter("headerTitle6", "");
			$tableInstance.setParameter("headerTitle7", "");
			$tableInstance.setParameter("headerTitle8", "");
			$tableInstance.setParameter("headerTitle9", "");
			$tableInstance.setParameter("headerTitle49", "");
			$tableInstance.setParameter("nbLines", 2);
			// "$Name" in the caption resolves against the table's element, which is the owning
			// package, not against the rows.
			$tableInstance.setParameter("caption", "Owned Packages of Package \"$Name\"");
			$tableInstance.setParameter("headerTitle40", "");
			$tableInstance.setParameter("tableAlignment", "BOTH");
			$tableInstance.setParameter("headerTitle42", "");
			$tableInstance.setParameter("headerTitle41", "");
			$tableInstance.setParameter("headerTitle44", "");
			$tableInstance.setParameter("headerTitle43", "");
			$tableInstance.setParameter("headerTitle46", "");
			$tableInstance.setParameter("headerTitle45", "");
			$tableInstance.setParameter("headerTitle48", "");
			$tableInstance.setParameter("headerTitle47", "");
			IProductionBehavior $tableProduction = (IProductionBehavior) $tableInstance.getNodeType().getNodeBehavior();
			$tableProduction.beginProduction($tableInstance, $element, $index, $count, $context);
			// Rows are produced inside the table node, between begin and end. If a package owns no
			// sub-packages, the table gets headers and no data rows.
			m5_1_6_1($element, $index, $count, $context);
			if ($tableProduction.endProduction($tableInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_6", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Each package directly owned through OwnedElement becomes one row. Column 0 is filled first
	 * and column 1 second, matching the columnIndex values set in the two cell methods.
	 */
	private void m5_1_6_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $smartNavigationInstance = new NodeInstance();
			$smartNavigationInstance
			        .setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			$smartNavigationInstance.setContext(activationContext);
			$smartNavigationInstance.setInputMetaclass(IPackage.class);
			// Setting IPackage as the output metaclass restricts the rows to owned packages. Other
			// owned elements are not listed.
			$smartNavigationInstance.setOutputMetaclass(IPackage.class);
			$smartNavigationInstance.setParameter("sort", false);
			$smartNavigationInstance.setParameter("outputStereotype", "None");
			$smartNavigationInstance.setParameter("relation", "OwnedElement");
			$smartNavigationInstance.setParameter("sequenceMode", true);
			$smartNavigationInstance.setParameter("inputStereotype", "None");
			INavigationBehavior $smartNavigationProduction = (INavigationBehavior) $smartNavigationInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> $smartNavigationCollection = $smartNavigationProduction.navigate($smartNavigationInstance, $element, $index,
			        $count, $context);
			filterNodoc($smartNavigationCollection);
			for ($index = 0; $index < $smartNavigationCollection.size(); $index++) {
				$context.addContext(new IterationContext($smartNavigationCollection.get($index)));
				final IElement $smartNavigationIterator = $smartNavigationCollection.get($index);
				m5_1_6_1_1($smartNavigationIterator, $index, $smartNavigationCollection.size(), $context);
				m5_1_6_1_2($smartNavigationIterator, $index, $smartNavigationCollection.size(), $context);
				$context.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_6_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Fills column 0 with a reference to the sub-package. insertionEnabled is true, so the cell
	 * receives the child's output.
	 */
	private void m5_1_6_1_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $tableCellInstance = new NodeInstance();
			$tableCellInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			$tableCellInstance.setContext(activationContext);
			$tableCellInstance.setParameter("insertionEnabled", true);
			$tableCellInstance.setParameter("alignment", "LEFT");
			$tableCellInstance.setParameter("text", "");
			$tableCellInstance.setParameter("paragraphStyle", "Normal");
			$tableCellInstance.setParameter("characterStyle", "None");
			// columnIndex must stay below nbLines (2) and must match the "Name" header at index 0.
			$tableCellInstance.setParameter("columnIndex", 0);
			IProductionBehavior $tableCellProduction = (IProductionBehavior) $tableCellInstance.getNodeType().getNodeBehavior();
			$tableCellProduction.beginProduction($tableCellInstance, $element, $index, $count, $context);
			m5_1_6_1_1_1($element, $index, $count, $context);
			if ($tableCellProduction.endProduction($tableCellInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_6_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces a reference whose visible text is the sub-package's "$Name", resolved against the
	 * row's package.
	 */
	private void m5_1_6_1_1_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $referenceInstance = new NodeInstance();
			$referenceInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			$referenceInstance.setContext(activationContext);
			$referenceInstance.setParameter("text", "$Name");
			IProductionBehavior $referenceProduction = (IProductionBehavior) $referenceInstance.getNodeType().getNodeBehavior();
			$referenceProduction.beginProduction($referenceInstance, $element, $index, $count, $context);
			if ($referenceProduction.endProduction($referenceInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_6_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Fills column 1 with the sub-package's summary notes. The value 1 must match the "Summary"
	 * header title.
	 */
	private void m5_1_6_1_2(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $tableCellInstance = new NodeInstance();
			$tableCellInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			$tableCellInstance.setContext(activationContext);
			$tableCellInstance.setParameter("insertionEnabled", true);
			$tableCellInstance.setParameter("alignment", "LEFT");
			$tableCellInstance.setParameter("text", "");
			$tableCellInstance.setParameter("paragraphStyle", "Normal");
			$tableCellInstance.setParameter("characterStyle", "None");
			$tableCellInstance.setParameter("columnIndex", 1);
			IProductionBehavior $tableCellProduction = (IProductionBehavior) $tableCellInstance.getNodeType().getNodeBehavior();
			$tableCellProduction.beginProduction($tableCellInstance, $element, $index, $count, $context);
			m5_1_6_1_2_1($element, $index, $count, $context);
			if ($tableCellProduction.endProduction($tableCellInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_6_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to notes of type "summary". Several such notes are all written into the same cell,
	 * one after another with no separator, and a package with none leaves the cell empty.
	 */
	private void m5_1_6_1_2_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $noteNavigationInstance = new NodeInstance();
			$noteNavigationInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			$noteNavigationInstance.setContext(activationContext);
			$noteNavigationInstance.setInputMetaclass(IModelElement.class);
			$noteNavigationInstance.setOutputMetaclass(INote.class);
			$noteNavigationInstance.setParameter("noteName", "summary");
			$noteNavigationInstance.setParameter("sort", false);
			$noteNavigationInstance.setParameter("sequenceMode", true);
			INavigationBehavior $noteNavigationProduction = (INavigationBehavior) $noteNavigationInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> $noteNavigationCollection = $noteNavigationProduction.navigate($noteNavigationInstance, $element, $index,
			        $count, $context);
			filterNodoc($noteNavigationCollection);
			for ($index = 0; $index < $noteNavigationCollection.size(); $index++) {
				$context.addContext(new IterationContext($noteNavigationCollection.get($index)));
				m5_1_6_1_2_1_1($noteNavigationCollection.get($index), $index, $noteNavigationCollection.size(), $context);
				$context.removeContext();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_6_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the note's "$Content" as plain characters inside the current table cell. Character
	 * output is used rather than a paragraph, which keeps each summary to a single cell.
	 */
	private void m5_1_6_1_2_1_1(final IElement $element, int $index, int $count, final IterationContext $context) throws TemplateNodeException {
		try {
			NodeInstance $characterInstance = new NodeInstance();
			$characterInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			$characterInstance.setContext(activationContext);
			$characterInstance.setParameter("text", "$Content");
			$characterInstance.setParameter("characterStyle", "None");
			IProductionBehavior $characterProduction = (IProductionBehavior) $characterInstance.getNodeType().getNodeBehavior();
			$characterProduction.beginProduction($characterInstance, $element, $index, $count, $context);
			if ($characterProduction.endProduction($characterInstance, $context)) {
				activationContext.incrementProductionCount();
			}
		} catch (final TemplateNodeException e) {
			throw e;
		} catch (final Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("5_1_6_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
}
