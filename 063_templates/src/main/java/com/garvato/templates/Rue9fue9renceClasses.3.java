package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IClassDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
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
 * Document template that walks a model and emits sections, paragraphs and lists for each element
 * the navigation nodes yield. Every node method has the same contract: it gets the current
 * element, its index within the list it came from, that list's size, and the shared iteration
 * context stack.
 */
public class Rue9fue9renceClasses implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    /**
     * Lists the interfaces reachable from the given element, drops those that filterNodoc removes,
     * and emits one titled section per remaining interface. An empty list after filtering produces
     * nothing, not even an error.
     */
    private void m1_1_2_3(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IInterface.class);

            // Sort is off, so interfaces appear in whatever order the navigation behavior returns
            // them.
            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("nameFilter", "");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("parentFilterStereotype", "None");
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            // Filtering happens before the loop, so each child's index and count refer to the
            // filtered list, not the raw navigation result. For example, with 5 interfaces of
            // which 2 are filtered out, the children see indexes 0 to 2 and a count of 3.
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                // A context is pushed for each child and popped right after it, so the stack has
                // the same depth after the loop as before it. If a child throws, the pop is
                // skipped and the exception leaves the context pushed.
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m1_1_2_3_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2_3", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Opens a bookmarked, numbered section on a new page, titled from the element's metaclass and
     * name, and fills it with the interface details from m2.
     */
    private void m1_1_2_3_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setBookmark(true);
            productionNodeInstance.setParameter("startOnNewPage", true);
            productionNodeInstance.setParameter("text", "$Class \"$Name\"");
            productionNodeInstance.setParameter("removeEmptySection", true);
            productionNodeInstance.setParameter("sectionStyle", "Titre n+1");
            productionNodeInstance.setParameter("numbering", true);
            productionNodeInstance.setParameter("showIcon", false);
            productionNodeInstance.setParameter("alternativeText", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            // The section body must be produced between beginProduction and endProduction.
            // Anything m2 emits lands inside this section.
            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);


            m2(element, number, numberOfCall, iterationContext);

            // The production count rises only when endProduction reports true. With
            // removeEmptySection set, an interface that produced no content presumably does not
            // count.
            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2_3_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Same as the interface walk in m1_1_2_3, but for classes; each surviving class gets its own
     * section filled by m3.
     */
    private void m1_1_2_4(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.FilterNode.FilterType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IClass.class);
            navigationNodeInstance.setOutputMetaclass(IClass.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("nameFilter", "");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("parentFilterStereotype", "None");
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m1_1_2_4_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2_4", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Section per class, with the same layout parameters as the interface section. Only the body
     * filler, m3 instead of m2, differs.
     */
    private void m1_1_2_4_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setBookmark(true);
            productionNodeInstance.setParameter("startOnNewPage", true);
            productionNodeInstance.setParameter("text", "$Class \"$Name\"");
            productionNodeInstance.setParameter("removeEmptySection", true);
            productionNodeInstance.setParameter("sectionStyle", "Titre n+1");
            productionNodeInstance.setParameter("numbering", true);
            productionNodeInstance.setParameter("showIcon", false);
            productionNodeInstance.setParameter("alternativeText", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);


            m3(element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_1_2_4_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Top-level "operations behaviour" appendix section, one heading level above the per-element
     * sections. Its body is the operation list built by m1_2_1.
     */
    private void m1_2(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("startOnNewPage", true);
            productionNodeInstance.setParameter("text", "Annexe - Comportement des opérations");
            productionNodeInstance.setParameter("removeEmptySection", true);
            productionNodeInstance.setParameter("sectionStyle", "Titre n");
            productionNodeInstance.setParameter("numbering", true);
            productionNodeInstance.setParameter("showIcon", false);
            productionNodeInstance.setParameter("alternativeText", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m1_2_1(element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Finds every operation under the model tree element, sorted, and hands each one to m9 with
     * its index in the filtered list.
     */
    private void m1_2_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartFinderNode.SmartFinderType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IModelTree.class);
            navigationNodeInstance.setOutputMetaclass(IOperation.class);

            // This is the only walk here with sort enabled, so operation order is stable across
            // runs, unlike the interface and class lists.
            navigationNodeInstance.setParameter("sort", true);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("parentFilterStereotype", "None");
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m9(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("1_2_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the body of an interface section. The calls run in a fixed order that sets the order
     * of the blocks in the document, so reordering them reorders the output.
     */
    private void m2(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            m10(element, number, numberOfCall, iterationContext);

            m2_2(element, number, numberOfCall, iterationContext);

            m2_3(element, number, numberOfCall, iterationContext);

            m12(element, number, numberOfCall, iterationContext);

            m2_5(element, number, numberOfCall, iterationContext);

            m6(element, number, numberOfCall, iterationContext);

            m7(element, number, numberOfCall, iterationContext);

            m8(element, number, numberOfCall, iterationContext);

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph that holds the inheritance list. With removeEmptyParagraph set, an interface with
     * no parents leaves no blank paragraph.
     */
    private void m2_2(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("paragraphStyle", "Texte");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
            productionNodeInstance.setParameter("removeEmptyParagraph", true);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m2_2_1(element, number, numberOfCall, iterationContext);
            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Walks the interface's outgoing generalizations, relation "Parent". Each one yields a list
     * node, so an interface with two parents gets two "Hérite de" lists.
     */
    private void m2_2_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IGeneralization.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "Parent");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m2_2_1_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list with a "Hérite de: " prefix; its items are the supertypes found by
     * m2_2_1_1_1.
     */
    private void m2_2_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("startSeparator", "Hérite de: ");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
            productionNodeInstance.setParameter("separator", ",");
            productionNodeInstance.setParameter("endSeparator", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m2_2_1_1_1(element, number, numberOfCall, iterationContext);
            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Follows one generalization to its supertype interface. Only IInterface outputs are
     * requested, so a supertype of another metaclass is not listed.
     */
    private void m2_2_1_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IGeneralization.class);
            navigationNodeInstance.setOutputMetaclass(IInterface.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "SuperType");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m2_2_1_1_1_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2_1_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Emits the supertype's name as a reference. It has no children, so begin and end are called
     * back to back.
     */
    private void m2_2_1_1_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ReferenceNode.ReferenceType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "$Name");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_2_1_1_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph wrapping the stereotype list. It is removed when empty, so an interface without
     * stereotypes adds no line.
     */
    private void m2_3(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("paragraphStyle", "Texte");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
            productionNodeInstance.setParameter("removeEmptyParagraph", true);

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m2_3_1(element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_3", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the stereotypes applied to the interface through the "Extension" relation.
     */
    private void m2_3_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IStereotype.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "Extension");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                m2_3_1_1(nextElementList.get(i), i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_3_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Comma-separated list prefixed with "Stéréotypes: ". One list is opened per stereotype
     * returned by m2_3_1, not one list for all of them.
     */
    private void m2_3_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "");
            productionNodeInstance.setParameter("startSeparator", "Stéréotypes: ");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");
            productionNodeInstance.setParameter("separator", ",");
            productionNodeInstance.setParameter("endSeparator", "");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            m2_3_1_1_1(element, number, numberOfCall, iterationContext);
            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_3_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Plain character run with the stereotype name, using the default character style.
     */
    private void m2_3_1_1_1(IElement element, int number, int numberOfCall, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance productionNodeInstance = new NodeInstance();
            productionNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            productionNodeInstance.setContext(activationContext);

            productionNodeInstance.setParameter("text", "$Name");
            productionNodeInstance.setParameter("characterStyle", "Policepardfaut");

            IProductionBehavior productionBehavior = (IProductionBehavior) productionNodeInstance.getNodeType().getNodeBehavior();

            productionBehavior.beginProduction(productionNodeInstance, element, number, numberOfCall, iterationContext);

            if (productionBehavior.endProduction(productionNodeInstance, iterationContext)) {
                activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_3_1_1_1", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

    /**
     * Finds the class diagrams linked to the interface through the "product" relation. For each
     * diagram, m2_5_1 and then m2_5_2 run under one pushed context.
     */
    private void m2_5(IElement element, int number, int numberOfCall, IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance navigationNodeInstance = new NodeInstance();
            navigationNodeInstance.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            navigationNodeInstance.setContext(activationContext);

            navigationNodeInstance.setInputMetaclass(IInterface.class);
            navigationNodeInstance.setOutputMetaclass(IClassDiagram.class);

            navigationNodeInstance.setParameter("sort", false);
            navigationNodeInstance.setParameter("outputStereotype", "None");
            navigationNodeInstance.setParameter("relation", "product");
            navigationNodeInstance.setParameter("sequenceMode", true);
            navigationNodeInstance.setParameter("inputStereotype", "None");
            INavigationBehavior navigationBehavior = (INavigationBehavior) navigationNodeInstance.getNodeType().getNodeBehavior();
            AbstractList<IElement> nextElementList = navigationBehavior.navigate(navigationNodeInstance, element, number, numberOfCall,
                    iterationContext);
            filterNodoc(nextElementList);

            for (int i = 0; i < nextElementList.size(); i++) {
                iterationContext.addContext(new IterationContext(nextElementList.get(i)));
                // Both calls receive the same element, index and count, so they describe the same
                // diagram. Only their order decides which output comes first.
                IElement diagram = nextElementList.get(i);
                m2_5_1(diagram, i, nextElementList.size(), iterationContext);
                m2_5_2(diagram, i, nextElementList.size(), iterationContext);
                iterationContext.removeContext();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("2_5", "RéférenceClasses", e.getLocalizedMessage());
        }
    }

}
