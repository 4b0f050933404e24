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
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

public class INCOSEDesign implements ITemplate {

	// template variables.
	private ActivationContext activationContext;
	/**
	 * Only used to log the exception at debug level before it is wrapped in a
	 * TemplateNodeException.
	 */
	private Logger logger;

	/**
	 * Navigates from a classifier to its IAssociationEnd parts, in sequence mode and unsorted, so
	 * model order is kept. For each end it runs the cell node and then the m7_1_12_1_2 node, with
	 * the end as element and its position among the navigated ends.
	 */
	private void m7_1_12_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IClassifier.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Part");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> children = navigationBehavior.navigate(nodeInstance, element,
					iterationIndex,
					iterationCount, iterationContext);
			// children.size() is read only after filterNodoc has run, so the index and count
			// passed down describe the list as it stands after that call, not the raw navigation
			// result.
			filterNodoc(children);
			for (int index = 0; index < children.size(); index++) {
				// Each child is pushed as an iteration context before its sub-nodes run and popped
				// right after, so inside the loop the innermost context is always the current
				// child. Removing the matching removeContext call would leave contexts stacked
				// across iterations.
				iterationContext.addContext(new IterationContext(children.get(index)));
				IElement current7_1_12_1_2 = children.get(index);
				this.m7_1_12_1_1(current7_1_12_1_2,
						index, children.size(), iterationContext);
				this.m7_1_12_1_2(current7_1_12_1_2,
						index, children.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			// A TemplateNodeException from a nested node is rethrown unchanged, so it keeps the
			// node id of the node where it first failed. Only other exceptions are wrapped with
			// this node's id.
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			// The first argument is this node's id, so a failure can be traced to the matching
			// method. Keep it in step with the method name if the node is renamed.
			throw new TemplateNodeException("7_1_12_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Opens a left-aligned table cell in column 0 with "Normal" paragraph style and an empty
	 * static text. Everything written by the nested character and navigation nodes is produced
	 * inside this cell.
	 */
	private void m7_1_12_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("insertionEnabled", true);
			nodeInstance.setParameter("alignment", "LEFT");
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("paragraphStyle", "Normal");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("columnIndex", 0);
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			// beginProduction must come before the eight sub-node calls and endProduction after
			// them, because the text they produce is meant to go into this table cell. Reordering
			// them would put the text outside the cell.
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			// The eight sub-nodes run in a fixed order, and that order is the order of the text in
			// the cell: associated name, "->", end name, " : ", multiplicity, a space, qualifiers,
			// then opposite ends. For example, an end "wheels" with multiplicity 0 to 4 on
			// association "Has" gives roughly "Has->wheels : [0..4] " before the qualifier and
			// opposite-end parts.
			this.m7_1_12_1_1_1(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_2(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_3(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_4(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_5(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_6(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_7(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_8(element,
					iterationIndex, iterationCount, iterationContext);
			// The production count is incremented only when endProduction reports true. A cell
			// that begins but is not counted still had its sub-nodes run.
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from an association end to its IAssociation through the "Related" relation and
	 * writes each result's name. If the navigation returns nothing, nothing is written for this
	 * part.
	 */
	private void m7_1_12_1_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociation.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Related");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> children = navigationBehavior.navigate(nodeInstance, element,
					iterationIndex,
					iterationCount, iterationContext);
			filterNodoc(children);
			for (int index = 0; index < children.size(); index++) {
				iterationContext.addContext(new IterationContext(children.get(index)));
				IElement current7_1_12_1_1_1_1 = children.get(index);
				this.m7_1_12_1_1_1_1(current7_1_12_1_1_1_1,
						index, children.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * "$Name" is a placeholder resolved by the production behavior against the element passed in,
	 * here the association, not a literal string.
	 */
	private void m7_1_12_1_1_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the literal "->" between the association name and the end name. It takes no
	 * placeholder, so the element only supplies the context.
	 */
	private void m7_1_12_1_1_2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "->");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Same "$Name" text as the association node, but here the element is the association end
	 * itself, so it yields the end's name.
	 */
	private void m7_1_12_1_1_3(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Literal " : " separating the end name from its multiplicity. The surrounding spaces are part
	 * of the output.
	 */
	private void m7_1_12_1_1_4(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_4", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Both bounds come from the end passed in, and the brackets and ".." are written literally
	 * around them. For bounds 1 and * this reads "[1..*]".
	 */
	private void m7_1_12_1_1_5(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_5", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * A single space separating the multiplicity from the qualifier list that follows.
	 */
	private void m7_1_12_1_1_6(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_6", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the end to its qualifier attributes. Each qualifier is rendered by its own
	 * comma-separated-list node, in model order.
	 */
	private void m7_1_12_1_1_7(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAttribute.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Qualifier");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> children = navigationBehavior.navigate(nodeInstance, element,
					iterationIndex,
					iterationCount, iterationContext);
			filterNodoc(children);
			for (int index = 0; index < children.size(); index++) {
				// Same push and pop pairing as the outer loop. The qualifier becomes the current
				// context while its list entry is produced.
				iterationContext.addContext(new IterationContext(children.get(index)));
				IElement current7_1_12_1_1_7_1 = children.get(index);
				this.m7_1_12_1_1_7_1(current7_1_12_1_1_7_1,
						index, children.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * List node with "(" and ")" as start and end separators and "," between entries. Its
	 * iteration index and count are the qualifier's position in the filtered qualifier list, which
	 * the list behavior has for placing the separators. For qualifiers k1 and k2 the output reads
	 * roughly "(k1 : [1..1] T1,k2 : [1..1] T2)".
	 */
	private void m7_1_12_1_1_7_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "(");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", ",");
			nodeInstance.setParameter("endSeparator", ")");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			// The five parts of a qualifier entry run in this order: name, " : ", multiplicity, a
			// space, then type name.
			this.m7_1_12_1_1_7_1_1(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_7_1_2(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_7_1_3(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_7_1_4(element,
					iterationIndex, iterationCount, iterationContext);
			this.m7_1_12_1_1_7_1_5(element,
					iterationIndex, iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", " : ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Multiplicity here is taken from the qualifier attribute, not from the association end.
	 */
	private void m7_1_12_1_1_7_1_3(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	private void m7_1_12_1_1_7_1_4(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", " ");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_4", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the qualifier attribute to its type, an IGeneralClass, through the "Type"
	 * relation. If no type is found, the entry ends after the space with no type name.
	 */
	private void m7_1_12_1_1_7_1_5(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IAttribute.class);
			nodeInstance.setOutputMetaclass(IGeneralClass.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("outputStereotype", "None");
			nodeInstance.setParameter("relation", "Type");
			nodeInstance.setParameter("sequenceMode", true);
			nodeInstance.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> children = navigationBehavior.navigate(nodeInstance, element,
					iterationIndex,
					iterationCount, iterationContext);
			filterNodoc(children);
			for (int index = 0; index < children.size(); index++) {
				iterationContext.addContext(new IterationContext(children.get(index)));
				IElement current7_1_12_1_1_7_1_5_1 = children.get(index);
				this.m7_1_12_1_1_7_1_5_1(current7_1_12_1_1_7_1_5_1,
						index, children.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_5", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * "$Name" here resolves against the qualifier's type.
	 */
	private void m7_1_12_1_1_7_1_5_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "$Name");
			nodeInstance.setParameter("characterStyle", "None");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_7_1_5_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * Follows to the opposite association end. isNavigable is false, and the navigation type
	 * differs from the smart navigation used elsewhere in this template.
	 */
	private void m7_1_12_1_1_8(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.OppositeAssociationEndNavigationNode.OppositeAssociationEndNavigationType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setInputMetaclass(IAssociationEnd.class);
			nodeInstance.setOutputMetaclass(IAssociationEnd.class);
			nodeInstance.setParameter("sort", false);
			nodeInstance.setParameter("isNavigable", false);
			nodeInstance.setParameter("sequenceMode", true);
			INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
			AbstractList<IElement> children = navigationBehavior.navigate(nodeInstance, element,
					iterationIndex,
					iterationCount, iterationContext);
			filterNodoc(children);
			for (int index = 0; index < children.size(); index++) {
				// The opposite end becomes the current context, so "$Name" in the nested node
				// resolves against it rather than the original end.
				iterationContext.addContext(new IterationContext(children.get(index)));
				IElement current7_1_12_1_1_8_1 = children.get(index);
				this.m7_1_12_1_1_8_1(current7_1_12_1_1_8_1,
						index, children.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_8", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

	/**
	 * List node with empty start and end separators and " ; " between entries. With opposite ends
	 * a and b the output reads roughly "a ; b".
	 */
	private void m7_1_12_1_1_8_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nodeInstance = new NodeInstance();
			nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			nodeInstance.setContext(this.activationContext);
			nodeInstance.setParameter("text", "");
			nodeInstance.setParameter("startSeparator", "");
			nodeInstance.setParameter("characterStyle", "None");
			nodeInstance.setParameter("separator", " ; ");
			nodeInstance.setParameter("endSeparator", "");
			IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(nodeInstance, element, iterationIndex,
					iterationCount, iterationContext);
			// Only one sub-node runs per list entry. m7_1_12_1_1_8_1_1 receives the opposite end
			// as its element.
			this.m7_1_12_1_1_8_1_1(element,
					iterationIndex, iterationCount, iterationContext);
			if (productionBehavior.endProduction(nodeInstance, iterationContext)) {
				this.activationContext.incrementProductionCount();
			}
		}
		catch (TemplateNodeException e) {
			throw e;
		}
		catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("7_1_12_1_1_8_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

}
