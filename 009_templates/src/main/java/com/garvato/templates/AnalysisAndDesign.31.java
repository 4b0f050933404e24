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

public class AnalysisAndDesign implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    private void m8_1_10(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            // The node type is chosen by a fully qualified class name string. A wrong name fails
            // only at runtime, when getNodeType is called, and is then reported as a failure of
            // this node.
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableNode.TableType");
            _productionContext.setContext(activationContext);
            _productionContext.setParameter("headerTitle39", "");
            _productionContext.setParameter("headerTitle38", "");
            _productionContext.setParameter("headerTitle36", "");
            _productionContext.setParameter("headerTitle37", "");
            _productionContext.setParameter("headerTitle34", "");
            _productionContext.setParameter("headerTitle35", "");
            _productionContext.setParameter("headerTitle32", "");
            _productionContext.setParameter("tableWithHeader", true);
            _productionContext.setParameter("headerTitle33", "");
            _productionContext.setParameter("headerTitle30", "");
            _productionContext.setParameter("headerTitle31", "");
            _productionContext.setParameter("headerAlignment", "CENTER");
            _productionContext.setParameter("tableStyle", "ListeclaireAccent1");
            _productionContext.setParameter("headerTitle28", "");
            _productionContext.setParameter("headerTitle27", "");
            _productionContext.setParameter("headerTitle29", "");
            _productionContext.setParameter("headerTitle23", "");
            _productionContext.setParameter("headerTitle24", "");
            _productionContext.setParameter("headerTitle25", "");
            _productionContext.setParameter("headerTitle26", "");
            _productionContext.setParameter("headerTitle20", "");
            _productionContext.setParameter("horizontal", true);
            _productionContext.setParameter("headerTitle21", "");
            _productionContext.setParameter("headerTitle22", "");
            _productionContext.setParameter("headerTitle19", "");
            _productionContext.setParameter("headerTitle18", "");
            _productionContext.setParameter("headerTitle17", "");
            _productionContext.setParameter("headerTitle16", "");
            _productionContext.setParameter("headerTitle10", "");
            _productionContext.setParameter("headerTitle11", "");
            _productionContext.setParameter("headerTitle14", "");
            _productionContext.setParameter("headerTitle15", "");
            _productionContext.setParameter("headerTitle0", "Name");
            _productionContext.setParameter("headerTitle12", "");
            _productionContext.setParameter("headerTitle1", "Description");
            _productionContext.setParameter("headerTitle13", "");
            _productionContext.setParameter("headerTitle2", "");
            _productionContext.setParameter("headerTitle3", "");
            _productionContext.setParameter("headerTitle4", "");
            _productionContext.setParameter("headerTitle5", "");
            _productionContext.setParameter("headerTitle6", "");
            _productionContext.setParameter("headerTitle7", "");
            _productionContext.setParameter("headerTitle8", "");
            _productionContext.setParameter("headerTitle9", "");
            _productionContext.setParameter("headerTitle49", "");
            // The table has two columns. Only headerTitle0 and headerTitle1 carry text, and the
            // other header titles are set empty.
            _productionContext.setParameter("nbLines", 2);
            // The $Name placeholder is passed through to the engine as it is. The escaped quotes
            // appear literally around the name in the caption.
            _productionContext.setParameter("caption", "Associations of DataType \"$Name\"");
            _productionContext.setParameter("headerTitle40", "");
            _productionContext.setParameter("tableAlignment", "BOTH");
            _productionContext.setParameter("headerTitle42", "");
            _productionContext.setParameter("headerTitle41", "");
            _productionContext.setParameter("headerTitle44", "");
            _productionContext.setParameter("headerTitle43", "");
            _productionContext.setParameter("headerTitle46", "");
            _productionContext.setParameter("headerTitle45", "");
            _productionContext.setParameter("headerTitle48", "");
            _productionContext.setParameter("headerTitle47", "");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            // The child runs between beginProduction and endProduction so that its rows are
            // written inside this table, not after it. Moving the call outside that pair would
            // place the rows outside the table.
            this.m8_1_10_1(rootElement, i, iMax, parentIterationContext);
            // The production count rises only when endProduction returns true. A node that begins
            // but reports no output leaves the count unchanged.
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            // The cause is logged only at debug level. The wrapped exception keeps just its
            // localized message, which may be null.
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            _productionContext.setContext(activationContext);
            // This navigation goes from a classifier to its association ends through the "Part"
            // relation. The output metaclass fixes the type of the elements in the returned list.
            _productionContext.setInputMetaclass(IClassifier.class);
            _productionContext.setOutputMetaclass(IAssociationEnd.class);
            // With sorting off, the ends appear in the order the navigation returns them. With
            // sequenceMode on, they are handled one after another in the loop below.
            _productionContext.setParameter("sort", false);
            _productionContext.setParameter("outputStereotype", "None");
            _productionContext.setParameter("relation", "Part");
            _productionContext.setParameter("sequenceMode", true);
            _productionContext.setParameter("inputStereotype", "None");
            INavigationBehavior _behavior = (INavigationBehavior)(_productionContext.getNodeType().getNodeBehavior());
            AbstractList<IElement> _list = _behavior.navigate(_productionContext, rootElement, i, iMax, parentIterationContext);
            // The list is filtered in place before the loop. The loop bound and the iMax passed to
            // the children are read afterwards, so positions count only the elements that remain.
            this.filterNodoc(_list);
            for (int _i = 0; _i < _list.size(); _i++) {
                // Each element is pushed as an iteration context before its cells are produced and
                // popped afterwards. The push and pop must stay paired so the context stack has
                // the same depth after the loop. If a child throws, the pop is skipped and the
                // exception leaves this method.
                parentIterationContext.addContext(new IterationContext(_list.get(_i)));
                // The cast is unchecked here. The navigation's output metaclass is
                // IAssociationEnd, so each item is expected to be an element.
                IElement _rootSmartElement = (IElement)_list.get(_i);
                // The children get the loop index and the filtered size as i and iMax. For 3
                // remaining ends, they see (0,3), (1,3) and (2,3).
                this.m8_1_10_1_1(_rootSmartElement, _i, _list.size(), parentIterationContext);
                this.m8_1_10_1_2(_rootSmartElement, _i, _list.size(), parentIterationContext);
                parentIterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.TableCell.TableCellType");
            _productionContext.setContext(activationContext);
            _productionContext.setParameter("insertionEnabled", true);
            _productionContext.setParameter("alignment", "LEFT");
            _productionContext.setParameter("text", "");
            _productionContext.setParameter("paragraphStyle", "Normal");
            _productionContext.setParameter("characterStyle", "None");
            // Every piece produced below goes into column 0. This is the "Name" column of the
            // enclosing table.
            _productionContext.setParameter("columnIndex", 0);
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            // The calls run in sequence and each appends text in turn, so their order is the order
            // of the text in the cell. For an association "owns" and an end "items" with
            // multiplicity 0 to *, the expected shape is "owns->items : [0..*] " followed by any
            // qualifiers. This assumes the engine substitutes the $ placeholders against the
            // element passed in.
            this.m8_1_10_1_1_1(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_2(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_3(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_4(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_5(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_6(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_7(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_8(rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_1(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            _productionContext.setContext(activationContext);
            // This navigation goes from the current association end to its association through the
            // "Related" relation. The association's name is written once for each element
            // returned. No name is written when the list comes back empty or is filtered to empty.
            _productionContext.setInputMetaclass(IAssociationEnd.class);
            _productionContext.setOutputMetaclass(IAssociation.class);
            _productionContext.setParameter("sort", false);
            _productionContext.setParameter("outputStereotype", "None");
            _productionContext.setParameter("relation", "Related");
            _productionContext.setParameter("sequenceMode", true);
            _productionContext.setParameter("inputStereotype", "None");
            INavigationBehavior _behavior = (INavigationBehavior)(_productionContext.getNodeType().getNodeBehavior());
            AbstractList<IElement> _list = _behavior.navigate(_productionContext, rootElement, i, iMax, parentIterationContext);
            this.filterNodoc(_list);
            for (int _i = 0; _i < _list.size(); _i++) {
                parentIterationContext.addContext(new IterationContext(_list.get(_i)));
                // Here rootElement is the association, not the end. A $Name below therefore
                // resolves against the association.
                this.m8_1_10_1_1_1_1((IElement)_list.get(_i), _i, _list.size(), parentIterationContext);
                parentIterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_1_1(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", "$Name");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_2(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", "->");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_3(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", "$Name");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_4(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", " : ");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_5(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_5", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_6(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", " ");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_6", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            _productionContext.setContext(activationContext);
            // The qualifier attributes of the end are reached through the "Qualifier" relation. An
            // end without qualifiers produces no text at this step.
            _productionContext.setInputMetaclass(IAssociationEnd.class);
            _productionContext.setOutputMetaclass(IAttribute.class);
            _productionContext.setParameter("sort", false);
            _productionContext.setParameter("outputStereotype", "None");
            _productionContext.setParameter("relation", "Qualifier");
            _productionContext.setParameter("sequenceMode", true);
            _productionContext.setParameter("inputStereotype", "None");
            INavigationBehavior _behavior = (INavigationBehavior)(_productionContext.getNodeType().getNodeBehavior());
            AbstractList<IElement> _list = _behavior.navigate(_productionContext, rootElement, i, iMax, parentIterationContext);
            this.filterNodoc(_list);
            for (int _i = 0; _i < _list.size(); _i++) {
                parentIterationContext.addContext(new IterationContext(_list.get(_i)));
                // Each qualifier attribute is produced as its own comma separated list node, with
                // its own start and end separators.
                this.m8_1_10_1_1_7_1((IElement)_list.get(_i), _i, _list.size(), parentIterationContext);
                parentIterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_7", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            _productionContext.setContext(activationContext);
            // 5 parameters
            _productionContext.setParameter("text", "");
            // The start, separator and end strings frame what the child nodes write. A qualifier
            // "key" with multiplicity 1 to 1 is expected to read "(key : [1..1] )", assuming the
            // engine places the separators around the children's output.
            _productionContext.setParameter("startSeparator", "(");
            _productionContext.setParameter("characterStyle", "None");
            _productionContext.setParameter("separator", ",");
            _productionContext.setParameter("endSeparator", ")");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            // The children run between beginProduction and endProduction so their text falls
            // inside the separators.
            this.m8_1_10_1_1_7_1_1(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_7_1_2(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_7_1_3(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_7_1_4(rootElement, i, iMax, parentIterationContext);
            this.m8_1_10_1_1_7_1_5(rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_7_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1_1(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", "$Name");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_7_1_1", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1_2(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", " : ");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_7_1_2", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1_3(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_7_1_3", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

    private void m8_1_10_1_1_7_1_4(IElement rootElement, int i, int iMax, IterationContext parentIterationContext) throws TemplateNodeException {
        try {
            NodeInstance _productionContext = new NodeInstance();
            _productionContext.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            _productionContext.setContext(activationContext);
            // 2 parameters
            _productionContext.setParameter("text", " ");
            _productionContext.setParameter("characterStyle", "None");
            IProductionBehavior _behavior = (IProductionBehavior)(_productionContext.getNodeType().getNodeBehavior());
            _behavior.beginProduction(_productionContext, rootElement, i, iMax, parentIterationContext);
            if (_behavior.endProduction(_productionContext, parentIterationContext)) activationContext.incrementProductionCount();
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            // catch of the node
            throw new TemplateNodeException("8_1_10_1_1_7_1_4", "AnalysisAndDesign", e.getLocalizedMessage());
        }
    }

}
