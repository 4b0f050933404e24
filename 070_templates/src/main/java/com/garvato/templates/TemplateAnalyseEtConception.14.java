/*
 * Builds part of a document through the Modelio Document Publisher node API: a two-column table
 * listing the sub-interfaces of an interface, plus nested cells and notes describing attributes,
 * association ends, qualifiers and their descriptions. Every method follows one of two patterns. A
 * production method creates a NodeInstance, opens it with beginProduction, runs its child methods,
 * then closes it with endProduction. A navigation method computes a list of related model
 * elements, passes it through filterNodoc, and calls its children once per element inside a pushed
 * IterationContext. The shared activationContext carries state across all nodes, including the
 * production count that successful endProduction calls increase.
 */
package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import java.util.List;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Association;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Attribute;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.GeneralClass;
import org.modelio.metamodel.uml.statik.Interface;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template whose nodes are private methods named after their position in the template tree. A
 * child method's suffix extends its parent's, so m6_1_12_1_1 is called from m6_1_12_1. Control
 * flows strictly downward through these calls, and the current model object and iteration state
 * are passed along as arguments.
 */
public class TemplateAnalyseEtConception implements ITemplate {
    /**
     * Receives any non-template exception raised while a node is built, just before that exception
     * is wrapped and rethrown.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Shared by all nodes: it is attached to every NodeInstance via setContext, and its production
     * count is incremented after each node whose endProduction reports success.
     */
    private final ActivationContext activationContext;

