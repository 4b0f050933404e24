package com.garvato.templates;

import com.modelio.module.documentpublisher.impl.DocumentPublisherLogService;
import com.modelio.module.documentpublisher.nodes.model.INavigationBehavior;
import com.modelio.module.documentpublisher.nodes.model.IProductionBehavior;
import com.modelio.module.documentpublisher.nodes.model.NodeInstance;
import com.modelio.module.documentpublisher.nodes.template.ITemplate;
import com.modelio.module.documentpublisher.nodes.template.TemplateNodeException;
import com.modelio.module.documentpublisher.nodes.template.context.ActivationContext;
import com.modelio.module.documentpublisher.nodes.template.context.IterationContext;
import org.modelio.vcore.smkernel.mapi.MObject;

/**
 * This template is built as a tree of nodes with one private method per node. Each method
 * configures a fresh NodeInstance and takes its behavior from the node type. It then either
 * produces output around its children, or navigates the model and runs its children once per
 * element found. The digits after "m" in each method name are the node id it reports in
 * TemplateNodeException.
 */
public class TemplateAnalyseEtConception implements ITemplate {

	/**
	 * This context is shared by every node the template builds, and each NodeInstance is bound to
	 * it. It carries the production count that endProduction results add to.
	 */
	private final ActivationContext activationContext;
	/**
	 * The logger is used only for exceptions that are not TemplateNodeException, just before they
	 * are wrapped.
	 */
	private final DocumentPublisherLogService logger;
	
	
	/**
	 * Table of the operations of the type.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		// Every node method has the same shape: configure the node, fetch its behavior, produce or
		// navigate, then map failures to this node's id.
		try {
			
			// Node type definition
			final String nodeTypeFactory_8 = "com.modelio.module.documentpublisher.nodes.production.TableNode.TableType";
			// A fresh NodeInstance is built on every call, so nodes for different types or
			// operations keep no parameters between calls. Only activationContext is shared.
			final NodeInstance node8 = new NodeInstance();
			node8.setNodeTypeClass(nodeTypeFactory_8);
			node8.setContext(activationContext);
			node8.setParameter("headerTitle19", "");
			node8.setParameter("headerTitle18", "");
			node8.setParameter("headerTitle17", "");
			node8.setParameter("headerTitle16", "");
			node8.setParameter("headerTitle39", "");
			node8.setParameter("headerTitle38", "");
			node8.setParameter("headerTitle36", "");
			node8.setParameter("headerTitle10", "");
			node8.setParameter("headerTitle37", "");
			node8.setParameter("headerTitle11", "");
			node8.setParameter("headerTitle34", "");
			node8.setParameter("headerTitle35", "");
			node8.setParameter("headerTitle32", "");
			node8.setParameter("headerTitle14", "");
			node8.setParameter("headerTitle33", "");
			// Only headerTitle0 "Nom" and headerTitle1 "Description" carry text. Every other
			// headerTitle entry, up to headerTitle49, is set to an empty string.
			node8.setParameter("headerTitle0", "Nom");
			node8.setParameter("tableWithHeader", true);
			node8.setParameter("headerTitle15", "");
			node8.setParameter("headerTitle30", "");
			node8.setParameter("headerTitle1", "Description");
			node8.setParameter("headerTitle12", "");
			node8.setParameter("headerTitle31", "");
			node8.setParameter("headerTitle2", "");
			node8.setParameter("headerTitle13", "");
			node8.setParameter("headerTitle3", "");
			node8.setParameter("headerTitle4", "");
			node8.setParameter("headerAlignment", "CENTER");
			node8.setParameter("headerTitle5", "");
			node8.setParameter("headerTitle6", "");
			node8.setParameter("headerTitle7", "");
			node8.setParameter("headerTitle8", "");
			node8.setParameter("headerTitle9", "");
			node8.setParameter("headerTitle49", "");
			// nbLines is 2, the same count as the two non-empty header titles.
			node8.setParameter("nbLines", 2);
			node8.setParameter("tableStyle", "ListeclaireAccent1");
			// The escaped quotes put $Name between double quotes in the caption text.
			node8.setParameter("caption", "Opérations du type \"$Name\"");
			node8.setParameter("headerTitle28", "");
			node8.setParameter("headerTitle27", "");
			node8.setParameter("headerTitle29", "");
			node8.setParameter("headerTitle23", "");
			node8.setParameter("headerTitle24", "");
			node8.setParameter("headerTitle25", "");
			node8.setParameter("headerTitle26", "");
			node8.setParameter("headerTitle20", "");
			node8.setParameter("headerTitle40", "");
			node8.setParameter("headerTitle21", "");
			node8.setParameter("horizontal", true);
			node8.setParameter("headerTitle22", "");
			node8.setParameter("tableAlignment", "BOTH");
			node8.setParameter("headerTitle42", "");
			node8.setParameter("headerTitle41", "");
			node8.setParameter("headerTitle44", "");
			node8.setParameter("headerTitle43", "");
			node8.setParameter("headerTitle46", "");
			node8.setParameter("headerTitle45", "");
			node8.setParameter("headerTitle48", "");
			node8.setParameter("headerTitle47", "");

			// Node behavior
			final IProductionBehavior behavior8 = (IProductionBehavior) node8.getNodeType().getNodeBehavior();
			// The operation navigation runs between beginProduction and endProduction. Keeping it
			// there ties everything the children produce to this table node.
			behavior8.beginProduction(node8, selfObject, index, max, iterationContext);
			
			
			m8_1_8_1(selfObject, index, max, iterationContext);
			
			// endProduction runs only if every child returned normally. Any exception skips it and
			// goes to the handlers below.
			if (behavior8.endProduction(node8, iterationContext)) {
				// The shared production count grows only when endProduction reports true. A node
				// whose end returns false leaves it unchanged.
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			// A TemplateNodeException raised by a nested node passes through unchanged, so it
			// keeps the id of the node that failed. Only other exceptions are logged here and
			// wrapped with this node's id, "8_1_8".
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			// getLocalizedMessage() returns null when the cause carries no message. The node id
			// and template name still locate the failure.
			throw new TemplateNodeException("8_1_8", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the owned operations of the data type.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1 = "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType";
			final NodeInstance node8_1 = new NodeInstance();
			node8_1.setNodeTypeClass(nodeTypeFactory_8_1);
			node8_1.setContext(activationContext);
			// The input metaclass is DataType, so selfObject here is the data type whose
			// operations are listed through OwnedOperation.
			node8_1.setInputMetaclass(org.modelio.metamodel.uml.statik.DataType.class);
			node8_1.setOutputMetaclass(org.modelio.metamodel.uml.statik.Operation.class);
			// No sorting is requested, and there is no stereotype filter on the input or the
			// output.
			node8_1.setParameter("sort", false);
			node8_1.setParameter("outputStereotype", "None");
			node8_1.setParameter("relation", "OwnedOperation");
			node8_1.setParameter("sequenceMode", true);
			node8_1.setParameter("inputStereotype", "None");

			// Node behavior
			final INavigationBehavior behavior8_1 = (INavigationBehavior) node8_1.getNodeType().getNodeBehavior();

			// Navigation node specific iteration
			final java.util.List<MObject> navigationResult_8_1 = behavior8_1.navigate(node8_1, selfObject, index, max, iterationContext);
			// size() is read only after filterNodoc returns, so whatever it leaves in the list
			// decides both the number of passes and the max handed to children. An empty list
			// skips the loop, and no child runs for this data type.
			filterNodoc(navigationResult_8_1);
			// Each operation is pushed as an iteration context before its children run and popped
			// after them. The pushes and pops must stay paired one to one in every pass, or later
			// nodes would see the wrong element. Children get i and the list size, not the
			// caller's index and max, so their position is relative to this operation list.
			for (int i = 0; i < navigationResult_8_1.size(); i++) {
				// adding a context 
				iterationContext.addContext(new IterationContext(navigationResult_8_1.get(i)));
				
				// Both children receive the same operation, index and max, and the signature cell
				// always runs first.
				m8_1_8_1_1(navigationResult_8_1.get(i), i, navigationResult_8_1.size(), iterationContext);
					
				m8_1_8_1_2(navigationResult_8_1.get(i), i, navigationResult_8_1.size(), iterationContext);
					
				// removing the added context
				iterationContext.removeContext();
			} // end navigation elements loop

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			// Before wrapping, the cause is logged here, because the wrapped exception keeps only
			// its localized message.
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Table cell holding the signature of the operation.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1 = "com.modelio.module.documentpublisher.nodes.production.TableCell.TableCellType";
			final NodeInstance node8_1_1 = new NodeInstance();
			node8_1_1.setNodeTypeClass(nodeTypeFactory_8_1_1);
			node8_1_1.setContext(activationContext);
			node8_1_1.setParameter("insertionEnabled", true);
			node8_1_1.setParameter("alignment", "LEFT");
			node8_1_1.setParameter("text", "");
			node8_1_1.setParameter("paragraphStyle", "Normal");
			node8_1_1.setParameter("characterStyle", "None");
			// columnIndex 0 is the same index as headerTitle0, the "Nom" header.
			node8_1_1.setParameter("columnIndex", 0);

			// Node behavior
			final IProductionBehavior behavior8_1_1 = (IProductionBehavior) node8_1_1.getNodeType().getNodeBehavior();
			behavior8_1_1.beginProduction(node8_1_1, selfObject, index, max, iterationContext);
			
			
			// These six children run in a fixed order, and the text they write follows it: return
			// type and a space, operation name, a space, "(", then the parameters. With return
			// type int and operation foo, the cell starts "int foo (". Reordering these calls
			// reorders the signature.
			m8_1_8_1_1_1(selfObject, index, max, iterationContext);
			
			m8_1_8_1_1_2(selfObject, index, max, iterationContext);
			
			m8_1_8_1_1_3(selfObject, index, max, iterationContext);
			
			m8_1_8_1_1_4(selfObject, index, max, iterationContext);
			
			m8_1_8_1_1_5(selfObject, index, max, iterationContext);
			
			m8_1_8_1_1_6(selfObject, index, max, iterationContext);
			
			if (behavior8_1_1.endProduction(node8_1_1, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the return parameter of the operation.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_1(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_1 = "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType";
			final NodeInstance node8_1_1_1 = new NodeInstance();
			node8_1_1_1.setNodeTypeClass(nodeTypeFactory_8_1_1_1);
			node8_1_1_1.setContext(activationContext);
			// The metaclasses are the same as in the IO navigation, Operation to Parameter, but
			// the relation is Return, so only the return parameter is reached.
			node8_1_1_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Operation.class);
			node8_1_1_1.setOutputMetaclass(org.modelio.metamodel.uml.statik.Parameter.class);
			node8_1_1_1.setParameter("sort", false);
			node8_1_1_1.setParameter("outputStereotype", "None");
			node8_1_1_1.setParameter("relation", "Return");
			node8_1_1_1.setParameter("sequenceMode", true);
			node8_1_1_1.setParameter("inputStereotype", "None");

			// Node behavior
			final INavigationBehavior behavior8_1_1_1 = (INavigationBehavior) node8_1_1_1.getNodeType().getNodeBehavior();

			// Navigation node specific iteration
			final java.util.List<MObject> navigationResult_8_1_1_1 = behavior8_1_1_1.navigate(node8_1_1_1, selfObject, index, max, iterationContext);
			filterNodoc(navigationResult_8_1_1_1);
			// An operation without a return parameter yields an empty list. No return type and no
			// trailing space are written then, so the cell starts with the operation name.
			for (int i = 0; i < navigationResult_8_1_1_1.size(); i++) {
				// adding a context 
				iterationContext.addContext(new IterationContext(navigationResult_8_1_1_1.get(i)));
				
				m8_1_8_1_1_1_1(navigationResult_8_1_1_1.get(i), i, navigationResult_8_1_1_1.size(), iterationContext);
					
				// removing the added context
				iterationContext.removeContext();
			} // end navigation elements loop

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the type of the return parameter.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_1_1(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_1_1 = "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType";
			final NodeInstance node8_1_1_1_1 = new NodeInstance();
			node8_1_1_1_1.setNodeTypeClass(nodeTypeFactory_8_1_1_1_1);
			node8_1_1_1_1.setContext(activationContext);
			// Parameter to GeneralClass through Type. These are the same settings as the type
			// lookup for IO parameters in m8_1_8_1_1_5_1_3.
			node8_1_1_1_1.setInputMetaclass(org.modelio.metamodel.uml.statik.Parameter.class);
			node8_1_1_1_1.setOutputMetaclass(org.modelio.metamodel.uml.statik.GeneralClass.class);
			node8_1_1_1_1.setParameter("sort", false);
			node8_1_1_1_1.setParameter("outputStereotype", "None");
			node8_1_1_1_1.setParameter("relation", "Type");
			node8_1_1_1_1.setParameter("sequenceMode", true);
			node8_1_1_1_1.setParameter("inputStereotype", "None");

			// Node behavior
			final INavigationBehavior behavior8_1_1_1_1 = (INavigationBehavior) node8_1_1_1_1.getNodeType().getNodeBehavior();

			// Navigation node specific iteration
			final java.util.List<MObject> navigationResult_8_1_1_1_1 = behavior8_1_1_1_1.navigate(node8_1_1_1_1, selfObject, index, max, iterationContext);
			filterNodoc(navigationResult_8_1_1_1_1);
			for (int i = 0; i < navigationResult_8_1_1_1_1.size(); i++) {
				// adding a context 
				iterationContext.addContext(new IterationContext(navigationResult_8_1_1_1_1.get(i)));
				
				m8_1_8_1_1_1_1_1(navigationResult_8_1_1_1_1.get(i), i, navigationResult_8_1_1_1_1.size(), iterationContext);
					
				// The space runs in the same pass as the type name, so it is written only when a
				// return type was found. If several types come back, each gets its own following
				// space.
				m8_1_8_1_1_1_1_2(navigationResult_8_1_1_1_1.get(i), i, navigationResult_8_1_1_1_1.size(), iterationContext);
					
				// removing the added context
				iterationContext.removeContext();
			} // end navigation elements loop

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the name of the return type.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_1_1_1(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_1_1_1 = "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType";
			final NodeInstance node8_1_1_1_1_1 = new NodeInstance();
			node8_1_1_1_1_1.setNodeTypeClass(nodeTypeFactory_8_1_1_1_1_1);
			node8_1_1_1_1_1.setContext(activationContext);
			// selfObject is the class reached through the return parameter's Type, so $Name here
			// is the return type name.
			node8_1_1_1_1_1.setParameter("text", "$Name");
			// The return type, parameter names and parameter types use "Policepardfaut". The
			// operation name and the separating spaces use "None", and the passing mode uses
			// "Emphaseple".
			node8_1_1_1_1_1.setParameter("characterStyle", "Policepardfaut");

			// Node behavior
			final IProductionBehavior behavior8_1_1_1_1_1 = (IProductionBehavior) node8_1_1_1_1_1.getNodeType().getNodeBehavior();
			behavior8_1_1_1_1_1.beginProduction(node8_1_1_1_1_1, selfObject, index, max, iterationContext);
			
			
			if (behavior8_1_1_1_1_1.endProduction(node8_1_1_1_1_1, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_1_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a space after the return type.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_1_1_2(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_1_1_2 = "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType";
			final NodeInstance node8_1_1_1_1_2 = new NodeInstance();
			node8_1_1_1_1_2.setNodeTypeClass(nodeTypeFactory_8_1_1_1_1_2);
			node8_1_1_1_1_2.setContext(activationContext);
			// This space separates the return type from the operation name written next by
			// m8_1_8_1_1_2.
			node8_1_1_1_1_2.setParameter("text", " ");
			node8_1_1_1_1_2.setParameter("characterStyle", "None");

			// Node behavior
			final IProductionBehavior behavior8_1_1_1_1_2 = (IProductionBehavior) node8_1_1_1_1_2.getNodeType().getNodeBehavior();
			behavior8_1_1_1_1_2.beginProduction(node8_1_1_1_1_2, selfObject, index, max, iterationContext);
			
			
			if (behavior8_1_1_1_1_2.endProduction(node8_1_1_1_1_2, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the name of the operation.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_2(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_2 = "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType";
			final NodeInstance node8_1_1_2 = new NodeInstance();
			node8_1_1_2.setNodeTypeClass(nodeTypeFactory_8_1_1_2);
			node8_1_1_2.setContext(activationContext);
			// selfObject is the operation itself, passed down unchanged from the navigation over
			// owned operations, so $Name here is the operation name.
			node8_1_1_2.setParameter("text", "$Name");
			node8_1_1_2.setParameter("characterStyle", "None");

			// Node behavior
			final IProductionBehavior behavior8_1_1_2 = (IProductionBehavior) node8_1_1_2.getNodeType().getNodeBehavior();
			behavior8_1_1_2.beginProduction(node8_1_1_2, selfObject, index, max, iterationContext);
			
			
			if (behavior8_1_1_2.endProduction(node8_1_1_2, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes a space after the operation name.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_3(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_3 = "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType";
			final NodeInstance node8_1_1_3 = new NodeInstance();
			node8_1_1_3.setNodeTypeClass(nodeTypeFactory_8_1_1_3);
			node8_1_1_3.setContext(activationContext);
			// This space separates the operation name from the "(" written next.
			node8_1_1_3.setParameter("text", " ");
			node8_1_1_3.setParameter("characterStyle", "None");

			// Node behavior
			final IProductionBehavior behavior8_1_1_3 = (IProductionBehavior) node8_1_1_3.getNodeType().getNodeBehavior();
			behavior8_1_1_3.beginProduction(node8_1_1_3, selfObject, index, max, iterationContext);
			
			
			if (behavior8_1_1_3.endProduction(node8_1_1_3, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the opening parenthesis of the parameter list.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_4(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_4 = "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType";
			final NodeInstance node8_1_1_4 = new NodeInstance();
			node8_1_1_4.setNodeTypeClass(nodeTypeFactory_8_1_1_4);
			node8_1_1_4.setContext(activationContext);
			// The parameter list starts with "(". Its entries come from the IO navigation that
			// follows.
			node8_1_1_4.setParameter("text", "(");
			node8_1_1_4.setParameter("characterStyle", "None");

			// Node behavior
			final IProductionBehavior behavior8_1_1_4 = (IProductionBehavior) node8_1_1_4.getNodeType().getNodeBehavior();
			behavior8_1_1_4.beginProduction(node8_1_1_4, selfObject, index, max, iterationContext);
			
			
			if (behavior8_1_1_4.endProduction(node8_1_1_4, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_4", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the IO parameters of the operation.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_5(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_5 = "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType";
			final NodeInstance node8_1_1_5 = new NodeInstance();
			node8_1_1_5.setNodeTypeClass(nodeTypeFactory_8_1_1_5);
			node8_1_1_5.setContext(activationContext);
			node8_1_1_5.setInputMetaclass(org.modelio.metamodel.uml.statik.Operation.class);
			node8_1_1_5.setOutputMetaclass(org.modelio.metamodel.uml.statik.Parameter.class);
			node8_1_1_5.setParameter("sort", false);
			node8_1_1_5.setParameter("outputStereotype", "None");
			node8_1_1_5.setParameter("relation", "IO");
			node8_1_1_5.setParameter("sequenceMode", true);
			node8_1_1_5.setParameter("inputStereotype", "None");

			// Node behavior
			final INavigationBehavior behavior8_1_1_5 = (INavigationBehavior) node8_1_1_5.getNodeType().getNodeBehavior();

			// Navigation node specific iteration
			final java.util.List<MObject> navigationResult_8_1_1_5 = behavior8_1_1_5.navigate(node8_1_1_5, selfObject, index, max, iterationContext);
			filterNodoc(navigationResult_8_1_1_5);
			// One CommaSeparatedList node runs per IO parameter. It receives the parameter's
			// position i and the parameter count as index and max.
			for (int i = 0; i < navigationResult_8_1_1_5.size(); i++) {
				// adding a context 
				iterationContext.addContext(new IterationContext(navigationResult_8_1_1_5.get(i)));
				
				m8_1_8_1_1_5_1(navigationResult_8_1_1_5.get(i), i, navigationResult_8_1_1_5.size(), iterationContext);
					
				// removing the added context
				iterationContext.removeContext();
			} // end navigation elements loop

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_5", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Comma separated list of the parameters.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_5_1(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_5_1 = "com.modelio.module.documentpublisher.nodes.production.CommaSeparatedListNode.CommaSeparatedListType";
			final NodeInstance node8_1_1_5_1 = new NodeInstance();
			node8_1_1_5_1.setNodeTypeClass(nodeTypeFactory_8_1_1_5_1);
			node8_1_1_5_1.setContext(activationContext);
			node8_1_1_5_1.setParameter("text", "");
			node8_1_1_5_1.setParameter("startSeparator", "");
			node8_1_1_5_1.setParameter("characterStyle", "Policepardfaut");
			// The separator is "," and the start and end separators are empty, so no text is added
			// before or after the list.
			node8_1_1_5_1.setParameter("separator", ",");
			node8_1_1_5_1.setParameter("endSeparator", "");

			// Node behavior
			final IProductionBehavior behavior8_1_1_5_1 = (IProductionBehavior) node8_1_1_5_1.getNodeType().getNodeBehavior();
			behavior8_1_1_5_1.beginProduction(node8_1_1_5_1, selfObject, index, max, iterationContext);
			
			
			// The children run in the order passing mode, name, type, which writes "<passing>
			// <name> <type>" for each parameter. The trailing spaces in the first two texts
			// provide the gaps.
			m8_1_8_1_1_5_1_1(selfObject, index, max, iterationContext);
			
			m8_1_8_1_1_5_1_2(selfObject, index, max, iterationContext);
			
			m8_1_8_1_1_5_1_3(selfObject, index, max, iterationContext);
			
			if (behavior8_1_1_5_1.endProduction(node8_1_1_5_1, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_5_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the passing mode of the parameter.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_5_1_1(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_5_1_1 = "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType";
			final NodeInstance node8_1_1_5_1_1 = new NodeInstance();
			node8_1_1_5_1_1.setNodeTypeClass(nodeTypeFactory_8_1_1_5_1_1);
			node8_1_1_5_1_1.setContext(activationContext);
			// The trailing space separates the passing mode from the parameter name.
			node8_1_1_5_1_1.setParameter("text", "$ParameterPassing ");
			node8_1_1_5_1_1.setParameter("characterStyle", "Emphaseple");

			// Node behavior
			final IProductionBehavior behavior8_1_1_5_1_1 = (IProductionBehavior) node8_1_1_5_1_1.getNodeType().getNodeBehavior();
			behavior8_1_1_5_1_1.beginProduction(node8_1_1_5_1_1, selfObject, index, max, iterationContext);
			
			
			if (behavior8_1_1_5_1_1.endProduction(node8_1_1_5_1_1, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_5_1_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the name of the parameter.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_5_1_2(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_5_1_2 = "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType";
			final NodeInstance node8_1_1_5_1_2 = new NodeInstance();
			node8_1_1_5_1_2.setNodeTypeClass(nodeTypeFactory_8_1_1_5_1_2);
			node8_1_1_5_1_2.setContext(activationContext);
			// The trailing space separates the parameter name from the type written by the Type
			// navigation that runs next.
			node8_1_1_5_1_2.setParameter("text", "$Name ");
			node8_1_1_5_1_2.setParameter("characterStyle", "Policepardfaut");

			// Node behavior
			final IProductionBehavior behavior8_1_1_5_1_2 = (IProductionBehavior) node8_1_1_5_1_2.getNodeType().getNodeBehavior();
			behavior8_1_1_5_1_2.beginProduction(node8_1_1_5_1_2, selfObject, index, max, iterationContext);
			
			
			if (behavior8_1_1_5_1_2.endProduction(node8_1_1_5_1_2, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_5_1_2", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Navigates to the type of the parameter.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_5_1_3(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_5_1_3 = "com.modelio.module.documentpublisher.nodes.navigation.SmartNavigationNode.SmartNavigationType";
			final NodeInstance node8_1_1_5_1_3 = new NodeInstance();
			node8_1_1_5_1_3.setNodeTypeClass(nodeTypeFactory_8_1_1_5_1_3);
			node8_1_1_5_1_3.setContext(activationContext);
			// The settings match the return type lookup in m8_1_8_1_1_1_1. Here the input is an IO
			// parameter.
			node8_1_1_5_1_3.setInputMetaclass(org.modelio.metamodel.uml.statik.Parameter.class);
			node8_1_1_5_1_3.setOutputMetaclass(org.modelio.metamodel.uml.statik.GeneralClass.class);
			node8_1_1_5_1_3.setParameter("sort", false);
			node8_1_1_5_1_3.setParameter("outputStereotype", "None");
			node8_1_1_5_1_3.setParameter("relation", "Type");
			node8_1_1_5_1_3.setParameter("sequenceMode", true);
			node8_1_1_5_1_3.setParameter("inputStereotype", "None");

			// Node behavior
			final INavigationBehavior behavior8_1_1_5_1_3 = (INavigationBehavior) node8_1_1_5_1_3.getNodeType().getNodeBehavior();

			// Navigation node specific iteration
			final java.util.List<MObject> navigationResult_8_1_1_5_1_3 = behavior8_1_1_5_1_3.navigate(node8_1_1_5_1_3, selfObject, index, max, iterationContext);
			filterNodoc(navigationResult_8_1_1_5_1_3);
			// A parameter without a type yields an empty list, so nothing is written after its
			// name except the space already in "$Name ".
			for (int i = 0; i < navigationResult_8_1_1_5_1_3.size(); i++) {
				// adding a context 
				iterationContext.addContext(new IterationContext(navigationResult_8_1_1_5_1_3.get(i)));
				
				m8_1_8_1_1_5_1_3_1(navigationResult_8_1_1_5_1_3.get(i), i, navigationResult_8_1_1_5_1_3.size(), iterationContext);
					
				// removing the added context
				iterationContext.removeContext();
			} // end navigation elements loop

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_5_1_3", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

	/**
	 * Writes the name of the parameter type.
	 * 
	 * @param selfObject
	 *            the current object processed by the template
	 * @param index
	 *            the index of the current object in the current looping
	 * @param max
	 *            number of elements of the current looping
	 * @param iterationContext
	 *            the current iteration context
	 * @throws TemplateNodeException
	 *             if an issue occurs while computing the template
	 */
	@SuppressWarnings("unchecked")
	private void m8_1_8_1_1_5_1_3_1(final MObject selfObject, final int index, final int max, final IterationContext iterationContext)
			throws TemplateNodeException {
		try {
			
			// Node type definition
			final String nodeTypeFactory_8_1_1_5_1_3_1 = "com.modelio.module.documentpublisher.nodes.production.CharacterNode.CharacterType";
			final NodeInstance node8_1_1_5_1_3_1 = new NodeInstance();
			node8_1_1_5_1_3_1.setNodeTypeClass(nodeTypeFactory_8_1_1_5_1_3_1);
			node8_1_1_5_1_3_1.setContext(activationContext);
			// selfObject is the class reached through the IO parameter's Type, so $Name here is
			// the parameter type name.
			node8_1_1_5_1_3_1.setParameter("text", "$Name");
			node8_1_1_5_1_3_1.setParameter("characterStyle", "Policepardfaut");

			// Node behavior
			final IProductionBehavior behavior8_1_1_5_1_3_1 = (IProductionBehavior) node8_1_1_5_1_3_1.getNodeType().getNodeBehavior();
			behavior8_1_1_5_1_3_1.beginProduction(node8_1_1_5_1_3_1, selfObject, index, max, iterationContext);
			
			
			if (behavior8_1_1_5_1_3_1.endProduction(node8_1_1_5_1_3_1, iterationContext)) {
				activationContext.incrementProductionCount();
			}					

		} catch (TemplateNodeException exception) {
			throw exception;
		} catch (Exception e) {
			logger.error(e);
			throw new TemplateNodeException("8_1_8_1_1_5_1_3_1", "TemplateAnalyseEtConception", e.getLocalizedMessage());
		}
	}

}
