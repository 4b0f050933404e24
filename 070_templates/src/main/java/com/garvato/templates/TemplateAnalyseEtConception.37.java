/*
 * Builds document content from fixed node trees: each method creates one NodeInstance, sets its
 * parameters and hands it to the node type's behavior, so the nesting of method calls mirrors the
 * nesting of nodes. The m14 and m15 branches each emit a three-column table whose rows come from
 * navigating from a NameSpace to Instance elements over the Declared relation. Columns 0 and 2 are
 * filled directly, and column 1 is filled through a second navigation back to NameSpace over the
 * Base relation, which calls m12 for each result. All nodes share the single activationContext for
 * configuration and production counting. The IterationContext passed down works as a stack that
 * each loop pushes before its sub nodes and pops after them.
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
import org.modelio.metamodel.uml.statik.Instance;
import org.modelio.metamodel.uml.statik.NameSpace;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * Implements ITemplate through private methods named after their node ids. Each method takes the
 * same four arguments: the model object being documented, its index in the enclosing loop, that
 * loop's size and the shared iteration stack.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	/*************************Variables globales***********************************/
	private final ActivationContext activationContext;

	/**
	 * Used only in the catch blocks, to log an unexpected exception before it is wrapped into a
	 * TemplateNodeException.
	 */
	private final DocumentPublisherLogService logger;

	/***********************Fin Variables globales*********************************/

	@SuppressWarnings("unused")
	private void m14(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table
			m14_1(object, nodeIndex, loopSize, context);
		} catch (TemplateNodeException e) {
			// A TemplateNodeException from a deeper node passes through unchanged, so the node id
			// it carries stays that of the node where the failure started. For example, a failure
			// in m14_1_1_3 still reports "14_1_1_3" when it reaches this method.
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Any other exception is logged once and converted here, so callers only ever see
			// TemplateNodeException from this method.
			throw new TemplateNodeException("14", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the table node for the m14 branch. The table is opened, the row-producing
	 * navigation runs inside it, and then the table is closed.
	 */
	@SuppressWarnings("unused")
	private void m14_1(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table
			NodeInstance node = new NodeInstance();
			// This string selects the node type, and the behavior fetched below depends on it.
			// Changing it to a type whose behavior is not an IProductionBehavior makes the cast
			// fail, and the failure is reported as node "14_1".
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			// Every node built in this class uses the same activationContext, so parameters
			// resolved from it and the production count are shared across the whole template.
			node.setContext(this.activationContext);
			// Each header title from 0 to 49 is set. Only titles 0, 1 and 2 have text, and the
			// rest are empty strings.
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle33", "");
			// The three non-empty titles line up with the columnIndex values 0, 1 and 2 used by
			// the three cell nodes filled for each row.
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle1", "Réprésente");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerTitle2", "Valeur");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			// The value 3 matches the three titled columns and the three cell methods called for
			// each navigated element.
			node.setParameter("nbLines", 3);
			node.setParameter("tableStyle", "ListeclaireAccent1");
			// The caption keeps its $Name marker as literal text. Any expansion is left to the
			// table behavior, which receives the same object in beginProduction.
			node.setParameter("caption", "Instances appartenant à \"$Name\"");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("headerTitle40", "");
			node.setParameter("headerTitle21", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle22", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			// The table's begin and end calls bracket the nested navigation. Calling m14_1_1
			// before beginProduction or after endProduction would place its cells outside this
			// table.
			IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(node, object, nodeIndex, loopSize, context);

			// Smart Navigation 
			m14_1_1(object, nodeIndex, loopSize, context);

			// endProduction reports whether the node actually produced output. The shared
			// production count goes up only when it returns true, so a table that produced nothing
			// is not counted.
			boolean bGenerate = productionBehavior.endProduction(node, context);
			if (bGenerate) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("14_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Walks the navigation result and emits one row per element, with three cells in the order of
	 * columns 0, 1 and 2.
	 */
	@SuppressWarnings("unused")
	private void m14_1_1(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Smart Navigation 
			NodeInstance node = new NodeInstance();
			// A navigation node yields elements instead of producing output, so it is never
			// counted with incrementProductionCount.
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);

			// The navigation accepts a NameSpace as input and returns Instance elements. The cell
			// methods below therefore receive Instance objects.
			node.setInputMetaclass(NameSpace.class);
			node.setOutputMetaclass(Instance.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			// Declared is chosen here, while the nested column-1 navigation uses Base in the
			// opposite direction.
			node.setParameter("relation", "Declared");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			// The cast requires the node type set above to provide an INavigationBehavior. A
			// ClassCastException here is wrapped as node "14_1_1".
			INavigationBehavior navigationBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();

			// Repeat (for)
			List<? extends MObject> result = navigationBehavior.navigate(node, object, nodeIndex, loopSize, context);
			// The loop bound and the loopSize passed to each cell are read after filterNodoc, so
			// both reflect the list as it stands after that call.
			filterNodoc(result);

			// For a result of three instances, the cells are called with indices 0, 1 and 2 and a
			// loopSize of 3. An empty result adds no rows and pushes nothing onto the context.
			for (int i = 0; i < result.size(); i++) {
				// set context to index (for)
				context.addContext(new IterationContext(result.get(i)));

				// generate all sub node
				m14_1_1_1(result.get(i), i, result.size(), context);

				// The three cells share the same pushed context entry and must run in column
				// order. If a sub node throws, control leaves the loop before removeContext and
				// the exception propagates.
				m14_1_1_2(result.get(i), i, result.size(), context);

				m14_1_1_3(result.get(i), i, result.size(), context);

				// remove last index on the stack and back to previous index (for)
				context.removeContext(); 
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("14_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Fills column 0 of the current row with the navigated element's $Name text. It has no
	 * children, so begin and end run back to back.
	 */
	@SuppressWarnings("unused")
	private void m14_1_1_1(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table Cell
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// Must stay 0 to match headerTitle0. The three cell methods differ in this index and
			// in their text.
			node.setParameter("columnIndex", 0);

			IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(node, object, nodeIndex, loopSize, context);

			boolean bGenerate = productionBehavior.endProduction(node, context);
			if (bGenerate) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("14_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Fills column 1. Its own text is empty, and its content comes from the nested navigation that
	 * runs between begin and end.
	 */
	@SuppressWarnings("unused")
	private void m14_1_1_2(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table Cell
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			// The cell carries no text of its own, so anything in this column comes from
			// m14_1_1_2_1.
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);

			IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(node, object, nodeIndex, loopSize, context);

			// Smart Navigation 
			m14_1_1_2_1(object, nodeIndex, loopSize, context);

			// This runs only after every nested m12 call has finished, so their output stays
			// inside this cell.
			boolean bGenerate = productionBehavior.endProduction(node, context);
			if (bGenerate) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("14_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates from the row's Instance over the Base relation and calls m12 once for each
	 * NameSpace found, pushing and popping the context around each call.
	 */
	@SuppressWarnings("unused")
	private void m14_1_1_2_1(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Smart Navigation 
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);

			// The metaclasses are the reverse of those in m14_1_1: Instance goes in and NameSpace
			// comes out.
			node.setInputMetaclass(Instance.class);
			node.setOutputMetaclass(NameSpace.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Base");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();

			// Repeat (for)
			List<? extends MObject> result = navigationBehavior.navigate(node, object, nodeIndex, loopSize, context);
			filterNodoc(result);

			// This loop pushes onto the same stack that m14_1_1 already pushed. During m12 the
			// stack holds the row entry and this entry above it, and the pop below restores the
			// row entry for column 2.
			for (int i = 0; i < result.size(); i++) {
				// set context to index (for)
				context.addContext(new IterationContext(result.get(i)));

				// generate all sub node
				m12(result.get(i), i, result.size(), context);

				// remove last index on the stack and back to previous index (for)
				context.removeContext(); 
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("14_1_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Fills column 2 with the navigated element's $Value text. It is the last cell of the row,
	 * called just before the row's context entry is popped.
	 */
	@SuppressWarnings("unused")
	private void m14_1_1_3(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table Cell
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Value");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			// Must stay 2 to match headerTitle2.
			node.setParameter("columnIndex", 2);

			IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(node, object, nodeIndex, loopSize, context);

			boolean bGenerate = productionBehavior.endProduction(node, context);
			if (bGenerate) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("14_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Starts the m15 branch. Its node tree has the same shape as the m14 branch, with its own node
	 * ids, so errors can be told apart.
	 */
	@SuppressWarnings("unused")
	private void m15(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table
			m15_1(object, nodeIndex, loopSize, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("15", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Produces the m15 table. Its parameters match m14_1 except for the caption and the header 1
	 * text.
	 */
	@SuppressWarnings("unused")
	private void m15_1(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableNode.TableType");
			node.setContext(this.activationContext);
			node.setParameter("headerTitle19", "");
			node.setParameter("headerTitle18", "");
			node.setParameter("headerTitle17", "");
			node.setParameter("headerTitle16", "");
			node.setParameter("headerTitle39", "");
			node.setParameter("headerTitle38", "");
			node.setParameter("headerTitle36", "");
			node.setParameter("headerTitle10", "");
			node.setParameter("headerTitle37", "");
			node.setParameter("headerTitle11", "");
			node.setParameter("headerTitle34", "");
			node.setParameter("headerTitle35", "");
			node.setParameter("headerTitle32", "");
			node.setParameter("headerTitle14", "");
			node.setParameter("headerTitle33", "");
			node.setParameter("headerTitle0", "Nom");
			node.setParameter("tableWithHeader", true);
			node.setParameter("headerTitle15", "");
			node.setParameter("headerTitle30", "");
			node.setParameter("headerTitle1", "Représente");
			node.setParameter("headerTitle12", "");
			node.setParameter("headerTitle31", "");
			node.setParameter("headerTitle2", "Valeur");
			node.setParameter("headerTitle13", "");
			node.setParameter("headerTitle3", "");
			node.setParameter("headerTitle4", "");
			node.setParameter("headerAlignment", "CENTER");
			node.setParameter("headerTitle5", "");
			node.setParameter("headerTitle6", "");
			node.setParameter("headerTitle7", "");
			node.setParameter("headerTitle8", "");
			node.setParameter("headerTitle9", "");
			node.setParameter("headerTitle49", "");
			node.setParameter("nbLines", 3);
			node.setParameter("tableStyle", "ListeclaireAccent1");
			// This caption is the main visible difference between the two tables. It keeps the
			// literal $Name marker, as in m14_1.
			node.setParameter("caption", "Parts de \"$Name\"");
			node.setParameter("headerTitle28", "");
			node.setParameter("headerTitle27", "");
			node.setParameter("headerTitle29", "");
			node.setParameter("headerTitle23", "");
			node.setParameter("headerTitle24", "");
			node.setParameter("headerTitle25", "");
			node.setParameter("headerTitle26", "");
			node.setParameter("headerTitle20", "");
			node.setParameter("headerTitle40", "");
			node.setParameter("headerTitle21", "");
			node.setParameter("horizontal", true);
			node.setParameter("headerTitle22", "");
			node.setParameter("tableAlignment", "BOTH");
			node.setParameter("headerTitle42", "");
			node.setParameter("headerTitle41", "");
			node.setParameter("headerTitle44", "");
			node.setParameter("headerTitle43", "");
			node.setParameter("headerTitle46", "");
			node.setParameter("headerTitle45", "");
			node.setParameter("headerTitle48", "");
			node.setParameter("headerTitle47", "");

			IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(node, object, nodeIndex, loopSize, context);

			// Smart Navigation
			m15_1_1(object, nodeIndex, loopSize, context);

			// As in m14_1, the table is closed and counted only after every row from m15_1_1 has
			// been produced.
			boolean bGenerate = productionBehavior.endProduction(node, context);
			if (bGenerate) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("15_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Emits one row per Instance reached from a NameSpace over the Declared relation, calling the
	 * three m15 cell methods in column order.
	 */
	@SuppressWarnings("unused")
	private void m15_1_1(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Smart Navigation
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(NameSpace.class);
			node.setOutputMetaclass(Instance.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Declared");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();

			// Repeat (for)
			List<? extends MObject> result = navigationBehavior.navigate(node, object, nodeIndex, loopSize, context);
			filterNodoc(result);

			// Each iteration pushes the element and passes index i and loopSize result.size() to
			// the cells. Two instances give two rows with indices 0 and 1.
			for (int i = 0; i < result.size(); i++) {
				// set context to index (for)
				context.addContext(new IterationContext(result.get(i)));

				// generate all sub node
				m15_1_1_1(result.get(i), i, result.size(), context);

				m15_1_1_2(result.get(i), i, result.size(), context);

				m15_1_1_3(result.get(i), i, result.size(), context);

				// remove last index on the stack and back to previous index (for)
				context.removeContext(); 
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("15_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 0 cell of an m15 row, with $Name text and no children.
	 */
	@SuppressWarnings("unused")
	private void m15_1_1_1(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table Cell
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Name");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 0);

			IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(node, object, nodeIndex, loopSize, context);

			boolean bGenerate = productionBehavior.endProduction(node, context);
			if (bGenerate) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("15_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 1 cell of an m15 row. It is empty itself and filled by m15_1_1_2_1 between begin and
	 * end.
	 */
	@SuppressWarnings("unused")
	private void m15_1_1_2(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table Cell
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 1);

			IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(node, object, nodeIndex, loopSize, context);

			// Smart Navigation
			m15_1_1_2_1(object, nodeIndex, loopSize, context);

			boolean bGenerate = productionBehavior.endProduction(node, context);
			if (bGenerate) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("15_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Mirrors m14_1_1_2_1: Base navigation from Instance to NameSpace with one m12 call for each
	 * result.
	 */
	@SuppressWarnings("unused")
	private void m15_1_1_2_1(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Smart Navigation
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType");
			node.setContext(this.activationContext);

			node.setInputMetaclass(Instance.class);
			node.setOutputMetaclass(NameSpace.class);
			node.setParameter("sort", false);
			node.setParameter("outputStereotype", "None");
			node.setParameter("relation", "Base");
			node.setParameter("sequenceMode", true);
			node.setParameter("inputStereotype", "None");
			INavigationBehavior navigationBehavior = (INavigationBehavior)node.getNodeType().getNodeBehavior();

			// Repeat (for)
			List<? extends MObject> result = navigationBehavior.navigate(node, object, nodeIndex, loopSize, context);
			filterNodoc(result);

			// Each result is pushed above the row's entry and popped after m12, so column 2 sees
			// the row's context again.
			for (int i = 0; i < result.size(); i++) {
				// set context to index (for)
				context.addContext(new IterationContext(result.get(i)));

				// generate all sub node
				m12(result.get(i), i, result.size(), context);

				// remove last index on the stack and back to previous index (for)
				context.removeContext(); 
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("15_1_1_2_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Column 2 cell of an m15 row with $Value text, produced last within the row.
	 */
	@SuppressWarnings("unused")
	private void m15_1_1_3(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			// Table Cell
			NodeInstance node = new NodeInstance();
			node.setNodeTypeClass("com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType");
			node.setContext(this.activationContext);
			node.setParameter("insertionEnabled", true);
			node.setParameter("alignment", "LEFT");
			node.setParameter("text", "$Value");
			node.setParameter("paragraphStyle", "Normal");
			node.setParameter("characterStyle", "None");
			node.setParameter("columnIndex", 2);

			IProductionBehavior productionBehavior = (IProductionBehavior)node.getNodeType().getNodeBehavior();
			productionBehavior.beginProduction(node, object, nodeIndex, loopSize, context);

			boolean bGenerate = productionBehavior.endProduction(node, context);
			if (bGenerate) {
				this.activationContext.incrementProductionCount();
			}
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("15_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Wraps the m16 subtree in the same error handling as m14 and m15.
	 */
	@SuppressWarnings("unused")
	private void m16(MObject object, int nodeIndex, int loopSize, IterationContext context)
			throws TemplateNodeException {
		try {
			m16_1(object, nodeIndex, loopSize, context);
		} catch (TemplateNodeException e) {
			throw e;
		} catch (Exception e) {
			logger.error(e);
			// Exceptions other than TemplateNodeException are reported under node id "16", while
			// those raised deeper keep their own id.
			throw new TemplateNodeException("16", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
