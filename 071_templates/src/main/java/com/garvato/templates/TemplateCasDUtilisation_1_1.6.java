/*
 * Builds part of a document from a UML model by creating document-publisher nodes and running
 * them. Production nodes (sections, paragraphs, tables, cells) open with beginProduction, then run
 * their nested nodes, then close with endProduction. Navigation nodes turn an owner element into a
 * list of model elements and call the next method once for each element. In m9, each use case
 * found under a package gets a numbered section. That section holds an actors paragraph, a
 * requirements table from m8 and further content. Every node shares activationContext, and each
 * call gets the same IterationContext stack, which it pushes and pops around each element it
 * visits.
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

import org.modelio.metamodel.analyst.Requirement;
import org.modelio.metamodel.uml.behavior.usecaseModel.Actor;
import org.modelio.metamodel.uml.behavior.usecaseModel.UseCase;
import org.modelio.metamodel.uml.infrastructure.Dependency;
import org.modelio.metamodel.uml.statik.AssociationEnd;
import org.modelio.metamodel.uml.statik.Collaboration;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Every method has the same error shape: a TemplateNodeException passes up unchanged, so the id of
 * the deepest failing node survives. Any other exception is logged and then rethrown as a
 * TemplateNodeException that carries this method's node id and the class's simple name.
 */
public class TemplateCasDUtilisation_1_1 implements ITemplate {
    /**
     * Shared by every NodeInstance this class creates; it also holds the production count that
     * grows each time a production node's endProduction returns true.
     */
    private final ActivationContext activationContext;
    /**
     * Receives any unexpected exception before it is wrapped, so the original stack trace is kept
     * in the log while the caller only sees the wrapped message.
     */
    private final DocumentPublisherLogService logger;

