package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IBehaviorDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.statik.IGeneralClass;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.modelio.api.model.uml.statik.IParameter;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Template class for the class reference. Each private method builds one template node: either a
 * navigation node that loops over model elements, or a production node that writes output. Its
 * numeric suffix follows the node's place in the template tree, and the same string appears in any
 * TemplateNodeException the method throws.
 */
public class ClassReference implements ITemplate {

    private ActivationContext activationContext;
    
    private Logger logger;



    /**
     * Navigates from a parameter to its type, through the "Type" relation, and writes each
     * resulting class as its name followed by a space. If the navigation returns nothing, nothing
     * is written.
     */
    private void m8_1_1_1_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IParameter.class);
            navigationNode101.setOutputMetaclass(IGeneralClass.class);
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("outputStereotype", "None");
            navigationNode101.setParameter("relation", "Type");
            navigationNode101.setParameter("sequenceMode", true);
            navigationNode101.setParameter("inputStereotype", "None");
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            // The list is filtered in place before the loop. The loop bound and the total passed
            // to children are read afterwards, so they count only the elements that remain.
            this.filterNodoc(sourceModelElements101);
            
            // The loop re-reads size() on every pass. Children therefore receive a zero-based
            // index i and a total equal to the filtered count, for example 0, 1, 2 with a total of
            // 3.
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                // Pushes one iteration context per element, and removeContext below pops it after
                // the children. Children see the current element as their context, so every push
                // must be matched by exactly one pop in the same pass.
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                            
                IElement source101 = sourceModelElements101.get(i);
            
            
                // The name must be written before the separating space. Swapping these two calls
                // would put the space in front of each type name.
                m8_1_1_1_1_1_1(source101, i, sourceModelElements101.size(), context);
                m8_1_1_1_1_1_2(source101, i, sourceModelElements101.size(), context);
            
            // Pops the context pushed at the top of this pass. This only runs if both children
            // returned normally.
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // The original exception goes only to the debug log. The rethrown
            // TemplateNodeException carries just its localized message, which may be null.
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the "$Name" text for the current type element in the "Policepardfaut" character
     * style.
     */
    private void m8_1_1_1_1_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$Name");
            productionNode101.setParameter("characterStyle", "Policepardfaut");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            // beginProduction and endProduction bracket this node's output. Nested nodes must be
            // called between the two, as in the list, paragraph and cell methods.
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            // The production count grows only when endProduction reports that something was
            // produced. A node that yields nothing leaves the count unchanged.
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes a single space after each type name, with no character style.
     */
    private void m8_1_1_1_1_1_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", " ");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes "$Name" for the father element and marks this node as a bookmark. It is the only node
     * here with setBookmark(true).
     */
    private void m8_1_1_1_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            productionNode101.setBookmark(true);
            
            // Parameters
            productionNode101.setParameter("text", "$Name");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes a single space with no style.
     */
    private void m8_1_1_1_3(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", " ");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_3", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the opening parenthesis of the parameter list. The closing one comes from m8_1_1_1_6.
     */
    private void m8_1_1_1_4(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "(");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_4", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Navigates from an operation to its parameters through the "IO" relation, unsorted, and
     * writes one list entry per parameter. With no parameters, nothing appears between the
     * parentheses.
     */
    private void m8_1_1_1_5(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IOperation.class);
            navigationNode101.setOutputMetaclass(IParameter.class);
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("outputStereotype", "None");
            // The relation name is passed as a plain string and must match a relation the
            // navigation node type recognises.
            navigationNode101.setParameter("relation", "IO");
            navigationNode101.setParameter("sequenceMode", true);
            navigationNode101.setParameter("inputStereotype", "None");
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            this.filterNodoc(sourceModelElements101);
            
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                
            
                // The index and total passed here are what the comma-separated list node receives
                // for each parameter.
                m8_1_1_1_5_1(sourceModelElements101.get(i), i, sourceModelElements101.size(), context);
            
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * One comma-separated list item per parameter. The separator is ",", and the start and end
     * separators are empty. The three children below write passing mode, name and type, all inside
     * this item.
     */
    private void m8_1_1_1_5_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "");
            productionNode101.setParameter("startSeparator", "");
            productionNode101.setParameter("characterStyle", "Policepardfaut");
            productionNode101.setParameter("separator", ",");
            productionNode101.setParameter("endSeparator", "");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            // The children get this method's own father, iteration and total, not a newly
            // navigated element, so all three refer to the same parameter.
            this.m8_1_1_1_5_1_1(father, iteration, total, context);
            
            this.m8_1_1_1_5_1_2(father, iteration, total, context);
            
            // Navigating to the type must come last, so that the type follows the passing mode and
            // the name within the item.
            this.m8_1_1_1_5_1_3(father, iteration, total, context);
            
                
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the parameter's passing mode in the "Emphaseple" style. The trailing space inside the
     * text separates it from the name.
     */
    private void m8_1_1_1_5_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$ParameterPassing ");
            productionNode101.setParameter("characterStyle", "Emphaseple");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the parameter name. The trailing space inside the text separates it from the type
     * that follows.
     */
    private void m8_1_1_1_5_1_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$Name ");
            productionNode101.setParameter("characterStyle", "Policepardfaut");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Navigates from a parameter to its type, like m8_1_1_1_1_1, but writes only the type name
     * with no trailing space.
     */
    private void m8_1_1_1_5_1_3(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IParameter.class);
            navigationNode101.setOutputMetaclass(IGeneralClass.class);
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("outputStereotype", "None");
            navigationNode101.setParameter("relation", "Type");
            navigationNode101.setParameter("sequenceMode", true);
            navigationNode101.setParameter("inputStereotype", "None");
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            this.filterNodoc(sourceModelElements101);
            
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                            
            
                m8_1_1_1_5_1_3_1(sourceModelElements101.get(i), i, sourceModelElements101.size(), context);
            
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the type name inside the parameter list item.
     */
    private void m8_1_1_1_5_1_3_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$Name");
            productionNode101.setParameter("characterStyle", "Policepardfaut");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_5_1_3_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Closes the parameter list opened by m8_1_1_1_4.
     */
    private void m8_1_1_1_6(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", ")");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_1_6", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Produces the table cell at column index 1, left-aligned, in the "Normal" paragraph style. It
     * holds the description notes and the related diagrams, both nested between begin and end.
     */
    private void m8_1_1_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("insertionEnabled", true);
            productionNode101.setParameter("alignment", "LEFT");
            productionNode101.setParameter("text", "");
            productionNode101.setParameter("paragraphStyle", "Normal");
            productionNode101.setParameter("characterStyle", "None");
            // The column index is passed as an int and selects the second column if the index is
            // zero-based.
            productionNode101.setParameter("columnIndex", 1);
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            // The description notes are written before the diagram entries, so the text comes
            // first in the cell.
            this.m8_1_1_2_1(father, iteration, total, context);
            
            this.m8_1_1_2_2(father, iteration, total, context);
            
                
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Navigates to the notes named "description" on the element and writes the content of each. An
     * element with no such note adds nothing to the cell.
     */
    private void m8_1_1_2_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IModelElement.class);
            navigationNode101.setOutputMetaclass(INote.class);
            // The note name is matched as given, so a note with any other name is not followed.
            navigationNode101.setParameter("noteName", "description");
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("sequenceMode", true);
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            this.filterNodoc(sourceModelElements101);
            
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                
            
                m8_1_1_2_1_1(sourceModelElements101.get(i), i, sourceModelElements101.size(), context);
            
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Writes the "$Content" text of each description note with no character style.
     */
    private void m8_1_1_2_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "$Content");
            productionNode101.setParameter("characterStyle", "None");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Uses a finder node to collect the behavior diagrams reachable from an operation, unsorted,
     * and handles each one with two children in turn.
     */
    private void m8_1_1_2_2(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance navigationNode101 = new NodeInstance();
            navigationNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationNode101.setContext(activationContext);
            navigationNode101.setInputMetaclass(IOperation.class);
            navigationNode101.setOutputMetaclass(IBehaviorDiagram.class);
            navigationNode101.setParameter("sort", false);
            navigationNode101.setParameter("outputStereotype", "None");
            navigationNode101.setParameter("sequenceMode", true);
            navigationNode101.setParameter("parentFilterStereotype", "None");
            navigationNode101.setParameter("inputStereotype", "None");
            
            INavigationBehavior navigationBehavior101 = (INavigationBehavior) navigationNode101.getNodeType().getNodeBehavior();
            AbstractList<IElement> sourceModelElements101 = navigationBehavior101.navigate(navigationNode101, father, iteration, total, context);
            this.filterNodoc(sourceModelElements101);
            
            for (int i=0; i < sourceModelElements101.size(); i++)
            {
                context.addContext(new IterationContext(sourceModelElements101.get(i)));
                
                            
                // The same element is passed to both children, so each diagram's paragraph and its
                // following output refer to one diagram.
                IElement source101 = sourceModelElements101.get(i);
            
            
                m8_1_1_2_2_1(source101, i, sourceModelElements101.size(), context);
                this.m8_1_1_2_2_2(source101, i, sourceModelElements101.size(), context);
            
            context.removeContext();
            
            
            } 
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_2", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Paragraph in the "Texte" style. removeEmptyParagraph is set, which allows the paragraph to
     * be dropped when nothing ends up inside it.
     */
    private void m8_1_1_2_2_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "");
            productionNode101.setParameter("paragraphStyle", "Texte");
            productionNode101.setParameter("characterStyle", "None");
            productionNode101.setParameter("removeEmptyParagraph", true);
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            // The "See Also:" list is nested in this paragraph, between begin and end, so its text
            // lands inside it.
            this.m8_1_1_2_2_1_1(father, iteration, total, context);
            
                
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_2_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

    /**
     * Comma-separated list node whose start separator is "See Also:" in the "Emphaseple" style.
     * The separator and end separator are empty, so entries are joined with nothing between them.
     */
    private void m8_1_1_2_2_1_1(IElement father, int iteration, int total, IterationContext context) throws TemplateNodeException
    {
        try {
            NodeInstance productionNode101 = new NodeInstance();
            productionNode101.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNode101.setContext(activationContext);
            
            
            // Parameters
            productionNode101.setParameter("text", "");
            productionNode101.setParameter("startSeparator", "See Also:");
            productionNode101.setParameter("characterStyle", "Emphaseple");
            productionNode101.setParameter("separator", "");
            productionNode101.setParameter("endSeparator", "");
            
            // Production
            IProductionBehavior productionBehavior101 = (IProductionBehavior) productionNode101.getNodeType().getNodeBehavior();
            productionBehavior101.beginProduction(productionNode101, father, iteration, total, context);
            
            
            boolean production101 = productionBehavior101.endProduction(productionNode101, context);
            if (production101) {
                activationContext.incrementProductionCount(); 
            }
            
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_1_2_2_1_1", "ClassReference", e.getLocalizedMessage());
        }
        
    }

}
