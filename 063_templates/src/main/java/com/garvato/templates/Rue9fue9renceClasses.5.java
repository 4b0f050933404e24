package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IDataType;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template that writes class reference content by building one editor node per method and running
 * it in order. Each method keeps the same shape: create a NodeInstance, set its type and
 * parameters, then run it through the node type's behaviour. The string passed to
 * TemplateNodeException names the template node, so error reports can be traced back to the
 * matching node.
 */
public class Rue9fue9renceClasses implements ITemplate {
	private Logger logger;
	private ActivationContext activationContext;
	
	private void m3_4_1_1_1(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Character Node : write Name
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "$Name");
			node.setParameter("characterStyle", "Policepardfaut");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			// A production node's output is completed by endProduction. The production count is
			// raised only when that call returns true, so it counts nodes that report producing
			// something, not nodes that merely ran.
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			// A TemplateNodeException from a nested node is rethrown unchanged so the innermost
			// node id is kept. Wrapping it again here would replace that id with "3_4_1_1_1".
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			// Any other failure is wrapped with this node's id and the template name. The cause
			// itself is only logged at debug level, and only its localized message goes into the
			// new exception.
			throw new TemplateNodeException("3_4_1_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}
	
	private void m3_6(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IClass.class);
			node.setOutputMetaclass(IStaticDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			// The navigation returns the input element's related elements of the output metaclass.
			// Here that means static diagrams reached through the "product" relation from a class.
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);

			// The list is filtered in place before the loop. The size is read again on each pass,
			// so the indices and counts given to children reflect the filtered list.
			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				// A context for the current result is pushed before its children run and popped
				// after them. Each push must be matched by exactly one pop, so any new child call
				// belongs between the two.
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				// Children receive their position and the total. For example, with three diagrams
				// left after filtering, they see currentIndex 0, 1 and 2, each with contextSize 3.
				m3_6_1((IElement)results.get(i), i, results.size(), iterationContext);
				
				// The diagram is produced before its description notes. Swapping these calls would
				// put the notes above the diagram in the output.
				m3_6_2((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("3_6",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m3_6_1(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Diagram Node : diagram with its name as caption
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);

			// Set parameters

			node.setParameter("paragraphStyle", "Normal");
			// "$Name" is a placeholder resolved against the element being produced, here the
			// diagram, so each caption shows that diagram's name.
			node.setParameter("caption", "$Name");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("3_6_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}
	
	private void m3_6_2(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			// Only notes of the "description" kind are followed, from any model element.
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);

			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				m3_6_2_1((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("3_6_2",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m3_6_2_1(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Paragraph Node : note content
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// This is false, so a paragraph is written even when a note's content is empty. This
			// differs from the stereotype paragraph in m4_2, which sets it to true.
			node.setParameter("removeEmptyParagraph", false);

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
			activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("3_6_2_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}
	

	private void m4(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Section Node : m4
			m10(element, currentIndex, contextSize, iterationContext);

			// Stéréotypes
			m4_2(element, currentIndex, contextSize, iterationContext);

			// The calls in this section run in a fixed order, and that order is the order their
			// output appears. Each call receives the same element, index and count that were
			// passed in here.
			m12(element, currentIndex, contextSize, iterationContext);

			m4_4(element, currentIndex, contextSize, iterationContext);

			m6(element, currentIndex, contextSize, iterationContext);

			m7(element, currentIndex, contextSize, iterationContext);

			m8(element, currentIndex, contextSize, iterationContext);
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_2(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Paragraph Node : stereotype paragraph
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "");

			// The paragraph text is empty; its content comes only from the nested stereotype list.
			node.setParameter("paragraphStyle", "Texte");
			node.setParameter("characterStyle", "Policepardfaut");
			// This is true, so the paragraph can be dropped when the nested list adds nothing to
			// it, such as when the element has no stereotypes.
			node.setParameter("removeEmptyParagraph", true);

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			// Nested nodes run after beginProduction and before endProduction, so they execute
			// while this paragraph is still open. Moving the call outside that window would
			// separate the list from its paragraph.
			m4_2_1(element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_2",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_2_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IDataType.class);
			node.setOutputMetaclass(IStereotype.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Extension");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);

			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				m4_2_1_1((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_2_1_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// CommaSeparatedList Node : stereotype list
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "");

			// "Stéréotypes: " is written before the first name and the separator "," between
			// names. The end separator is empty, so nothing follows the last name.
			node.setParameter("startSeparator", "Stéréotypes: ");
			node.setParameter("characterStyle", "Policepardfaut");
			node.setParameter("separator", ",");
			node.setParameter("endSeparator", "");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			// The stereotype name is produced while the list node is open, between its begin and
			// end calls.
			m4_2_1_1_1(element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_2_1_1_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Character Node : stereotype name
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "$Name");
			// No character style is set here, unlike the name written by m3_4_1_1_1, which uses
			// "Policepardfaut".
			node.setParameter("characterStyle", "None");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_2_1_1_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_4(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IDataType.class);
			// This targets IAbstractDiagram, which is wider than the IStaticDiagram used in m3_6.
			// Any diagram reached through "product" from a data type is listed.
			node.setOutputMetaclass(IAbstractDiagram.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "product");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);
			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				m4_4_1((IElement)results.get(i), i, results.size(), iterationContext);

				// As in m3_6, each diagram comes first and then its description notes, both within
				// the same pushed context.
				m4_4_2((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_4",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_4_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Diagram Node : diagram with its name as caption
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
			node.setContext(activationContext);

			// Set parameters

			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("caption", "$Name");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_4_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_4_2(IElement element, int currentIndex, int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Navigation node
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
			node.setContext(activationContext);

			// Set parameters
			node.setInputMetaclass(IModelElement.class);
			node.setOutputMetaclass(INote.class);
			node.setParameter("noteName", "description");
			node.setParameter("sort", false);
			node.setParameter("sequenceMode", true);

			// Execute node
			INavigationBehavior behavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
			AbstractList<IElement> results = behavior.navigate(node, element, currentIndex, contextSize, iterationContext);

			filterNodoc(results);
			for (int i = 0; i < results.size(); i++) {
				iterationContext.addContext(new IterationContext((IElement)results.get(i)));

				m4_4_2_1((IElement)results.get(i), i, results.size(), iterationContext);
				
				iterationContext.removeContext();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_4_2",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m4_4_2_1(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Paragraph Node : note content
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("text", "$Content");

			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("removeEmptyParagraph", false);

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("4_4_2_1",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m5(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Section Node : m5
				m7(element, currentIndex, contextSize, iterationContext);

				m12(element, currentIndex, contextSize, iterationContext);

				m5_3(element, currentIndex, contextSize, iterationContext);
				
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

	private void m5_3(IElement element, int currentIndex,
			int contextSize, IterationContext iterationContext) throws TemplateNodeException {
		try {
			// Table Node : enumeration literals table
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
			node.setContext(activationContext);

			// Set parameters
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("tableStyle", "ListeclaireAccent1");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle21", "");
			node.setParameter("headerTitle22", "");
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle1", "Description");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle2", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// Only headerTitle0 and headerTitle1 are non-empty, giving the "Nom" and "Description"
			// headers. All other header slots are set to empty strings.
			node.setParameter("nbLines", 2);
			// In the caption, "$Name" is resolved against the element passed to this table node,
			// not against the rows.
			node.setParameter("caption", "Enumérés de l'énumeration \"$Name\"");
			node.setParameter("headerTitle40", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			// Execute node
			IProductionBehavior behavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
			behavior.beginProduction(node, element, currentIndex, contextSize, iterationContext);
			// The table's content is produced by m5_3_1 between beginProduction and endProduction,
			// while the table node is still open.
			m5_3_1(element, currentIndex, contextSize, iterationContext);
			if (behavior.endProduction(node, iterationContext)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException tEx) {
			throw tEx;
		} catch (Exception ex) {
			logger.debug(ex);
			throw new TemplateNodeException("5_3",
					"RéférenceClasses", ex.getLocalizedMessage());
		}
	}

}
