package com.garvato.templates;

import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IClassDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IClass;
import com.garvato.modelio.api.model.uml.statik.IGeneralization;
import com.garvato.modelio.api.model.uml.statik.IInterface;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.modelio.api.model.uml.statik.IOperation;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

/**
 * Each mN method builds one template node, runs it against the current element and calls its child
 * nodes. The digits after "m" give the node's path in the template, and each method passes that
 * path to TemplateNodeException when it fails.
 */
public class ClassReference implements ITemplate {

    private ActivationContext activationContext;
    private Logger logger;

    /**
     * This section node wraps everything m2 produces for the element. beginProduction must run
     * before m2 and endProduction after it, so the child output lands inside this section.
     */
    private void m1_1_2_3_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            // The bookmark lets other parts of the document point to this section. The numbered,
            // level "Titre n+1" style puts it one level below the "Titre n" section that m1_2
            // builds.
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "$Class \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            // Children run between beginProduction and endProduction. Calling them after
            // endProduction would put their output outside this section.
            this.m2(element, iterationIndex, iterationCount, iterationContext);

            // The production count only goes up when endProduction reports a change, so an emptied
            // section removed by removeEmptySection adds nothing to it.
            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            // Only the localized message goes into the new exception, so the full stack trace
            // survives only in this debug log entry.
            logger.debug(ex);
            // "1_1_2_3_1" matches this method's name, so a failure can be traced to the template
            // node that raised it.
            throw new TemplateNodeException("1_1_2_3_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This filter keeps only IClass input and output. Each element that passes gets its own
     * section through m1_1_2_4_1.
     */
    private void m1_1_2_4(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IClass.class);
            nodeInstance.setOutputMetaclass(IClass.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("nameFilter", "");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The navigation result is filtered in place before the loop, so the loop and the
            // children only ever see the filtered list.
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            // filterNodoc runs before the loop starts, so iterationCount is the size after
            // filtering. For example, if navigate returns 5 elements and 2 are filtered out, the
            // children get indices 0 to 2 and a count of 3.
            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                // The element being iterated is pushed as the current context for the duration of
                // its child call. It is popped right after, so the next sibling starts from the
                // same context stack depth.
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                // The loop index and list size are passed as the child's iterationIndex and
                // iterationCount, replacing the values this method received.
                this.m1_1_2_4_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("1_1_2_4", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This has the same section settings as m1_1_2_3_1 but fills the section with m3 instead of
     * m2. Keep the two in step if the heading format changes.
     */
    private void m1_1_2_4_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setBookmark(true);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "$Class \"$Name\"");
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m3(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("1_1_2_4_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is a top-level annex section at level "Titre n". Unlike the class sections it sets no
     * bookmark.
     */
    private void m1_2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("startOnNewPage", true);
            nodeInstance.setParameter("text", "Annex - Operation behaviors");
            // With removeEmptySection set, the annex heading is dropped when m1_2_1 produces
            // nothing inside it.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m1_2_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("1_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This collects IOperation elements under the model tree, sorted, and hands each one to m9.
     */
    private void m1_2_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelTree.class);
            nodeInstance.setOutputMetaclass(IOperation.class);
            // Sorting is enabled here only, so the annex lists operations in a stable order while
            // the other navigations keep model order.
            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m9((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("1_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * The order of these calls is the order of the content in the document. Reordering them moves
     * the blocks within the class section.
     */
    private void m2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            this.m10(element, iterationIndex, iterationCount, iterationContext);
            this.m2_2(element, iterationIndex, iterationCount, iterationContext);
            this.m2_3(element, iterationIndex, iterationCount, iterationContext);
            this.m12(element, iterationIndex, iterationCount, iterationContext);
            this.m2_5(element, iterationIndex, iterationCount, iterationContext);
            this.m6(element, iterationIndex, iterationCount, iterationContext);
            this.m7(element, iterationIndex, iterationCount, iterationContext);
            this.m8(element, iterationIndex, iterationCount, iterationContext);


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This paragraph holds the "Inherits from:" list. removeEmptyParagraph drops it when the
     * element has no supertypes.
     */
    private void m2_2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            // "Policepardfaut" is a style name resolved by the output document. It must match a
            // style that exists there.
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m2_2_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is the first of a two-step navigation: from the interface to its generalizations,
     * through the "Parent" relation. m2_2_1_1 then goes from each generalization to its supertype.
     */
    private void m2_2_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IInterface.class);
            // The output metaclass IGeneralization must match the input metaclass of m2_2_1_1,
            // which receives these elements.
            nodeInstance.setOutputMetaclass(IGeneralization.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Parent");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m2_2_1_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is the second step: from a generalization to its supertype interface, through the
     * "SuperType" relation.
     */
    private void m2_2_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IGeneralization.class);
            nodeInstance.setOutputMetaclass(IInterface.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "SuperType");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m2_2_1_1_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is the comma-separated list that gives the supertype names their "Inherits from: "
     * prefix and the "," separator between them.
     */
    private void m2_2_1_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            // The trailing space in the start separator is part of the output text.
            nodeInstance.setParameter("startSeparator", "Inherits from: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m2_2_1_1_1_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This emits a reference to the element rather than plain text, named with "$Name". It has no
     * children, so endProduction follows beginProduction directly.
     */
    private void m2_2_1_1_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_2_1_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This paragraph holds the "Stereotypes:" list. Like m2_2, it is removed when it ends up
     * empty.
     */
    private void m2_3(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("paragraphStyle", "Texte");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("removeEmptyParagraph", true);
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m2_3_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_3", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This follows the "Extension" relation from the interface to its IStereotype elements.
     */
    private void m2_3_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IInterface.class);
            nodeInstance.setOutputMetaclass(IStereotype.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Extension");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m2_3_1_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_3_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This is the same list layout as m2_2_1_1_1, with a "Stereotypes: " prefix.
     */
    private void m2_3_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "");
            nodeInstance.setParameter("startSeparator", "Stereotypes: ");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("separator", ",");
            nodeInstance.setParameter("endSeparator", "");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);
            this.m2_3_1_1_1(element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_3_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * Stereotype names are written as plain styled text, not as references as in m2_2_1_1_1_1.
     */
    private void m2_3_1_1_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_3_1_1_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This follows the "product" relation to the class diagrams of the element. Each diagram is
     * rendered and then followed by its description notes.
     */
    private void m2_5(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IInterface.class);
            nodeInstance.setOutputMetaclass(IClassDiagram.class);
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "product");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                // Both children get the same index and count and run under the same pushed
                // context. m2_5_1 runs first, so the diagram comes before its notes.
                this.m2_5_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                this.m2_5_2((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_5", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This inserts the diagram picture with its name as the caption, in paragraph style "Normal".
     */
    private void m2_5_1(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("caption", "$Name");
            IProductionBehavior productionBehavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            productionBehavior.beginProduction(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            boolean changes = productionBehavior.endProduction(nodeInstance, iterationContext);
            if (changes) activationContext.incrementProductionCount();

        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_5_1", "ClassReference", ex.getLocalizedMessage());
        }
    }

    /**
     * This collects the notes named "description" on the given element. It declares IModelElement
     * as its input, so it accepts the diagrams that m2_5 passes in.
     */
    private void m2_5_2(IElement element, int iterationIndex, int iterationCount, IterationContext iterationContext) throws TemplateNodeException {
        try {

            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            nodeInstance.setContext(activationContext);
            nodeInstance.setInputMetaclass(IModelElement.class);
            nodeInstance.setOutputMetaclass(INote.class);
            // Only notes of this exact name are collected. Notes of other names attached to the
            // element are not shown here.
            nodeInstance.setParameter("noteName", "description");
            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("sequenceMode", true);
            INavigationBehavior navigationBehavior = (INavigationBehavior) nodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> elementList = navigationBehavior.navigate(nodeInstance, element, iterationIndex, iterationCount, iterationContext);

            this.filterNodoc(elementList);

            for( int indexElem = 0 ; indexElem < elementList.size() ; indexElem++) {
                iterationContext.addContext(new IterationContext((IElement) elementList.get(indexElem)));
                this.m2_5_2_1((IElement) elementList.get(indexElem), indexElem, elementList.size(), iterationContext);
                iterationContext.removeContext();
                
            }


        } catch( TemplateNodeException ex ) {
            throw ex;
        }
        catch( Exception ex ) {
            logger.debug(ex);
            throw new TemplateNodeException("2_5_2", "ClassReference", ex.getLocalizedMessage());
        }
    }

}
