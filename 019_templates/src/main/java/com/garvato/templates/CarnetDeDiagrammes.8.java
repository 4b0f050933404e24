package com.garvato.templates;
import com.garvato.documentpublisher.api.exceptions.TemplateNodeException;
import com.garvato.documentpublisher.api.template.ITemplate;
import com.garvato.documentpublisher.engine.generation.ActivationContext;
import com.garvato.documentpublisher.engine.generation.IterationContext;
import com.garvato.modelio.api.model.diagrams.IAbstractDiagram;
import com.garvato.modelio.api.model.uml.infrastructure.IElement;
import com.garvato.modelio.api.model.uml.infrastructure.IModelElement;
import com.garvato.modelio.api.model.uml.infrastructure.INote;
import com.garvato.modelio.api.model.uml.infrastructure.IStereotype;
import com.garvato.modelio.api.model.uml.statik.IModelTree;
import com.garvato.templateeditor.newNodes.model.INavigationBehavior;
import com.garvato.templateeditor.newNodes.model.IProductionBehavior;
import com.garvato.templateeditor.newNodes.model.NodeInstance;

import java.util.AbstractList;

import org.apache.log4j.Logger;

@SuppressWarnings({"unused", "unchecked"})
public class CarnetDeDiagrammes implements ITemplate {
    private ActivationContext activationContext;
    private Logger logger;