    /**
     * Produces one table cell in column 0 from the owner, with the $Name text and the
     * Policepardfaut character style. It has no nested nodes, so begin and end production follow
     * directly.
     */
    private void m7_1_1_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "Policepardfaut");
            nodeInstance.setParameter("columnIndex", 0);

            // The node type is resolved from the class name set above, so the cast to
            // IProductionBehavior holds only while that name refers to a production type.
            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, owner, position, listSize, iCt_);

            // The count is raised only when endProduction reports true, so a node that produces
            // nothing leaves activationContext's count unchanged.
            if (behavior.endProduction(nodeInstance, iCt_)){
				this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException eNt) {
            // Rethrown as is, so an outer method does not wrap an inner failure a second time with
            // its own id.
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            // getLocalizedMessage can be null for an exception built without a message, and then
            // the wrapped exception carries no text beyond the node id.
            throw new TemplateNodeException("7_1_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Navigates from a use case through OwnedElement to the Collaboration elements it owns, and
     * writes each one's name into column 1 through m7_1_1_2_1.
     */
    private void m7_1_1_2(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(UseCase.class);
            nodeInstance.setOutputMetaclass(Collaboration.class); // Define specific output Metaclass

            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "OwnedElement");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            // The navigation behaviour receives the caller's position and listSize, so it sees
            // where the owner sits in its own parent list.
            final List<? extends MObject> children = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior())
			.navigate(nodeInstance, owner, position, listSize, iCt_);
            // filterNodoc runs before the loop, and the loop reads children.size() afterwards, so
            // each child's index and listSize count the list as it stands after that call.
            filterNodoc(children);

            // For an empty list the loop body never runs and nothing is written for this node.
            for (int i = 0; i < children.size(); i++) {
				// Pushing the child first makes it the current element for any node evaluated
				// inside the call below.
				iCt_.addContext(new IterationContext(children.get(i)));
				this.m7_1_1_2_1(children.get(i), i, children.size(), iCt_);
				// The pop matches the push above, so the stack has the same depth before the next
				// child as it had before the first.
				iCt_.removeContext();
			}
        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Writes the owner's $Name into column 1, which pairs with the column-0 cell written by
     * m7_1_1_1.
     */
    private void m7_1_1_2_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, owner, position, listSize, iCt_);

            if (behavior.endProduction(nodeInstance, iCt_)){
				this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("7_1_1_2_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Adds nothing of its own and passes the same owner, position and listSize straight to the
     * table node. It also wraps any failure with id 8.
     */
    private void m8(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
			m8_1(owner, position, listSize, iCt_);
        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Opens a table captioned with the owner's $Name, fills it with requirement rows through
     * m8_1_1, and then closes it.
     */
    private void m8_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
            nodeInstance.setContext(this.activationContext);

            // Fifty header slots, headerTitle0 to headerTitle49, are each given a value. Only
            // slots 0 to 2 hold text, and every other slot holds an empty string.
            nodeInstance.setParameter("headerTitle19", "");
            nodeInstance.setParameter("headerTitle18", "");
            nodeInstance.setParameter("headerTitle17", "");
            nodeInstance.setParameter("headerTitle16", "");
            nodeInstance.setParameter("headerTitle39", "");
            nodeInstance.setParameter("headerTitle38", "");
            nodeInstance.setParameter("headerTitle36", "");
            nodeInstance.setParameter("headerTitle10", "");
            nodeInstance.setParameter("headerTitle37", "");
            nodeInstance.setParameter("headerTitle11", "");
            nodeInstance.setParameter("headerTitle34", "");
            nodeInstance.setParameter("headerTitle35", "");
            nodeInstance.setParameter("headerTitle32", "");
            nodeInstance.setParameter("headerTitle14", "");
            nodeInstance.setParameter("headerTitle33", "");
            // The three titled headers are Exigence, Définition and Priorité, set in slots 0, 1
            // and 2.
            nodeInstance.setParameter("headerTitle0", "Exigence");
            nodeInstance.setParameter("tableWithHeader", true);
            nodeInstance.setParameter("headerTitle15", "");
            nodeInstance.setParameter("headerTitle30", "");
            nodeInstance.setParameter("headerTitle1", "Définition");
            nodeInstance.setParameter("headerTitle12", "");
            nodeInstance.setParameter("headerTitle31", "");
            nodeInstance.setParameter("headerTitle2", "Priorité");
            nodeInstance.setParameter("headerTitle13", "");
            nodeInstance.setParameter("headerTitle3", "");
            nodeInstance.setParameter("headerTitle4", "");
            nodeInstance.setParameter("headerAlignment", "CENTER");
            nodeInstance.setParameter("headerTitle5", "");
            nodeInstance.setParameter("headerTitle6", "");
            nodeInstance.setParameter("headerTitle7", "");
            nodeInstance.setParameter("headerTitle8", "");
            nodeInstance.setParameter("headerTitle9", "");
            nodeInstance.setParameter("headerTitle49", "");
            // nbLines is 2, set next to tableWithHeader true and horizontal true.
            nodeInstance.setParameter("nbLines", 2);
            nodeInstance.setParameter("tableStyle", "ListeclaireAccent1");
            nodeInstance.setParameter("caption", "$Name");
            nodeInstance.setParameter("headerTitle28", "");
            nodeInstance.setParameter("headerTitle27", "");
            nodeInstance.setParameter("headerTitle29", "");
            nodeInstance.setParameter("headerTitle23", "");
            nodeInstance.setParameter("headerTitle24", "");
            nodeInstance.setParameter("headerTitle25", "");
            nodeInstance.setParameter("headerTitle26", "");
            nodeInstance.setParameter("headerTitle20", "");
            nodeInstance.setParameter("headerTitle40", "");
            nodeInstance.setParameter("headerTitle21", "");
            nodeInstance.setParameter("horizontal", true);
            nodeInstance.setParameter("headerTitle22", "");
            nodeInstance.setParameter("tableAlignment", "LEFT");
            nodeInstance.setParameter("headerTitle42", "");
            nodeInstance.setParameter("headerTitle41", "");
            nodeInstance.setParameter("headerTitle44", "");
            nodeInstance.setParameter("headerTitle43", "");
            nodeInstance.setParameter("headerTitle46", "");
            nodeInstance.setParameter("headerTitle45", "");
            nodeInstance.setParameter("headerTitle48", "");
            nodeInstance.setParameter("headerTitle47", "");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The table is begun before its contents, so the cells produced in m8_1_1 fall between
            // the table's begin and end production.
            behavior.beginProduction(nodeInstance, owner, position, listSize, iCt_);
			// The same owner is passed on, so the requirement navigation starts from the element
			// the table is captioned with.
			m8_1_1(owner, position, listSize, iCt_);            

            if (behavior.endProduction(nodeInstance, iCt_)){
				this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * The first of two navigation steps. It takes the use case through DependsOnDependency to its
     * Dependency elements, without sorting, and hands each one to m8_1_1_1.
     */
    private void m8_1_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(UseCase.class);
            nodeInstance.setOutputMetaclass(Dependency.class); // Define specific output Metaclass

            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "DependsOnDependency");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final List<? extends MObject> children = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior())
			.navigate(nodeInstance, owner, position, listSize, iCt_);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
				iCt_.addContext(new IterationContext(children.get(i)));
				// Each dependency is visited with its own index. For example, two dependencies
				// give calls with position 0 and then 1, and listSize 2 both times.
				this.m8_1_1_1(children.get(i), i, children.size(), iCt_);
				iCt_.removeContext();
			}
        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * The second navigation step. It follows each dependency's DependsOn link to Requirement
     * elements, sorted, and writes one name cell and one definition cell for each requirement.
     */
    private void m8_1_1_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(Dependency.class);
            nodeInstance.setOutputMetaclass(Requirement.class); // Define specific output Metaclass

            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "DependsOn");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final List<? extends MObject> children = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior())
			.navigate(nodeInstance, owner, position, listSize, iCt_);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
				iCt_.addContext(new IterationContext(children.get(i)));
				// One local holds the requirement, so both cells below are produced from the same
				// element and its name and definition share a position.
				MObject iterObj_1 = children.get(i);
				this.m8_1_1_1_1(iterObj_1, i, children.size(), iCt_);
				// Column 1 is written after column 0, and both calls happen before the pop, so the
				// definition cell is still produced with this requirement as the current element.
				this.m8_1_1_1_2(iterObj_1, i, children.size(), iCt_);
				iCt_.removeContext();
			}
        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Writes the requirement's $Name in column 0, the Exigence column by header order.
     */
    private void m8_1_1_1_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            nodeInstance.setParameter("text", "$Name");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 0);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, owner, position, listSize, iCt_);

            if (behavior.endProduction(nodeInstance, iCt_)){
				this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Writes the requirement's $Definition in column 1, the Définition column by header order.
     */
    private void m8_1_1_1_2(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("insertionEnabled", true);
            nodeInstance.setParameter("alignment", "LEFT");
            // $Definition is the only cell text in this class other than $Name, so this is where
            // requirement content differs from plain naming.
            nodeInstance.setParameter("text", "$Definition");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            nodeInstance.setParameter("columnIndex", 1);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, owner, position, listSize, iCt_);

            if (behavior.endProduction(nodeInstance, iCt_)){
				this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("8_1_1_1_2", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Entry point for the use-case part. It forwards its arguments unchanged to m9_1 and labels
     * any unexpected failure with id 9.
     */
    private void m9(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
			m9_1(owner, position, listSize, iCt_);
        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Uses a finder node rather than a relation-based navigation: it takes a Package as input and
     * returns UseCase elements, sorted, each of which gets its own section through m9_1_1.
     */
    private void m9_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartFinderNode.SmartFinderType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(org.modelio.metamodel.uml.statik.Package.class);
            nodeInstance.setOutputMetaclass(UseCase.class); // Define specific output Metaclass

            nodeInstance.setParameter("sort", true);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("parentFilterStereotype", "None");
            nodeInstance.setParameter("inputStereotype", "None");

            final List<? extends MObject> children = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior())
			.navigate(nodeInstance, owner, position, listSize, iCt_);
            filterNodoc(children);

            // The section for each use case gets that use case's index in the sorted, filtered
            // list. For example, three use cases give positions 0, 1 and 2 with listSize 3.
            for (int i = 0; i < children.size(); i++) {
				iCt_.addContext(new IterationContext(children.get(i)));
				this.m9_1_1(children.get(i), i, children.size(), iCt_);
				iCt_.removeContext();
			}
        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Opens a numbered section titled with the use case's $Name, with the Titre n+1 style, no icon
     * and no page break. It then fills the section with nested nodes in a fixed order before
     * closing it.
     */
    private void m9_1_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.SectionNode.SectionType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("startOnNewPage", false);
            nodeInstance.setParameter("text", "$Name");
            // removeEmptySection is true, so whether the section stays in the output depends on
            // what the nested nodes produce.
            nodeInstance.setParameter("removeEmptySection", true);
            nodeInstance.setParameter("sectionStyle", "Titre n+1");
            nodeInstance.setParameter("numbering", true);
            nodeInstance.setParameter("showIcon", false);
            nodeInstance.setParameter("alternativeText", "");

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            // The section is begun before any nested call, so everything produced below belongs
            // inside it.
            behavior.beginProduction(nodeInstance, owner, position, listSize, iCt_);
			// The actors paragraph comes first, ahead of the other nested nodes.
			m9_1_1_1(owner, position, listSize, iCt_);
			m9_1_1_2(owner, position, listSize, iCt_);
			m9_1_1_3(owner, position, listSize, iCt_);
			m9_1_1_4(owner, position, listSize, iCt_);
			m9_1_1_5(owner, position, listSize, iCt_);
			// The requirements table from m8 comes after m9_1_1_5 and before m9_1_1_7, and it uses
			// the same use case as owner.
			m8(owner, position, listSize, iCt_);
			m9_1_1_7(owner, position, listSize, iCt_);
			m11(owner, position, listSize, iCt_);            

            // End production runs only after every nested node has returned; if one of them
            // throws, this line is skipped and the exception leaves through the handlers below.
            if (behavior.endProduction(nodeInstance, iCt_)){
				this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * Opens a paragraph whose text starts with the fixed label Acteur(s), then lets m9_1_1_1_1
     * produce the actors inside that paragraph.
     */
    private void m9_1_1_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
            nodeInstance.setContext(this.activationContext);

            nodeInstance.setParameter("text", "Acteur(s) : ");
            nodeInstance.setParameter("paragraphStyle", "Normal");
            nodeInstance.setParameter("characterStyle", "None");
            // removeEmptyParagraph is false, set next to fixed label text rather than a
            // placeholder.
            nodeInstance.setParameter("removeEmptyParagraph", false);

            IProductionBehavior behavior = (IProductionBehavior) nodeInstance.getNodeType().getNodeBehavior();
            behavior.beginProduction(nodeInstance, owner, position, listSize, iCt_);
			// The navigation runs between begin and end production of the paragraph, so anything
			// it produces is placed within this paragraph.
			m9_1_1_1_1(owner, position, listSize, iCt_);            

            if (behavior.endProduction(nodeInstance, iCt_)){
				this.activationContext.incrementProductionCount();
            }

        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * The first of two navigation steps. It goes from the use case through TargetingEnd to
     * AssociationEnd elements, unsorted.
     */
    private void m9_1_1_1_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(UseCase.class);
            nodeInstance.setOutputMetaclass(AssociationEnd.class); // Define specific output Metaclass

            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            // TargetingEnd is followed from the use case, and the next step reads each end's
            // Source, so the chain goes from use case to association end to actor.
            nodeInstance.setParameter("relation", "TargetingEnd");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final List<? extends MObject> children = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior())
			.navigate(nodeInstance, owner, position, listSize, iCt_);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
				iCt_.addContext(new IterationContext(children.get(i)));
				this.m9_1_1_1_1_1(children.get(i), i, children.size(), iCt_);
				iCt_.removeContext();
			}
        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

    /**
     * The second navigation step. It takes one association end through Source to Actor elements
     * and calls m9_1_1_1_1_1_1 once for each actor.
     */
    private void m9_1_1_1_1_1(MObject owner, final int position, final int listSize, IterationContext iCt_) throws TemplateNodeException {
        try {
            NodeInstance nodeInstance = new NodeInstance();
            nodeInstance.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
            nodeInstance.setContext(this.activationContext);
            nodeInstance.setInputMetaclass(AssociationEnd.class);
            nodeInstance.setOutputMetaclass(Actor.class); // Define specific output Metaclass

            nodeInstance.setParameter("sort", false);
            nodeInstance.setParameter("outputStereotype", "None");
            nodeInstance.setParameter("relation", "Source");
            nodeInstance.setParameter("sequenceMode", true);
            nodeInstance.setParameter("inputStereotype", "None");

            final List<? extends MObject> children = ((INavigationBehavior)nodeInstance.getNodeType().getNodeBehavior())
			.navigate(nodeInstance, owner, position, listSize, iCt_);
            filterNodoc(children);

            for (int i = 0; i < children.size(); i++) {
				iCt_.addContext(new IterationContext(children.get(i)));
				// Each actor's index counts only the actors reached from this one association end,
				// not all actors of the use case, so with two ends each linked to one actor, both
				// calls get position 0 and listSize 1.
				this.m9_1_1_1_1_1_1(children.get(i), i, children.size(), iCt_);
				iCt_.removeContext();
			}
        } catch (TemplateNodeException eNt) {
            throw eNt;
        } catch (Exception e) {
            this.logger.error(e);
            throw new TemplateNodeException("9_1_1_1_1_1", TemplateCasDUtilisation_1_1.class.getSimpleName(),e.getLocalizedMessage());
        }
    }

}
