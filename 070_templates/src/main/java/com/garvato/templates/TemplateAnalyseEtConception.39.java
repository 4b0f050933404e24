/*
 * Builds part of a document from a Modelio model by creating Document Publisher nodes one at a
 * time and running their behaviors. Each method makes a NodeInstance, binds it to the shared
 * activationContext, and sets its node type and parameters. A production method then calls
 * beginProduction, any child methods and endProduction. A navigation method instead goes from its
 * input element to a list of model objects and calls its children once for each result, pushing
 * that result onto the IterationContext around those calls. The m17 chain builds a table of
 * information flows sent by an element, and the m18 chain writes text for the behaviors a
 * namespace owns.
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
import org.modelio.metamodel.uml.behavior.activityModel.Activity;
import org.modelio.metamodel.uml.behavior.commonBehaviors.Behavior;
import org.modelio.metamodel.uml.informationFlow.InformationFlow;
import org.modelio.metamodel.uml.infrastructure.ModelElement;
import org.modelio.metamodel.uml.infrastructure.Note;
import org.modelio.metamodel.uml.statik.Classifier;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * These suppressions cover the raw List that navigate returns, the unchecked casts of its items to
 * MObject, and primitive values such as true and 2 that are boxed when passed to setParameter.
 */
@SuppressWarnings({ "unused", "rawtypes", "unchecked", "boxing"})
public class TemplateAnalyseEtConception implements ITemplate {
	// Every NodeInstance made here gets this context through setContext. It also holds the
	// production count, which each producing method raises only when endProduction returns true.
	private final ActivationContext activationContext;
	// Logs any exception other than TemplateNodeException before the method wraps it. The log
	// keeps the original exception, while callers get only a TemplateNodeException with the node
	// id and message.
	private final DocumentPublisherLogService logger;

