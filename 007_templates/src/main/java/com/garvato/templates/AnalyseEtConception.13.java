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
 * Builds the "analysis and design" document template.
 */
public class AnalyseEtConception implements ITemplate {

    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Table of the associations of an interface.
     */
    private void m6_1_11(IElement element, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance1 = new NodeInstance();
            nodeInstance1.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            nodeInstance1.setContext(activationContext);
            nodeInstance1.setParameter("headerTitle39", "");
            nodeInstance1.setParameter("headerTitle38", "");
            nodeInstance1.setParameter("headerTitle36", "");
            nodeInstance1.setParameter("headerTitle37", "");
            nodeInstance1.setParameter("headerTitle34", "");
            nodeInstance1.setParameter("headerTitle35", "");
            nodeInstance1.setParameter("headerTitle32", "");
            nodeInstance1.setParameter("tableWithHeader", true);
            nodeInstance1.setParameter("headerTitle33", "");
            nodeInstance1.setParameter("headerTitle30", "");
            nodeInstance1.setParameter("headerTitle31", "");
            nodeInstance1.setParameter("headerAlignment", "CENTER");
            nodeInstance1.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance1.setParameter("headerTitle28", "");
            nodeInstance1.setParameter("headerTitle27", "");
            nodeInstance1.setParameter("headerTitle29", "");
            nodeInstance1.setParameter("headerTitle23", "");
            nodeInstance1.setParameter("headerTitle24", "");
            nodeInstance1.setParameter("headerTitle25", "");
            nodeInstance1.setParameter("headerTitle26", "");
            nodeInstance1.setParameter("headerTitle20", "");
            nodeInstance1.setParameter("horizontal", true);
            nodeInstance1.setParameter("headerTitle21", "");
            nodeInstance1.setParameter("headerTitle22", "");
            nodeInstance1.setParameter("headerTitle19", "");
            nodeInstance1.setParameter("headerTitle18", "");
            nodeInstance1.setParameter("headerTitle17", "");
            nodeInstance1.setParameter("headerTitle16", "");
            nodeInstance1.setParameter("headerTitle10", "");
            nodeInstance1.setParameter("headerTitle11", "");
            nodeInstance1.setParameter("headerTitle14", "");
            nodeInstance1.setParameter("headerTitle15", "");
            nodeInstance1.setParameter("headerTitle0", "Name");
            nodeInstance1.setParameter("headerTitle12", "");
            nodeInstance1.setParameter("headerTitle1", "Description");
            nodeInstance1.setParameter("headerTitle13", "");
            nodeInstance1.setParameter("headerTitle2", "");
            nodeInstance1.setParameter("headerTitle3", "");
            nodeInstance1.setParameter("headerTitle4", "");
            nodeInstance1.setParameter("headerTitle5", "");
            nodeInstance1.setParameter("headerTitle6", "");
            nodeInstance1.setParameter("headerTitle7", "");
            nodeInstance1.setParameter("headerTitle8", "");
            nodeInstance1.setParameter("headerTitle9", "");
            nodeInstance1.setParameter("headerTitle49", "");
            // Two lines, with headerTitle0 "Name" and headerTitle1 "Description" as the only
            // non-empty headers. The many empty headerTitleN values leave the other columns
            // untitled.
            nodeInstance1.setParameter("nbLines", 2);
            // $Name is resolved against the element passed to beginProduction, which here is the
            // interface itself.
            nodeInstance1.setParameter("caption", "Associations de l'interface \"$Name\"");
            nodeInstance1.setParameter("headerTitle40", "");
            nodeInstance1.setParameter("tableAlignment", "BOTH");
            nodeInstance1.setParameter("headerTitle42", "");
            nodeInstance1.setParameter("headerTitle41", "");
            nodeInstance1.setParameter("headerTitle44", "");
            nodeInstance1.setParameter("headerTitle43", "");
            nodeInstance1.setParameter("headerTitle46", "");
            nodeInstance1.setParameter("headerTitle45", "");
            nodeInstance1.setParameter("headerTitle48", "");
            nodeInstance1.setParameter("headerTitle47", "");

            // The behavior comes from the node type chosen by setNodeTypeClass, so the cast holds
            // only while that class names a production node type.
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance1.getNodeType().getNodeBehavior();
            // beginProduction must run before the row nodes, and endProduction after them, so the
            // rows land inside this table.
            behavior.beginProduction(nodeInstance1, element, production_index, production_size, context);
            
            	// Children receive the same element, index and size as this table, because the
            	// table is produced once per interface.
            	m6_1_11_1(element, production_index, production_size, context);
            
           
            // The production count grows only when endProduction reports true, not once per call.
            if (behavior.endProduction(nodeInstance1, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            // TemplateNodeException is rethrown unchanged so the id of the innermost failing node
            // survives. Only other exceptions are wrapped here with this node's id "6_1_11".
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // The cause is logged only at debug level, and only its localized message goes into
            // the new exception.
            throw new TemplateNodeException("6_1_11", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Iterates over the association ends owned by the classifier.
     */
    private void m6_1_11_1(IElement context2, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance2 = new NodeInstance();
            nodeInstance2.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance2.setContext(activationContext);
            nodeInstance2.setInputMetaclass(IClassifier.class);
            nodeInstance2.setOutputMetaclass(IAssociationEnd.class);
            nodeInstance2.setParameter("sort", false);
            nodeInstance2.setParameter("outputStereotype", "None");
            // With "sort" set to false and sequenceMode on, ends are visited in the order
            // navigation returns them.
            nodeInstance2.setParameter("relation", "Part");
            nodeInstance2.setParameter("sequenceMode", true);
            nodeInstance2.setParameter("inputStereotype", "None");

			
			INavigationBehavior navbehavior2 = (INavigationBehavior) nodeInstance2.getNodeType().getNodeBehavior();
			// The cast requires navigate to return an AbstractList; any other list type raises
			// ClassCastException, which is wrapped as a TemplateNodeException for "6_1_11_1".
			AbstractList<IElement> res = (AbstractList<IElement>) navbehavior2.navigate(nodeInstance2, context2, production_index, production_size, context);
			// Filtering happens before the loop reads res.size(), so the index and size handed to
			// children count only the elements that remain.
			filterNodoc(res);

			// An empty result produces no rows, and the table keeps only its header.
			for (int i = 0; i < res.size(); i++) {
				// The pushed IterationContext makes the current association end the innermost
				// context for the nested nodes. It is popped after both children, so the push and
				// pop must stay paired within each iteration.
				context.addContext(new IterationContext(res.get(i)));
			
				// Each child gets i and res.size() as its own production index and size; the
				// caller's values are not passed on.
				m6_1_11_1_1(res.get(i), i, res.size(), context);
				// This child runs after the name cell for the same end, so the cells of one row
				// are produced in column order.
				m6_1_11_1_2(res.get(i), i, res.size(), context);
				
				
				context.removeContext();
			}
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Name cell of an association end row.
     */
    private void m6_1_11_1_1(IElement context3, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance3 = new NodeInstance();
            nodeInstance3.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            nodeInstance3.setContext(activationContext);
            nodeInstance3.setParameter("insertionEnabled", true);
            nodeInstance3.setParameter("alignment", "LEFT");
            nodeInstance3.setParameter("text", "");
            nodeInstance3.setParameter("paragraphStyle", "Normal");
            nodeInstance3.setParameter("characterStyle", "None");
            // columnIndex 0 places this cell under the "Name" header.
            nodeInstance3.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance3.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance3, context3, production_index, production_size, context);
            
            	// The eight children write the cell text in sequence. For association "Owns" and
            	// an end "items" with multiplicity 1 to 5, the first six give "Owns->items :
            	// [1..5] ", followed by any qualifiers.
            	m6_1_11_1_1_1(context3, production_index, production_size, context);
            
            	m6_1_11_1_1_2(context3, production_index, production_size, context);
            
            	m6_1_11_1_1_3(context3, production_index, production_size, context);
            
            	m6_1_11_1_1_4(context3, production_index, production_size, context);
            
            	m6_1_11_1_1_5(context3, production_index, production_size, context);
            
            	m6_1_11_1_1_6(context3, production_index, production_size, context);
            
            	m6_1_11_1_1_7(context3, production_index, production_size, context);
            
            	m6_1_11_1_1_8(context3, production_index, production_size, context);
            
           

            // As with the table, the count grows only on a true result from endProduction.
            if (behavior.endProduction(nodeInstance3, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Iterates over the association of the association end.
     */
    private void m6_1_11_1_1_1(IElement context4, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance4 = new NodeInstance();
            nodeInstance4.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance4.setContext(activationContext);
            nodeInstance4.setInputMetaclass(IAssociationEnd.class);
            nodeInstance4.setOutputMetaclass(IAssociation.class);
            nodeInstance4.setParameter("sort", false);
            nodeInstance4.setParameter("outputStereotype", "None");
            // The "Related" relation leads from the association end to its IAssociation, so the
            // following $Name prints the association's name, not the end's.
            nodeInstance4.setParameter("relation", "Related");
            nodeInstance4.setParameter("sequenceMode", true);
            nodeInstance4.setParameter("inputStereotype", "None");

			
                        
			INavigationBehavior navbehavior4 = (INavigationBehavior) nodeInstance4.getNodeType().getNodeBehavior();
			AbstractList<IElement> res = (AbstractList<IElement>) navbehavior4.navigate(nodeInstance4, context4, production_index, production_size, context);
			// Filtering precedes the size read, so an end whose association is filtered out
			// contributes no association name to the cell.
			filterNodoc(res);

			for (int i = 0; i < res.size(); i++) {
				context.addContext(new IterationContext(res.get(i)));
				
				// $Name here resolves against the association pushed by this loop, not against the
				// end.
				m6_1_11_1_1_1_1(res.get(i), i, res.size(), context);
				
				
				context.removeContext();
			}
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_1_1(IElement context5, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance5 = new NodeInstance();
            nodeInstance5.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance5.setContext(activationContext);
            nodeInstance5.setParameter("text", "$Name");
            nodeInstance5.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance5.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance5, context5, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance5, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_2(IElement context6, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance6 = new NodeInstance();
            nodeInstance6.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance6.setContext(activationContext);
            // The arrow separates the association name from the end name that comes next.
            nodeInstance6.setParameter("text", "->");
            nodeInstance6.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance6.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance6, context6, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance6, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_3(IElement context7, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance7 = new NodeInstance();
            nodeInstance7.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance7.setContext(activationContext);
            // This $Name is resolved against the association end itself, because context7 is the
            // end passed down from the cell.
            nodeInstance7.setParameter("text", "$Name");
            nodeInstance7.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance7.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance7, context7, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance7, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_4(IElement context8, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance8 = new NodeInstance();
            nodeInstance8.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance8.setContext(activationContext);
            // The spaces around the colon are part of the literal text; they are not added by the
            // node.
            nodeInstance8.setParameter("text", " : ");
            nodeInstance8.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance8.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance8, context8, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance8, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_5(IElement context9, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance9 = new NodeInstance();
            nodeInstance9.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance9.setContext(activationContext);
            // Both bounds are substituted from the element in context, so for bounds 0 and 3 the
            // text reads "[0..3]".
            nodeInstance9.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance9.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance9.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance9, context9, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance9, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_5", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_6(IElement context10, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance10 = new NodeInstance();
            nodeInstance10.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance10.setContext(activationContext);
            // A single space separates the multiplicity from the qualifier list that follows.
            nodeInstance10.setParameter("text", " ");
            nodeInstance10.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance10.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance10, context10, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance10, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_6", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Iterates over the qualifiers of the association end.
     */
    private void m6_1_11_1_1_7(IElement context11, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance11 = new NodeInstance();
            nodeInstance11.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance11.setContext(activationContext);
            nodeInstance11.setInputMetaclass(IAssociationEnd.class);
            nodeInstance11.setOutputMetaclass(IAttribute.class);
            nodeInstance11.setParameter("sort", false);
            nodeInstance11.setParameter("outputStereotype", "None");
            // "Qualifier" navigates from the end to its IAttribute qualifiers. An end without
            // qualifiers adds nothing after the space.
            nodeInstance11.setParameter("relation", "Qualifier");
            nodeInstance11.setParameter("sequenceMode", true);
            nodeInstance11.setParameter("inputStereotype", "None");

			
                        
			INavigationBehavior navbehavior11 = (INavigationBehavior) nodeInstance11.getNodeType().getNodeBehavior();
			AbstractList<IElement> res = (AbstractList<IElement>) navbehavior11.navigate(nodeInstance11, context11, production_index, production_size, context);
			filterNodoc(res);

			for (int i = 0; i < res.size(); i++) {
				context.addContext(new IterationContext(res.get(i)));
				
				// Each qualifier is passed with its index and the filtered count, which the
				// comma-separated list node can use to place its separators.
				m6_1_11_1_1_7_1(res.get(i), i, res.size(), context);
				
				
				context.removeContext();
			}
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_7", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Qualifiers written as a parenthesized, comma-separated list.
     */
    private void m6_1_11_1_1_7_1(IElement context12, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance12 = new NodeInstance();
            nodeInstance12.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance12.setContext(activationContext);
            nodeInstance12.setParameter("text", "");
            // The start and end separators wrap the list in parentheses and "," separates its
            // entries. For qualifiers "id" and "key" the output would read "(id : [..],key :
            // [..])".
            nodeInstance12.setParameter("startSeparator", "(");
            nodeInstance12.setParameter("characterStyle", "None");
            nodeInstance12.setParameter("separator", ",");
            nodeInstance12.setParameter("endSeparator", ")");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance12.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance12, context12, production_index, production_size, context);
            
            	// The parts are produced in order: name, " : ", multiplicity, space and the
            	// remaining part. Reordering these calls reorders the printed qualifier text.
            	m6_1_11_1_1_7_1_1(context12, production_index, production_size, context);
            
            	m6_1_11_1_1_7_1_2(context12, production_index, production_size, context);
            
            	m6_1_11_1_1_7_1_3(context12, production_index, production_size, context);
            
            	m6_1_11_1_1_7_1_4(context12, production_index, production_size, context);
            
            	m6_1_11_1_1_7_1_5(context12, production_index, production_size, context);
            
           

            if (behavior.endProduction(nodeInstance12, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_7_1_1(IElement context13, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance13 = new NodeInstance();
            nodeInstance13.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance13.setContext(activationContext);
            // $Name here is the qualifier attribute's name, because context12 is the attribute
            // chosen by the qualifier loop.
            nodeInstance13.setParameter("text", "$Name");
            nodeInstance13.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance13.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance13, context13, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance13, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_1", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_7_1_2(IElement context14, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance14 = new NodeInstance();
            nodeInstance14.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance14.setContext(activationContext);
            nodeInstance14.setParameter("text", " : ");
            nodeInstance14.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance14.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance14, context14, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance14, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_2", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_7_1_3(IElement context15, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance15 = new NodeInstance();
            nodeInstance15.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance15.setContext(activationContext);
            // The multiplicity is the qualifier attribute's, with the same "[min..max]" form used
            // for the association end.
            nodeInstance15.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            nodeInstance15.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance15.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance15, context15, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance15, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_3", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

    private void m6_1_11_1_1_7_1_4(IElement context16, int production_index, int production_size, IterationContext context) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance16 = new NodeInstance();
            nodeInstance16.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance16.setContext(activationContext);
            // The trailing space is literal, so each qualifier entry ends with a blank before the
            // separator.
            nodeInstance16.setParameter("text", " ");
            nodeInstance16.setParameter("characterStyle", "None");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance16.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance16, context16, production_index, production_size, context);
            

            if (behavior.endProduction(nodeInstance16, context))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_4", "AnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