    /**
     * Produces the table node. The table stays open while m6_1_12_1 runs, so the cells it and its
     * children produce are nested inside this table. The table is closed only after those calls
     * return.
     */
    private void m6_1_12(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            // The node kind is selected by a fully qualified type name given as a string. A wrong
            // name shows up only at run time, when getNodeType or getNodeBehavior is resolved
            // below.
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            bean.setContext (this.activationContext);
            bean.setParameter ("headerTitle19", "");
            bean.setParameter ("headerTitle18", "");
            bean.setParameter ("headerTitle17", "");
            bean.setParameter ("headerTitle16", "");
            bean.setParameter ("headerTitle39", "");
            bean.setParameter ("headerTitle38", "");
            bean.setParameter ("headerTitle36", "");
            bean.setParameter ("headerTitle10", "");
            bean.setParameter ("headerTitle37", "");
            bean.setParameter ("headerTitle11", "");
            bean.setParameter ("headerTitle34", "");
            bean.setParameter ("headerTitle35", "");
            bean.setParameter ("headerTitle32", "");
            bean.setParameter ("headerTitle14", "");
            bean.setParameter ("headerTitle33", "");
            // Of the fifty header titles set here (headerTitle0 through headerTitle49), only 0 and
            // 1 carry text. The rest are set to the empty string.
            bean.setParameter ("headerTitle0", "Nom");
            bean.setParameter ("tableWithHeader", true);
            bean.setParameter ("headerTitle15", "");
            bean.setParameter ("headerTitle30", "");
            // The Unicode escape encodes the accented title, which keeps the source file in plain
            // ASCII.
            bean.setParameter ("headerTitle1", "R\u00e9sum\u00e9");
            bean.setParameter ("headerTitle12", "");
            bean.setParameter ("headerTitle31", "");
            bean.setParameter ("headerTitle2", "");
            bean.setParameter ("headerTitle13", "");
            bean.setParameter ("headerTitle3", "");
            bean.setParameter ("headerTitle4", "");
            bean.setParameter ("headerAlignment", "CENTER");
            bean.setParameter ("headerTitle5", "");
            bean.setParameter ("headerTitle6", "");
            bean.setParameter ("headerTitle7", "");
            bean.setParameter ("headerTitle8", "");
            bean.setParameter ("headerTitle9", "");
            bean.setParameter ("headerTitle49", "");
            bean.setParameter ("nbLines", 2);
            bean.setParameter ("tableStyle", "ListeclaireAccent1");
            // The $Name token is handed to the node unchanged. Nothing in this method substitutes
            // it, so any replacement happens inside the production behavior.
            bean.setParameter ("caption", "Sous interfaces de l'interface \"$Name\"");
            bean.setParameter ("headerTitle28", "");
            bean.setParameter ("headerTitle27", "");
            bean.setParameter ("headerTitle29", "");
            bean.setParameter ("headerTitle23", "");
            bean.setParameter ("headerTitle24", "");
            bean.setParameter ("headerTitle25", "");
            bean.setParameter ("headerTitle26", "");
            bean.setParameter ("headerTitle20", "");
            bean.setParameter ("headerTitle40", "");
            bean.setParameter ("headerTitle21", "");
            bean.setParameter ("horizontal", true);
            bean.setParameter ("headerTitle22", "");
            bean.setParameter ("tableAlignment", "BOTH");
            bean.setParameter ("headerTitle42", "");
            bean.setParameter ("headerTitle41", "");
            bean.setParameter ("headerTitle44", "");
            bean.setParameter ("headerTitle43", "");
            bean.setParameter ("headerTitle46", "");
            bean.setParameter ("headerTitle45", "");
            bean.setParameter ("headerTitle48", "");
            bean.setParameter ("headerTitle47", "");
            // The cast assumes the table type's behavior implements IProductionBehavior. If it
            // does not, the ClassCastException is caught by the generic handler below and wrapped.
            IProductionBehavior pBehavior = (IProductionBehavior) bean.getNodeType().getNodeBehavior();
            // The object and its index and count are forwarded exactly as received, so the table
            // is produced in the caller's iteration position.
            pBehavior.beginProduction (bean, object, objectIndex, objectCount, parentIterContext);
            // Must run between beginProduction and endProduction; calling it after endProduction
            // would emit the rows outside the table.
            m6_1_12_1(object, objectIndex, objectCount, parentIterContext);
            // The counter moves only when endProduction returns true. A node that reports no
            // output leaves the count unchanged.
            if (pBehavior.endProduction(bean, parentIterContext))
                this.activationContext.incrementProductionCount();
        } catch(TemplateNodeException e) {
            // Template exceptions from nested nodes pass through unchanged. This keeps the node id
            // of the innermost failing node instead of rewrapping it at every level.
            throw e;
        } catch(Exception e) {
            // Any other exception is logged with its stack and then converted. For example, a
            // runtime failure inside navigate in m6_1_12_1 becomes a TemplateNodeException
            // carrying "6_1_12_1", this class name and the original localized message.
            this.logger.error(e);
            // The node id string mirrors the method name suffix, which lets a reported failure be
            // traced back to this method.
            throw new TemplateNodeException("6_1_12", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the current interface to the interfaces reached through the OwnedElement
     * relation. For each result, it produces the row content by calling the two child methods in
     * order.
     */
    private void m6_1_12_1(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            bean.setContext (this.activationContext);
            // The input and output metaclasses bound the navigation to Interface on both sides.
            // Elements of other types are presumably not returned, so children may treat every
            // result as an interface.
            bean.setInputMetaclass (Interface.class);
            bean.setOutputMetaclass (Interface.class);
            bean.setParameter ("sort", false);
            bean.setParameter ("outputStereotype", "None");
            bean.setParameter ("relation", "OwnedElement");
            bean.setParameter ("sequenceMode", true);
            bean.setParameter ("inputStereotype", "None");
            INavigationBehavior nBehavior = (INavigationBehavior) bean.getNodeType().getNodeBehavior();
            // The result list is the sole driver of the loop below. If it is empty, no children
            // run and no row content is produced, but the enclosing table still opens and closes.
            List<MObject> navigationResult = nBehavior.navigate (bean, object, objectIndex, objectCount, parentIterContext);

            // The loop reads the list size only after this call, so the list as left by
            // filterNodoc decides which elements are iterated and what count the children see.
            this.filterNodoc (navigationResult);
            // Children receive iterationIndex and the list size as their index and count. With
            // three results, for example, they are called with indexes 0, 1 and 2 and a count of
            // 3.
            for (int iterationIndex = 0; iterationIndex < navigationResult.size(); iterationIndex++) {
                // A fresh IterationContext wraps the current element. It is pushed onto the parent
                // context so that nested nodes see this element as the innermost iteration.
                IterationContext _iterContext = new IterationContext(navigationResult.get(iterationIndex));
                parentIterContext. addContext(_iterContext);

                MObject iteratedObject = navigationResult.get(iterationIndex);
                // Both children receive the same iterated object and position, so the two columns
                // of one row describe the same interface.
                m6_1_12_1_1(iteratedObject, iterationIndex, navigationResult.size(), parentIterContext);
                m6_1_12_1_2(iteratedObject, iterationIndex, navigationResult.size(), parentIterContext);

                // Pops the context pushed for this element before the next one is pushed, which
                // keeps the context depth equal to the nesting depth of the loops.
                parentIterContext.removeContext();
            }
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_12_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the first-column cell (column index 0) for the current sub-interface. The cell
     * stays open while its child writes into it.
     */
    private void m6_1_12_1_1(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            bean.setContext (this.activationContext);
            // Insertion is enabled here, while the second-column cell in m6_1_11_1_2 disables it.
            // The two cell kinds are therefore configured differently.
            bean.setParameter ("insertionEnabled", true);
            bean.setParameter ("alignment", "LEFT");
            bean.setParameter ("text", "");
            bean.setParameter ("paragraphStyle", "Normal");
            bean.setParameter ("characterStyle", "None");
            bean.setParameter ("columnIndex", 0);
            IProductionBehavior pBehavior = (IProductionBehavior) bean.getNodeType().getNodeBehavior();
            pBehavior.beginProduction (bean, object, objectIndex, objectCount, parentIterContext);
            // Runs between opening and closing the cell, so whatever it produces lands inside
            // column 0.
            m6_1_12_1_1_1(object, objectIndex, objectCount, parentIterContext);
            if (pBehavior.endProduction(bean, parentIterContext))
                this.activationContext.incrementProductionCount();
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_12_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from an attribute to its type through the Type relation, keeping results typed as
     * GeneralClass. It then writes the name of each type found.
     */
    private void m6_1_11_1_1_7_1_5(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            bean.setContext (this.activationContext);
            bean.setInputMetaclass (Attribute.class);
            bean.setOutputMetaclass (GeneralClass.class);
            bean.setParameter ("sort", false);
            bean.setParameter ("outputStereotype", "None");
            // The relation name is a string resolved by the navigation behavior. A misspelled name
            // would fail or return nothing only at run time.
            bean.setParameter ("relation", "Type");
            bean.setParameter ("sequenceMode", true);
            bean.setParameter ("inputStereotype", "None");
            INavigationBehavior nBehavior = (INavigationBehavior) bean.getNodeType().getNodeBehavior();
            List<MObject> navigationResult = nBehavior.navigate (bean, object, objectIndex, objectCount, parentIterContext);

            this.filterNodoc (navigationResult);
            for (int iterationIndex = 0; iterationIndex < navigationResult.size(); iterationIndex++) {
                IterationContext _iterContext = new IterationContext(navigationResult.get(iterationIndex));
                parentIterContext. addContext(_iterContext);

                // Each type found is passed straight to the character node. With no type, or a
                // type removed by filterNodoc, nothing is written for this attribute.
                m6_1_11_1_1_7_1_5_1(navigationResult.get(iterationIndex), iterationIndex, navigationResult.size(), parentIterContext);

                parentIterContext.removeContext();
            }
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the current object's name as inline character text, without starting a new paragraph.
     * It has no children, so it opens and closes its node immediately.
     */
    private void m6_1_11_1_1_7_1_5_1(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            bean.setContext (this.activationContext);
            // The text is the $Name token, left for the production behavior to resolve against the
            // object passed to beginProduction.
            bean.setParameter ("text", "$Name");
            bean.setParameter ("characterStyle", "None");
            IProductionBehavior pBehavior = (IProductionBehavior) bean.getNodeType().getNodeBehavior();
            pBehavior.beginProduction (bean, object, objectIndex, objectCount, parentIterContext);
            if (pBehavior.endProduction(bean, parentIterContext))
                this.activationContext.incrementProductionCount();
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_7_1_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Follows an association end to the classifier it targets via the Target relation. It then
     * hands each classifier found to m12 with its position in the result list.
     */
    private void m6_1_11_1_1_8(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            bean.setContext (this.activationContext);
            bean.setInputMetaclass (AssociationEnd.class);
            bean.setOutputMetaclass (Classifier.class);
            bean.setParameter ("sort", false);
            bean.setParameter ("outputStereotype", "None");
            bean.setParameter ("relation", "Target");
            bean.setParameter ("sequenceMode", true);
            bean.setParameter ("inputStereotype", "None");
            INavigationBehavior nBehavior = (INavigationBehavior) bean.getNodeType().getNodeBehavior();
            List<MObject> navigationResult = nBehavior.navigate (bean, object, objectIndex, objectCount, parentIterContext);

            this.filterNodoc (navigationResult);
            for (int iterationIndex = 0; iterationIndex < navigationResult.size(); iterationIndex++) {
                IterationContext _iterContext = new IterationContext(navigationResult.get(iterationIndex));
                parentIterContext. addContext(_iterContext);

                // m12 receives the classifier together with the pushed iteration context, so it
                // runs with the target as its innermost iteration element.
                m12(navigationResult.get(iterationIndex), iterationIndex, navigationResult.size(), parentIterContext);

                parentIterContext.removeContext();
            }
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_1_8", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Produces the second-column cell (column index 1) with justified alignment. Inside it, three
     * sources of description notes are written in a fixed order.
     */
    private void m6_1_11_1_2(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            bean.setContext (this.activationContext);
            // Insertion is disabled for this cell, unlike the column-0 cell in m6_1_12_1_1.
            bean.setParameter ("insertionEnabled", false);
            bean.setParameter ("alignment", "BOTH");
            bean.setParameter ("text", "");
            bean.setParameter ("paragraphStyle", "Normal");
            bean.setParameter ("characterStyle", "None");
            bean.setParameter ("columnIndex", 1);
            IProductionBehavior pBehavior = (IProductionBehavior) bean.getNodeType().getNodeBehavior();
            pBehavior.beginProduction (bean, object, objectIndex, objectCount, parentIterContext);
            // The association's description notes come first.
            m6_1_11_1_2_1(object, objectIndex, objectCount, parentIterContext);
            // The qualifier attributes' notes come second.
            m6_1_11_1_2_2(object, objectIndex, objectCount, parentIterContext);
            // The association end's own description notes come last. Reordering these three calls
            // changes the order of paragraphs inside the cell.
            m6_1_11_1_2_3(object, objectIndex, objectCount, parentIterContext);
            if (pBehavior.endProduction(bean, parentIterContext))
                this.activationContext.incrementProductionCount();
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Moves from the association end to its owning association through the Association relation,
     * so the notes written next belong to the association rather than to the end.
     */
    private void m6_1_11_1_2_1(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            bean.setContext (this.activationContext);
            bean.setInputMetaclass (AssociationEnd.class);
            bean.setOutputMetaclass (Association.class);
            bean.setParameter ("sort", false);
            bean.setParameter ("outputStereotype", "None");
            bean.setParameter ("relation", "Association");
            bean.setParameter ("sequenceMode", true);
            bean.setParameter ("inputStereotype", "None");
            INavigationBehavior nBehavior = (INavigationBehavior) bean.getNodeType().getNodeBehavior();
            List<MObject> navigationResult = nBehavior.navigate (bean, object, objectIndex, objectCount, parentIterContext);

            this.filterNodoc (navigationResult);
            for (int iterationIndex = 0; iterationIndex < navigationResult.size(); iterationIndex++) {
                IterationContext _iterContext = new IterationContext(navigationResult.get(iterationIndex));
                parentIterContext. addContext(_iterContext);

                // Each association found has its description notes collected and written by the
                // child. An end with no association produces nothing here.
                m6_1_11_1_2_1_1(navigationResult.get(iterationIndex), iterationIndex, navigationResult.size(), parentIterContext);

                parentIterContext.removeContext();
            }
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Collects the notes named "description" attached to the current element and writes one
     * paragraph per note. The input type ModelElement lets this step accept the association passed
     * in.
     */
    private void m6_1_11_1_2_1_1(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            bean.setContext (this.activationContext);
            bean.setInputMetaclass (ModelElement.class);
            bean.setOutputMetaclass (Note.class);
            // Only notes with this name are selected. An element with no such note yields an empty
            // list and writes nothing.
            bean.setParameter ("noteName", "description");
            bean.setParameter ("sort", false);
            bean.setParameter ("sequenceMode", true);
            INavigationBehavior nBehavior = (INavigationBehavior) bean.getNodeType().getNodeBehavior();
            List<MObject> navigationResult = nBehavior.navigate (bean, object, objectIndex, objectCount, parentIterContext);

            this.filterNodoc (navigationResult);
            for (int iterationIndex = 0; iterationIndex < navigationResult.size(); iterationIndex++) {
                IterationContext _iterContext = new IterationContext(navigationResult.get(iterationIndex));
                parentIterContext. addContext(_iterContext);

                // Every note found becomes its own paragraph, in the order the navigation returns
                // them, since sorting is disabled.
                m6_1_11_1_2_1_1_1(navigationResult.get(iterationIndex), iterationIndex, navigationResult.size(), parentIterContext);

                parentIterContext.removeContext();
            }
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes the content of one note as a Normal paragraph. It has no children, so beginProduction
     * and endProduction follow each other directly.
     */
    private void m6_1_11_1_2_1_1_1(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            bean.setContext (this.activationContext);
            // $Content is left for the production behavior to resolve against the note passed as
            // the current object.
            bean.setParameter ("text", "$Content");
            bean.setParameter ("paragraphStyle", "Normal");
            bean.setParameter ("characterStyle", "None");
            // Empty paragraphs are kept, so a note with empty content still produces a paragraph.
            bean.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior pBehavior = (IProductionBehavior) bean.getNodeType().getNodeBehavior();
            pBehavior.beginProduction (bean, object, objectIndex, objectCount, parentIterContext);
            if (pBehavior.endProduction(bean, parentIterContext))
                this.activationContext.incrementProductionCount();
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from the association end to its qualifier attributes via the Qualifier relation.
     * It then writes the description notes of each qualifier.
     */
    private void m6_1_11_1_2_2(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            bean.setContext (this.activationContext);
            bean.setInputMetaclass (AssociationEnd.class);
            bean.setOutputMetaclass (Attribute.class);
            bean.setParameter ("sort", false);
            bean.setParameter ("outputStereotype", "None");
            // An end without qualifiers yields an empty list, and this step then adds nothing to
            // the cell.
            bean.setParameter ("relation", "Qualifier");
            bean.setParameter ("sequenceMode", true);
            bean.setParameter ("inputStereotype", "None");
            INavigationBehavior nBehavior = (INavigationBehavior) bean.getNodeType().getNodeBehavior();
            List<MObject> navigationResult = nBehavior.navigate (bean, object, objectIndex, objectCount, parentIterContext);

            this.filterNodoc (navigationResult);
            for (int iterationIndex = 0; iterationIndex < navigationResult.size(); iterationIndex++) {
                IterationContext _iterContext = new IterationContext(navigationResult.get(iterationIndex));
                parentIterContext. addContext(_iterContext);

                // Each qualifier is processed in its own iteration context, so its notes are
                // resolved against that qualifier and not against the association end.
                m6_1_11_1_2_2_1(navigationResult.get(iterationIndex), iterationIndex, navigationResult.size(), parentIterContext);

                parentIterContext.removeContext();
            }
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Same note selection as m6_1_11_1_2_1_1, applied here to a qualifier attribute. Each
     * description note becomes a paragraph.
     */
    private void m6_1_11_1_2_2_1(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            bean.setContext (this.activationContext);
            bean.setInputMetaclass (ModelElement.class);
            bean.setOutputMetaclass (Note.class);
            // The note name must match exactly for a note to be selected.
            bean.setParameter ("noteName", "description");
            bean.setParameter ("sort", false);
            bean.setParameter ("sequenceMode", true);
            INavigationBehavior nBehavior = (INavigationBehavior) bean.getNodeType().getNodeBehavior();
            List<MObject> navigationResult = nBehavior.navigate (bean, object, objectIndex, objectCount, parentIterContext);

            this.filterNodoc (navigationResult);
            for (int iterationIndex = 0; iterationIndex < navigationResult.size(); iterationIndex++) {
                IterationContext _iterContext = new IterationContext(navigationResult.get(iterationIndex));
                parentIterContext. addContext(_iterContext);

                m6_1_11_1_2_2_1_1(navigationResult.get(iterationIndex), iterationIndex, navigationResult.size(), parentIterContext);

                parentIterContext.removeContext();
            }
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one qualifier note's content as a Normal paragraph, keeping it even when empty.
     */
    private void m6_1_11_1_2_2_1_1(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            bean.setContext (this.activationContext);
            bean.setParameter ("text", "$Content");
            bean.setParameter ("paragraphStyle", "Normal");
            bean.setParameter ("characterStyle", "None");
            bean.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior pBehavior = (IProductionBehavior) bean.getNodeType().getNodeBehavior();
            pBehavior.beginProduction (bean, object, objectIndex, objectCount, parentIterContext);
            if (pBehavior.endProduction(bean, parentIterContext))
                this.activationContext.incrementProductionCount();
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Applies the same description-note selection directly to the association end received from
     * the cell. No relation is followed first, so these notes belong to the end itself.
     */
    private void m6_1_11_1_2_3(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            bean.setContext (this.activationContext);
            bean.setInputMetaclass (ModelElement.class);
            bean.setOutputMetaclass (Note.class);
            // The same note name is used as for the association and the qualifiers, so all three
            // groups of paragraphs in the cell come from identically named notes.
            bean.setParameter ("noteName", "description");
            bean.setParameter ("sort", false);
            bean.setParameter ("sequenceMode", true);
            INavigationBehavior nBehavior = (INavigationBehavior) bean.getNodeType().getNodeBehavior();
            List<MObject> navigationResult = nBehavior.navigate (bean, object, objectIndex, objectCount, parentIterContext);

            this.filterNodoc (navigationResult);
            for (int iterationIndex = 0; iterationIndex < navigationResult.size(); iterationIndex++) {
                IterationContext _iterContext = new IterationContext(navigationResult.get(iterationIndex));
                parentIterContext. addContext(_iterContext);

                // The note is both the pushed iteration element and the object passed to the
                // paragraph.
                m6_1_11_1_2_3_1(navigationResult.get(iterationIndex), iterationIndex, navigationResult.size(), parentIterContext);

                parentIterContext.removeContext();
            }
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("6_1_11_1_2_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Writes one note of the association end as a Normal paragraph. This is the last content added
     * to the second-column cell before it closes.
     */
    private void m6_1_11_1_2_3_1(MObject object, int objectIndex, int objectCount, IterationContext parentIterContext) throws TemplateNodeException {
        try {
            NodeInstance bean;
        
            bean = new NodeInstance();
            bean.setNodeTypeClass ("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            bean.setContext (this.activationContext);
            // As in the other paragraph nodes, $Content is left unresolved here and is handled by
            // the production behavior.
            bean.setParameter ("text", "$Content");
            bean.setParameter ("paragraphStyle", "Normal");
            bean.setParameter ("characterStyle", "None");
            bean.setParameter ("removeEmptyParagraph", false);
            IProductionBehavior pBehavior = (IProductionBehavior) bean.getNodeType().getNodeBehavior();
            pBehavior.beginProduction (bean, object, objectIndex, objectCount, parentIterContext);
            if (pBehavior.endProduction(bean, parentIterContext))
                this.activationContext.incrementProductionCount();
        } catch(TemplateNodeException e) {
            throw e;
        } catch(Exception e) {
            this.logger.error(e);
            // Wrapping uses this node's own id, so a failure here is reported as "6_1_11_1_2_3_1"
            // even after it passes up through the enclosing methods.
            throw new TemplateNodeException("6_1_11_1_2_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
