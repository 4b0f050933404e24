package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.behavior.state.IStateMachine;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * INCOSEDesign template. Each private helper builds one production or navigation
 * node of the design section and runs it against the current element.
 */
public class INCOSEDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * 9_1_8_1_2_2_4_1_1 - A reference node. Target : 9_1_8_1_2_2_4_1_1 with $ContainerAsContext
	 * 
	 */
	private void m9_1_8_1_2_2_4_1_1(IElement $DefaultContextElement, int $Index
			, int $Iteration, IterationContext $ContainerAsContext) throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance_1_1.setContext(activationContext);
			nodeInstance_1_1.setParameter("text", "$Name");

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			// A reference node produces nothing between begin and end; the element name comes from
			// the "$Name" text resolved against $DefaultContextElement.
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			// The production count only rises when endProduction reports that output was produced,
			// so nodes that produce nothing are not counted.
			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_2_2_4_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_8_1_2_2_5 - A filter node. Target : 9_1_8_1_2_2_5 with $ContainerAsContext
	 * 
	 */
	private void m9_1_8_1_2_2_5(IElement $DefaultContextElement, int $Index
			, int $Iteration, IterationContext $ContainerAsContext) throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
			nodeInstance_1_1.setContext(activationContext);

			// Input and output are both IStateMachine, so this filter node only narrows the
			// elements it receives and does not navigate to other kinds.
			nodeInstance_1_1.setInputMetaclass(IStateMachine.class);
			nodeInstance_1_1.setOutputMetaclass(IStateMachine.class);
			nodeInstance_1_1.setParameter("sort", false);
			// An empty name filter combined with no stereotype constraint keeps every state
			// machine that passes the NoDoc filter.
			nodeInstance_1_1.setParameter("nameFilter", "");
			nodeInstance_1_1.setParameter("sequenceMode", true);
			nodeInstance_1_1.setParameter("parentFilterStereotype", "None");
			nodeInstance_1_1.setParameter("inputStereotype", "None");

			INavigationBehavior navBehavior = (INavigationBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			AbstractList<IElement> AbstractList = navBehavior.navigate(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);
			// Elements marked as not to be documented are removed in place before the loop, so
			// $Index_1 and the size passed on count only the elements that will be produced.
			filterNodoc(AbstractList); // NoDoc

			// An empty list after filtering produces no state machine paragraphs at all and is not
			// an error.
			for (int $Index_1 = 0; $Index_1 < AbstractList.size(); $Index_1++) {

				/* refresh context */
				$ContainerAsContext.addContext(new IterationContext(AbstractList.get($Index_1)));

				// $Iteration passed down is the filtered list size, not the caller's count; with
				// three state machines the children get indexes 0, 1 and 2, each with 3 as the
				// total.
				m9_1_8_1_2_2_5_1(AbstractList.get($Index_1), $Index_1, AbstractList.size(), $ContainerAsContext);

				$ContainerAsContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_2_2_5", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_8_1_2_2_5_1 - A paragraph node. Target : 9_1_8_1_2_2_5_1 with $ContainerAsContext
	 * 
	 */
	private void m9_1_8_1_2_2_5_1(IElement $DefaultContextElement, int $Index, int $Iteration, IterationContext $ContainerAsContext)
			throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance_1_1.setContext(activationContext);
			nodeInstance_1_1.setParameter("text", "State Machine ");
			nodeInstance_1_1.setParameter("paragraphStyle", "Normal");
			nodeInstance_1_1.setParameter("characterStyle", "Policepardfaut");
			// With removeEmptyParagraph false the paragraph is kept even if it ends up with no
			// text.
			nodeInstance_1_1.setParameter("removeEmptyParagraph", false);

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			// The reference is produced between beginProduction and endProduction of the
			// paragraph, so the element name lands inside the paragraph after the "State Machine "
			// text; the trailing space in that text separates the two.
			m9_1_8_1_2_2_5_1_1($DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_2_2_5_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_8_1_2_2_5_1_1 - A reference node. Target : 9_1_8_1_2_2_5_1_1 with $ContainerAsContext
	 * 
	 */
	private void m9_1_8_1_2_2_5_1_1(IElement $DefaultContextElement, int $Index
			, int $Iteration, IterationContext $ContainerAsContext) throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nodeInstance_1_1.setContext(activationContext);
			nodeInstance_1_1.setParameter("text", "$Name");
			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_8_1_2_2_5_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9 - A table node. Target : 9_1_9 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9(IElement $DefaultContextElement, int $Index, int $Iteration, IterationContext $ContainerAsContext)
			throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			nodeInstance_1_1.setContext(activationContext);
			nodeInstance_1_1.setParameter("headerTitle39", "");
			nodeInstance_1_1.setParameter("headerTitle38", "");
			nodeInstance_1_1.setParameter("headerTitle36", "");
			nodeInstance_1_1.setParameter("headerTitle37", "");
			nodeInstance_1_1.setParameter("headerTitle34", "");
			nodeInstance_1_1.setParameter("headerTitle35", "");
			nodeInstance_1_1.setParameter("headerTitle32", "");
			// Only headerTitle0 and headerTitle1 carry titles; every other header slot is set to
			// empty, matching the two columns filled by the cells with columnIndex 0 and 1.
			nodeInstance_1_1.setParameter("tableWithHeader", true);
			nodeInstance_1_1.setParameter("headerTitle33", "");
			nodeInstance_1_1.setParameter("headerTitle30", "");
			nodeInstance_1_1.setParameter("headerTitle31", "");
			nodeInstance_1_1.setParameter("headerAlignment", "CENTER");
			nodeInstance_1_1.setParameter("tableStyle", "ListeclaireAccent1");
			nodeInstance_1_1.setParameter("headerTitle28", "");
			nodeInstance_1_1.setParameter("headerTitle27", "");
			nodeInstance_1_1.setParameter("headerTitle29", "");
			nodeInstance_1_1.setParameter("headerTitle23", "");
			nodeInstance_1_1.setParameter("headerTitle24", "");
			nodeInstance_1_1.setParameter("headerTitle25", "");
			nodeInstance_1_1.setParameter("headerTitle26", "");
			nodeInstance_1_1.setParameter("headerTitle20", "");
			nodeInstance_1_1.setParameter("horizontal", true);
			nodeInstance_1_1.setParameter("headerTitle21", "");
			nodeInstance_1_1.setParameter("headerTitle22", "");
			nodeInstance_1_1.setParameter("headerTitle19", "");
			nodeInstance_1_1.setParameter("headerTitle18", "");
			nodeInstance_1_1.setParameter("headerTitle17", "");
			nodeInstance_1_1.setParameter("headerTitle16", "");
			nodeInstance_1_1.setParameter("headerTitle10", "");
			nodeInstance_1_1.setParameter("headerTitle11", "");
			nodeInstance_1_1.setParameter("headerTitle14", "");
			nodeInstance_1_1.setParameter("headerTitle15", "");
			nodeInstance_1_1.setParameter("headerTitle0", "Name");
			nodeInstance_1_1.setParameter("headerTitle12", "");
			nodeInstance_1_1.setParameter("headerTitle1", "Description");
			nodeInstance_1_1.setParameter("headerTitle13", "");
			nodeInstance_1_1.setParameter("headerTitle2", "");
			nodeInstance_1_1.setParameter("headerTitle3", "");
			nodeInstance_1_1.setParameter("headerTitle4", "");
			nodeInstance_1_1.setParameter("headerTitle5", "");
			nodeInstance_1_1.setParameter("headerTitle6", "");
			nodeInstance_1_1.setParameter("headerTitle7", "");
			nodeInstance_1_1.setParameter("headerTitle8", "");
			nodeInstance_1_1.setParameter("headerTitle9", "");
			nodeInstance_1_1.setParameter("headerTitle49", "");
			// nbLines matches the two header titles and the two cells produced per attribute row.
			nodeInstance_1_1.setParameter("nbLines", 2);
			// $Name in the caption is resolved against the element this table is produced for, the
			// value type whose attributes are listed.
			nodeInstance_1_1.setParameter("caption", "Attributes of ValueType \"$Name\"");
			nodeInstance_1_1.setParameter("headerTitle40", "");
			nodeInstance_1_1.setParameter("tableAlignment", "BOTH");
			nodeInstance_1_1.setParameter("headerTitle42", "");
			nodeInstance_1_1.setParameter("headerTitle41", "");
			nodeInstance_1_1.setParameter("headerTitle44", "");
			nodeInstance_1_1.setParameter("headerTitle43", "");
			nodeInstance_1_1.setParameter("headerTitle46", "");
			nodeInstance_1_1.setParameter("headerTitle45", "");
			nodeInstance_1_1.setParameter("headerTitle48", "");
			nodeInstance_1_1.setParameter("headerTitle47", "");

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			// Rows are produced inside the open table, so m9_1_9_1 must run between
			// beginProduction and endProduction of the table node.
			m9_1_9_1($DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1 - A smart navigation node. Target : 9_1_9_1 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1(IElement $DefaultContextElement, int $Index, int $Iteration, IterationContext $ContainerAsContext)
			throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance_1_1.setContext(activationContext);

			// The input metaclass is IClassifier and the output IAttribute, so the "Part" relation
			// walks from the classifier to its attributes; each attribute becomes one table row.
			nodeInstance_1_1.setInputMetaclass(IClassifier.class);
			nodeInstance_1_1.setOutputMetaclass(IAttribute.class);
			nodeInstance_1_1.setParameter("sort", false);
			nodeInstance_1_1.setParameter("outputStereotype", "None");
			nodeInstance_1_1.setParameter("relation", "Part");
			nodeInstance_1_1.setParameter("sequenceMode", true);
			nodeInstance_1_1.setParameter("inputStereotype", "None");

			INavigationBehavior navBehavior = (INavigationBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			// Navigation starts from the element the table is produced for, using the same index
			// and iteration values the table received.
			AbstractList<IElement> AbstractList = navBehavior.navigate(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);
			filterNodoc(AbstractList); // NoDoc

			for (int $Index_1 = 0; $Index_1 < AbstractList.size(); $Index_1++) {

				/* refresh context */
				$ContainerAsContext.addContext(new IterationContext(AbstractList.get($Index_1)));
				IElement $TargetElementToProduce = AbstractList.get($Index_1);

				m9_1_9_1_1($TargetElementToProduce, $Index_1, AbstractList.size(), $ContainerAsContext);

				// Column 1 runs after column 0 for the same element; both receive the list size as
				// $Iteration, so each cell sees its row number and the total number of rows.
				m9_1_9_1_2($TargetElementToProduce, $Index_1, AbstractList.size(), $ContainerAsContext);

				// Pops exactly the one context pushed at the start of this pass; a missing or
				// extra pop would make every later row and sibling node resolve placeholders
				// against the wrong element.
				$ContainerAsContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_1 - A table cell node. Target : 9_1_9_1_1 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_1(IElement $DefaultContextElement, int $Index, int $Iteration, IterationContext $ContainerAsContext)
			throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance_1_1.setContext(activationContext);
			// Insertion is enabled only for column 0; column 1 sets it to false.
			nodeInstance_1_1.setParameter("insertionEnabled", true);
			nodeInstance_1_1.setParameter("alignment", "LEFT");
			nodeInstance_1_1.setParameter("text", "");
			nodeInstance_1_1.setParameter("paragraphStyle", "Normal");
			nodeInstance_1_1.setParameter("characterStyle", "None");
			nodeInstance_1_1.setParameter("columnIndex", 0);

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			// The five character nodes run in this order inside the cell to build one line of
			// text: name, " : ", multiplicity range, a space, then the type name. Reordering these
			// calls reorders that text.
			m9_1_9_1_1_1($DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			m9_1_9_1_1_2($DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			m9_1_9_1_1_3($DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			m9_1_9_1_1_4($DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			m9_1_9_1_1_5($DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_1_1 - A character node. Target : 9_1_9_1_1_1 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_1_1(IElement $DefaultContextElement, int $Index
			, int $Iteration, IterationContext $ContainerAsContext) throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance_1_1.setContext(activationContext);
			nodeInstance_1_1.setParameter("text", "$Name");
			nodeInstance_1_1.setParameter("characterStyle", "None");

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_1_2 - A character node. Target : 9_1_9_1_1_2 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_1_2(IElement $DefaultContextElement, int $Index
			, int $Iteration, IterationContext $ContainerAsContext) throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance_1_1.setContext(activationContext);
			nodeInstance_1_1.setParameter("text", " : ");
			nodeInstance_1_1.setParameter("characterStyle", "None");

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_1_3 - A character node. Target : 9_1_9_1_1_3 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_1_3(IElement $DefaultContextElement, int $Index
			, int $Iteration, IterationContext $ContainerAsContext) throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance_1_1.setContext(activationContext);
			// Both bounds come from the current attribute; with a minimum of 0 and a maximum of 1
			// this produces "[0..1]".
			nodeInstance_1_1.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance_1_1.setParameter("characterStyle", "None");

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_1_4 - A character node. Target : 9_1_9_1_1_4 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_1_4(IElement $DefaultContextElement, int $Index
			, int $Iteration, IterationContext $ContainerAsContext) throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance_1_1.setContext(activationContext);
			// This single space separates the multiplicity range from the type name produced by
			// m9_1_9_1_1_5.
			nodeInstance_1_1.setParameter("text", " ");
			nodeInstance_1_1.setParameter("characterStyle", "None");

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_1_4", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_1_5 - A smart navigation node. Target : 9_1_9_1_1_5 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_1_5(IElement $DefaultContextElement, int $Index, int $Iteration, IterationContext $ContainerAsContext)
			throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance_1_1.setContext(activationContext);

			nodeInstance_1_1.setInputMetaclass(IAttribute.class);
			nodeInstance_1_1.setOutputMetaclass(IGeneralClass.class);
			nodeInstance_1_1.setParameter("sort", false);
			nodeInstance_1_1.setParameter("outputStereotype", "None");
			// The "Type" relation leads from the attribute to its type, restricted to
			// IGeneralClass; an attribute with no type of that kind yields an empty list and
			// nothing follows the space.
			nodeInstance_1_1.setParameter("relation", "Type");
			nodeInstance_1_1.setParameter("sequenceMode", true);
			nodeInstance_1_1.setParameter("inputStereotype", "None");

			INavigationBehavior navBehavior = (INavigationBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			AbstractList<IElement> AbstractList = navBehavior.navigate(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);
			filterNodoc(AbstractList); // NoDoc

			for (int $Index_1 = 0; $Index_1 < AbstractList.size(); $Index_1++) {

				/* refresh context */
				$ContainerAsContext.addContext(new IterationContext(AbstractList.get($Index_1)));

				// Each type found is written by name; more than one result would print the names
				// one after another with no separator.
				m9_1_9_1_1_5_1(AbstractList.get($Index_1), $Index_1, AbstractList.size(), $ContainerAsContext);

				$ContainerAsContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_1_5", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_1_5_1 - A character node. Target : 9_1_9_1_1_5_1 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_1_5_1(IElement $DefaultContextElement, int $Index, int $Iteration, IterationContext $ContainerAsContext)
			throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance_1_1.setContext(activationContext);
			nodeInstance_1_1.setParameter("text", "$Name");
			nodeInstance_1_1.setParameter("characterStyle", "None");

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_1_5_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_2 - A table cell node. Target : 9_1_9_1_2 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_2(IElement $DefaultContextElement, int $Index, int $Iteration, IterationContext $ContainerAsContext)
			throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance_1_1.setContext(activationContext);
			nodeInstance_1_1.setParameter("insertionEnabled", false);
			nodeInstance_1_1.setParameter("alignment", "BOTH");
			nodeInstance_1_1.setParameter("text", "");
			nodeInstance_1_1.setParameter("paragraphStyle", "Normal");
			nodeInstance_1_1.setParameter("characterStyle", "None");
			// columnIndex 1 places the description in the second column, under the "Description"
			// header.
			nodeInstance_1_1.setParameter("columnIndex", 1);

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			m9_1_9_1_2_1($DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_2_1 - A note navigation node. Target : 9_1_9_1_2_1 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_2_1(IElement $DefaultContextElement, int $Index, int $Iteration, IterationContext $ContainerAsContext)
			throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			nodeInstance_1_1.setContext(activationContext);

			nodeInstance_1_1.setInputMetaclass(IModelElement.class);
			nodeInstance_1_1.setOutputMetaclass(INote.class);
			// Only notes named "description" are followed; an element without such a note leaves
			// the description cell empty.
			nodeInstance_1_1.setParameter("noteName", "description");
			nodeInstance_1_1.setParameter("sort", false);
			nodeInstance_1_1.setParameter("sequenceMode", true);

			INavigationBehavior navBehavior = (INavigationBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			AbstractList<IElement> AbstractList = navBehavior.navigate(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);
			filterNodoc(AbstractList); // NoDoc

			for (int $Index_1 = 0; $Index_1 < AbstractList.size(); $Index_1++) {

				/* refresh context */
				$ContainerAsContext.addContext(new IterationContext(AbstractList.get($Index_1)));

				// Each matching note is written as its own paragraph, so several description notes
				// give several paragraphs in one cell.
				m9_1_9_1_2_1_1(AbstractList.get($Index_1), $Index_1, AbstractList.size(), $ContainerAsContext);

				$ContainerAsContext.removeContext();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * 9_1_9_1_2_1_1 - A paragraph node. Target : 9_1_9_1_2_1_1 with $ContainerAsContext
	 * 
	 */
	private void m9_1_9_1_2_1_1(IElement $DefaultContextElement, int $Index, int $Iteration, IterationContext $ContainerAsContext)
			throws com.garvato.documentpublisher.api.exceptions.TemplateNodeException {
		try {
			NodeInstance nodeInstance_1_1 = new NodeInstance();
			nodeInstance_1_1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nodeInstance_1_1.setContext(activationContext);
			// $Content is resolved against the note pushed as context by m9_1_9_1_2_1, not against
			// the attribute.
			nodeInstance_1_1.setParameter("text", "$Content");
			nodeInstance_1_1.setParameter("paragraphStyle", "Normal");
			nodeInstance_1_1.setParameter("characterStyle", "None");
			// The paragraph is kept even when the note content is empty.
			nodeInstance_1_1.setParameter("removeEmptyParagraph", false);

			IProductionBehavior prodBehavior = (IProductionBehavior) nodeInstance_1_1.getNodeType().getNodeBehavior();
			prodBehavior.beginProduction(nodeInstance_1_1, $DefaultContextElement, $Index, $Iteration, $ContainerAsContext);

			if ((prodBehavior.endProduction(nodeInstance_1_1, $ContainerAsContext))) {
				activationContext.incrementProductionCount();
			}

		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("9_1_9_1_2_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

}