	private void m16_1_1_3_1_1_2(MObject assocNode, int idx_ext, int l_ext, IterationContext context) throws TemplateNodeException {
		try {
			// Behavior
			NodeInstance m16_1_1_3_1_1_2 = new NodeInstance();
			// Comma-separated list node for assocNode. idx_ext and l_ext give the element's
			// position and the size of the list it came from, and they go to beginProduction
			// unchanged.
			m16_1_1_3_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType");
			m16_1_1_3_1_1_2.setContext(activationContext);
			
			// Parameters..
			m16_1_1_3_1_1_2.setParameter("text", "");
			// Of the separators only separator has a value, a single comma. startSeparator and
			// endSeparator are empty, as is text.
			m16_1_1_3_1_1_2.setParameter("startSeparator", "");
			m16_1_1_3_1_1_2.setParameter("characterStyle", "None");
			m16_1_1_3_1_1_2.setParameter("separator", ",");
			m16_1_1_3_1_1_2.setParameter("endSeparator", "");
			
			// Start production
			final IProductionBehavior m16_1_1_3_1_1_2_beh = (IProductionBehavior) m16_1_1_3_1_1_2.getNodeType().getNodeBehavior();
			// No child method runs between begin and end, so this node's output depends only on
			// its parameters, assocNode and the context.
			m16_1_1_3_1_1_2_beh.beginProduction(m16_1_1_3_1_1_2, assocNode, idx_ext, l_ext, context);
			// The boolean from endProduction decides whether the shared count grows. A node that
			// reports false is produced without being counted.
			if (m16_1_1_3_1_1_2_beh.endProduction(m16_1_1_3_1_1_2, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			// Passed on unchanged, so the id of the node where a failure was first wrapped
			// survives every enclosing catch on the way up.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Any other exception becomes a TemplateNodeException tagged with this node's id and
			// the class name. Its message is null when the cause had no message.
			throw new TemplateNodeException("16_1_1_3_1_1_2", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m17(MObject diagRep, int idx_ext, int l_ext, IterationContext context) throws TemplateNodeException {
		// List node with no behavior of its own. It hands the element to m17_1 with the same index
		// and length.
		try {
			// Node List
			m17_1(diagRep, idx_ext, l_ext, context);
		} catch (TemplateNodeException e) {
			// m17_1 turns every other exception into a TemplateNodeException itself, so failures
			// from inside the table already arrive typed here and are passed on.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m17_1(MObject node, int idx_ext, int l_ext, IterationContext context) throws TemplateNodeException {
		try {
			// Behavior
			NodeInstance m17_1 = new NodeInstance();
			// Table node. Whatever is produced between its beginProduction and endProduction, here
			// the rows from m17_1_1, goes inside this table.
			m17_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			m17_1.setContext(activationContext);

			// Parameters..
			m17_1.setParameter("headerTitle19", "");
			m17_1.setParameter("headerTitle18", "");
			m17_1.setParameter("headerTitle17", "");
			m17_1.setParameter("headerTitle16", "");
			m17_1.setParameter("headerTitle39", "");
			m17_1.setParameter("headerTitle38", "");
			m17_1.setParameter("headerTitle36", "");
			m17_1.setParameter("headerTitle10", "");
			m17_1.setParameter("headerTitle37", "");
			m17_1.setParameter("headerTitle11", "");
			m17_1.setParameter("headerTitle34", "");
			m17_1.setParameter("headerTitle35", "");
			m17_1.setParameter("headerTitle32", "");
			m17_1.setParameter("headerTitle14", "");
			m17_1.setParameter("headerTitle33", "");
			// Only headerTitle0 ("Cible") and headerTitle1 ("Véhicule") have text. The other 48
			// titles, headerTitle2 to headerTitle49, are set empty. The two named titles line up
			// with the cells made per flow, which have columnIndex 0 and 1.
			m17_1.setParameter("headerTitle0", "Cible");
			m17_1.setParameter("tableWithHeader", true);
			m17_1.setParameter("headerTitle15", "");
			m17_1.setParameter("headerTitle30", "");
			m17_1.setParameter("headerTitle1", "Véhicule");
			m17_1.setParameter("headerTitle12", "");
			m17_1.setParameter("headerTitle31", "");
			m17_1.setParameter("headerTitle2", "");
			m17_1.setParameter("headerTitle13", "");
			m17_1.setParameter("headerTitle3", "");
			m17_1.setParameter("headerTitle4", "");
			m17_1.setParameter("headerAlignment", "CENTER");
			m17_1.setParameter("headerTitle5", "");
			m17_1.setParameter("headerTitle6", "");
			m17_1.setParameter("headerTitle7", "");
			m17_1.setParameter("headerTitle8", "");
			m17_1.setParameter("headerTitle9", "");
			m17_1.setParameter("headerTitle49", "");
			m17_1.setParameter("nbLines", 2);
			m17_1.setParameter("tableStyle", "ListeclaireAccent1");
			// The caption holds the $Name placeholder and the quotes around it are escaped. The
			// value comes from the element given to beginProduction below.
			m17_1.setParameter("caption", "Flux d'informations émis par \"$Name\"");
			m17_1.setParameter("headerTitle28", "");
			m17_1.setParameter("headerTitle27", "");
			m17_1.setParameter("headerTitle29", "");
			m17_1.setParameter("headerTitle23", "");
			m17_1.setParameter("headerTitle24", "");
			m17_1.setParameter("headerTitle25", "");
			m17_1.setParameter("headerTitle26", "");
			m17_1.setParameter("headerTitle20", "");
			m17_1.setParameter("headerTitle40", "");
			m17_1.setParameter("headerTitle21", "");
			m17_1.setParameter("horizontal", true);
			m17_1.setParameter("headerTitle22", "");
			m17_1.setParameter("tableAlignment", "BOTH");
			m17_1.setParameter("headerTitle42", "");
			m17_1.setParameter("headerTitle41", "");
			m17_1.setParameter("headerTitle44", "");
			m17_1.setParameter("headerTitle43", "");
			m17_1.setParameter("headerTitle46", "");
			m17_1.setParameter("headerTitle45", "");
			m17_1.setParameter("headerTitle48", "");
			m17_1.setParameter("headerTitle47", "");
			
			// Start production
			final IProductionBehavior m17_1_beh = (IProductionBehavior) m17_1.getNodeType().getNodeBehavior();
			// beginProduction must run before m17_1_1 and endProduction after it. That order puts
			// the flow cells inside the open table. m17_1_1 gets the same element, index and
			// length the table was started with.
			m17_1_beh.beginProduction(m17_1, node, idx_ext, l_ext, context);
			m17_1_1(node, idx_ext, l_ext, context);
			if (m17_1_beh.endProduction(m17_1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m17_1_1(MObject tableNode, int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		try {
			// Node Navigation
			NodeInstance m17_1_1 = new NodeInstance();
			// Smart navigation from a ModelElement along SentInfo to the InformationFlow elements
			// it sends. sort is false, so no reordering is asked for.
			m17_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			m17_1_1.setContext(activationContext);
			m17_1_1.setInputMetaclass(ModelElement.class);
			m17_1_1.setOutputMetaclass(InformationFlow.class);
			
			// Parameters..
			m17_1_1.setParameter("sort", false);
			m17_1_1.setParameter("outputStereotype", "None");
			m17_1_1.setParameter("relation", "SentInfo");
			m17_1_1.setParameter("sequenceMode", true);
			m17_1_1.setParameter("inputStereotype", "None");

			// Start Navigation
			final INavigationBehavior m17_1_1_beh = (INavigationBehavior) m17_1_1.getNodeType().getNodeBehavior();
			List targets_int = m17_1_1_beh.navigate(m17_1_1, tableNode, idx_ent, l_ent, context);
			// The loop reads targets_int.size() after filterNodoc. So whatever list filterNodoc
			// leaves is the one iterated, and its size is the count passed to the children.
			filterNodoc(targets_int);
			
			// Propagation
			for (int idx = 0; idx < targets_int.size(); idx++) {
				// Each flow becomes the innermost iteration context while both of its cells are
				// produced, and it is popped after them. For example, with 3 flows the second
				// flow's cells get idx 1 and a count of 3.
				context.addContext(new IterationContext((MObject)targets_int.get(idx)));
				MObject assocNode1 = (MObject)targets_int.get(idx);
				// Both cells get the same flow, index and count. The column-0 cell, the targets,
				// is produced before the column-1 cell, the conveyed classifiers.
				m17_1_1_1(assocNode1, idx, targets_int.size(), context);
				m17_1_1_2(assocNode1, idx, targets_int.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m17_1_1_1(MObject node, int idx_ext, int l_ext, IterationContext context) throws TemplateNodeException {
		try {
			// Behavior
			NodeInstance m17_1_1_1 = new NodeInstance();
			// Cell for column 0. Its own text is empty and insertionEnabled is false, so its
			// content is the target paragraphs that m17_1_1_1_1 writes between begin and end.
			m17_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			m17_1_1_1.setContext(activationContext);
			
			// Parameters..
			m17_1_1_1.setParameter("insertionEnabled", false);
			m17_1_1_1.setParameter("alignment", "LEFT");
			m17_1_1_1.setParameter("text", "");
			m17_1_1_1.setParameter("paragraphStyle", "Normal");
			m17_1_1_1.setParameter("characterStyle", "None");
			m17_1_1_1.setParameter("columnIndex", 0);
			
			// Start production
			final IProductionBehavior m17_1_1_1_beh = (IProductionBehavior) m17_1_1_1.getNodeType().getNodeBehavior();
			m17_1_1_1_beh.beginProduction(m17_1_1_1, node, idx_ext, l_ext, context);
			m17_1_1_1_1(node, idx_ext, l_ext, context);
			if (m17_1_1_1_beh.endProduction(m17_1_1_1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m17_1_1_1_1(MObject informationFlow_Cell,int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		try {
			// Node Navigation
			NodeInstance m17_1_1_1_1 = new NodeInstance();
			// Goes from one information flow along InformationTarget to its target elements. A
			// flow with several targets gives several paragraphs in the same cell. A flow with
			// none runs the loop zero times and the cell gets no paragraphs.
			m17_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			m17_1_1_1_1.setContext(activationContext);
			m17_1_1_1_1.setInputMetaclass(InformationFlow.class);
			m17_1_1_1_1.setOutputMetaclass(ModelElement.class);
			
			// Parameters..
			m17_1_1_1_1.setParameter("sort", false);
			m17_1_1_1_1.setParameter("outputStereotype", "None");
			m17_1_1_1_1.setParameter("relation", "InformationTarget");
			m17_1_1_1_1.setParameter("sequenceMode", true);
			m17_1_1_1_1.setParameter("inputStereotype", "None");

			// Start Navigation
			final INavigationBehavior m17_1_1_1_1_beh = (INavigationBehavior) m17_1_1_1_1.getNodeType().getNodeBehavior();
			List targets_ext = m17_1_1_1_1_beh.navigate(m17_1_1_1_1, informationFlow_Cell, idx_ent, l_ent, context);
			filterNodoc(targets_ext);
			
			// Propagation
			for (int idx = 0; idx < targets_ext.size(); idx++) {
				// The index passed to the paragraph is the target's position among this flow's
				// targets. It is not the flow's own index, which came in as idx_ent.
				context.addContext(new IterationContext((MObject)targets_ext.get(idx)));
				m17_1_1_1_1_1((MObject)targets_ext.get(idx), idx, targets_ext.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_1_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m17_1_1_1_1_1(MObject assocNode1, int idx_ext, int l_ext, IterationContext context) throws TemplateNodeException {
		try {
			// Behavior
			NodeInstance m17_1_1_1_1_1 = new NodeInstance();
			// One paragraph per target, with text made of the $Class and $Name placeholders for
			// assocNode1. removeEmptyParagraph is false.
			m17_1_1_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			m17_1_1_1_1_1.setContext(activationContext);
			
			// Parameters..
			m17_1_1_1_1_1.setParameter("text", "$Class $Name");
			m17_1_1_1_1_1.setParameter("paragraphStyle", "Normal");
			m17_1_1_1_1_1.setParameter("characterStyle", "None");
			m17_1_1_1_1_1.setParameter("removeEmptyParagraph", false);
			
			// Start production
			final IProductionBehavior m17_1_1_1_1_1_beh = (IProductionBehavior) m17_1_1_1_1_1.getNodeType().getNodeBehavior();
			// idx_ext and l_ext here come from the target loop in m17_1_1_1_1.
			m17_1_1_1_1_1_beh.beginProduction(m17_1_1_1_1_1, assocNode1, idx_ext, l_ext, context);
			if (m17_1_1_1_1_1_beh.endProduction(m17_1_1_1_1_1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_1_1_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m17_1_1_2(MObject node, int idx_ext, int l_ext, IterationContext context) throws TemplateNodeException {
		try {
			// Behavior
			NodeInstance m17_1_1_2 = new NodeInstance();
			// Same cell settings as the column-0 cell except columnIndex 1, which is headed
			// "Véhicule". m17_1_1_2_1 fills it with the classifiers the flow conveys.
			m17_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			m17_1_1_2.setContext(activationContext);
			
			// Parameters..
			m17_1_1_2.setParameter("insertionEnabled", false);
			m17_1_1_2.setParameter("alignment", "LEFT");
			m17_1_1_2.setParameter("text", "");
			m17_1_1_2.setParameter("paragraphStyle", "Normal");
			m17_1_1_2.setParameter("characterStyle", "None");
			m17_1_1_2.setParameter("columnIndex", 1);
			
			// Start production
			final IProductionBehavior m17_1_1_2_beh = (IProductionBehavior) m17_1_1_2.getNodeType().getNodeBehavior();
			m17_1_1_2_beh.beginProduction(m17_1_1_2, node, idx_ext, l_ext, context);
			// The conveyed classifiers must be produced inside this cell's begin/end pair, in the
			// same way the targets are for column 0.
			m17_1_1_2_1(node, idx_ext, l_ext, context);
			if (m17_1_1_2_beh.endProduction(m17_1_1_2, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m17_1_1_2_1(MObject informationFlow_Cell1, int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		try {
			// Node Navigation
			NodeInstance m17_1_1_2_1 = new NodeInstance();
			m17_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			m17_1_1_2_1.setContext(activationContext);
			m17_1_1_2_1.setInputMetaclass(InformationFlow.class);
			// Follows the Conveyed relation with Classifier as the output metaclass, while the
			// target column asks for ModelElement.
			m17_1_1_2_1.setOutputMetaclass(Classifier.class);
			
			// Parameters..
			m17_1_1_2_1.setParameter("sort", false);
			m17_1_1_2_1.setParameter("outputStereotype", "None");
			m17_1_1_2_1.setParameter("relation", "Conveyed");
			m17_1_1_2_1.setParameter("sequenceMode", true);
			m17_1_1_2_1.setParameter("inputStereotype", "None");

			// Start Navigation
			final INavigationBehavior m17_1_1_2_1_beh = (INavigationBehavior) m17_1_1_2_1.getNodeType().getNodeBehavior();
			List targets_ext = m17_1_1_2_1_beh.navigate(m17_1_1_2_1, informationFlow_Cell1, idx_ent, l_ent, context);
			// As in the other loops, size() is read after filterNodoc. For example, if two
			// classifiers remain, they get idx 0 and 1 with a count of 2.
			filterNodoc(targets_ext);
			
			// Propagation
			for (int idx = 0; idx < targets_ext.size(); idx++) {
				context.addContext(new IterationContext((MObject)targets_ext.get(idx)));
				m17_1_1_2_1_1((MObject)targets_ext.get(idx), idx, targets_ext.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m17_1_1_2_1_1(MObject cinfier1, int idx_ext, int l_ext, IterationContext context) throws TemplateNodeException {
		try {
			// Behavior
			NodeInstance m17_1_1_2_1_1 = new NodeInstance();
			// Paragraph settings match the target column, so entries in both cells take the same
			// "$Class $Name" form.
			m17_1_1_2_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			m17_1_1_2_1_1.setContext(activationContext);
			
			// Parameters..
			m17_1_1_2_1_1.setParameter("text", "$Class $Name");
			m17_1_1_2_1_1.setParameter("paragraphStyle", "Normal");
			m17_1_1_2_1_1.setParameter("characterStyle", "None");
			m17_1_1_2_1_1.setParameter("removeEmptyParagraph", false);
			
			// Start production
			final IProductionBehavior m17_1_1_2_1_1_beh = (IProductionBehavior) m17_1_1_2_1_1.getNodeType().getNodeBehavior();
			// cinfier1 is the conveyed classifier, which the caller also pushed as the innermost
			// context.
			m17_1_1_2_1_1_beh.beginProduction(m17_1_1_2_1_1, cinfier1, idx_ext, l_ext, context);
			if (m17_1_1_2_1_1_beh.endProduction(m17_1_1_2_1_1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("17_1_1_2_1_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m18(MObject nameSpace, int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		// List node that passes the NameSpace to m18_1 with its index and length unchanged. m18_1
		// wraps its own failures, so they arrive here already typed.
		try {
			// Node List
			m18_1(nameSpace, idx_ent, l_ent, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("18", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m18_1(MObject model, int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		try {
			// Node Navigation
			NodeInstance m18_1 = new NodeInstance();
			// Navigates OwnedBehavior from a NameSpace to Behavior elements. Each result goes
			// through four child methods in order, and all four get the same index and the size of
			// the list after filtering.
			m18_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			m18_1.setContext(activationContext);
			m18_1.setInputMetaclass(NameSpace.class);
			m18_1.setOutputMetaclass(Behavior.class);
			
			// Parameters..
			m18_1.setParameter("sort", false);
			m18_1.setParameter("outputStereotype", "None");
			m18_1.setParameter("relation", "OwnedBehavior");
			m18_1.setParameter("sequenceMode", true);
			m18_1.setParameter("inputStereotype", "None");

			// Start Navigation
			final INavigationBehavior m18_1_beh = (INavigationBehavior) m18_1.getNodeType().getNodeBehavior();
			List activities_ext = m18_1_beh.navigate(m18_1, model, idx_ent, l_ent, context);
			filterNodoc(activities_ext);
			
			// Propagation
			for (int idx = 0; idx < activities_ext.size(); idx++) {
				// The behavior stays pushed through all four child calls and is popped once
				// afterwards. Popping it earlier would leave the namespace's context innermost for
				// the later children.
				context.addContext(new IterationContext((MObject)activities_ext.get(idx)));
				MObject activity = (MObject)activities_ext.get(idx);
				m18_1_1(activity, idx, activities_ext.size(), context);
				m18_1_2(activity, idx, activities_ext.size(), context);
				m18_1_3(activity, idx, activities_ext.size(), context);
				m18_1_4(activity, idx, activities_ext.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("18_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m18_1_1(MObject activity1, int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		try {
			// Node Navigation
			NodeInstance m18_1_1 = new NodeInstance();
			// Filter node with Activity as both input and output metaclass and an empty
			// nameFilter, applied to one behavior at a time. If it returns nothing, the loop does
			// not run and none of the four children below are produced.
			m18_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.FilterNode.FilterType");
			m18_1_1.setContext(activationContext);
			m18_1_1.setInputMetaclass(Activity.class);
			m18_1_1.setOutputMetaclass(Activity.class);
			
			// Parameters..
			m18_1_1.setParameter("sort", false);
			m18_1_1.setParameter("nameFilter", "");
			m18_1_1.setParameter("sequenceMode", true);
			m18_1_1.setParameter("parentFilterStereotype", "None");
			m18_1_1.setParameter("inputStereotype", "None");

			// Start Navigation
			final INavigationBehavior m18_1_1_beh = (INavigationBehavior) m18_1_1.getNodeType().getNodeBehavior();
			List activities_int = m18_1_1_beh.navigate(m18_1_1, activity1, idx_ent, l_ent, context);
			filterNodoc(activities_int);
			
			// Propagation
			for (int idx = 0; idx < activities_int.size(); idx++) {
				// Here idx and size describe the filter's result, not the behavior's position in
				// the namespace. If the filter returns a single activity, it gets idx 0 and size 1
				// even when it was the third owned behavior.
				context.addContext(new IterationContext((MObject)activities_int.get(idx)));
				MObject activity = (MObject)activities_int.get(idx);
				// The call order fixes the text order for each activity: title, description notes,
				// empty paragraph, then m18_1_1_4.
				m18_1_1_1(activity, idx, activities_int.size(), context);
				m18_1_1_2(activity, idx, activities_int.size(), context);
				m18_1_1_3(activity, idx, activities_int.size(), context);
				m18_1_1_4(activity, idx, activities_int.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("18_1_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m18_1_1_1(MObject activity_Ent, int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		try {
			// Behavior
			NodeInstance m18_1_1_1 = new NodeInstance();
			// Title paragraph in the "Soustitre" style. It shows "Activité" followed by the
			// activity's $Name in quotes.
			m18_1_1_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			m18_1_1_1.setContext(activationContext);
			
			// Parameters..
			m18_1_1_1.setParameter("text", "Activité \"$Name\"");
			m18_1_1_1.setParameter("paragraphStyle", "Soustitre");
			m18_1_1_1.setParameter("characterStyle", "None");
			m18_1_1_1.setParameter("removeEmptyParagraph", false);
			
			// Start production
			final IProductionBehavior m18_1_1_1_beh = (IProductionBehavior) m18_1_1_1.getNodeType().getNodeBehavior();
			// This node has no children, so end follows begin directly.
			m18_1_1_1_beh.beginProduction(m18_1_1_1, activity_Ent, idx_ent, l_ent, context);
			if (m18_1_1_1_beh.endProduction(m18_1_1_1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("18_1_1_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m18_1_1_2(MObject activity_Ent, int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		try {
			// Node Navigation
			NodeInstance m18_1_1_2 = new NodeInstance();
			// Note navigation from the activity to notes selected by noteName "description". Each
			// note found gets its own paragraph, so zero notes write nothing and several write
			// several paragraphs in list order.
			m18_1_1_2.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.NoteNavigationNode.NoteNavigationType");
			m18_1_1_2.setContext(activationContext);
			m18_1_1_2.setInputMetaclass(ModelElement.class);
			m18_1_1_2.setOutputMetaclass(Note.class);
			
			// Parameters..
			m18_1_1_2.setParameter("noteName", "description");
			m18_1_1_2.setParameter("sort", false);
			m18_1_1_2.setParameter("sequenceMode", true);

			// Start Navigation
			final INavigationBehavior m18_1_1_2_beh = (INavigationBehavior) m18_1_1_2.getNodeType().getNodeBehavior();
			List listNoteToPrint = m18_1_1_2_beh.navigate(m18_1_1_2, activity_Ent, idx_ent, l_ent, context);
			filterNodoc(listNoteToPrint);
			
			// Propagation
			for (int idx = 0; idx < listNoteToPrint.size(); idx++) {
				// Each note is pushed as the context before its paragraph, so the paragraph's
				// placeholders refer to the note, not to the activity.
				context.addContext(new IterationContext((MObject)listNoteToPrint.get(idx)));
				m18_1_1_2_1((MObject)listNoteToPrint.get(idx), idx, listNoteToPrint.size(), context);
				context.removeContext();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("18_1_1_2", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m18_1_1_2_1(MObject note_Ent, int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		try {
			// Behavior
			NodeInstance m18_1_1_2_1 = new NodeInstance();
			// Writes the note's $Content as a Normal paragraph. note_Ent is the note itself.
			m18_1_1_2_1.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			m18_1_1_2_1.setContext(activationContext);
			
			// Parameters..
			m18_1_1_2_1.setParameter("text", "$Content");
			m18_1_1_2_1.setParameter("paragraphStyle", "Normal");
			m18_1_1_2_1.setParameter("characterStyle", "None");
			m18_1_1_2_1.setParameter("removeEmptyParagraph", false);
			
			// Start production
			final IProductionBehavior m18_1_1_2_1_beh = (IProductionBehavior) m18_1_1_2_1.getNodeType().getNodeBehavior();
			// Each note paragraph adds to the production count separately when endProduction
			// returns true.
			m18_1_1_2_1_beh.beginProduction(m18_1_1_2_1, note_Ent, idx_ent, l_ent, context);
			if (m18_1_1_2_1_beh.endProduction(m18_1_1_2_1, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("18_1_1_2_1", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

	private void m18_1_1_3(MObject activity2, int idx_ent, int l_ent, IterationContext context) throws TemplateNodeException {
		try {
			// Behavior
			NodeInstance m18_1_1_3 = new NodeInstance();
			// Text is empty and removeEmptyParagraph is false, so this node asks for a paragraph
			// with no text after the activity's notes.
			m18_1_1_3.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.ParagraphNode.ParagraphType");
			m18_1_1_3.setContext(activationContext);
			
			// Parameters..
			m18_1_1_3.setParameter("text", "");
			m18_1_1_3.setParameter("paragraphStyle", "Normal");
			m18_1_1_3.setParameter("characterStyle", "None");
			m18_1_1_3.setParameter("removeEmptyParagraph", false);
			
			// Start production
			final IProductionBehavior m18_1_1_3_beh = (IProductionBehavior) m18_1_1_3.getNodeType().getNodeBehavior();
			// activity2 is passed only as the element being produced for. The empty text uses no
			// placeholder that would read from it.
			m18_1_1_3_beh.beginProduction(m18_1_1_3, activity2, idx_ent, l_ent, context);
			if (m18_1_1_3_beh.endProduction(m18_1_1_3, context)) {
				activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("18_1_1_3", "TemplateAnalyseEtConception",e.getLocalizedMessage());
		}
	}

}
