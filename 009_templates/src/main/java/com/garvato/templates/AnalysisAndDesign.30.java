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
 * Template that writes an attributes table (name, multiplicity and type, then description notes)
 * and a list of state machines, each titled by its name. Each private method builds one template
 * node, configures it, runs its behavior and then calls the methods for its child nodes in a fixed
 * order.
 */
public class AnalysisAndDesign implements ITemplate {

	/**
	 * Shared by every node in one generation run. It must be set before any node method runs,
	 * because every method passes it to its NodeInstance and production nodes bump its production
	 * count.
	 */
	private ActivationContext activationContext;

	/**
	 * Used only to log the cause of a non-template exception before it is wrapped. It must be
	 * non-null whenever such an exception can occur.
	 */
	private Logger logger;

    /**
     * Emits the element's name through a reference node. It has no children, so begin and end
     * production run back to back.
     */
    private void m8_1_8_1_2_2_4_1_1(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);
            instance.setParameter("text","$Name");

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            // The production count goes up only when endProduction reports true, so nodes that
            // produce nothing are not counted.
            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            // A TemplateNodeException from a deeper node is rethrown unchanged, so the id of the
            // innermost failing node reaches the caller rather than this one's.
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            // Any other exception is wrapped with this node's id and the template name. The
            // original cause is kept only in the debug log, and the message may be null.
            throw new TemplateNodeException("8_1_8_1_2_2_4_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Filters the context's state machines and emits one titled paragraph per result. The loop
     * index and count passed down refer to this filtered list, not to the caller's loop.
     */
    private void m8_1_8_1_2_2_5(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            instance.setContext(activationContext);
            // Input and output metaclass are both IStateMachine, so this node filters elements
            // without changing their kind.
            instance.setInputMetaclass(IStateMachine.class);
            instance.setOutputMetaclass(IStateMachine.class);
            instance.setParameter("sort",false);
            instance.setParameter("nameFilter","");
            instance.setParameter("sequenceMode",true);
            instance.setParameter("parentFilterStereotype","None");
            instance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

            AbstractList<IElement> ret = navigationBehavior.navigate(instance, context, loopIndex, loopCount, parentIterationContext);

            // ret.size() is read only after filterNodoc, so anything it removes is left out of
            // both the iteration and the loopCount seen by children.
            filterNodoc(ret);

            for (int i = 0; i < ret.size(); i++) {
                // Each result is pushed as the current iteration context before its child runs and
                // popped right after. Children resolve $-variables against the element on top.
                parentIterationContext.addContext(new IterationContext(ret.get(i)));
                m8_1_8_1_2_2_5_1(ret.get(i), i, ret.size(), parentIterationContext);
                parentIterationContext.removeContext();
            }
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_5","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Paragraph "State Machine " followed by the name. The trailing space in the text separates it
     * from the name that the child reference inserts.
     */
    private void m8_1_8_1_2_2_5_1(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            instance.setParameter("text","State Machine ");
            instance.setParameter("paragraphStyle","Normal");
            instance.setParameter("characterStyle","Policepardfaut");
            instance.setParameter("removeEmptyParagraph",false);

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            // The child runs between beginProduction and endProduction so that its output lands
            // inside this paragraph. Moving it after endProduction would place the name outside.
            m8_1_8_1_2_2_5_1_1(context, loopIndex, loopCount, parentIterationContext);

            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_5_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Reference node inside the state machine paragraph. It resolves $Name against the state
     * machine pushed by the enclosing loop.
     */
    private void m8_1_8_1_2_2_5_1_1(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            instance.setContext(activationContext);
            instance.setParameter("text","$Name");

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_8_1_2_2_5_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Two-column table with a header row. Columns 0 and 1 are filled by the cells in m8_1_9_1_1
     * and m8_1_9_1_2. Only headerTitle0 and headerTitle1 carry text, and titles 2 to 49 stay
     * empty.
     */
    private void m8_1_9(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            instance.setContext(activationContext);
            instance.setParameter("headerTitle39","");
            instance.setParameter("headerTitle38","");
            instance.setParameter("headerTitle36","");
            instance.setParameter("headerTitle37","");
            instance.setParameter("headerTitle34","");
            instance.setParameter("headerTitle35","");
            instance.setParameter("headerTitle32","");
            instance.setParameter("tableWithHeader",true);
            instance.setParameter("headerTitle33","");
            instance.setParameter("headerTitle30","");
            instance.setParameter("headerTitle31","");
            instance.setParameter("headerAlignment","CENTER");
            instance.setParameter("tableStyle","ListeclaireAccent1");
            instance.setParameter("headerTitle28","");
            instance.setParameter("headerTitle27","");
            instance.setParameter("headerTitle29","");
            instance.setParameter("headerTitle23","");
            instance.setParameter("headerTitle24","");
            instance.setParameter("headerTitle25","");
            instance.setParameter("headerTitle26","");
            instance.setParameter("headerTitle20","");
            instance.setParameter("horizontal",true);
            instance.setParameter("headerTitle21","");
            instance.setParameter("headerTitle22","");
            instance.setParameter("headerTitle19","");
            instance.setParameter("headerTitle18","");
            instance.setParameter("headerTitle17","");
            instance.setParameter("headerTitle16","");
            instance.setParameter("headerTitle10","");
            instance.setParameter("headerTitle11","");
            instance.setParameter("headerTitle14","");
            instance.setParameter("headerTitle15","");
            instance.setParameter("headerTitle0","Name");
            instance.setParameter("headerTitle12","");
            instance.setParameter("headerTitle1","Description");
            instance.setParameter("headerTitle13","");
            instance.setParameter("headerTitle2","");
            instance.setParameter("headerTitle3","");
            instance.setParameter("headerTitle4","");
            instance.setParameter("headerTitle5","");
            instance.setParameter("headerTitle6","");
            instance.setParameter("headerTitle7","");
            instance.setParameter("headerTitle8","");
            instance.setParameter("headerTitle9","");
            instance.setParameter("headerTitle49","");
            // nbLines is 2, which matches the two named header titles and the two cell columnIndex
            // values, 0 and 1. If a column is added, this value, a header title and a new cell
            // must change together.
            instance.setParameter("nbLines",2);
            // $Name in the caption resolves against the element this table is produced for, not
            // against the attributes listed in it.
            instance.setParameter("caption","Attributes of DataType \"$Name\"");
            instance.setParameter("headerTitle40","");
            instance.setParameter("tableAlignment","BOTH");
            instance.setParameter("headerTitle42","");
            instance.setParameter("headerTitle41","");
            instance.setParameter("headerTitle44","");
            instance.setParameter("headerTitle43","");
            instance.setParameter("headerTitle46","");
            instance.setParameter("headerTitle45","");
            instance.setParameter("headerTitle48","");
            instance.setParameter("headerTitle47","");

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            // Rows are produced inside the table's begin/end pair. Every row cell must be written
            // before endProduction closes the table.
            m8_1_9_1(context, loopIndex, loopCount, parentIterationContext);

            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Follows the "Part" relation from a classifier to its attributes. Each attribute becomes one
     * table row.
     */
    private void m8_1_9_1(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(IClassifier.class);
            instance.setOutputMetaclass(IAttribute.class);
            instance.setParameter("sort",false);
            instance.setParameter("outputStereotype","None");
            instance.setParameter("relation","Part");
            instance.setParameter("sequenceMode",true);
            instance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

            AbstractList<IElement> ret = navigationBehavior.navigate(instance, context, loopIndex, loopCount, parentIterationContext);

            filterNodoc(ret);

            // Both cells for an attribute run under a single pushed context, so they describe the
            // same element. Column 0 is written before column 1.
            for (int i = 0; i < ret.size(); i++) {
                parentIterationContext.addContext(new IterationContext(ret.get(i)));
                // child is the same element as the one pushed on the line above.
                IElement child = ret.get(i);
                m8_1_9_1_1(child, i, ret.size(), parentIterationContext);
                m8_1_9_1_2(child, i, ret.size(), parentIterationContext);
                parentIterationContext.removeContext();
            }
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Column 0 cell. Its five children write, in order, name, " : ", "[min..max]", a space and
     * then the type name. For example, an attribute count with multiplicity 0..1 and type Integer
     * gives "count : [0..1] Integer".
     */
    private void m8_1_9_1_1(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled",true);
            instance.setParameter("alignment","LEFT");
            instance.setParameter("text","");
            instance.setParameter("paragraphStyle","Normal");
            instance.setParameter("characterStyle","None");
            // This columnIndex must stay paired with headerTitle0 in the table.
            instance.setParameter("columnIndex",0);

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            // The order of these five calls is the order of the text in the cell, and reordering
            // them changes the output.
            m8_1_9_1_1_1(context, loopIndex, loopCount, parentIterationContext);
            m8_1_9_1_1_2(context, loopIndex, loopCount, parentIterationContext);
            m8_1_9_1_1_3(context, loopIndex, loopCount, parentIterationContext);
            m8_1_9_1_1_4(context, loopIndex, loopCount, parentIterationContext);
            m8_1_9_1_1_5(context, loopIndex, loopCount, parentIterationContext);

            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Writes the attribute's name as inline characters rather than as a new paragraph, so the text
     * stays on one line in the cell.
     */
    private void m8_1_9_1_1_1(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text","$Name");
            instance.setParameter("characterStyle","None");

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    private void m8_1_9_1_1_2(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            // The literal separator between name and multiplicity. The spaces on both sides are
            // part of the output.
            instance.setParameter("text"," : ");
            instance.setParameter("characterStyle","None");

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_1_2","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    private void m8_1_9_1_1_3(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            // Both bounds come from the current attribute. The brackets and ".." are literal text
            // around them.
            instance.setParameter("text","[$MultiplicityMin..$MultiplicityMax]");
            instance.setParameter("characterStyle","None");

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_1_3","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    private void m8_1_9_1_1_4(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            // Single space between the multiplicity and the type name. With no type found, the
            // cell ends with this space.
            instance.setParameter("text"," ");
            instance.setParameter("characterStyle","None");

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_1_4","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Follows the "Type" relation from the attribute to its type. The result list may be empty,
     * and then no type name is written.
     */
    private void m8_1_9_1_1_5(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(IAttribute.class);
            instance.setOutputMetaclass(IGeneralClass.class);
            instance.setParameter("sort",false);
            instance.setParameter("outputStereotype","None");
            instance.setParameter("relation","Type");
            instance.setParameter("sequenceMode",true);
            instance.setParameter("inputStereotype","None");

            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

            AbstractList<IElement> ret = navigationBehavior.navigate(instance, context, loopIndex, loopCount, parentIterationContext);

            filterNodoc(ret);

            for (int i = 0; i < ret.size(); i++) {
                parentIterationContext.addContext(new IterationContext(ret.get(i)));
                // loopIndex and loopCount here refer to the type list and no longer to the
                // attribute rows.
                m8_1_9_1_1_5_1(ret.get(i), i, ret.size(), parentIterationContext);
                parentIterationContext.removeContext();
            }
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_1_5","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Resolves $Name against the type pushed by m8_1_9_1_1_5, not against the attribute.
     */
    private void m8_1_9_1_1_5_1(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            instance.setContext(activationContext);
            instance.setParameter("text","$Name");
            instance.setParameter("characterStyle","None");

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_1_5_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Column 1 cell for the description. insertionEnabled is false here and true in column 0, and
     * alignment is BOTH rather than LEFT.
     */
    private void m8_1_9_1_2(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            instance.setContext(activationContext);
            instance.setParameter("insertionEnabled",false);
            instance.setParameter("alignment","BOTH");
            instance.setParameter("text","");
            instance.setParameter("paragraphStyle","Normal");
            instance.setParameter("characterStyle","None");
            // This columnIndex must stay paired with headerTitle1 in the table.
            instance.setParameter("columnIndex",1);

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            // Description paragraphs are produced inside this cell's begin/end pair.
            m8_1_9_1_2_1(context, loopIndex, loopCount, parentIterationContext);

            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_2","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * Collects the notes named "description" on the attribute. Several notes give several
     * paragraphs, and none leaves the cell empty.
     */
    private void m8_1_9_1_2_1(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(activationContext);
            instance.setInputMetaclass(IModelElement.class);
            instance.setOutputMetaclass(INote.class);
            // The note name is matched as given. Changing it selects other notes.
            instance.setParameter("noteName","description");
            instance.setParameter("sort",false);
            instance.setParameter("sequenceMode",true);

            INavigationBehavior navigationBehavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();

            AbstractList<IElement> ret = navigationBehavior.navigate(instance, context, loopIndex, loopCount, parentIterationContext);

            filterNodoc(ret);

            for (int i = 0; i < ret.size(); i++) {
                parentIterationContext.addContext(new IterationContext(ret.get(i)));
                m8_1_9_1_2_1_1(ret.get(i), i, ret.size(), parentIterationContext);
                parentIterationContext.removeContext();
            }
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_2_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }
            
    /**
     * One paragraph per note, holding its $Content. removeEmptyParagraph is false, so an empty
     * note still produces a paragraph in the cell.
     */
    private void m8_1_9_1_2_1_1(IElement context, int loopIndex, int loopCount, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            instance.setContext(activationContext);
            instance.setParameter("text","$Content");
            instance.setParameter("paragraphStyle","Normal");
            instance.setParameter("characterStyle","None");
            instance.setParameter("removeEmptyParagraph",false);

            IProductionBehavior productionBehavior = (IProductionBehavior) (instance.getNodeType().getNodeBehavior());

            productionBehavior.beginProduction(instance, context, loopIndex, loopCount, parentIterationContext);
            if (productionBehavior.endProduction(instance, parentIterationContext))
                activationContext.incrementProductionCount();
        } catch (TemplateNodeException ne) {
            throw ne;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("8_1_9_1_2_1_1","AnalysisAndDesign",e.getLocalizedMessage());
        }
    }

}
