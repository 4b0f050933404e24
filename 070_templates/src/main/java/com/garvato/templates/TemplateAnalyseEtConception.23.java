/*
 * Writes part of a document by walking a fixed tree of node definitions, with one private method
 * per node; the digits after m in each method name are the node ID used in that method's
 * exception. Production methods (character runs, paragraphs, a table cell, a table) begin their
 * node, call their child methods in a set order, then end it. When endProduction returns true they
 * add one to the production count held by the shared activationContext. Navigation methods ask
 * their behavior for related model objects and pass the list to filterNodoc. For each object left,
 * they push an IterationContext, call the single child node with that object's index and the list
 * size, then pop it. Every method rethrows TemplateNodeException unchanged, and logs any other
 * exception before wrapping it in a new one that names the method's own node and this template.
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
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Template du document : Analyse et Conception
 * 
 */
public class TemplateAnalyseEtConception  implements ITemplate {

    /**
     * Receives every exception that is not already a TemplateNodeException before it is wrapped.
     * The wrapper built in each catch keeps only getLocalizedMessage, so this log call is the only
     * place the original exception object and its stack are reported.
     */
    private final DocumentPublisherLogService logger;
    /**
     * Every NodeInstance built here is bound to this same object through setContext, and every
     * successful endProduction increments its production count, so all nodes of one run share a
     * single context and a single counter.
     */
    private final ActivationContext activationContext;

    /**
     * Character-run leaf node with no children. Its text is the literal bracketed string holding
     * $MultiplicityMin and $MultiplicityMax with two dots between them, handed to the node
     * unchanged and with no character style; the method only begins and ends production.
     */
    private void m7_1_12_1_1_7_1_3(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            // The node type is picked by a fully qualified name in a string rather than by a class
            // reference, so a wrong name can only show up at run time. Any exception it causes
            // here lands in the generic catch and is wrapped with this node's ID.
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);

            instance.setParameter("text", "[$MultiplicityMin..$MultiplicityMax]");
            instance.setParameter("characterStyle", "None");
            
