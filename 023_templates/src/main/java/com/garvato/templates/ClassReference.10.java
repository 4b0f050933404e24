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

/**
 * ClassReference template. Generates the class-reference output: it navigates
 * from the element to related operations, behavior diagrams, behaviors, classes,
 * interfaces and data types, and produces the matching paragraphs, sections and
 * references for each one.
 */
public class ClassReference implements ITemplate {

	private ActivationContext activationContext;
	private Logger logger;

	// NavigateTo[( Node:8_1_1_2_2_2 , 1 , Target:8_1_1_2_2_2_1 , 1 )]
	private void m8_1_1_2_2_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nInst.setContext(activationContext);
			// An empty text means the paragraph itself adds no words; all its content comes from
			// the nested reference.
			nInst.setParameter("text", "");
			nInst.setParameter("paragraphStyle", "Texte");
			nInst.setParameter("characterStyle", "None");
			// removeEmptyParagraph is off, so this paragraph is written even when its text is
			// empty and the reference adds nothing.
			nInst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			// The reference is produced between begin and end so that it lands inside this
			// paragraph.
			m8_1_1_2_2_2_1(currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			// TemplateNodeException is rethrown as is, so the id of the node that first failed is
			// kept and not replaced by this one.
			throw ex;
		}
		catch (Exception ex) {
			// Any other exception is logged at debug level and then wrapped with this node's id
			// and the template name, so callers see only TemplateNodeException.
			logger.debug(ex);
			// The id passed matches this method's name, which is how a failure is traced back to
			// its node.
			throw new TemplateNodeException("8_1_1_2_2_2", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m8_1_1_2_2_2_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			// "$Name" is a placeholder filled from the current element when produced, so each
			// reference shows the name of the element it was called with.
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			// As with the other nodes, the count rises only when endProduction reports true.
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("8_1_1_2_2_2_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	// NavigateTo[( Node:9 , 1 , Target:9_1 , 1 )]
	private void m9(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// This node produces nothing itself; it only wraps the finder below so that a failure
			// in it is reported under node id "9".
			m9_1(currentElement, index, total, iterationContext);
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartFinder
	private void m9_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.diagrams.IBehaviorDiagram.class);
			// Sorting is off, so targets are visited in the order navigate returns them.
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("parentFilterStereotype", "None");
			nInst.setParameter("inputStereotype", "None");
			// The finder walks from an operation to behavior diagrams; each result gets its own
			// section below.
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			// The filter runs before the loop reads size(), so the loop bound and every index use
			// the same list; moving it into or after the loop would give children indices and
			// totals that disagree with what is produced.
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				// Every addContext is paired with a removeContext in the same pass, so the
				// iteration stack has the same depth after each target; if a child throws, the
				// removeContext is skipped and the exception leaves the method.
				iterationContext.addContext(new IterationContext(targets.get(i)));
				// The index and total passed down come from the list as it stands after
				// filterNodoc, so numbering in the children counts only the targets left in the
				// list, not what navigate first returned.
				m9_1_1(targets.get(i), i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	// NavigateTo[( Node:9_1_1 , 1 , Target:9_1_1_1 , 1 ), ( Node:9_1_1 , 2 , Target:9_1_1_2 , 1 ), ( Node:9_1_1 , 3 , Target:9_1_1_3 , 1 )]
	private void m9_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
			nInst.setContext(activationContext);
			// The section is bookmarked so that references elsewhere can point at it.
			nInst.setBookmark(true);
			nInst.setParameter("startOnNewPage", false);
			// The section title is the "$Name" placeholder, so each behavior diagram's section is
			// titled with its own name.
			nInst.setParameter("text", "$Name");
			// With removeEmptySection set, a section whose children produce nothing can be
			// dropped, and then endProduction decides whether it counts.
			nInst.setParameter("removeEmptySection", true);
			nInst.setParameter("sectionStyle", "Titre n+1");
			nInst.setParameter("numbering", true);
			nInst.setParameter("showIcon", false);
			nInst.setParameter("alternativeText", "");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			// The children are called between beginProduction and endProduction so that whatever
			// they produce is nested inside this section.
			m9_1_1_1(currentElement, index, total, iterationContext);
			m9_1_1_2(currentElement, index, total, iterationContext);
			m9_1_1_3(currentElement, index, total, iterationContext);
			// The production count goes up only when endProduction returns true, so a section that
			// ends with nothing written is not counted.
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.diagrams.IBehaviorDiagram.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.behavior.common.IBehavior.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			// From each behavior diagram, "Origin" leads to the behaviors the loop below goes
			// through.
			nInst.setParameter("relation", "Origin");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				m9_1_1_1_1(targets.get(i), i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.behavior.common.IBehavior.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			// From each behavior, "OwnerOperation" leads to the operations that each get a "from"
			// paragraph.
			nInst.setParameter("relation", "OwnerOperation");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				m9_1_1_1_1_1(targets.get(i), i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}

	// NavigateTo[( Node:9_1_1_1_1_1 , 1 , Target:9_1_1_1_1_1_1 , 1 ), ( Node:9_1_1_1_1_1 , 2 , Target:9_1_1_1_1_1_2 , 1 ), ( Node:9_1_1_1_1_1 , 3 , Target:9_1_1_1_1_1_3 , 1 ), ( Node:9_1_1_1_1_1 , 4 , Target:9_1_1_1_1_1_4 , 1 ), ( Node:9_1_1_1_1_1 , 5 , Target:9_1_1_1_1_1_5 , 1 )]
	private void m9_1_1_1_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "from ");
			nInst.setParameter("paragraphStyle", "Texte");
			nInst.setParameter("characterStyle", "Emphaseple");
			// Kept false like the other paragraphs, so the "from " line is always emitted once
			// begun, even if no owner is found.
			nInst.setParameter("removeEmptyParagraph", false);
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			// The five children run in a fixed order inside one paragraph that opens with "from ":
			// the behavior's name, " in ", then the owner's label and name as a class, an
			// interface or a data type. Reordering these calls changes the sentence.
			m9_1_1_1_1_1_1(currentElement, index, total, iterationContext);
			m9_1_1_1_1_1_2(currentElement, index, total, iterationContext);
			// Each of the three owner lookups below asks for a different output metaclass, so an
			// operation whose owner matches none of them adds no owner text after " in ".
			m9_1_1_1_1_1_3(currentElement, index, total, iterationContext);
			m9_1_1_1_1_1_4(currentElement, index, total, iterationContext);
			m9_1_1_1_1_1_5(currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m9_1_1_1_1_1_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Character
	private void m9_1_1_1_1_1_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nInst.setContext(activationContext);
			// The spaces around "in" separate the behavior's name from the owner label; they are
			// part of the text.
			nInst.setParameter("text", " in ");
			nInst.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_2", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1_1_1_3(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IClass.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			// "Owner" of the operation, limited to classes; the interface and data-type branches
			// use the same relation with another output metaclass.
			nInst.setParameter("relation", "Owner");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				// The element is read once and kept in a local so both child calls get the same
				// target.
				IElement currentElement3 = targets.get(i);
				// The same target, index and total go to both children, so the "Class " text and
				// the reference name describe the same owner and appear in that order.
				m9_1_1_1_1_1_3_1(currentElement3, i, targets.size(), iterationContext);
				m9_1_1_1_1_1_3_2(currentElement3, i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_3", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Character
	private void m9_1_1_1_1_1_3_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "Class ");
			nInst.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_3_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m9_1_1_1_1_1_3_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_3_2", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1_1_1_4(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IInterface.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			nInst.setParameter("relation", "Owner");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				IElement currentElement4 = targets.get(i);
				// Same pairing as the class branch: the "Interface " text comes first, then the
				// reference for the same owning interface.
				m9_1_1_1_1_1_4_1(currentElement4, i, targets.size(), iterationContext);
				m9_1_1_1_1_1_4_2(currentElement4, i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_4", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Character
	private void m9_1_1_1_1_1_4_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "Interface ");
			nInst.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_4_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m9_1_1_1_1_1_4_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_4_2", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// SmartNavigation
	private void m9_1_1_1_1_1_5(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			nInst.setContext(activationContext);
			nInst.setInputMetaclass(com.garvato.modelio.api.model.uml.statik.IOperation.class);
			nInst.setOutputMetaclass(com.garvato.modelio.api.model.uml.statik.IDataType.class);
			nInst.setParameter("sort", false);
			nInst.setParameter("outputStereotype", "None");
			nInst.setParameter("relation", "Owner");
			nInst.setParameter("sequenceMode", true);
			nInst.setParameter("inputStereotype", "None");
			AbstractList<IElement> targets = ((INavigationBehavior) nInst.getNodeType().getNodeBehavior()).navigate(nInst, currentElement, index, total, iterationContext);
			filterNodoc(targets);
			for (int i=0; i<targets.size(); i++) {
				iterationContext.addContext(new IterationContext(targets.get(i)));
				IElement currentElement5 = targets.get(i);
				// The data-type branch writes "Class " as its label, the same text as the class
				// branch, before the owner's name.
				m9_1_1_1_1_1_5_1(currentElement5, i, targets.size(), iterationContext);
				m9_1_1_1_1_1_5_2(currentElement5, i, targets.size(), iterationContext);
				iterationContext.removeContext();
			}
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_5", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Character
	private void m9_1_1_1_1_1_5_1(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "Class ");
			nInst.setParameter("characterStyle", "Emphaseple");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_5_1", "ClassReference", ex.getLocalizedMessage());
		}
	}
	// Reference$
	private void m9_1_1_1_1_1_5_2(IElement currentElement, int index, int total, IterationContext iterationContext) throws TemplateNodeException {
		try {
			NodeInstance nInst = new NodeInstance();
			nInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
			nInst.setContext(activationContext);
			nInst.setParameter("text", "$Name");
			IProductionBehavior behavior = (IProductionBehavior) nInst.getNodeType().getNodeBehavior();
			behavior.beginProduction(nInst, currentElement, index, total, iterationContext);
			if (behavior.endProduction(nInst, iterationContext))
				activationContext.incrementProductionCount();
		}
		catch (TemplateNodeException ex) {
			throw ex;
		}
		catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("9_1_1_1_1_1_5_2", "ClassReference", ex.getLocalizedMessage());
		}
	}

}
