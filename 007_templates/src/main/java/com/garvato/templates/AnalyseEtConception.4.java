package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IStaticDiagram;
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
 * Analysis and design template: writes the stereotype, diagram, description
 * and sub-package sections for a package.
 */
public class AnalyseEtConception implements ITemplate {

        private ActivationContext activationContext;
        private Logger logger;

	    /**
	     * Lists the stereotypes applied to a package. Each stereotype found is pushed as the
	     * current iteration context before its child node runs and popped right after, so the
	     * child resolves names against the stereotype, not the package.
	     */
	    private void m5_1_2_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setInputMetaclass(IPackage.class);
	            nodeInst.setOutputMetaclass(IStereotype.class);
	            nodeInst.setParameter("sort", false);
	            nodeInst.setParameter("outputStereotype", "None");
	            nodeInst.setParameter("relation", "Extension");
	            nodeInst.setParameter("sequenceMode", true);
	            nodeInst.setParameter("inputStereotype", "None");
	    		@SuppressWarnings("rawtypes")
				AbstractList elements = ((INavigationBehavior) nodeInst.getNodeType().getNodeBehavior()).navigate(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	    		filterNodoc(elements);
	    		for (int i =0 ; i<elements.size();i++){
	    			// addContext and removeContext must stay paired around the child call; if the
	    			// child throws, the pop is skipped and the exception leaves this method, so no
	    			// later sibling runs on the unbalanced context.
	    			iterationContext.addContext(new IterationContext((IElement)elements.get(i)));
	    			m5_1_2_1_1((IElement)elements.get(i), i, elements.size(), iterationContext);
	    			iterationContext.removeContext();
	    		}
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Writes one comma separated list for the current stereotype context. beginProduction must
	     * run before the nested character node so that node's text lands inside the list, and
	     * endProduction closes it afterwards; reordering these calls moves the text outside the
	     * list.
	     */
	    private void m5_1_2_1_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("text", "");
	            nodeInst.setParameter("startSeparator", "Stéréotypes : ");
	            nodeInst.setParameter("characterStyle", "Policepardfaut");
	            nodeInst.setParameter("separator", ",");
	            nodeInst.setParameter("endSeparator", "");
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            m5_1_2_1_1_1(contextElement, iterationIndex, iterationCount, iterationContext);
	            // The production count is raised only when endProduction reports that something
	            // was produced, so nodes that emit nothing are not counted.
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Writes the name of the current element as plain characters into the list opened by the
	     * caller; "$Name" is a placeholder the node behavior fills from the context element.
	     */
	    private void m5_1_2_1_1_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("text", "$Name");
	            nodeInst.setParameter("characterStyle", "None");
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_2_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Writes a paragraph with empty text; removeEmptyParagraph is false, so the empty
	     * paragraph is kept in the output.
	     */
	    private void m5_1_4(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("text", "");
	            nodeInst.setParameter("paragraphStyle", "Normal");
	            nodeInst.setParameter("characterStyle", "None");
	            nodeInst.setParameter("removeEmptyParagraph", false);
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_4", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Walks the static diagrams reached from a package and, for each one, writes the diagram
	     * image and then its description notes, in that order.
	     */
	    private void m5_1_6(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setInputMetaclass(IPackage.class);
	            nodeInst.setOutputMetaclass(IStaticDiagram.class);
	            nodeInst.setParameter("sort", false);
	            nodeInst.setParameter("outputStereotype", "None");
	            nodeInst.setParameter("relation", "product");
	            nodeInst.setParameter("sequenceMode", true);
	            nodeInst.setParameter("inputStereotype", "None");
	            @SuppressWarnings("rawtypes")
				AbstractList targetElements = ((INavigationBehavior) nodeInst.getNodeType().getNodeBehavior()).navigate(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	    		filterNodoc(targetElements);
	            for (int i = 0; i < targetElements.size(); i++) {
	                iterationContext.addContext(new IterationContext((IElement) targetElements.get(i)));
	                IElement targetElement = (IElement) targetElements.get(i);
	                // Both children receive the same index and the filtered count, so index i of
	                // count n refers to the same diagram for the image and for its notes.
	                m5_1_6_1(targetElement, i, targetElements.size(), iterationContext);
	                m5_1_6_2(targetElement, i, targetElements.size(), iterationContext);
	                iterationContext.removeContext();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_6", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Inserts the diagram image with the diagram name as its caption.
	     */
	    private void m5_1_6_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("paragraphStyle", "Normal");
	            nodeInst.setParameter("caption", "$Name");
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_6_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Looks up the notes named "description" on the current element; each note found produces
	     * its content paragraph followed by an empty paragraph. When no such note exists the loop
	     * body never runs and nothing is written.
	     */
	    private void m5_1_6_2(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setInputMetaclass(IModelElement.class);
	            nodeInst.setOutputMetaclass(INote.class);
	            nodeInst.setParameter("noteName", "description");
	            nodeInst.setParameter("sort", false);
	            nodeInst.setParameter("sequenceMode", true);
	            @SuppressWarnings("rawtypes")
				AbstractList targetElements = ((INavigationBehavior) nodeInst.getNodeType().getNodeBehavior()).navigate(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	    		filterNodoc(targetElements);
	            for (int i = 0; i < targetElements.size(); i++) {
	                iterationContext.addContext(new IterationContext((IElement) targetElements.get(i)));
	                IElement targetElement = (IElement) targetElements.get(i);
	                // The content paragraph is written before the empty paragraph, so each note is
	                // followed by a blank paragraph in the document.
	                m5_1_6_2_1(targetElement, i, targetElements.size(), iterationContext);
	                m5_1_6_2_2(targetElement, i, targetElements.size(), iterationContext);
	                iterationContext.removeContext();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_6_2", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Writes the note content as a paragraph; "$Content" is a placeholder filled from the note
	     * in context.
	     */
	    private void m5_1_6_2_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("text", "$Content");
	            nodeInst.setParameter("paragraphStyle", "Normal");
	            nodeInst.setParameter("characterStyle", "None");
	            nodeInst.setParameter("removeEmptyParagraph", false);
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_6_2_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Writes an empty paragraph after each note; removeEmptyParagraph is false so it is not
	     * dropped.
	     */
	    private void m5_1_6_2_2(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("text", "");
	            nodeInst.setParameter("paragraphStyle", "Normal");
	            nodeInst.setParameter("characterStyle", "None");
	            nodeInst.setParameter("removeEmptyParagraph", false);
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_6_2_2", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Builds the sub-package table. Only header titles 0 and 1 are filled, giving a "Nom"
	     * column and a "Résumé" column; the other header titles are set to empty strings. The rows
	     * are produced by the nested navigation between beginProduction and endProduction, so that
	     * call must stay between the two.
	     */
	    private void m5_1_7(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("headerTitle39", "");
	            nodeInst.setParameter("headerTitle38", "");
	            nodeInst.setParameter("headerTitle36", "");
	            nodeInst.setParameter("headerTitle37", "");
	            nodeInst.setParameter("headerTitle34", "");
	            nodeInst.setParameter("headerTitle35", "");
	            nodeInst.setParameter("headerTitle32", "");
	            nodeInst.setParameter("tableWithHeader", true);
	            nodeInst.setParameter("headerTitle33", "");
	            nodeInst.setParameter("headerTitle30", "");
	            nodeInst.setParameter("headerTitle31", "");
	            nodeInst.setParameter("headerAlignment", "CENTER");
	            nodeInst.setParameter("tableStyle", "ListeclaireAccent1");
	            nodeInst.setParameter("headerTitle28", "");
	            nodeInst.setParameter("headerTitle27", "");
	            nodeInst.setParameter("headerTitle29", "");
	            nodeInst.setParameter("headerTitle23", "");
	            nodeInst.setParameter("headerTitle24", "");
	            nodeInst.setParameter("headerTitle25", "");
	            nodeInst.setParameter("headerTitle26", "");
	            nodeInst.setParameter("headerTitle20", "");
	            nodeInst.setParameter("horizontal", true);
	            nodeInst.setParameter("headerTitle21", "");
	            nodeInst.setParameter("headerTitle22", "");
	            nodeInst.setParameter("headerTitle19", "");
	            nodeInst.setParameter("headerTitle18", "");
	            nodeInst.setParameter("headerTitle17", "");
	            nodeInst.setParameter("headerTitle16", "");
	            nodeInst.setParameter("headerTitle10", "");
	            nodeInst.setParameter("headerTitle11", "");
	            nodeInst.setParameter("headerTitle14", "");
	            nodeInst.setParameter("headerTitle15", "");
	            nodeInst.setParameter("headerTitle0", "Nom");
	            nodeInst.setParameter("headerTitle12", "");
	            nodeInst.setParameter("headerTitle1", "Résumé");
	            nodeInst.setParameter("headerTitle13", "");
	            nodeInst.setParameter("headerTitle2", "");
	            nodeInst.setParameter("headerTitle3", "");
	            nodeInst.setParameter("headerTitle4", "");
	            nodeInst.setParameter("headerTitle5", "");
	            nodeInst.setParameter("headerTitle6", "");
	            nodeInst.setParameter("headerTitle7", "");
	            nodeInst.setParameter("headerTitle8", "");
	            nodeInst.setParameter("headerTitle9", "");
	            nodeInst.setParameter("headerTitle49", "");
	            // nbLines is 2 here, while two header titles are filled and two cells with column
	            // indexes 0 and 1 are written for each row.
	            nodeInst.setParameter("nbLines", 2);
	            // The caption placeholder is resolved against the package being documented, which
	            // is the context element passed into this node.
	            nodeInst.setParameter("caption", "Sous packages du package \"$Name\"");
	            nodeInst.setParameter("headerTitle40", "");
	            nodeInst.setParameter("tableAlignment", "BOTH");
	            nodeInst.setParameter("headerTitle42", "");
	            nodeInst.setParameter("headerTitle41", "");
	            nodeInst.setParameter("headerTitle44", "");
	            nodeInst.setParameter("headerTitle43", "");
	            nodeInst.setParameter("headerTitle46", "");
	            nodeInst.setParameter("headerTitle45", "");
	            nodeInst.setParameter("headerTitle48", "");
	            nodeInst.setParameter("headerTitle47", "");
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            m5_1_7_1(contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_7", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Walks the packages owned by the current package and writes one table row for each: the
	     * name cell first, then the summary cell. An empty result leaves the table with only its
	     * header.
	     */
	    private void m5_1_7_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setInputMetaclass(IPackage.class);
	            nodeInst.setOutputMetaclass(IPackage.class);
	            nodeInst.setParameter("sort", false);
	            nodeInst.setParameter("outputStereotype", "None");
	            nodeInst.setParameter("relation", "OwnedElement");
	            nodeInst.setParameter("sequenceMode", true);
	            nodeInst.setParameter("inputStereotype", "None");
	            @SuppressWarnings("rawtypes")
				AbstractList targetElements = ((INavigationBehavior) nodeInst.getNodeType().getNodeBehavior()).navigate(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	    		filterNodoc(targetElements);
	            for (int i = 0; i < targetElements.size(); i++) {
	                iterationContext.addContext(new IterationContext((IElement) targetElements.get(i)));
	                IElement targetElement = (IElement) targetElements.get(i);
	                // The cells are written in column order 0 then 1, matching the columnIndex
	                // each cell node sets.
	                m5_1_7_1_1(targetElement, i, targetElements.size(), iterationContext);
	                m5_1_7_1_2(targetElement, i, targetElements.size(), iterationContext);
	                iterationContext.removeContext();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_7_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Writes the first column of a row; the cell text is empty and the content comes from the
	     * nested reference node, which must run between beginProduction and endProduction of the
	     * cell.
	     */
	    private void m5_1_7_1_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("insertionEnabled", true);
	            nodeInst.setParameter("alignment", "LEFT");
	            nodeInst.setParameter("text", "");
	            nodeInst.setParameter("paragraphStyle", "Normal");
	            nodeInst.setParameter("characterStyle", "None");
	            nodeInst.setParameter("columnIndex", 0);
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            m5_1_7_1_1_1(contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_7_1_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Writes the name of the sub-package as a reference inside the open cell.
	     */
	    private void m5_1_7_1_1_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("text", "$Name");
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_7_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Writes the second column of a row; its content is the summary notes of the sub-package,
	     * produced inside the open cell.
	     */
	    private void m5_1_7_1_2(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("insertionEnabled", true);
	            nodeInst.setParameter("alignment", "LEFT");
	            nodeInst.setParameter("text", "");
	            nodeInst.setParameter("paragraphStyle", "Normal");
	            nodeInst.setParameter("characterStyle", "None");
	            nodeInst.setParameter("columnIndex", 1);
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            m5_1_7_1_2_1(contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_7_1_2", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Looks up the notes named "summary" on the sub-package. If there are none the cell is
	     * left empty; if there are several, each one's content is written in turn inside the same
	     * cell.
	     */
	    private void m5_1_7_1_2_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setInputMetaclass(IModelElement.class);
	            nodeInst.setOutputMetaclass(INote.class);
	            nodeInst.setParameter("noteName", "summary");
	            nodeInst.setParameter("sort", false);
	            nodeInst.setParameter("sequenceMode", true);
	            @SuppressWarnings("rawtypes")
				AbstractList targetElements = ((INavigationBehavior) nodeInst.getNodeType().getNodeBehavior()).navigate(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	    		filterNodoc(targetElements);
	            for (int i = 0; i < targetElements.size(); i++) {
	                iterationContext.addContext(new IterationContext((IElement) targetElements.get(i)));
	                m5_1_7_1_2_1_1((IElement) targetElements.get(i), i, targetElements.size(), iterationContext);
	                iterationContext.removeContext();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_7_1_2_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }

	    /**
	     * Writes the content of one summary note as characters, so it joins the text of the cell
	     * instead of opening a new paragraph.
	     */
	    private void m5_1_7_1_2_1_1(IElement contextElement, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
	        try {
	            NodeInstance nodeInst = new NodeInstance();
	            nodeInst.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
	            nodeInst.setContext(activationContext);
	    
	            nodeInst.setParameter("text", "$Content");
	            nodeInst.setParameter("characterStyle", "None");
	            IProductionBehavior productionNodeBehavior = (IProductionBehavior) nodeInst.getNodeType().getNodeBehavior();
	            productionNodeBehavior.beginProduction(nodeInst, contextElement, iterationIndex, iterationCount, iterationContext);
	            if (productionNodeBehavior.endProduction(nodeInst, iterationContext)) {
	            	activationContext.incrementProductionCount();
	            }
	        } catch (TemplateNodeException e) {
	            throw e;
	        } catch (Exception e) {
	            logger.debug(e);
	            throw new TemplateNodeException("5_1_7_1_2_1_1", "AnalyseEtConception", e.getLocalizedMessage());
	        }
	    }
}