            // The cast assumes this node type's behavior implements IProductionBehavior; a
            // ClassCastException would go to the generic catch below, be logged, and be rethrown
            // as a TemplateNodeException.
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin production
            behavior.beginProduction(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
        	
            // End production
            if (behavior.endProduction(instance, context)) {
                // The counter moves only when endProduction returns true; a false result still
                // closes the node but leaves the shared count as it was.
                this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            // Rethrown as is so that an exception raised by a deeper node keeps that node's ID
            // instead of being relabelled with this one.
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            // The wrapper carries this node's ID, the template name and only the message text of
            // the cause, which is why the full exception was logged on the line above.
            throw new TemplateNodeException("7_1_12_1_1_7_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Leaf node that emits a one-space character run with no style, following the same begin, end
     * and count steps as the multiplicity run.
     */
    private void m7_1_12_1_1_7_1_4(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);

            instance.setParameter("text", " ");
            instance.setParameter("characterStyle", "None");
            
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin production
            behavior.beginProduction(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
        	
            // End production
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation node with input metaclass Attribute, output metaclass GeneralClass and relation
     * "Type". Each GeneralClass it finds becomes the context of the name-writing child, so one
     * name is written per target. An empty result means the loop body never runs and this node
     * writes nothing.
     */
    private void m7_1_12_1_1_7_1_5(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);

            instance.setInputMetaclass(Attribute.class);
            instance.setOutputMetaclass(GeneralClass.class);
            // With sort false the navigation is not asked to reorder targets, so children run in
            // the order navigate returns them.
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Type");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            // This node's own nodeContext, palette index and sibling count go to navigate; the
            // child calls below get new values taken from the loop instead.
            List<? extends MObject> targets = behavior.navigate(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            // The list is handed to filterNodoc before the loop, and the loop reads targets.size()
            // afresh on each pass, so any change that call makes to the list changes which targets
            // are visited and the count each child receives.
            filterNodoc(targets);
            // The loop index becomes the child's contextPaletteIndex and the list size its
            // contextPaletteSiblingCount. Example: with two targets left after filtering, the
            // child is called as (t0, 0, 2) and then (t1, 1, 2).
            for (int i = 0; i < targets.size(); i++) {
                // The target is pushed as the innermost iteration context before the child runs
                // and popped right after, so the child sees it and the stack is back to its
                // previous depth for the next target.
                context.addContext(new IterationContext(targets.get(i)));
                this.m7_1_12_1_1_7_1_5_1(targets.get(i), i, targets.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Child of the Type navigation: writes a character run with the text $Name and no style for
     * the GeneralClass currently being iterated. It has no children of its own.
     */
    private void m7_1_12_1_1_7_1_5_1(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType");
            instance.setContext(this.activationContext);

            instance.setParameter("text", "$Name");
            instance.setParameter("characterStyle", "None");
            
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin production
            behavior.beginProduction(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
        	
            // End production
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_7_1_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation from an AssociationEnd to Classifier objects through the "Target" relation. Each
     * result is passed to m12 together with its index and the filtered list size, inside its own
     * pushed IterationContext.
     */
    private void m7_1_12_1_1_8(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);

            instance.setInputMetaclass(AssociationEnd.class);
            instance.setOutputMetaclass(Classifier.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Target");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<? extends MObject> targets = behavior.navigate(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                context.addContext(new IterationContext(targets.get(i)));
                this.m12(targets.get(i), i, targets.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_1_8", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Table cell placed in column index 1, with an empty text parameter, Normal paragraph style
     * and insertionEnabled false, so what it holds comes from its three child calls. They run in a
     * fixed order: the association's description, then the qualifiers' descriptions, then the
     * description notes of the cell's own element.
     */
    private void m7_1_12_1_2(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            instance.setContext(this.activationContext);

            instance.setParameter("insertionEnabled", false);
            instance.setParameter("alignment", "BOTH");
            instance.setParameter("text", "");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("columnIndex", 1);
            

            // Same cast assumption as in the other production nodes; here it must hold for the
            // table-cell node type.
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin production
            behavior.beginProduction(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            
        	   // The children run after beginProduction and before endProduction of the cell. Each
        	   // is given the cell's own nodeContext, palette index and sibling count unchanged,
        	   // because no iteration happens at this level.
        	   this.m7_1_12_1_2_1(nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            
        	   // Qualifier descriptions come second; swapping these calls changes the order of
        	   // content inside the cell.
        	   this.m7_1_12_1_2_2(nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            
        	   // Last child: reads description notes straight from nodeContext instead of from a
        	   // navigated target.
        	   this.m7_1_12_1_2_3(nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
    	
            // End production
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation with input metaclass AssociationEnd, output metaclass Association and relation
     * "Association". For each Association returned, its description notes are produced through the
     * note navigation below.
     */
    private void m7_1_12_1_2_1(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);

            instance.setInputMetaclass(AssociationEnd.class);
            instance.setOutputMetaclass(Association.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Association");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<? extends MObject> targets = behavior.navigate(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                context.addContext(new IterationContext(targets.get(i)));
                this.m7_1_12_1_2_1_1(targets.get(i), i, targets.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Note navigation whose noteName parameter is "description", taking a ModelElement as input
     * and yielding Note objects. The input metaclass is ModelElement, broad enough to accept the
     * Association pushed by its parent. Each note found is written as one paragraph.
     */
    private void m7_1_12_1_2_1_1(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);

            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            // Only the note name is given as a selector here; no stereotype parameters are set,
            // unlike the smart navigations.
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<? extends MObject> targets = behavior.navigate(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                context.addContext(new IterationContext(targets.get(i)));
                this.m7_1_12_1_2_1_1_1(targets.get(i), i, targets.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph leaf that writes $Content with Normal paragraph style and no character style, for
     * the Note currently being iterated.
     */
    private void m7_1_12_1_2_1_1_1(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);

            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, so the node is not asked to drop a paragraph whose
            // content comes out empty.
            instance.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin production
            behavior.beginProduction(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
        	
            // End production
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_2_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Navigation from an AssociationEnd to Attribute objects through the "Qualifier" relation.
     * Each qualifier attribute is handed to its own description-note navigation, the same chain as
     * the association branch but with separate methods.
     */
    private void m7_1_12_1_2_2(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            instance.setContext(this.activationContext);

            instance.setInputMetaclass(AssociationEnd.class);
            instance.setOutputMetaclass(Attribute.class);
            instance.setParameter("sort", false);
            instance.setParameter("outputStereotype", "None");
            instance.setParameter("relation", "Qualifier");
            instance.setParameter("sequenceMode", true);
            instance.setParameter("inputStereotype", "None");
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<? extends MObject> targets = behavior.navigate(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                context.addContext(new IterationContext(targets.get(i)));
                this.m7_1_12_1_2_2_1(targets.get(i), i, targets.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_2_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Description-note navigation for one qualifier attribute. Its parameters are the same as
     * those of the association-side note navigation; only the child it calls differs.
     */
    private void m7_1_12_1_2_2_1(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);

            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            // Selecting "description" here keeps qualifier output in step with the association and
            // element branches, which use the same note name.
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<? extends MObject> targets = behavior.navigate(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                context.addContext(new IterationContext(targets.get(i)));
                this.m7_1_12_1_2_2_1_1(targets.get(i), i, targets.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_2_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph leaf for one qualifier's description note, writing $Content with Normal style;
     * since removeEmptyParagraph is false, the node is not asked to drop it when empty.
     */
    private void m7_1_12_1_2_2_1_1(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);

            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin production
            behavior.beginProduction(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
        	
            // End production
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_2_2_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Note navigation applied to the cell's own nodeContext rather than to a navigated object. It
     * takes description notes of the element the cell was produced for and writes each one through
     * the paragraph child.
     */
    private void m7_1_12_1_2_3(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
            instance.setContext(this.activationContext);

            instance.setInputMetaclass(ModelElement.class);
            instance.setOutputMetaclass(Note.class);
            instance.setParameter("noteName", "description");
            instance.setParameter("sort", false);
            instance.setParameter("sequenceMode", true);
            INavigationBehavior behavior = (INavigationBehavior) instance.getNodeType().getNodeBehavior();
            List<? extends MObject> targets = behavior.navigate(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            // Filtering and context push and pop follow the same pattern as the other navigations.
            // When this element has no description note, the loop does not run and this part of
            // the cell stays empty.
            filterNodoc(targets);
            for (int i = 0; i < targets.size(); i++) {
                context.addContext(new IterationContext(targets.get(i)));
                this.m7_1_12_1_2_3_1(targets.get(i), i, targets.size(), context);
                context.removeContext();
            }
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_2_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Paragraph leaf closing the cell's content: $Content of each description note of the cell's
     * element, with Normal style and no removal of empty paragraphs.
     */
    private void m7_1_12_1_2_3_1(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            instance.setContext(this.activationContext);

            instance.setParameter("text", "$Content");
            instance.setParameter("paragraphStyle", "Normal");
            instance.setParameter("characterStyle", "None");
            instance.setParameter("removeEmptyParagraph", false);
            
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin production
            behavior.beginProduction(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
        	
            // End production
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            throw new TemplateNodeException("7_1_12_1_2_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

    /**
     * Table production node with a header row, horizontal orientation, BOTH table alignment,
     * CENTER header alignment and nbLines 2. Its caption contains $Name between escaped double
     * quotes. Its content comes from the single child call made between beginProduction and
     * endProduction.
     */
    private void m7_1_13(MObject nodeContext, int contextPaletteIndex, int contextPaletteSiblingCount, IterationContext context) throws TemplateNodeException {
    	try {
            NodeInstance instance = new NodeInstance();
            instance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            instance.setContext(this.activationContext);

            // All fifty headerTitle keys, numbered 0 to 49, are set, in no numeric order. Only
            // headerTitle0 and headerTitle1 carry text; the other forty-eight are empty strings.
            instance.setParameter("headerTitle19", "");
            instance.setParameter("headerTitle18", "");
            instance.setParameter("headerTitle17", "");
            instance.setParameter("headerTitle16", "");
            instance.setParameter("headerTitle39", "");
            instance.setParameter("headerTitle38", "");
            instance.setParameter("headerTitle36", "");
            instance.setParameter("headerTitle10", "");
            instance.setParameter("headerTitle37", "");
            instance.setParameter("headerTitle11", "");
            instance.setParameter("headerTitle34", "");
            instance.setParameter("headerTitle35", "");
            instance.setParameter("headerTitle32", "");
            instance.setParameter("headerTitle14", "");
            instance.setParameter("headerTitle33", "");
            // First of the two non-empty header titles; the second is headerTitle1, set a few
            // lines below.
            instance.setParameter("headerTitle0", "Nom");
            instance.setParameter("tableWithHeader", true);
            instance.setParameter("headerTitle15", "");
            instance.setParameter("headerTitle30", "");
            instance.setParameter("headerTitle1", "Résumé");
            instance.setParameter("headerTitle12", "");
            instance.setParameter("headerTitle31", "");
            instance.setParameter("headerTitle2", "");
            instance.setParameter("headerTitle13", "");
            instance.setParameter("headerTitle3", "");
            instance.setParameter("headerTitle4", "");
            instance.setParameter("headerAlignment", "CENTER");
            instance.setParameter("headerTitle5", "");
            instance.setParameter("headerTitle6", "");
            instance.setParameter("headerTitle7", "");
            instance.setParameter("headerTitle8", "");
            instance.setParameter("headerTitle9", "");
            instance.setParameter("headerTitle49", "");
            // nbLines is 2, and headerTitle0 and headerTitle1 are the only header titles given
            // text.
            instance.setParameter("nbLines", 2);
            instance.setParameter("tableStyle", "ListeclaireAccent1");
            // The caption escapes its inner double quotes, so the quotes around $Name are part of
            // the caption text itself.
            instance.setParameter("caption", "Sous interfaces de la classe \"$Name\"");
            instance.setParameter("headerTitle28", "");
            instance.setParameter("headerTitle27", "");
            instance.setParameter("headerTitle29", "");
            instance.setParameter("headerTitle23", "");
            instance.setParameter("headerTitle24", "");
            instance.setParameter("headerTitle25", "");
            instance.setParameter("headerTitle26", "");
            instance.setParameter("headerTitle20", "");
            instance.setParameter("headerTitle40", "");
            instance.setParameter("headerTitle21", "");
            instance.setParameter("horizontal", true);
            instance.setParameter("headerTitle22", "");
            instance.setParameter("tableAlignment", "BOTH");
            instance.setParameter("headerTitle42", "");
            instance.setParameter("headerTitle41", "");
            instance.setParameter("headerTitle44", "");
            instance.setParameter("headerTitle43", "");
            instance.setParameter("headerTitle46", "");
            instance.setParameter("headerTitle45", "");
            instance.setParameter("headerTitle48", "");
            instance.setParameter("headerTitle47", "");
            

            // The cast must succeed for the table node type as it does for the others; a failure
            // goes to the generic catch and is rethrown with ID 7_1_13.
            IProductionBehavior behavior = (IProductionBehavior) instance.getNodeType().getNodeBehavior();
            // Begin production
            behavior.beginProduction(instance, nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
            
        	   // Only one child is called, with the table's own context and palette values passed
        	   // straight through.
        	   this.m7_1_13_1(nodeContext, contextPaletteIndex, contextPaletteSiblingCount, context);
    	
            // End production
            if (behavior.endProduction(instance, context)) {
                this.activationContext.incrementProductionCount();
            }
            
        } catch (TemplateNodeException e) {
            throw e;
        } catch (Exception e) {
        	logger.error(e);
            // Wrapped with ID 7_1_13; a TemplateNodeException thrown from inside the child call
            // keeps its own ID instead.
            throw new TemplateNodeException("7_1_13", "TemplateAnalyseEtConception", e.getLocalizedMessage());
        }
    }

}
