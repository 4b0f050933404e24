package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template for the document publisher. Each private method builds one template node whose id is in
 * its name, configures it with fixed parameters, then either produces output for the current
 * element or navigates to related elements and runs its child nodes on each of them. The node tree
 * is encoded in the call graph: a method named with id X calls the methods for X's children.
 */
public class INCOSEDesign implements ITemplate {
	private Logger logger;
	private ActivationContext activationContext;

    /**
     * Node behavior.
     * Generate :  .
     */
    private void m8_1_4_1_1(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
    		nodeInstance.setContext(activationContext);

    		nodeInstance.setParameter("text", "");
    		// The list output starts with "Stereotypes: ". Items are joined by "," with no
    		// trailing text. For two items A and B, the output is "Stereotypes: A,B".
    		nodeInstance.setParameter("startSeparator", "Stereotypes: ");
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");
    		nodeInstance.setParameter("separator", ",");
    		nodeInstance.setParameter("endSeparator", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            // beginProduction must run before the child call and endProduction after it. The
            // child's output then falls inside this comma-separated list, so the start, item and
            // end separators surround what the child produces.
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            // The child gets the same element, index and count, so its "$Name" is resolved against
            // the element this list was started for.
            m8_1_4_1_1_1(element, _index, _count, pContext);
            // The production count goes up only when endProduction reports that something was
            // produced. An empty result leaves the count unchanged.
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            // A TemplateNodeException from a nested node is rethrown unchanged, so the id of the
            // innermost failing node reaches the caller. Wrapping it here would replace that id
            // with this node's id.
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			// Any other failure is logged at debug level only, then wrapped with this node's id
			// and template name. The original stack trace is not carried into the new exception,
			// only its localized message.
			throw new TemplateNodeException("8_1_4_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     * Generate : $Name.
     */
    private void m8_1_4_1_1_1(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);

    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_4_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     * Generate :  .
     */
    private void m8_1_6(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);

    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Normal");
    		nodeInstance.setParameter("characterStyle", "None");
    		// The paragraph is kept even though its text is empty. With true, this node would
    		// produce nothing.
    		nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_6", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     */
    private void m8_1_8(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		// Navigates from a class along the "product" relation to diagrams. For each diagram
    		// found, the diagram is inserted and then its description notes follow.
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IClass.class);
    		nodeInstance.setOutputMetaclass(IAbstractDiagram.class);

    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		nodeInstance.setParameter("relation", "product");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementsList = nodeBehavior.navigate(nodeInstance, element, _index, _count, pContext);
            // filterNodoc edits the list in place before the loop. The loop then covers only the
            // remaining elements, and the index and count passed down are positions in the
            // filtered list. If the list ends up empty, no child runs.
            filterNodoc(elementsList);
            for(int iElements=0; iElements<elementsList.size(); iElements++) {
					// Each element is pushed as the iteration context before its children run and
					// popped after them. Children that resolve placeholders through pContext
					// therefore see this element, not the outer one.
					pContext.addContext(new IterationContext(elementsList.get(iElements)));
	            m8_1_8_1(elementsList.get(iElements), iElements, elementsList.size(), pContext);
// Order matters: the diagram is emitted before its description notes.
m8_1_8_2(elementsList.get(iElements), iElements, elementsList.size(), pContext);
	        pContext.removeContext();
            }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_8", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     */
    private void m8_1_8_1(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
    		nodeInstance.setContext(activationContext);

    		nodeInstance.setParameter("paragraphStyle", "Normal");
    		// Starts as false for each new node instance, so no state carries over between
    		// diagrams.
    		nodeInstance.setParameter("hasProduced", false);
    		// The caption is resolved against the diagram, not against the class that owns it.
    		nodeInstance.setParameter("caption", "$Name");

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_8_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     */
    private void m8_1_8_2(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IModelElement.class);
    		nodeInstance.setOutputMetaclass(INote.class);

    		// Only notes named "description" on the element are followed. An element with none
    		// produces nothing here.
    		nodeInstance.setParameter("noteName", "description");
    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("sequenceMode", true);

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementsList = nodeBehavior.navigate(nodeInstance, element, _index, _count, pContext);
            filterNodoc(elementsList);
            for(int iElements=0; iElements<elementsList.size(); iElements++) {
					pContext.addContext(new IterationContext(elementsList.get(iElements)));
        m8_1_8_2_1(elementsList.get(iElements), iElements, elementsList.size(), pContext);
	        pContext.removeContext();
            }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_8_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     * Generate : $Content.
     */
    private void m8_1_8_2_1(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
    		nodeInstance.setContext(activationContext);

    		// Writes the note's content as a Normal paragraph. The paragraph is kept even when the
    		// content is empty.
    		nodeInstance.setParameter("text", "$Content");
    		nodeInstance.setParameter("paragraphStyle", "Normal");
    		nodeInstance.setParameter("characterStyle", "None");
    		nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_8_2_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     */
    private void m8_1_10(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
    		nodeInstance.setContext(activationContext);

    		nodeInstance.setParameter("headerTitle39", "");
    		nodeInstance.setParameter("headerTitle38", "");
    		nodeInstance.setParameter("headerTitle36", "");
    		nodeInstance.setParameter("headerTitle37", "");
    		nodeInstance.setParameter("headerTitle34", "");
    		nodeInstance.setParameter("headerTitle35", "");
    		nodeInstance.setParameter("headerTitle32", "");
    		// Parameters are looked up by name, so the order of these calls has no effect. Only
    		// header columns 0 and 1 have titles, "Name" and "Description". The remaining header
    		// titles are set to empty strings.
    		nodeInstance.setParameter("tableWithHeader", true);
    		nodeInstance.setParameter("headerTitle33", "");
    		nodeInstance.setParameter("headerTitle30", "");
    		nodeInstance.setParameter("headerTitle31", "");
    		nodeInstance.setParameter("headerAlignment", "CENTER");
    		nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
    		nodeInstance.setParameter("headerTitle28", "");
    		nodeInstance.setParameter("headerTitle27", "");
    		nodeInstance.setParameter("headerTitle29", "");
    		nodeInstance.setParameter("headerTitle23", "");
    		nodeInstance.setParameter("headerTitle24", "");
    		nodeInstance.setParameter("headerTitle25", "");
    		nodeInstance.setParameter("headerTitle26", "");
    		nodeInstance.setParameter("headerTitle20", "");
    		nodeInstance.setParameter("horizontal", true);
    		nodeInstance.setParameter("headerTitle21", "");
    		nodeInstance.setParameter("headerTitle22", "");
    		nodeInstance.setParameter("headerTitle19", "");
    		nodeInstance.setParameter("headerTitle18", "");
    		nodeInstance.setParameter("headerTitle17", "");
    		nodeInstance.setParameter("headerTitle16", "");
    		nodeInstance.setParameter("headerTitle10", "");
    		nodeInstance.setParameter("headerTitle11", "");
    		nodeInstance.setParameter("headerTitle14", "");
    		nodeInstance.setParameter("headerTitle15", "");
    		nodeInstance.setParameter("headerTitle0", "Name");
    		nodeInstance.setParameter("headerTitle12", "");
    		nodeInstance.setParameter("headerTitle1", "Description");
    		nodeInstance.setParameter("headerTitle13", "");
    		nodeInstance.setParameter("headerTitle2", "");
    		nodeInstance.setParameter("headerTitle3", "");
    		nodeInstance.setParameter("headerTitle4", "");
    		nodeInstance.setParameter("headerTitle5", "");
    		nodeInstance.setParameter("headerTitle6", "");
    		nodeInstance.setParameter("headerTitle7", "");
    		nodeInstance.setParameter("headerTitle8", "");
    		nodeInstance.setParameter("headerTitle9", "");
    		nodeInstance.setParameter("headerTitle49", "");
    		// nbLines is 2, which matches the two titled columns.
    		nodeInstance.setParameter("nbLines", 2);
    		// "$Name" here is resolved against the element passed to this table, for example:
    		// Operations of Constraint Block "Engine".
    		nodeInstance.setParameter("caption", "Operations of Constraint Block \"$Name\"");
    		nodeInstance.setParameter("headerTitle40", "");
    		nodeInstance.setParameter("tableAlignment", "BOTH");
    		nodeInstance.setParameter("headerTitle42", "");
    		nodeInstance.setParameter("headerTitle41", "");
    		nodeInstance.setParameter("headerTitle44", "");
    		nodeInstance.setParameter("headerTitle43", "");
    		nodeInstance.setParameter("headerTitle46", "");
    		nodeInstance.setParameter("headerTitle45", "");
    		nodeInstance.setParameter("headerTitle48", "");
    		nodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            // The row content is produced between beginProduction and endProduction, so the rows
            // land inside this table.
            m8_1_10_1(element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     */
    private void m8_1_10_1(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IClass.class);
    		nodeInstance.setOutputMetaclass(IOperation.class);

    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		// Lists the operations reached through the "Part" relation of the class. Each
    		// operation is then passed to the row-building nodes with its filtered index and
    		// count.
    		nodeInstance.setParameter("relation", "Part");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementsList = nodeBehavior.navigate(nodeInstance, element, _index, _count, pContext);
            filterNodoc(elementsList);
            for(int iElements=0; iElements<elementsList.size(); iElements++) {
					pContext.addContext(new IterationContext(elementsList.get(iElements)));
	            m8_1_10_1_1(elementsList.get(iElements), iElements, elementsList.size(), pContext);
m8_1_10_1_2(elementsList.get(iElements), iElements, elementsList.size(), pContext);
	        pContext.removeContext();
            }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     * Generate :  .
     */
    private void m8_1_10_1_1(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		// The table cell for column 0. All six children run in order inside this one cell, so
    		// their outputs are concatenated in the order of the calls below.
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
    		nodeInstance.setContext(activationContext);

    		nodeInstance.setParameter("insertionEnabled", true);
    		nodeInstance.setParameter("alignment", "LEFT");
    		nodeInstance.setParameter("text", "");
    		nodeInstance.setParameter("paragraphStyle", "Normal");
    		nodeInstance.setParameter("characterStyle", "None");
    		// The column index is zero-based, so 0 is the "Name" column.
    		nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            // The operation's return type comes first, then a space, then the operation name. For
            // a return type "Real" and an operation "compute", the text starts with "Real
            // compute".
            m8_1_10_1_1_1(element, _index, _count, pContext);
m8_1_10_1_1_2(element, _index, _count, pContext);
m8_1_10_1_1_3(element, _index, _count, pContext);
m8_1_10_1_1_4(element, _index, _count, pContext);
m8_1_10_1_1_5(element, _index, _count, pContext);
m8_1_10_1_1_6(element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     */
    private void m8_1_10_1_1_1(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IOperation.class);
    		nodeInstance.setOutputMetaclass(IParameter.class);

    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		// From an operation, follows "Return" to its return parameter. An operation with no
    		// return parameter yields an empty list, and nothing is written for the type.
    		nodeInstance.setParameter("relation", "Return");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementsList = nodeBehavior.navigate(nodeInstance, element, _index, _count, pContext);
            filterNodoc(elementsList);
            for(int iElements=0; iElements<elementsList.size(); iElements++) {
					pContext.addContext(new IterationContext(elementsList.get(iElements)));
	            m8_1_10_1_1_1_1(elementsList.get(iElements), iElements, elementsList.size(), pContext);
	        pContext.removeContext();
            }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     */
    private void m8_1_10_1_1_1_1(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
    		nodeInstance.setContext(activationContext);
    		nodeInstance.setInputMetaclass(IParameter.class);
    		// From the return parameter, follows "Type" to its classifier. Each type name is
    		// written followed by a single space.
    		nodeInstance.setOutputMetaclass(IGeneralClass.class);

    		nodeInstance.setParameter("sort", false);
    		nodeInstance.setParameter("outputStereotype", "None");
    		nodeInstance.setParameter("relation", "Type");
    		nodeInstance.setParameter("sequenceMode", true);
    		nodeInstance.setParameter("inputStereotype", "None");

            INavigationBehavior nodeBehavior = (INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementsList = nodeBehavior.navigate(nodeInstance, element, _index, _count, pContext);
            filterNodoc(elementsList);
            for(int iElements=0; iElements<elementsList.size(); iElements++) {
					pContext.addContext(new IterationContext(elementsList.get(iElements)));
	            m8_1_10_1_1_1_1_1(elementsList.get(iElements), iElements, elementsList.size(), pContext);
// The space after the type name is emitted once per type found, so the type and the operation name
// never run together.
m8_1_10_1_1_1_1_2(elementsList.get(iElements), iElements, elementsList.size(), pContext);
	        pContext.removeContext();
            }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     * Generate : $Name.
     */
    private void m8_1_10_1_1_1_1_1(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);

    		nodeInstance.setParameter("text", "$Name");
    		// The type name uses the "Policepardfaut" character style, while the operation name
    		// uses "None".
    		nodeInstance.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_1_1_1", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     * Generate :   .
     */
    private void m8_1_10_1_1_1_1_2(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);

    		// A single space, which separates the type from the next text.
    		nodeInstance.setParameter("text", " ");
    		nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     * Generate : $Name.
     */
    private void m8_1_10_1_1_2(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);

    		// "$Name" is resolved against the operation, because this node receives the operation
    		// element and not the return type.
    		nodeInstance.setParameter("text", "$Name");
    		nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_2", "INCOSEDesign", e.getLocalizedMessage());
		}
	}

    /**
     * Node behavior.
     * Generate :   .
     */
    private void m8_1_10_1_1_3(IElement element, int _index, int _count, IterationContext pContext) throws TemplateNodeException {
    	try {
    		NodeInstance nodeInstance = new NodeInstance();
    		nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
    		nodeInstance.setContext(activationContext);

    		// Another single space after the operation name, which separates it from the text
    		// produced next in the same cell.
    		nodeInstance.setParameter("text", " ");
    		nodeInstance.setParameter("characterStyle", "None");

            IProductionBehavior nodeBehavior = (IProductionBehavior)nodeInstance.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(nodeInstance, element, _index, _count, pContext);
            if (nodeBehavior.endProduction(nodeInstance, pContext)) {
	       		activationContext.incrementProductionCount();
	        }
    	} catch (TemplateNodeException e) {
            throw e;
         }catch (Exception e) {
			logger.debug(e);
			throw new TemplateNodeException("8_1_10_1_1_3", "INCOSEDesign", e.getLocalizedMessage());
		}
	}
}