    // Builds one diagram's section. The nested calls run between beginProduction and
    // endProduction, so everything they write falls inside this section. The order is: origin path
    // and stereotypes, description notes, a blank paragraph, then the picture. Reordering the
    // calls reorders the document.
    private void m12_2_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {

        try {
            // Section title for the BPMN diagram
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.SectionNode.SectionType");
            node.setContext(this.activationContext);
            node.setParameter("startOnNewPage", true);
            node.setParameter("text", "[BPMN]: $Name");
            node.setParameter("removeEmptySection", false);
            node.setParameter("sectionStyle", "Titre n+1");
            node.setParameter("numbering", true);
            node.setParameter("showIcon", false);
            node.setParameter("alternativeText", "No BPMN diagrams");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);

            // Writes the "provient de" line and the stereotype list under the section title,
            // before any description note.
            m13(element, index, count, iterationContext);

            m12_2_1_2(element, index, count, iterationContext);

            m12_2_1_3(element, index, count, iterationContext);

            // Diagram picture
            m12_2_1_4(element, index, count, iterationContext);

            // The production count grows only when endProduction reports true, so a node that
            // yields nothing is not counted.
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Emits one paragraph per "description" note of the element, in navigation order because
    // "sort" is false. With no such notes, nothing is written.
    private void m12_2_1_2(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        String noteTagName;
        try {
            // Navigate to the "description" notes
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.NoteNavigationNode.NoteNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelElement.class);
            node.setOutputMetaclass(INote.class);
            noteTagName = "description";
            node.setParameter("noteName", noteTagName);
            node.setParameter("sort", false);
            node.setParameter("sequenceMode", true);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);

            // Filters the navigated list in place before the loop, so the index and count given to
            // each child reflect the filtered list.
            filterNodoc(children);

            // Each child runs inside its own iteration context. addContext and removeContext must
            // stay paired around the call so that later siblings see the outer context again.
            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                // The child's position and the list size are passed on, not the caller's index and
                // count. For example, the second of three notes gets index 1 and count 3.
                m12_2_1_2_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the note's content as a single "Texte" paragraph. removeEmptyParagraph is false, so
    // an empty note still leaves an empty paragraph.
    private void m12_2_1_2_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            // Note content
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "$Content");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes an empty "Normal" paragraph that is kept even though empty, because
    // removeEmptyParagraph is false. It separates the descriptions from the picture.
    private void m12_2_1_3(IElement element, int index, int count,
                           IterationContext iterationContext) throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Inserts the diagram picture with an empty caption.
    private void m12_2_1_4(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.DiagramNode.DiagramType");
            node.setContext(activationContext);
            node.setParameter("paragraphStyle", "Normal");
            node.setParameter("caption", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("12_2_1_4", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the origin line first, then the stereotype list, for the same diagram element.
    private void m13(IElement element, int index, int count,
                     IterationContext iterationContext) throws TemplateNodeException {
        try {
            m13_1(element, index, count, iterationContext);
            m13_2(element, index, count, iterationContext);
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Follows the "Origin" relation from the diagram. Each origin element gets its own "provient
    // de" paragraph. A diagram with no origin gets none.
    private void m13_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            // Navigate from the diagram to its origin element
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IAbstractDiagram.class);
            node.setOutputMetaclass(IModelElement.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Origin";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);

            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                m13_1_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // "provient de $Class " ends in a space so that the owner path written by the nested calls
    // does not run into the class text. The path is written inside this paragraph because the
    // calls sit between begin and end.
    private void m13_1_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "provient de $Class ");
            node.setParameter("paragraphStyle", "Soustitre");
            node.setParameter("characterStyle", "Emphaseple");
            node.setParameter("removeEmptyParagraph", false);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);

            // Writes the dotted path of the origin's owners, root first.
            m13_1_1_1(element, index, count, iterationContext);

            // Adds the "." between the last owner and the origin's own name. The name follows from
            // m13_1_1_3.
            m13_1_1_2(element, index, count, iterationContext);

            m13_1_1_3(element, index, count, iterationContext);

            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Recursive: for each owner, it first handles that owner's own owner, then writes a dot and
    // the name. Recursion stops at the element whose "Owner" navigation returns an empty list. For
    // the chain R owns A owns B (the origin), m13_1_1_1(B) writes "R.A", and m13_1_1 then appends
    // ".B", giving "R.A.B". A cycle in the owner relation would not end.
    private void m13_1_1_1(IElement element, int index, int count,
                           IterationContext iterationContext) throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IModelTree.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Owner";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                IElement owner = children.get(i);
                // Walk up the owner chain first, so the path is written from the root down
                m13_1_1_1(owner, i, children.size(), iterationContext);
                // Writes a dot only if this owner itself has an owner. The root therefore gets no
                // leading dot.
                m13_1_1_1_2(owner, i, children.size(), iterationContext);
                m13_1_1_1_3(owner, i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Navigates to the element's owner only to decide whether a separator is needed. One "." is
    // written per owner found, and the owner's name is never written here.
    private void m13_1_1_1_2(IElement element, int index, int count,
                             IterationContext iterationContext) throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IModelTree.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Owner";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                m13_1_1_1_2_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // A single "." in the same emphasis style as the names, so the path reads as one styled run.
    private void m13_1_1_1_2_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", ".");
            node.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the owner's name. It runs after m13_1_1_1_2, so the separator comes before the name.
    private void m13_1_1_1_3(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Same test as m13_1_1_1_2, applied to the origin element itself. A dot is written only when
    // the origin has an owner.
    private void m13_1_1_2(IElement element, int index, int count,
                           IterationContext iterationContext) throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IModelTree.class);
            node.setOutputMetaclass(IModelTree.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Owner";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                m13_1_1_2_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    private void m13_1_1_2_1(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", ".");
            node.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the origin element's own name as the last segment of the path.
    private void m13_1_1_3(IElement element, int index, int count, IterationContext iterationContext)
            throws TemplateNodeException {
        try {
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Emphaseple");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_1_1_3", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Paragraph for the stereotype list. removeEmptyParagraph is true, so a diagram without
    // stereotypes leaves no empty line. Contrast the paragraphs in m12_2_1_3 and m13_1_1, which
    // are kept.
    private void m13_2(IElement element, int index, int count,
                       IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Paragraph holding the stereotype list
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.ParagraphNode.ParagraphType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("paragraphStyle", "Texte");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("removeEmptyParagraph", true);
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);

            m13_2_1(element, index, count, iterationContext);

            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Follows the "Extension" relation from the diagram to its stereotypes, in navigation order.
    // Both stereotype filters are "None", so no restriction is applied on either side.
    private void m13_2_1(IElement element, int index, int count,
                         IterationContext iterationContext) throws TemplateNodeException {
        String relationName;
        String originStereotypeName;
        String targetStereotypeName;
        try {
            // Navigate from the diagram to its stereotypes
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.navigation.SmartNavigationNode.SmartNavigationType");
            node.setContext(this.activationContext);
            node.setInputMetaclass(IAbstractDiagram.class);
            node.setOutputMetaclass(IStereotype.class);
            node.setParameter("sort", false);
            targetStereotypeName = "None";
            node.setParameter("outputStereotype", targetStereotypeName);
            relationName = "Extension";
            node.setParameter("relation", relationName);
            node.setParameter("sequenceMode", true);
            originStereotypeName = "None";
            node.setParameter("inputStereotype", originStereotypeName);
            INavigationBehavior nodeBehavior = (INavigationBehavior) node.getNodeType().getNodeBehavior();
            AbstractList<IElement> children = nodeBehavior.navigate(node, element, index, count, iterationContext);

            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
                iterationContext.addContext(new IterationContext(children.get(i)));
                // A list node is produced for each stereotype, with that stereotype's position and
                // the total count, inside the enclosing paragraph.
                m13_2_1_1(children.get(i), i, children.size(), iterationContext);
                iterationContext.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Comma separated list with the prefix "Stéréotypes : ". The prefix is written with Unicode
    // escapes to keep the source ASCII. The separator is "," with no following space, and there is
    // no closing text.
    private void m13_2_1_1(IElement element, int index, int count,
                           IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Comma separated list
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CommaSeparatedListNode.CommaSeparatedListType");
            node.setContext(activationContext);
            node.setParameter("text", "");
            node.setParameter("startSeparator", "St\u00e9r\u00e9otypes : ");
            node.setParameter("characterStyle", "Policepardfaut");
            node.setParameter("separator", ",");
            node.setParameter("endSeparator", "");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);

            // Writes the stereotype name between this list node's begin and end, so the name
            // becomes the list item.
            m13_2_1_1_1(element, index, count, iterationContext);

            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

    // Writes the stereotype's name in the default character style, unlike the emphasized origin
    // path.
    private void m13_2_1_1_1(IElement element, int index, int count,
                             IterationContext iterationContext) throws TemplateNodeException {
        try {
            // Stereotype name
            NodeInstance node = new NodeInstance();
            node.setNodeTypeClass("com.garvato.templateeditor.newNodes.production.CharacterNode.CharacterType");
            node.setContext(activationContext);
            node.setParameter("text", "$Name");
            node.setParameter("characterStyle", "Policepardfaut");
            IProductionBehavior nodeBehavior = (IProductionBehavior) node.getNodeType().getNodeBehavior();
            nodeBehavior.beginProduction(node, element, index, count, iterationContext);
            if (nodeBehavior.endProduction(node, iterationContext)) {
                this.activationContext.incrementProductionCount();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
            logger.debug(e);
            throw new TemplateNodeException("13_2_1_1_1", "CarnetDeDiagrammes", e.getLocalizedMessage());
        }
    }

}
