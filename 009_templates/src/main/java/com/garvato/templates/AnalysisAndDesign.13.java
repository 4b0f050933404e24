package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.statik.IAssociation;
import com.garvato.modelio.api.model.uml.statik.IAssociationEnd;
import com.garvato.modelio.api.model.uml.statik.IAttribute;
import com.garvato.modelio.api.model.uml.statik.IClassifier;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each method builds one template node and runs it against the current element. Its numeric suffix
 * is the node id passed to TemplateNodeException, so an error can be traced to its node. Child
 * methods are called between beginProduction and endProduction, and that call order is the order
 * of their output in the document.
 */
public class AnalysisAndDesign implements ITemplate {
	private ActivationContext activationContext;
	private Logger logger;

	/**
	 * Emits the table captioned with the current element's name and fills it with one row per
	 * association end that m6_1_11_1 finds. Only header titles 0 and 1 are non-empty; every other
	 * header title is passed as "".
	 */
	private void m6_1_11(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			instance.setContext(this.activationContext);
			instance.setParameter("headerTitle39", "");
			instance.setParameter("headerTitle38", "");
			instance.setParameter("headerTitle36", "");
			instance.setParameter("headerTitle37", "");
			instance.setParameter("headerTitle34", "");
			instance.setParameter("headerTitle35", "");
			instance.setParameter("headerTitle32", "");
			instance.setParameter("tableWithHeader", Boolean.valueOf(true).booleanValue());
			instance.setParameter("headerTitle33", "");
			instance.setParameter("headerTitle30", "");
			instance.setParameter("headerTitle31", "");
			instance.setParameter("headerAlignment", "CENTER");
			instance.setParameter("tableStyle", "ListeclaireAccent1");
			instance.setParameter("headerTitle28", "");
			instance.setParameter("headerTitle27", "");
			instance.setParameter("headerTitle29", "");
			instance.setParameter("headerTitle23", "");
			instance.setParameter("headerTitle24", "");
			instance.setParameter("headerTitle25", "");
			instance.setParameter("headerTitle26", "");
			instance.setParameter("headerTitle20", "");
			instance.setParameter("horizontal", Boolean.valueOf(true).booleanValue());
			instance.setParameter("headerTitle21", "");
			instance.setParameter("headerTitle22", "");
			instance.setParameter("headerTitle19", "");
			instance.setParameter("headerTitle18", "");
			instance.setParameter("headerTitle17", "");
			instance.setParameter("headerTitle16", "");
			instance.setParameter("headerTitle10", "");
			instance.setParameter("headerTitle11", "");
			instance.setParameter("headerTitle14", "");
			instance.setParameter("headerTitle15", "");
			instance.setParameter("headerTitle0", "Name");
			instance.setParameter("headerTitle12", "");
			instance.setParameter("headerTitle1", "Description");
			instance.setParameter("headerTitle13", "");
			instance.setParameter("headerTitle2", "");
			instance.setParameter("headerTitle3", "");
			instance.setParameter("headerTitle4", "");
			instance.setParameter("headerTitle5", "");
			instance.setParameter("headerTitle6", "");
			instance.setParameter("headerTitle7", "");
			instance.setParameter("headerTitle8", "");
			instance.setParameter("headerTitle9", "");
			instance.setParameter("headerTitle49", "");
			// nbLines is 2 here, while headers 0 and 1 are the only non-empty titles.
			instance.setParameter("nbLines", Integer.valueOf(2));
			// "$Name" is a placeholder resolved against the element being produced, not literal
			// text.
			instance.setParameter("caption", "Associations of Interface \"$Name\"");
			instance.setParameter("headerTitle40", "");
			instance.setParameter("tableAlignment", "BOTH");
			instance.setParameter("headerTitle42", "");
			instance.setParameter("headerTitle41", "");
			instance.setParameter("headerTitle44", "");
			instance.setParameter("headerTitle43", "");
			instance.setParameter("headerTitle46", "");
			instance.setParameter("headerTitle45", "");
			instance.setParameter("headerTitle48", "");
			instance.setParameter("headerTitle47", "");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			// Rows must be produced after beginProduction, so they land inside the table that this
			// call opened.
			m6_1_11_1(currentElement, iteration, numberOfIterations, iterationContext);
			// The production count rises only when endProduction returns true, not once per call.
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the classifier to its association ends along the "Part" relation, unsorted.
	 * For each end that survives filterNodoc, it produces the cell and then m6_1_11_1_2 for that
	 * end.
	 */
	private void m6_1_11_1(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(this.activationContext);
			instance.setInputMetaclass(IClassifier.class);
			instance.setOutputMetaclass(IAssociationEnd.class);
			instance.setParameter("sort", Boolean.valueOf(false).booleanValue());
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Part");
			instance.setParameter("sequenceMode", Boolean.valueOf(true).booleanValue());
			instance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList output = behavior.navigate(instance, currentElement, iteration, numberOfIterations, iterationContext);
			// The list is filtered in place before the loop. Both the index and the count passed
			// to the children therefore describe the filtered list, so with 5 ends and 2 removed,
			// the children see counts of 3.
			this.filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				// An iteration context is pushed for each element before its children run and
				// popped right after, so children see this element as the current one. The push
				// and the pop must stay paired around the child calls.
				iterationContext.addContext(new IterationContext((IElement) output.get(i)));
				IElement child = (IElement) output.get(i);
				// The same index i and size go to both children, so they agree on the position of
				// the row.
				this.m6_1_11_1_1(child, i, output.size(), iterationContext);
				this.m6_1_11_1_2(child, i, output.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the left-aligned text in column 0 for one association end. The eight sub-nodes run
	 * in a fixed order, and that order is the order of the text in the cell.
	 */
	private void m6_1_11_1_1(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			instance.setContext(this.activationContext);
			instance.setParameter("insertionEnabled", Boolean.valueOf(true).booleanValue());
			instance.setParameter("alignment", "LEFT");
			instance.setParameter("text", "");
			instance.setParameter("paragraphStyle", "Normal");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("columnIndex", Integer.valueOf(0));

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			// With the association named "owns", an end named "items" with multiplicity 0..*, and
			// one qualifier "key" of multiplicity 1..1, the cell reads "owns->items : [0..*] (key
			// : [1..1] ...)". The tail after the qualifier comes from the remaining separator
			// nodes.
			m6_1_11_1_1_1(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_2(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_3(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_4(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_5(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_6(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_7(currentElement, iteration, numberOfIterations, iterationContext);
			this.m6_1_11_1_1_8(currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the end to its association along "Related" and writes each association's
	 * name. If the list is empty, nothing is written and the cell starts with "->".
	 */
	private void m6_1_11_1_1_1(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(this.activationContext);
			instance.setInputMetaclass(IAssociationEnd.class);
			instance.setOutputMetaclass(IAssociation.class);
			instance.setParameter("sort", Boolean.valueOf(false).booleanValue());
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Related");
			instance.setParameter("sequenceMode", Boolean.valueOf(true).booleanValue());
			instance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList output = behavior.navigate(instance, currentElement, iteration, numberOfIterations, iterationContext);
			this.filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement) output.get(i)));
				// The association element is current here, so "$Name" resolves to the
				// association's name, not the end's.
				this.m6_1_11_1_1_1_1((IElement) output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	private void m6_1_11_1_1_1_1(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			// "$Name" is resolved against the element handed to this node by m6_1_11_1_1_1.
			instance.setParameter("text", "$Name");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the literal "->" between the association name and the end name.
	 */
	private void m6_1_11_1_1_2(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "->");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This node runs on the association end itself, so "$Name" here is the end's name.
	 */
	private void m6_1_11_1_1_3(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "$Name");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes " : " with spaces on both sides as literal text.
	 */
	private void m6_1_11_1_1_4(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", " : ");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Both placeholders come from the current end. An end with bounds 1 and * renders as "[1..*]".
	 */
	private void m6_1_11_1_1_5(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a single space before the qualifier list that m6_1_11_1_1_7 produces.
	 */
	private void m6_1_11_1_1_6(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", " ");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the end to its qualifier attributes along "Qualifier", unsorted. With no
	 * qualifiers, no list node runs at all, so no brackets are written.
	 */
	private void m6_1_11_1_1_7(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			instance.setContext(this.activationContext);
			instance.setInputMetaclass(IAssociationEnd.class);
			instance.setOutputMetaclass(IAttribute.class);
			instance.setParameter("sort", Boolean.valueOf(false).booleanValue());
			instance.setParameter("outputStereotype", "None");
			instance.setParameter("relation", "Qualifier");
			instance.setParameter("sequenceMode", Boolean.valueOf(true).booleanValue());
			instance.setParameter("inputStereotype", "None");

			INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
			AbstractList output = behavior.navigate(instance, currentElement, iteration, numberOfIterations, iterationContext);
			this.filterNodoc(output);

			for (int i = 0; i < output.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement) output.get(i)));
				// Each qualifier attribute gets its own list node with its own iteration index.
				// The index lets the list node place the "(", "," and ")" separators.
				this.m6_1_11_1_1_7_1((IElement) output.get(i), i, output.size(), iterationContext);
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_7", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps one qualifier's text in a comma-separated list node. Its start separator is "(", its
	 * element separator is ",", and its end separator is ")". The iteration index and count tell
	 * the node where this qualifier sits in the list.
	 */
	private void m6_1_11_1_1_7_1(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "");
			instance.setParameter("startSeparator", "(");
			instance.setParameter("characterStyle", "None");
			instance.setParameter("separator", ",");
			instance.setParameter("endSeparator", ")");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			// The qualifier attribute is current here, so "$Name" and the multiplicity
			// placeholders below resolve against the attribute.
			m6_1_11_1_1_7_1_1(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_7_1_2(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_7_1_3(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_7_1_4(currentElement, iteration, numberOfIterations, iterationContext);
			m6_1_11_1_1_7_1_5(currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_7_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the qualifier attribute's name.
	 */
	private void m6_1_11_1_1_7_1_1(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "$Name");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_7_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes " : " after the qualifier name, matching the separator used for the end.
	 */
	private void m6_1_11_1_1_7_1_2(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", " : ");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_7_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * This node uses the qualifier attribute's own bounds. An attribute with bounds 1 and 1
	 * renders as "[1..1]".
	 */
	private void m6_1_11_1_1_7_1_3(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_7_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a single space after the qualifier's multiplicity.
	 */
	private void m6_1_11_1_1_7_1_4(IElement currentElement, int iteration, int numberOfIterations, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance instance = new NodeInstance();
			instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			instance.setContext(this.activationContext);
			instance.setParameter("text", " ");
			instance.setParameter("characterStyle", "None");

			IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
			behavior.beginProduction(instance, currentElement, iteration, numberOfIterations, iterationContext);
			if (behavior.endProduction(instance, iterationContext))
				this.activationContext.incrementProductionCount();
		} catch (TemplateNodeException tne) {
			throw tne;
		} catch (Exception e) {
			this.logger.debug(e);
			throw new TemplateNodeException("6_1_11_1_1_7_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
		}
	}

}
